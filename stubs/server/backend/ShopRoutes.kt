// Stand-in for the app's backend server (not reachable here): payment types, products, orders (unpaid until paid by a test), Google Play checks, coupons.
package backend

internal fun Store.paymentTypes(): Reply = Reply.ok(payMethods.map { payMethodJson(it) })

private fun Store.productOf(id: String?): Product? = products.firstOrNull { it.id == id || it.googlePlayId == id }

/** GET v1/product ?id: ProductDetailModel (the coupons a purchase gives). */
internal fun Store.productDetail(c: Call): Reply {
    val p = productOf(c.arg("id")) ?: return Reply.fail(FAIL, "product not found")
    return Reply.ok(linkedMapOf(
        "gift_cdk_amount" to p.giftCdkAmount, "gift_cdk_duration" to p.giftCdkDays,
        "gift_cdk_expire_duration" to p.giftCdkExpireDays, "gift_cdk_type" to p.giftCdkType, "name" to p.name,
    ))
}

/**
 * OrderModel, as POST order answers it. payment_params is what the pay channel takes: WeChat's
 * pay request (JSON), NowPay's payment page, Alipay's order string for everything else.
 */
private fun Store.orderModel(o: Order): Map<String, Any?> {
    val payUrl = "${baseUrl}pay/${o.id}"
    val params = when (o.payType) {
        "wechat" -> gson.toJson(linkedMapOf(
            "appid" to "wx-standin", "partnerid" to "1900000000", "prepayid" to "wx${o.id}",
            "noncestr" to randomHex(8), "timestamp" to now().toString(), "sign" to randomHex(16).uppercase(),
        ))
        "nowpay_app" -> payUrl
        else -> "payment_id=${o.id}&product_id=${o.product.id}&amount=${o.product.price}&subject=${o.product.name.replace(' ', '+')}"
    }
    return linkedMapOf(
        "err_msg" to "", "is_async" to true, "product_id" to o.product.id, "payment_id" to o.id,
        "payment_params" to params,
        "payment_url" to payUrl, "qr_code" to if (o.product.subscribe) payUrl else "",
        "status" to true, "third_pay_id" to "", "product_name" to o.product.name, "is_subscribe" to o.product.subscribe,
    )
}

/**
 * POST order {product_id, country_code, pay_type, sub_pay_type?, payment_id?, is_app, sg}: a new
 * unpaid order, or the caller's unpaid order payment_id again (with the new pay type).
 */
internal fun Store.createOrder(c: Call): Reply {
    val account = c.user
    val product = productOf(c.arg("product_id")) ?: return Reply.fail(FAIL, "product not found")
    val payType = c.arg("pay_type").orEmpty()
    val subPayType = c.arg("sub_pay_type").orEmpty()
    if (payMethods.none { it.payType == payType && it.payType != "google_play" }) return Reply.fail(FAIL, "unsupported pay type")
    if (c.arg("sg") == null) return Reply.fail(FAIL, "missing app signature")
    val again = orders[c.arg("payment_id")]?.takeIf { it.accountId == account.id && it.status == 1 && it.product == product }
    val order = again?.apply { this.payType = payType; this.subPayType = subPayType; updatedAt = now() }
        ?: Order("P" + nextId(), account.id, product, payType, subPayType, c.arg("country_code").orEmpty(),
            c.headers.getFirst("x-platform") ?: "android", now()).also { orders[it.id] = it }
    return Reply.ok(orderModel(order))
}

private fun Store.ownOrder(c: Call, id: String?): Order? = orders[id]?.takeIf { it.accountId == c.user.id }

/** POST member/order/check {payment_id}: true once the order is paid. */
internal fun Store.checkPayment(c: Call): Reply {
    val order = ownOrder(c, c.arg("payment_id")) ?: return Reply.fail(FAIL, "order not found")
    return Reply.ok(order.status == 3)
}

/** POST member/order/check/{type} {payment_id, product_id}: the paid order as OrderCheckModel, or an empty list. */
internal fun Store.checkOrderByType(c: Call): Reply {
    val order = ownOrder(c, c.arg("payment_id")) ?: return Reply.fail(FAIL, "order not found")
    val product = c.arg("product_id")
    if (order.status != 3 || (product != null && product != order.product.id && product != order.product.googlePlayId)) {
        return Reply.ok(emptyList<Any>())
    }
    return Reply.ok(listOf(linkedMapOf(
        "origin_transaction_id" to "T${order.id}", "payment_id" to order.id, "product_id" to order.product.id,
        "status" to order.status, "transaction_id" to "T${order.id}",
    )))
}

/**
 * POST order/gp {package_name, product_id, token, subscribe}: a Google Play purchase token counts
 * only when a test registered it (addPlayPurchase) for that product; it then pays a new order once.
 */
internal fun Store.googlePlayOrder(c: Call): Reply {
    val account = c.user
    val token = c.arg("token").orEmpty()
    val product = productOf(c.arg("product_id")) ?: return Reply.fail(FAIL, "product not found")
    if (playPurchases[token] != product.googlePlayId) return Reply.fail(FAIL, "purchase not verified")
    usedPlayTokens[token]?.let { id ->
        return if (orders[id]?.accountId == account.id) Reply.ok(id) else Reply.fail(FAIL, "purchase already used")
    }
    val order = Order("P" + nextId(), account.id, product, "google_play", "", "", c.headers.getFirst("x-platform") ?: "android", now())
    orders[order.id] = order
    usedPlayTokens[token] = order.id
    payOrder(order.id)
    return Reply.ok(order.id)
}

/** GET member/order ?page&row&sort: OrderDetailModel {page, rows: OrderItemModel, total}. */
internal fun Store.memberOrders(c: Call): Reply {
    val account = c.user
    val mine = orders.values.filter { it.accountId == account.id }
    val page = c.int("page", 1)
    val rows = pageOf(sortedByTime(mine, c.arg("sort")) { it.updatedAt }, page, c.int("row", 20)).map { o ->
        linkedMapOf(
            "created_at" to o.createdAt, "duration" to o.product.days, "expired_at" to o.createdAt + 1800, "id" to o.id,
            "member_id" to account.id, "member_name" to account.username, "pay_type" to o.payType, "platform" to o.platform,
            "country_code" to o.countryCode, "price" to o.product.price, "country_price" to o.product.price,
            "product_id" to o.product.id, "product_name" to o.product.name, "remark" to "", "status" to o.status,
            "updated_at" to o.updatedAt, "symbol" to o.product.symbol, "is_subscribe" to o.product.subscribe,
            "google_play_id" to o.product.googlePlayId,
            "payment_types" to payMethods.filter { it.payType != "google_play" }.map { payMethodJson(it) },
        )
    }
    return Reply.ok(linkedMapOf("page" to page, "rows" to rows, "total" to mine.size))
}

/** GET order/detail ?id: OrderPayDetailModel. */
internal fun Store.orderDetail(c: Call): Reply {
    val o = ownOrder(c, c.arg("id")) ?: return Reply.fail(FAIL, "order not found")
    return Reply.ok(linkedMapOf(
        "order_id" to o.id, "pay_at" to o.payAt, "pay_type" to o.payType, "price" to o.product.price,
        "price_symbol" to o.product.symbol, "product_name" to o.product.name, "sub_pay_type" to o.subPayType,
    ))
}

/** GET pay/{id}: the page behind payment_url; it only shows the order state (payment happens in a test). */
internal fun Store.payPage(c: Call): Reply {
    val o = orders[c.pathParams["id"]] ?: return Reply.fail(404, "not found", 404)
    val state = if (o.status == 3) "paid" else "awaiting payment"
    val html = "<!DOCTYPE html><html><body><h3>Order ${o.id}</h3><p>${o.product.name}: $state</p></body></html>"
    return Reply.bytes(html.toByteArray(Charsets.UTF_8), "text/html; charset=utf-8")
}

// ---- coupons ----

/** CdkModel; duration in days, type 1 VIP, 2 game VIP. */
private fun cdkJson(k: Cdk): Map<String, Any?> = linkedMapOf(
    "code" to k.code, "duration" to k.days, "exchanged_at" to k.exchangedAt, "expired_at" to k.expiredAt, "id" to k.id,
    "member_id" to k.memberId, "owner_id" to k.ownerId, "name" to if (k.type == 2) "Game VIP ${k.days} days" else "VIP ${k.days} days",
    "order_id" to k.orderId, "start_at" to k.startAt, "status" to k.status, "type" to k.type,
)

/** GET v1/cdks ?page&row&status: 1 the caller's unused coupons, 2 those the caller redeemed, 3 the caller's expired ones. */
internal fun Store.cdkList(c: Call): Reply {
    val id = c.user.id
    val t = now()
    val mine = when (c.int("status", 1)) {
        1 -> cdks.values.filter { it.ownerId == id && it.status == 1 && it.expiredAt > t }
        2 -> cdks.values.filter { it.memberId == id && it.status == 2 }
        3 -> cdks.values.filter { it.ownerId == id && it.status == 1 && it.expiredAt <= t }
        else -> emptyList()
    }.sortedByDescending { it.createdAt }
    val page = c.int("page", 1)
    return Reply.ok(linkedMapOf("page" to page, "rows" to pageOf(mine, page, c.int("row", 20)).map { cdkJson(it) }, "total" to mine.size))
}

/** POST v1/cdk {code}: redeems an unused, unexpired coupon (anyone may redeem a shared one) and extends VIP. */
internal fun Store.redeemCdk(c: Call): Reply {
    val account = c.user
    val cdk = cdks[c.arg("code").orEmpty().trim().uppercase()] ?: return Reply.fail(FAIL, "coupon not found")
    val t = now()
    if (cdk.status != 1) return Reply.fail(FAIL, "coupon already used")
    if (cdk.expiredAt <= t) return Reply.fail(FAIL, "coupon expired")
    cdk.status = 2
    cdk.memberId = account.id
    cdk.exchangedAt = t
    cdk.startAt = t
    extendVip(account, cdk.days, cdk.type == 2)
    return Reply.ok("ok")
}
