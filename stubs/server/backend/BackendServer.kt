// Stand-in for the app's backend server (not reachable here): the loopback HTTP server, its handler table, the sign and token checks, the test hooks and main.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import app.utils.RsaUtil
import java.net.InetAddress
import java.net.InetSocketAddress

const val DEFAULT_PORT = 8787
const val DEFAULT_APP_KEY = "dorvetor-local-key"

/**
 * One route of the table. [token]: the caller must send a valid token (else HTTP 401).
 * [signed]: the sign header must match (else HTTP 403 "sign error"); only files fetched by image
 * loaders and the API list are unsigned.
 */
private class Route(val method: String, val path: String, val token: Boolean, val signed: Boolean = true, val handle: (Call) -> Reply) {
    private val segments = path.split('/')

    fun matches(c: Call): Boolean {
        if (c.method != method) return false
        val parts = c.path.split('/')
        if (parts.size != segments.size) return false
        val params = HashMap<String, String>()
        for (i in segments.indices) {
            val s = segments[i]
            if (s.startsWith("{") && s.endsWith("}")) params[s.substring(1, s.length - 1)] = decode(parts[i])
            else if (s != parts[i]) return false
        }
        c.pathParams.putAll(params)
        return true
    }
}

/**
 * The backend on 127.0.0.1. The app key for request signing comes from [appKey] (system property
 * backend.appKey); a Base64 X.509 RSA public key (system property backend.rsaPublicKey, else the
 * public half of the app's own pair) encrypts node addresses and WireGuard profiles for the app's
 * private key.
 */
class BackendServer @JvmOverloads constructor(
    val appKey: String = System.getProperty("backend.appKey") ?: DEFAULT_APP_KEY,
    rsaPublicKey: String? = System.getProperty("backend.rsaPublicKey") ?: RsaUtil.PUBLIC_KEY,
) {
    val store = Store(appKey, rsaPublicKey)
    private var server: HttpServer? = null

    /** "http://127.0.0.1:<port>/" once started. */
    val baseUrl: String get() = store.baseUrl

    private val routes: List<Route> = with(store) {
        listOf(
            Route("GET", "api/api.json", token = false, signed = false) { Reply.json(apiList ?: listOf(baseUrl)) },
            Route("GET", "app-web-cashier/index.html", token = false, signed = false) { cashierPage(it) },
            Route("GET", "v1/ping", false) { Reply.ok("pong") },
            Route("GET", "config", false) { config() },
            Route("GET", "v3/config", false) { remoteConfig(it) },
            Route("GET", "v3/products", false) { playProducts() },
            Route("GET", "version", false) { version(it) },
            Route("POST", "member/channel/report", false) { channelReport(it) },
            Route("POST", "member/push_token", true) { pushToken(it) },
            Route("GET", "member/push_topics", true) { pushTopicList() },
            // account
            Route("GET", "login/hmac", false) { loginHmac(it) },
            Route("POST", "register", false) { register(it) },
            Route("POST", "login", false) { login(it) },
            Route("POST", "captcha", false) { sendCaptcha(it) },
            Route("GET", "pic/captcha", false) { picCaptcha(it) },
            Route("POST", "pic/captcha/validate", false) { validatePicCaptcha(it) },
            Route("POST", "captcha/validate", false) { validateCaptcha(it) },
            Route("PUT", "password/forget", false) { resetPassword(it) },
            Route("GET", "member/info", true) { memberInfo(it) },
            Route("POST", "qrcode/sure", true) { confirmQrLogin(it) },
            Route("POST", "member/logoff", true) { logoff(it) },
            Route("POST", "upload/avatar", true) { uploadAvatar(it) },
            Route("POST", "api/v1/attachment", true) { uploadAttachment(it) },
            Route("PUT", "member/avatar", true) { editProfile(it, "avatar") },
            Route("PUT", "member/sign", true) { editProfile(it, "sign") },
            Route("PUT", "member/nickname", true) { editProfile(it, "nickname") },
            Route("PUT", "member/gender", true) { editProfile(it, "gender") },
            Route("PUT", "member/private", true) { editProfile(it, "private_status") },
            Route("GET", "member/device", true) { devices(it) },
            Route("POST", "member/device/kickout", true) { kickout(it) },
            Route("POST", "member/device/keepalive", true) { keepAlive(it) },
            // messages
            Route("GET", "member/messages", true) { memberMessages(it) },
            Route("GET", "member/message/unread", true) { memberMessageUnread(it) },
            Route("PUT", "member/message", true) { readMemberMessages(it) },
            Route("DELETE", "member/message", true) { deleteMemberMessages(it) },
            Route("GET", "v1/forum_message", true) { forumMessageList(it) },
            Route("GET", "v1/forum_message/unread", true) { forumMessageUnread(it) },
            Route("PUT", "v1/forum_message", true) { readForumMessages(it) },
            Route("DELETE", "v1/forum_message", true) { deleteForumMessages(it) },
            Route("GET", "v1/badge", true) { badge(it) },
            Route("GET", "v1/forum_count", true) { forumCount() },
            Route("GET", "nuclear/info", true) { nuclearInfo() },
            // nodes and games
            Route("GET", "v2/nodes", false) { nodeList(it) },
            Route("GET", "node/detail", false) { nodeDetail(it) },
            Route("POST", "v5/node/choose", true) { nodeChoose(it) },
            Route("POST", "v5/node/heart_beat", true) { it.user.heartBeats++; nodeChoose(it) },
            Route("POST", "node/random", false) { nodeRandom(it) },
            Route("GET", "v1/light_mode", false) { lightModeList() },
            Route("POST", "v1/light_mode/choose", true) { lightModeChoose(it) },
            Route("POST", "v1/light_mode/heart_beat", true) { it.user.heartBeats++; lightModeChoose(it) },
            Route("GET", "v2/light_mode/mode", false) { lightModeConfig(it) },
            Route("POST", "ping", false) { serverPing(it) },
            Route("POST", "node/app_proxy", true) { appProxy(it) },
            Route("GET", "record/launch_node", false) { launchNode(it) },
            Route("GET", "banners", false) { bannerList(it) },
            Route("GET", "v2/poster/notify/{type}", false) { posterNotify(it) },
            Route("GET", "v1/games", false) { gameList() },
            Route("GET", "v1/games/type", false) { gamesByType(it) },
            Route("GET", "v1/game/choose", true) { gameChoose(it) },
            Route("POST", "v2/node/heart_beat", true) { gameHeartbeat(it) },
            // payment
            Route("GET", "v1/payment_type", false) { paymentTypes() },
            Route("GET", "v1/product", false) { productDetail(it) },
            Route("POST", "order", true) { createOrder(it) },
            Route("POST", "member/order/check", true) { checkPayment(it) },
            Route("POST", "member/order/check/{type}", true) { checkOrderByType(it) },
            Route("POST", "order/gp", true) { googlePlayOrder(it) },
            Route("GET", "member/order", true) { memberOrders(it) },
            Route("GET", "order/detail", true) { orderDetail(it) },
            Route("GET", "v1/cdks", true) { cdkList(it) },
            Route("POST", "v1/cdk", true) { redeemCdk(it) },
            // files for image loaders and the H5 payment page
            Route("GET", "static/{name}", token = false, signed = false) { staticImage(it) },
            Route("GET", "files/{name}", token = false, signed = false) { uploadedFile(it) },
            Route("GET", "pay/{id}", token = false, signed = false) { payPage(it) },
            Route("GET", "web/{name}", token = false, signed = false) { webPage(it) },
        )
    }

    /** Starts on 127.0.0.1:[port] (0 picks a free port). */
    @JvmOverloads
    fun start(port: Int = DEFAULT_PORT): BackendServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        store.baseUrl = "http://127.0.0.1:${http.address.port}/"
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val call = Call(
                exchange.requestMethod.uppercase(), exchange.requestURI.rawPath.removePrefix("/"),
                exchange.requestHeaders, exchange.requestURI.rawQuery, exchange.requestBody.readBytes(),
            )
            dispatch(call)
        } catch (e: Exception) {
            Reply.fail(500, "server error: $e", 500)
        }
        exchange.responseHeaders.set("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.http, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
        exchange.close()
    }

    private fun dispatch(c: Call): Reply = synchronized(store) {
        val route = routes.firstOrNull { it.matches(c) } ?: return Reply.fail(404, "not found", 404)
        if (route.signed && c.headers.getFirst("sign") != c.expectedSign(appKey)) return Reply.fail(403, "sign error", 403)
        store.resolveSession(c)
        if (route.token && c.account == null) return Reply.fail(401, "unauthorized", 401)
        route.handle(c)
    }

    // ---- test hooks (nothing here is sent anywhere) ----

    /** The last verification code sent to an account ("86:138...", "138..." or an e-mail), or null. */
    fun lastCaptcha(account: String): String? = synchronized(store) { store.captchas[store.accountKey(account)]?.code }

    /** The code drawn in the last image captcha for an account, or null. */
    fun lastImageCaptcha(account: String): String? = synchronized(store) { store.imageCaptchas[store.accountKey(account)]?.code }

    /** The account id that holds a token, or null. */
    fun accountIdOf(token: String): String? = synchronized(store) { store.sessions[token]?.accountId }
    fun accountOf(accountId: String): Account? = synchronized(store) { store.accounts[accountId] }

    /** Kicks every device of an account out, as member/device/kickout from another device would: its tokens then get HTTP 401. */
    fun kickOut(accountId: String) = synchronized(store) {
        store.accounts[accountId]?.devices?.clear()
        store.sessions.values.removeIf { it.accountId == accountId }
        Unit
    }

    /** A phone ("mobile", "code:number") or e-mail account with a password, as registration by code would make it. */
    fun createAccount(type: String, account: String, password: String): String = synchronized(store) {
        val key = store.accountKey(account)
        val a = store.findAccount(type, key) ?: store.newAccount(type, "", "", key)
        a.passwordHash = md5("dorvetor_$password")
        a.id
    }

    /** Pays an unpaid order (VIP time, gift coupons, a notice); false if there is no such unpaid order. */
    fun payOrder(orderId: String): Boolean = synchronized(store) { store.payOrder(orderId) }

    /** The ids of an account's orders, oldest first. */
    fun ordersOf(accountId: String): List<String> = synchronized(store) { store.orders.values.filter { it.accountId == accountId }.map { it.id } }

    /** Makes a Google Play purchase token valid for a product id (e.g. "vip_month") for order/gp. */
    fun addPlayPurchase(token: String, googlePlayId: String) = synchronized(store) { store.playPurchases[token] = googlePlayId }

    /** A coupon code: [days] of VIP (type 1) or game VIP (type 2), owned by [ownerId] (listed in its coupons) or by nobody. */
    @JvmOverloads
    fun createCdk(days: Long, type: Int = 1, ownerId: String? = null, expireDays: Long = 30): String =
        synchronized(store) { store.createCdk(days, type, ownerId, expireDays, null) }

    /** Gives [days] of VIP (or game VIP) to an account. */
    fun grantVip(accountId: String, days: Long, game: Boolean = false) = synchronized(store) {
        store.accounts[accountId]?.let { store.extendVip(it, days, game) }
        Unit
    }

    /** The node ids of an account's game heart beats (POST v2/node/heart_beat), in order. */
    fun gameHeartbeatsOf(accountId: String): List<String> =
        synchronized(store) { store.gameHeartbeats.filter { it.first == accountId }.map { it.second } }

    /** Makes VIP-only game calls answer 600001 for an account until cleared. */
    fun requireRealName(accountId: String, required: Boolean) = synchronized(store) {
        store.accounts[accountId]?.realNameRequired = required
        Unit
    }

    /** A notice (type 1 system, 2 forum) for one account, or for every account when [accountId] is null; returns the ids. */
    @JvmOverloads
    fun addMessage(accountId: String?, title: String, content: String, type: Int = 1, params: String? = null): List<String> =
        synchronized(store) { store.addMessage(accountId, type, title, content, params) }

    /** A forum reply or like message for an account. */
    fun addForumMessage(accountId: String, type: Int, title: String, content: String, senderName: String): String =
        synchronized(store) { store.addForumMessage(accountId, type, title, content, "s" + md5(senderName).take(8), senderName, 1) }

    /** Logs an account in on another device, as that device's own login would; returns the device's token. */
    @JvmOverloads
    fun addDevice(accountId: String, deviceCode: String, platform: String = "pc", model: String = "Desktop"): String = synchronized(store) {
        val token = randomHex(24)
        store.sessions[token] = Session(token, accountId, deviceCode)
        store.accounts[accountId]!!.devices[deviceCode] = Device(deviceCode, model, platform, store.now())
        token
    }

    /** A QR login session as another device would show it: the JSON text the QR code carries. */
    @JvmOverloads
    fun createQrSession(platform: String = "pc", deviceCode: String = "pc-" + randomHex(4)): String = synchronized(store) {
        val session = QrSession(store.nextId(), randomHex(16), deviceCode, platform, store.now() + 300)
        store.qrSessions[session.id] = session
        gson.toJson(linkedMapOf(
            "device_code" to session.deviceCode, "expired_at" to session.expiresAt, "id" to session.id,
            "platform" to session.platform, "token" to session.token,
        ))
    }

    /** The account that confirmed a QR login session, or null. */
    fun qrSessionAccount(id: String): String? = synchronized(store) { store.qrSessions[id]?.accountId }

    /** Publishes a newer app version for GET version. */
    @JvmOverloads
    fun publishVersion(code: Int, name: String, description: String = "", minRunVersion: Int = 0, url: String = "") =
        synchronized(store) { store.version = Version(code, name, description, url, minRunVersion) }

    /** Makes GET api/api.json name these base URLs, in this order, instead of this server's own. */
    fun setApiList(vararg urls: String) = synchronized(store) { store.apiList = urls.toList() }

    /** Changes one key of the remote config (GET v3/config) to [value] (a JSON-able value), or drops it for null. */
    fun setRemoteConfig(key: String, value: Any?) = synchronized(store) { store.remoteConfigChanges[key] = value }

    /** How many active reports (member/device/keepalive) an account sent. */
    fun keepAlives(accountId: String): Int = synchronized(store) { store.keepAlives[accountId] ?: 0 }

    /** The names of the images (GET static/{name}.png) served so far, in order. */
    fun imagesServed(): List<String> = synchronized(store) { store.imagesServed.toList() }

    /** The install channel reported (member/channel/report) for an account id, else for a device id (x-device-id), or null. */
    fun reportedChannel(accountOrDeviceId: String): String? = synchronized(store) {
        store.accounts[accountOrDeviceId]?.channelReport?.takeIf { it.isNotEmpty() } ?: store.deviceChannels[accountOrDeviceId]
    }

    /** The push tokens an account uploaded (member/push_token): Firebase, then Umeng; empty when none. */
    fun pushTokensOf(accountId: String): Pair<String, String> = synchronized(store) {
        store.accounts[accountId]?.let { it.firebaseToken to it.umengToken } ?: ("" to "")
    }

    /** The speed heart beats (v5/node and v1/light_mode) an account sent. */
    fun heartBeatsOf(accountId: String): Int = synchronized(store) { store.accounts[accountId]?.heartBeats ?: 0 }

    /** Moves a node to another server address (its profile, and so its md5, changes). */
    fun moveNode(nodeId: String, address: String) = synchronized(store) {
        val i = store.nodes.indexOfFirst { it.id == nodeId }
        val n = store.nodes[i]
        store.nodes[i] = Node(n.id, n.categoryId, n.name, address, n.port, n.protocol, n.position)
    }

    /** Takes nodes out of service: they are no longer listed, picked or connected. */
    fun removeNodes(vararg nodeIds: String) = synchronized(store) {
        store.nodes.removeAll { it.id in nodeIds }
        Unit
    }

    /** Moves the server clock (VIP expiry, codes, coupons) forward by [seconds]. */
    fun advanceClock(seconds: Long) = synchronized(store) { store.clockOffset += seconds }
}

/** Starts the stand-in: port from the first argument, else the system property backend.port, else 8787. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("backend.port")?.toIntOrNull() ?: DEFAULT_PORT
    val server = BackendServer().start(port)
    println("Backend stand-in listening on ${server.baseUrl} (app key from backend.appKey)")
}
