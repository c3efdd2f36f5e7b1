/*
 * Wraps the Play Billing client in one shared manager that connects, queries products and
 * purchases, launches purchase flows, and consumes or acknowledges purchases. initialize must run
 * first, because every other call goes through the client it builds and most return null, false or
 * do nothing while that client is absent. Results come back to a single BillingListener: purchase
 * outcomes arrive through purchasesUpdatedListener, and connection problems come from the
 * connection callbacks. When a purchase is requested before the client is ready, the product id
 * and type are stored. They are handed back to the listener through onBillingSku once a later
 * connection succeeds. Prices fetched at setup or by querySubscriptionSku are cached in skuPrices
 * for querySkuDetail.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import app.log.LogFileManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BillingManager {

    /**
     * Stays null until initialize runs and is never replaced afterwards, so the first initialize
     * call fixes the context and the listener wiring.
     */
    private var billingClient: BillingClient? = null
    /**
     * Single receiver for all results; when it is null, results are dropped silently.
     */
    var listener: BillingListener? = null

    // 保存 SKU 对应的价格字符串，例如 "\$4.99" 或 "¥12.00"
    var skuPrices: MutableMap<String, String> = mutableMapOf()

    // 状态变量
    private var skuId: String? = null
    /**
     * Product type of the saved purchase request; also reported with every successful purchase
     * update, and reset returns it to true.
     */
    private var subsFlag: Boolean = true
    /**
     * Set only by launchPurchase when not ready, and cleared by startConnection after a successful
     * setup or by reset.
     */
    private var pendingPurchaseFlow = false

    // initialize 传入的商品ID，querySubscriptionSku 重新查询订阅价格时使用
    private var skuList: List<String> = emptyList()



    // PurchasesUpdatedListener 回调内根据需求处理购买过程中的错误
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->
            onPurchasesUpdated(billingResult, list)
        }

    companion object {
        /**
         * Lazily created once under a lock so that all callers share one client and one set of
         * pending state.
         */
        val instance: BillingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BillingManager() }
    }

    /**
     * Maps the client's response code to a listener call: 0 with a non-null list delivers the
     * purchases, 1 and 7 map to Cancel and ALREADY_OWNED, and anything else is logged and reported
     * as Failed with the raw code. A 0 with a null list also falls through to Failed.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        when {
            billingResult.responseCode == 0 && list != null -> listener?.onPurchasesUpdated(
                list,
                subsFlag
            )

            billingResult.responseCode == 1 -> listener?.onBillingResult(BillingCode.Cancel)

            billingResult.responseCode == 7 -> listener?.onBillingResult(BillingCode.ALREADY_OWNED)

            else -> {
                val errorMsg = billingResult.debugMessage
                // 直接使用标识 TAG_IAP 打印错误信息
                Log.d("TAG_IAP", errorMsg.toString())
                listener?.onBillingResult(BillingCode.Failed, billingResult.responseCode)
            }
        }
    }

    // 挂起查询商品信息 查询成功时返回商品列表 否则返回 null
    suspend fun queryProductDetails(skuList: List<String>, isSubs: Boolean): List<ProductDetails>? {
        // 创建 QueryProductDetailsParams 构建查询
        val prodParam =
            ArrayList<QueryProductDetailsParams.Product>()
        skuList.forEach {
            prodParam.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(if (isSubs) "subs" else "inapp")
                    .build()
            )
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(prodParam).build()
        // Runs on the IO dispatcher; when the client is null the result is null, so the method
        // returns null just as it does for a failed query.
        val result = withContext(Dispatchers.IO) {
            billingClient?.let { it.queryProductDetails(params) }
        }
        Log.d("TAG_PAY", result?.billingResult?.responseCode.toString())
        // A response code of 0 is the only success; for any other code, or a missing result, the
        // caller gets null.
        return if (result?.billingResult?.responseCode == 0) {
            result.productDetailsList
        } else {
            null
        }
    }


    // 启动连接，连接成功后若有待处理的购买则通知监听器
    fun startConnection(callback: ((Boolean) -> Unit)? = null) {
        // Does nothing if initialize has not built the client yet, and in that case the callback
        // is never invoked.
        Log.d("TAG_IAP", "startConnection")
        // 开始连接GooglePay
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) {
                    // The callback fires before the saved purchase is resumed, so a caller of
                    // ensureConnected learns of readiness first.
                    callback?.invoke(true)
                    // 恢复状态
                    if (pendingPurchaseFlow) {
                        // The flag is cleared before the listener call, so onBillingSku always
                        // receives false here, together with the saved id and type. skuId itself
                        // is kept until clearSku or reset.
                        pendingPurchaseFlow = false
                        listener?.onBillingSku(pendingPurchaseFlow, skuId, subsFlag)
                    }
                } else {
                    // 连接失败 直接返回false
                    callback?.invoke(false)
                    listener?.onBillingResult(
                        BillingCode.ConnectionFailed,
                        billingResult.responseCode,
                    )
                }
            }

            override fun onBillingServiceDisconnected() {
                listener?.onBillingResult(BillingCode.Disconnected)
            }
        })
    }

    /**
     * Suspends until setup finishes. It yields (true, 0) on success, (false, code) on a setup
     * failure, and (false, null) when no client exists. A new connection attempt starts even if
     * the client is already connected.
     */
    suspend fun checkReady(): Pair<Boolean, Int?> {
        return suspendCoroutine { continuation ->
            val client = billingClient
            if (client == null) {
                // BillingClient 还没初始化，认为未就绪
                continuation.resume(Pair(false, null))
            } else {
                client.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == 0) {
                            continuation.resume(Pair(true, 0))
                        } else {
                            continuation.resume(Pair(false, billingResult.responseCode))
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                    }
                })
            }
        }
    }


    // 检查当前 BillingClient 是否准备好，如果尚未连接则尝试重新连接
    fun ensureConnected(callbacks: (Boolean) -> Unit) {
        // Already ready means the callback runs synchronously; otherwise it runs later from the
        // setup callback.
        if (!isReady()) {
            // 未连接情况 尝试重新连接Google
            startConnection(callbacks)
        } else {
            callbacks(true)
        }
    }


    /**
     * For subscriptions this returns only purchased items that are not yet acknowledged. For
     * in-app products it returns every purchased item, acknowledged or not. Pending items are left
     * out in both cases.
     */
    suspend fun queryPurchases(isSubs: Boolean = true):
            List<Purchase>? {
        // 按商品类型查询已购买的商品
        val params = billingClient?.queryPurchasesAsync(
            if (isSubs) {
                "subs"
            } else {
                "inapp"
            }
        )
        // This also catches a null client, since the code is then null. The log shows "unknown",
        // and the method returns null rather than an empty list.
        if (params?.billingResult?.responseCode != 0) {
            LogFileManager.instance.logIo(
                "iap checkPurchase failed:$isSubs-${params?.billingResult?.responseCode ?: "unknown"}-${params?.billingResult?.debugMessage}"
            )
            return null
        }
        val list = mutableListOf<Purchase>()
        params.purchasesList.forEach {
            // Purchase state 1 is the only state kept.
            if (it.purchaseState == 1) {
                if (isSubs) {
                    // 订阅
                    if (!it.isAcknowledged) {
                        list.add(it)
                    }
                } else {
                    // 消耗型
                    list.add(it)
                }
            }
        }

        return list
    }


    /**
     * 默认不需要在初始化时请求SKU价格
     * 初始化BillingClient并启动连接更新商品信息
     */
    fun initialize(
        context: Context,
        skuList: List<String> = emptyList(),
        needQuerySkuDetails: Boolean = false,
    ) {
        // Later calls return here, so a different skuList or needQuerySkuDetails value passed
        // afterwards has no effect.
        if (billingClient != null) {
            return
        }
        Log.d("TAG_IAP", "init")
        // Saved so that querySubscriptionSku can repeat the subscription price query for the same
        // ids.
        this.skuList = skuList
        val client = BillingClient
            .newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // 避免重复初始化
        billingClient = client

        // This connection attempt only notifies onBillingConnected and does not resume a pending
        // purchase; that happens only through startConnection.
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == 0) {
                    listener?.onBillingConnected()
                }
                // The price queries are sent whenever the flag is set, independent of the setup
                // result code.
                if (needQuerySkuDetails) {
                    val inappParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build()
                    // The in-app and subscription queries run concurrently and both write into
                    // skuPrices. An id returned by both ends up with whichever price arrives last.
                    billingClient!!.querySkuDetailsAsync(inappParams) { billingResult, skuDetailsList ->
                        storeSkuPrices(
                            billingResult,
                            skuDetailsList
                        )
                    }
                    val subsParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("subs").build()
                    billingClient!!.querySkuDetailsAsync(subsParams) { billingResult, skuDetailsList ->
                        storeSkuPricesFromResp(
                            billingResult,
                            skuDetailsList
                        )
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * 查询 SKU 信息后保存价格
     */
    private fun storeSkuPrices(billingResult: BillingResult, skuListProduct: List<SkuDetails>?) {
        // Existing entries are overwritten and missing ids are left untouched; a null list changes
        // nothing.
        skuListProduct?.forEach { skuDetail ->
            skuPrices[skuDetail.sku] = skuDetail.price
        }
    }

    /**
     * 查询订阅 SKU 信息后保存价格
     */
    private fun storeSkuPricesFromResp(billingResult: BillingResult, skuListDetails: List<SkuDetails>?) {
        // Same merge rule as storeSkuPrices, and this is also used by querySubscriptionSku.
        skuListDetails?.forEach { skuDetail ->
            skuPrices[skuDetail.sku] = skuDetail.price
        }
    }

    /**
     * 检查订阅支持情况：如果当前请求订阅商品 但因设备不支持，通知监听器错误
     */
    private fun checkSubscriptionSupport(subs: Boolean): Boolean {
        // In-app products need no feature check.
        if (!subs) return true
        val result: Int? =
            billingClient?.isFeatureSupported("subscriptions")?.responseCode
        // Each failure branch notifies the listener before returning false, so callers only need
        // to stop. A null result, when no client exists, falls into the else branch as Failed.
        when (result) {
            0 -> return true
            -1,
            2,
            -3 -> {
                listener?.onBillingResult(BillingCode.ServiceUnavailable)
            }

            3,
            -2 -> {
                listener?.onBillingResult(BillingCode.NotSupportSubs)
            }

            else -> {
                result.let {
                    listener?.onBillingResult(BillingCode.Failed)
                }
            }
        }
        return false
    }

    /**
     * 异步编程请求商品信息  用户选择商品后
     * 若 BillingClient 已准备好
     * 则直接启动购买流程；否则记录 pending 状态并启动连接
     * 请求一个SKU的信息，然后根据信息中选择一个合适的Offer
     */
    suspend fun launchPurchase(activity: Activity, skuIdParam: String, isSubs: Boolean = true) {
        // When not connected, nothing is launched here. The id and type are saved, and the flow
        // continues only when the listener reacts to onBillingSku after setup succeeds.
        if (!isReady()) {
            // All three fields are overwritten, so a second request made before the connection
            // completes replaces the first one.
            pendingPurchaseFlow = true
            skuId = skuIdParam
            subsFlag = isSubs
            startConnection()
        } else {
            // The connected path starts the flow directly, without going through the listener.
            launchBillingFlow(activity, skuIdParam, isSubs)
        }
    }

    /**
     * 流程：检查订阅支持 --> 查询商品 --> 构造 BillingFlowParams --> 启动购买流程
     * 异步编程去查询GooglePay中的SKU详细信息
     */
    suspend fun launchBillingFlow(
        activity: Activity,
        skuIdParam: String,
        isSubs: Boolean = true
    ) {
        val skuIdList = arrayListOf(skuIdParam)

        // On false, the listener has already been told why.
        if (!checkSubscriptionSupport(isSubs)) return

        // 查询 SKU 信息
        val skuDetailsResult = queryProductDetails(skuIdList, isSubs)
        // This covers a null client, a failed query and an empty product list.
        if (skuDetailsResult.isNullOrEmpty()) {
            listener?.onBillingResult(BillingCode.SKU_QUERY_FAILED)
            return
        }

        // 构造 BillingFlowParams.ProductDetailsParams 的 List
        // 库要求商品参数以列表形式传入
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(skuDetailsResult.first()) // 只需要第一个商品
                .setOfferToken(selectOfferToken(skuDetailsResult.first().subscriptionOfferDetails).toString())
                .build()
        )
        // Launching the purchase UI uses the activity, so it is done on the main dispatcher. The
        // outcome is not read here; it arrives later through onPurchasesUpdated.
        withContext(Dispatchers.Main) {
            // 构建支付流程参数
            val billingFlowParams  = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            billingClient?.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * 选择价格最低的订阅优惠的 token
     */
    private fun selectOfferToken(offers: List<ProductDetails.SubscriptionOfferDetails>?): String {
        // Returns an empty string when there are no offers.
        var offerToken = "";
        if (offers == null) return offerToken;
        // Compares every pricing phase of every offer. For example, offer A with phases [0,
        // 9990000] and offer B with [4990000] gives A, because its 0 phase is the lowest. The
        // strict comparison means a tie keeps the earlier offer.
        var minPrice = Long.MAX_VALUE;
        if (!offers.isEmpty()) {
            // 遍历所有优惠的价格阶段，取价格最低的 offerToken
            for (offer in offers) {
                offer.pricingPhases.pricingPhaseList.forEach {
                    if (it.priceAmountMicros < minPrice) {
                        minPrice = it.priceAmountMicros
                        offerToken = offer.offerToken
                    }
                }
            }
        }
        return offerToken;
    }

    /**
     * 消耗型商品处理（异步）
     */
    suspend fun consumePurchase(purchase: Purchase): Boolean {
        // 消耗型商品需要经过消耗才能再次购买
        return withContext(Dispatchers.IO) {
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            val consumePurchase = billingClient?.let { it.consumePurchase(params) }
            // Returns false when the client is null or the result code is not 0.
            val isOk = consumePurchase?.billingResult?.responseCode == 0
            isOk
        }
    }

    /**
     * 确认购买
     */
    suspend fun acknowledgePurchase(purchase: Purchase): Boolean {
        return withContext(Dispatchers.IO) {
            // A purchase that is not in state 1 is refused without a call, and an already
            // acknowledged one counts as success.
            when {
                (purchase.purchaseState != 1) -> false
                (purchase.isAcknowledged) -> {
                    // 已经确认过，避免重复 直接返回
                    true
                }
                else -> {
                    val acknowledgePurchase2 = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    val acknowledgePurchaseResult = billingClient?.let {
                        it.acknowledgePurchase(
                            acknowledgePurchase2
                        )
                    }
                    // Returns false when the client is null.
                    acknowledgePurchaseResult?.responseCode == 0
                }
            }
        }
    }

    /**
     * Returns false before initialize.
     */
    fun isReady(): Boolean = billingClient?.isReady ?: false

    /**
     * 清除 SKU 信息
     */
    fun clearSku() {
        // Clears only the id, leaving the pending flag and type unchanged.
        skuId = null
    }

    /**
     * 重置保存的购买请求状态
     */
    fun reset() {
        // Restores every purchase-request field to its initial value.
        skuId = null
        subsFlag = true
        pendingPurchaseFlow = false
    }

    /**
     * 已查询到的商品价格，没有查询过时返回 null
     */
    fun querySkuDetail(productId: String, isSubs: Boolean): String? = skuPrices[productId]

    /**
     * 重新查询订阅商品的价格，callback 收到是否成功和查询到的商品
     */
    fun querySubscriptionSku(callback: (Boolean, List<SkuDetails>?) -> Unit) {
        // Without a client, the callback runs at once with failure.
        val client = billingClient
        if (client == null) {
            callback(false, null)
            return
        }
        // Uses the ids saved by initialize, so it queries nothing new if none were given.
        val subsParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("subs").build()
        client.querySkuDetailsAsync(subsParams) { billingResult, skuDetailsList ->
            storeSkuPricesFromResp(billingResult, skuDetailsList)
            // Prices are cached before the callback runs, so querySkuDetail already sees them
            // inside it.
            callback(billingResult.responseCode == 0, skuDetailsList)
        }
    }

    // 无效的购买：没有 token 或没有商品
    fun Purchase.isInvalid(): Boolean = purchaseToken.isNullOrEmpty() || skus.isEmpty()

    // 待处理的购买 (PENDING = 2)
    fun Purchase.isPending(): Boolean = purchaseState == 2

    // 已确认仍持有的购买只能是等待消耗的消耗型商品 (订阅只返回未确认的)
    fun Purchase.isValidGoogleConsumable(): Boolean = purchaseState == 1 && isAcknowledged

    // 已购买但未确认的购买
    fun Purchase.isValidGooglePurchase(): Boolean = purchaseState == 1 && !isAcknowledged
}
