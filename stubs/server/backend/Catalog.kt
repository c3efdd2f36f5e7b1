// Stand-in for the app's backend server (not reachable here): the catalog (made-up nodes, light modes, games, payment types, products, banners) and the app config.
package backend

/** A few made-up entries; node servers use the documentation address range 192.0.2.0/24. */
internal fun Store.seedCatalog() {
    categories += Category("1", "Free lines", "video", vip = false, position = 1, allowMux = false)
    categories += Category("2", "VIP Asia", "video", vip = true, position = 2, allowMux = true)
    categories += Category("3", "VIP Europe", "video", vip = true, position = 3, allowMux = false)
    categories += Category("11", "Game Asia", "game", vip = true, position = 1, allowMux = false)
    categories += Category("12", "Game America", "game", vip = true, position = 2, allowMux = false)
    nodes += Node("101", "1", "Free 1", "192.0.2.11", 443, "trojan", 1)
    nodes += Node("102", "1", "Free 2", "192.0.2.12", 443, "trojan", 2)
    nodes += Node("201", "2", "Asia 1", "192.0.2.21", 443, "trojan", 1)
    nodes += Node("202", "2", "Asia 2", "192.0.2.22", 443, "trojan", 2)
    nodes += Node("301", "3", "Europe 1", "192.0.2.31", 443, "trojan", 1)
    nodes += Node("1101", "11", "Game Asia 1", "192.0.2.111", 51820, "wireguard", 1)
    nodes += Node("1201", "12", "Game America 1", "192.0.2.121", 51820, "wireguard", 1)
    lightModes += LightMode("1", "Smart light", "Light routing for browsing", recommend = true, isDefault = true, nodeId = "101")
    lightModes += LightMode("2", "Video light", "Light routing for video", recommend = false, isDefault = false, nodeId = "102")
    games += Game("11010", "Compatible mode", "Boosts any game", 0, "", "", compatible = true, updatedAt = 1_700_000_000L)
    games += Game("20001", "Demo Racer", "A made-up racing game", 1, "https://game.example/racer", "racer://open", compatible = false, updatedAt = 1_700_000_000L)
    games += Game("20002", "Demo Arena", "A made-up arena game", 1, "https://game.example/arena", "arena://open", compatible = false, updatedAt = 1_700_000_000L)
    payMethods += PayMethod("alipay", null, "alipay", "Alipay", allowSubscribe = true, clientCall = true)
    payMethods += PayMethod("wechat", null, "wechat", "WeChat Pay", allowSubscribe = false, clientCall = true)
    payMethods += PayMethod("paypal", null, "paypal", "PayPal", allowSubscribe = false, clientCall = false)
    payMethods += PayMethod("nowpay_app", "alipay", "nowpay", "NowPay", allowSubscribe = false, clientCall = true)
    payMethods += PayMethod("google_play", null, "google_play", "Google Play", allowSubscribe = true, clientCall = true)
    products += Product("1", "VIP 1 month", "vip_month", 1500, "$", 30, game = false, subscribe = false)
    products += Product("2", "VIP 1 year", "vip_year", 9900, "$", 365, game = false, subscribe = false,
        giftCdkAmount = 1, giftCdkDays = 7, giftCdkExpireDays = 30, giftCdkType = 1)
    products += Product("3", "VIP monthly subscription", "vip_sub_month", 1200, "$", 30, game = false, subscribe = true)
    products += Product("4", "Game VIP 1 month", "game_month", 2500, "$", 30, game = true, subscribe = false,
        giftCdkAmount = 1, giftCdkDays = 3, giftCdkExpireDays = 30, giftCdkType = 2)
    banners += Banner("1", "Welcome", "advertising_app", null)
    banners += Banner("2", "VIP sale", "Sales_promotion", null)
    banners += Banner("3", "Service notice", "notice_for_android_first_page", null)
    banners += Banner("4", "Game boost", "game_private_store_banner", null)
}

internal fun Store.image(name: String) = "${baseUrl}static/$name.png"

/** The node address the app TCP-pings: the stand-in server itself, so that pings measure something real. */
internal fun Store.pingAddress() = "127.0.0.1:" + baseUrl.removeSuffix("/").substringAfterLast(':')

private fun Store.item(key: String, name: String, value: String) = linkedMapOf(
    "id" to key, "key" to key, "name" to name, "type" to "json", "platform" to "android",
    "created_at" to policyUpdatedAt, "updated_at" to policyUpdatedAt, "value" to value,
)

/** ConfigModel (GET config): wrapper items whose value is JSON text, as app/config2 reads them. */
internal fun Store.configJson(): Map<String, Any?> {
    val web = { page: String -> "${baseUrl}web/$page.html" }
    val urls = linkedMapOf(
        "consumer" to web("consumer"), "distribution" to web("distribution"), "integral" to mapOf("android" to web("integral")),
        "level" to web("level"), "policy" to web("policy"), "recommend" to web("recommend"),
        "service" to web("service"), "repair_order" to web("repair_order"),
    )
    val nodePing = mapOf("ap" to mapOf("android" to true, "android_game" to true), "pp" to mapOf("android" to mapOf("l" to 3, "s" to 1000, "p" to 5)))
    return linkedMapOf(
        "urls" to item("urls", "Links", gson.toJson(urls)),
        "payment_types" to item("payment_types", "Payment types", gson.toJson(payMethods.map { it.payType })),
        "nd" to item("nd", "Node ping", gson.toJson(nodePing)),
        "free_queue" to item("free_queue", "Free queue", gson.toJson(mapOf("android" to mapOf("s" to 0, "l" to 0, "v" to false)))),
        "hot_searchs" to item("hot_searchs", "Hot searches", gson.toJson(mapOf("android" to games.filter { !it.compatible }.map { it.name }))),
        "policy_last_update_time" to item("policy_last_update_time", "Policy update time", policyUpdatedAt.toString()),
        "disable_manual_upgrade_channel" to item("disable_manual_upgrade_channel", "No manual upgrade", "[]"),
        "register_gift_duration" to item("register_gift_duration", "Register gift", "${registerGiftDays}d"),
        "identify_url" to web("identify"),
    )
}

/** The remote config (GET v3/config): the keys RemoteConfig reads, with a test's changes (remoteConfigChanges) applied. */
internal fun Store.v3Config(): Map<String, Any?> = linkedMapOf(
    "banner_config" to mapOf("first_day_show" to true, "first_launch_show" to true),
    "main_tab_vip_icon" to mapOf("url" to image("vip_icon")),
    "file_upload" to baseUrl,
    "app-web-cashier" to "${baseUrl}app-web-cashier/index.html#/?",
    "identify_url" to "${baseUrl}web/identify.html",
    "ad_page" to countdownPage(),
    "ad_android_config" to listOf(
        adPosition("AD_POSITION_SPL", "UNION_SPL" to "union_spl_1", "ADMOB_SPL" to "admob_spl_1"),
        adPosition("AD_POSITION_SPEED_REWARD", "UNION_REWARD" to "union_reward_1", "ADMOB_REWARD" to "admob_reward_1"),
        adPosition("AD_POSITION_SPEED_COUNTDOWN_BANNER", "UNION_BANNER" to "union_banner_1", "ADMOB_BANNER" to "admob_banner_1"),
    ),
).also { config -> remoteConfigChanges.forEach { (key, value) -> if (value == null) config.remove(key) else config[key] = value } }

/** One ad position of ad_android_config: its ad entries (type, id), tried in order. */
private fun adPosition(position: String, vararg ads: Pair<String, String>) = linkedMapOf(
    "position" to position,
    "rule" to linkedMapOf("local" to false, "data" to ads.map { (type, id) -> linkedMapOf("type" to type, "id" to id) }),
)

internal fun Store.nodeJson(node: Node): Map<String, Any?> {
    val category = categories.first { it.id == node.categoryId }
    return linkedMapOf(
        "category_id" to node.categoryId,
        "data" to "",
        "icon" to image("node_${node.categoryId}"),
        "id" to node.id,
        "ip" to seal(pingAddress()),
        "name" to node.name,
        "position" to node.position,
        "protocol" to node.protocol,
        "type" to if (category.vip) 2 else 1,
    )
}

internal fun Store.categoryJson(category: Category): Map<String, Any?> = linkedMapOf(
    "created_at" to policyUpdatedAt,
    "icon" to image("node_${category.id}"),
    "id" to category.id,
    "name" to category.name,
    "desc" to if (category.vip) "VIP lines" else "Free lines",
    "name_info" to listOf(linkedMapOf("language" to "en", "name" to category.name, "desc" to null)),
    "nodes" to nodes.filter { it.categoryId == category.id }.sortedBy { it.position }.map { nodeJson(it) },
    "position" to category.position,
    "proxy_type" to 1,
    "status" to 1,
    "type" to if (category.vip) 2 else 1,
    "updated_at" to policyUpdatedAt,
    "allow_mux" to if (category.allowMux) 1 else 0,
)

internal fun Store.lightJson(mode: LightMode): Map<String, Any?> = linkedMapOf(
    "id" to mode.id, "icon" to image("light_${mode.id}"), "name" to mode.name, "description" to mode.description,
    "is_recommend" to mode.recommend, "is_default" to mode.isDefault, "small_icon" to image("light_small_${mode.id}"),
)

internal fun Store.gameJson(game: Game): Map<String, Any?> = linkedMapOf(
    "id" to game.id, "name" to game.name, "des" to game.des, "icon_url" to image("game_${game.id}"),
    "launch_url" to game.launchUrl, "schema" to game.schema,
    "mode" to listOf(
        linkedMapOf("tag" to "mode1", "name" to "WireGuard", "position" to 1),
        linkedMapOf("tag" to "mode2", "name" to "Leaf", "position" to 2),
    ),
    "is_compatible" to game.compatible, "tip" to null, "tip_url" to null, "update_at" to game.updatedAt,
)

internal fun Store.payMethodJson(method: PayMethod): Map<String, Any?> = linkedMapOf(
    "allow_subscribe" to method.allowSubscribe,
    "icon" to image("pay_${method.tag}"),
    "is_client_call" to method.clientCall,
    "name_info" to listOf(linkedMapOf("language" to "en", "name" to method.name)),
    "pay_type" to method.payType,
    "sub_pay_type" to method.subPayType,
    "tag" to method.tag,
)

internal fun Store.bannerJson(banner: Banner): Map<String, Any?> = linkedMapOf(
    "id" to banner.id, "name" to banner.name, "pic" to image("banner_${banner.id}"),
    "status" to 1, "type" to banner.type, "url" to banner.url,
)
