// Stand-in for the app's backend server (not reachable here): the in-memory state (accounts, tokens, devices, codes, orders, coupons, messages) and its rules.
package backend

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

const val OK = 0
const val FAIL = 100001
const val IMAGE_CAPTCHA_REQUIRED = 300001
const val VIP_REQUIRED = 400001
const val VIP_EXPIRED = 500001
const val REAL_NAME_REQUIRED = 600001
const val DAY = 86_400L

class Account(val id: String, var type: String, val deviceCode: String, val channel: String, val createdAt: Long) {
    var mobileCode = ""
    var mobile = ""
    var email = ""
    /** MD5("dorvetor_" + password), the inner part of the app's login signature; null until a password is set. */
    var passwordHash: String? = null
    var avatar = ""
    var nickname: String? = null
    var sign: String? = null
    var gender = 0
    var privateStatus = 0
    var vipStart = 0L
    var vipExpire = 0L
    var gameVipStart = 0L
    var gameVipExpire = 0L
    var realNameRequired = false
    var updatedAt = createdAt
    var lastLoginAt = createdAt
    /** Until this time a password may be set without the old one (after a verification code). */
    var verifiedUntil = 0L
    var lastNodeId = ""
    var heartBeats = 0
    var proxiedApps = ""
    var channelReport = ""
    var firebaseToken = ""
    var umengToken = ""
    val devices = LinkedHashMap<String, Device>()
    val delays = HashMap<String, Int>()

    val username: String
        get() = when (type) {
            "email" -> email
            "mobile" -> if (mobileCode.isEmpty()) mobile else "+$mobileCode $mobile"
            else -> ""
        }
}

class Device(val code: String, var model: String, var platform: String, var lastLoginAt: Long)
class Session(val token: String, val accountId: String, val deviceId: String)
class Code(val code: String, val expiresAt: Long)
class Nonce(val value: String, val deviceId: String, val expiresAt: Long)

class Category(val id: String, val name: String, val mode: String, val vip: Boolean, val position: Int, val allowMux: Boolean)
class Node(val id: String, val categoryId: String, val name: String, val address: String, val port: Int, val protocol: String, val position: Int)
class LightMode(val id: String, val name: String, val description: String, val recommend: Boolean, val isDefault: Boolean, val nodeId: String)
class Game(val id: String, val name: String, val des: String, val type: Int, val launchUrl: String, val schema: String, val compatible: Boolean, val updatedAt: Long)
class PayMethod(val payType: String, val subPayType: String?, val tag: String, val name: String, val allowSubscribe: Boolean, val clientCall: Boolean)
class Product(
    val id: String, val name: String, val googlePlayId: String, val price: Int, val symbol: String, val days: Long,
    val game: Boolean, val subscribe: Boolean,
    val giftCdkAmount: Int = 0, val giftCdkDays: Int = 0, val giftCdkExpireDays: Int = 0, val giftCdkType: Int = 0,
)
class Banner(val id: String, val name: String, val type: String, val url: String?)

class Order(val id: String, val accountId: String, val product: Product, var payType: String, var subPayType: String, val countryCode: String, val platform: String, val createdAt: Long) {
    /** 1 awaiting payment, 3 paid (the values OrderListAdapter shows). */
    var status = 1
    var payAt = 0L
    var updatedAt = createdAt
}

class Cdk(val id: String, val code: String, val type: Int, val days: Long, val ownerId: String?, val createdAt: Long, val expiredAt: Long, val orderId: String?) {
    /** 1 unused, 2 redeemed. */
    var status = 1
    var memberId: String? = null
    var exchangedAt = 0L
    var startAt = 0L
}

class Message(val id: String, val accountId: String, val type: Int, val title: String, val content: String, val params: String?, val createdAt: Long) {
    /** 1 unread, 2 read. */
    var status = 1
    var updatedAt = createdAt
}

class ForumMessage(
    val id: String, val accountId: String, val type: Int, val title: String, val content: String,
    val senderId: String, val senderName: String, val postId: Int, val createdAt: Long,
) {
    var status = 1
    var updatedAt = createdAt
}

class QrSession(val id: String, val token: String, val deviceCode: String, val platform: String, val expiresAt: Long) {
    var accountId: String? = null
}

class Upload(val contentType: String, val bytes: ByteArray)
class Version(val code: Int, val name: String, val description: String, val url: String, val minRunVersion: Int)

class Store(val appKey: String, rsaPublicKey: String?) {
    var baseUrl = "http://127.0.0.1:$DEFAULT_PORT/"
    var clockOffset = 0L
    var registerGiftDays = 3L
    var policyUpdatedAt = 1_700_000_000L
    var version: Version? = null
    /** The base URLs GET api/api.json names, when a test set them (else this server's own). */
    var apiList: List<String>? = null
    private var sequence = 100_000L
    private val publicKey: PublicKey? = rsaPublicKey?.takeIf { it.isNotBlank() }?.let {
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(it.trim())))
    }

    val accounts = LinkedHashMap<String, Account>()
    val sessions = HashMap<String, Session>()
    val guestByDevice = HashMap<String, String>()
    val nonces = ArrayList<Nonce>()
    val captchas = HashMap<String, Code>()
    val captchaSent = HashSet<String>()
    val imageCaptchas = HashMap<String, Code>()
    val imagePassed = HashSet<String>()
    val orders = LinkedHashMap<String, Order>()
    val cdks = LinkedHashMap<String, Cdk>()
    val messages = ArrayList<Message>()
    val forumMessages = ArrayList<ForumMessage>()
    val qrSessions = HashMap<String, QrSession>()
    val uploads = HashMap<String, Upload>()
    val playPurchases = HashMap<String, String>()
    val usedPlayTokens = HashMap<String, String>()
    val rewards = HashSet<String>()
    val deviceChannels = HashMap<String, String>()

    /** Remote config keys changed by a test (GET v3/config): a value replaces the key's, null drops the key. */
    val remoteConfigChanges = LinkedHashMap<String, Any?>()

    /** The push topics GET member/push_topics tells the app to leave. */
    val pushTopics = ArrayList<String>()

    /** How many active reports (POST member/device/keepalive) each account sent. */
    val keepAlives = HashMap<String, Int>()

    /** The names of the images GET static/{name} served, in order (icons and banners the app showed). */
    val imagesServed = ArrayList<String>()

    /** The game heart beats (POST v2/node/heart_beat) received, in order: account id to node id. */
    val gameHeartbeats = ArrayList<Pair<String, String>>()

    val categories = ArrayList<Category>()
    val nodes = ArrayList<Node>()
    val lightModes = ArrayList<LightMode>()
    val games = ArrayList<Game>()
    val payMethods = ArrayList<PayMethod>()
    val products = ArrayList<Product>()
    val banners = ArrayList<Banner>()

    init {
        seedCatalog()
    }

    fun now(): Long = System.currentTimeMillis() / 1000 + clockOffset

    fun nextId(): String = (++sequence).toString()

    /**
     * Server-side encryption of node addresses and WireGuard profiles (the app decrypts them with
     * its RSA private key): RSA/ECB/PKCS1 in blocks, Base64. Written apart from the app's
     * CryptoUtil, as the real server's is; with a blank public key the text is sent plain.
     */
    fun seal(text: String): String {
        val key = publicKey ?: return text
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val block = cipher.getOutputSize(1) - 11
        val input = text.toByteArray(Charsets.UTF_8)
        val out = java.io.ByteArrayOutputStream()
        var offset = 0
        while (offset < input.size) {
            val length = minOf(block, input.size - offset)
            out.write(cipher.doFinal(input, offset, length))
            offset += length
        }
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    // ---- accounts ----

    /** The account text as a key: lowercase e-mail, or "code:number" / "number" for a phone. */
    fun accountKey(raw: String): String {
        val text = raw.trim()
        if (text.contains('@')) return text.lowercase()
        return text.replace(" ", "").replace("-", "").replace("+", "")
    }

    private fun splitMobile(key: String): Pair<String, String> =
        if (key.contains(':')) key.substringBefore(':') to key.substringAfter(':') else "" to key

    /** Null when type and account fit together, else the failure to answer. */
    fun checkAccount(type: String, key: String): Reply? = when {
        type == "email" && Regex("[^@\\s]+@[^@\\s]+").matches(key) -> null
        type == "mobile" && splitMobile(key).let { it.second.isNotEmpty() && it.second.all(Char::isDigit) && it.first.all(Char::isDigit) } -> null
        type != "email" && type != "mobile" -> Reply.fail(FAIL, "unsupported account type")
        else -> Reply.fail(FAIL, "invalid account")
    }

    fun findAccount(type: String, raw: String): Account? {
        val key = accountKey(raw)
        return if (type == "email" || (type != "mobile" && key.contains('@'))) {
            accounts.values.firstOrNull { it.type == "email" && it.email == key }
        } else {
            val (code, number) = splitMobile(key)
            accounts.values.firstOrNull {
                it.type == "mobile" && it.mobile == number && (code.isEmpty() || it.mobileCode.isEmpty() || it.mobileCode == code)
            }
        }
    }

    fun newAccount(type: String, deviceId: String, channel: String, key: String = ""): Account {
        val account = Account(nextId(), type, deviceId, channel, now())
        when (type) {
            "email" -> account.email = key
            "mobile" -> splitMobile(key).let { account.mobileCode = it.first; account.mobile = it.second }
        }
        accounts[account.id] = account
        return account
    }

    fun deleteAccount(account: Account) {
        accounts.remove(account.id)
        sessions.values.removeIf { it.accountId == account.id }
        guestByDevice.values.removeIf { it == account.id }
    }

    /** Issues a token for the calling device and records the device as logged in. */
    fun issueToken(account: Account, call: Call): String {
        val token = randomHex(24)
        sessions[token] = Session(token, account.id, call.deviceId)
        val t = now()
        val model = decode(call.headers.getFirst("x-device-model") ?: "")
        val platform = call.headers.getFirst("x-platform") ?: "android"
        account.devices.getOrPut(call.deviceId) { Device(call.deviceId, model, platform, t) }.apply {
            this.model = model
            this.platform = platform
            lastLoginAt = t
        }
        account.lastLoginAt = t
        return token
    }

    /** The AccountData the app reads after register and login: {token, user}. */
    fun accountData(account: Account, call: Call): Map<String, Any?> =
        linkedMapOf("token" to issueToken(account, call), "user" to userJson(account))

    /** Finds the caller from the Authorization header (the token, with or without "Bearer "). */
    fun resolveSession(call: Call) {
        val raw = call.headers.getFirst("Authorization")?.trim().orEmpty()
        val token = if (raw.startsWith("Bearer ", ignoreCase = true)) raw.substring(7).trim() else raw
        val session = sessions[token] ?: return
        call.session = session
        call.account = accounts[session.accountId]
    }

    // ---- VIP ----

    fun vipActive(account: Account) = account.vipExpire > now()
    fun gameVipActive(account: Account) = account.gameVipExpire > now()

    /** Extends the VIP time by whole days; game VIP ("diamond") includes the plain VIP. */
    fun extendVip(account: Account, days: Long, game: Boolean) {
        val t = now()
        if (account.vipExpire <= t) account.vipStart = t
        account.vipExpire = maxOf(account.vipExpire, t) + days * DAY
        if (game) {
            if (account.gameVipExpire <= t) account.gameVipStart = t
            account.gameVipExpire = maxOf(account.gameVipExpire, t) + days * DAY
        }
        account.updatedAt = t
    }

    /** Null when the account may use a VIP-only call; else 400001 (never VIP) or 500001 (expired). */
    fun vipGate(account: Account, game: Boolean): Reply? {
        val expire = if (game) account.gameVipExpire else account.vipExpire
        return when {
            expire > now() -> null
            expire == 0L -> Reply.fail(VIP_REQUIRED, "vip required")
            else -> Reply.fail(VIP_EXPIRED, "vip expired")
        }
    }

    private fun durationJson(start: Long, expire: Long) = linkedMapOf("start_at" to start, "expire_at" to expire)

    /** UserModel, as GET member/info returns it. */
    fun userJson(a: Account): Map<String, Any?> {
        val vip = vipActive(a)
        val gameVip = gameVipActive(a)
        return linkedMapOf(
            "avatar" to a.avatar,
            "channel_id" to a.channel,
            "created_at" to a.createdAt,
            "device_code" to a.deviceCode,
            "duration" to (if (a.vipExpire == 0L) null else durationJson(a.vipStart, a.vipExpire)),
            "email" to a.email,
            "id" to a.id,
            "invite_count" to 0,
            "invite_uid" to "",
            "is_expired" to !vip,
            "is_guest" to (a.type == "guest"),
            "is_vip" to vip,
            "is_paid" to orders.values.any { it.accountId == a.id && it.status == 3 },
            "last_login_at" to linkedMapOf("time" to a.lastLoginAt, "ip" to "127.0.0.1"),
            "last_login_ip" to "127.0.0.1",
            "mobile" to a.mobile,
            "mobile_code" to a.mobileCode,
            "platform" to (a.devices[a.deviceCode]?.platform ?: "android"),
            "promoter_status" to 0,
            "register_ip" to "127.0.0.1",
            "status" to 1,
            "updated_at" to a.updatedAt,
            "username" to a.username,
            "is_show_nuclear" to false,
            "game_duration" to durationJson(a.gameVipStart, a.gameVipExpire),
            "is_game_expired" to !gameVip,
            "is_game_vip" to gameVip,
            "vip_level" to if (gameVip) 2 else if (vip) 1 else 0,
            "nickname" to a.nickname,
            "gender" to a.gender,
            "sign" to a.sign,
            "private_status" to a.privateStatus,
        )
    }

    // ---- orders, coupons, messages ----

    /** Marks an unpaid order paid: VIP time, gift coupons and a notice. False if there is no such unpaid order. */
    fun payOrder(orderId: String): Boolean {
        val order = orders[orderId] ?: return false
        if (order.status != 1) return false
        val account = accounts[order.accountId] ?: return false
        val t = now()
        order.status = 3
        order.payAt = t
        order.updatedAt = t
        val product = order.product
        extendVip(account, product.days, product.game)
        repeat(product.giftCdkAmount) {
            createCdk(product.giftCdkDays.toLong(), product.giftCdkType, account.id, product.giftCdkExpireDays.toLong(), order.id)
        }
        addMessage(account.id, 1, "Payment received", "Order ${order.id} (${product.name}) is paid.", null)
        return true
    }

    fun createCdk(days: Long, type: Int, ownerId: String?, expireDays: Long, orderId: String?): String {
        var code = randomCode(12)
        while (cdks.containsKey(code)) code = randomCode(12)
        val t = now()
        cdks[code] = Cdk(nextId(), code, type, days, ownerId, t, t + expireDays * DAY, orderId)
        return code
    }

    fun addMessage(accountId: String?, type: Int, title: String, content: String, params: String?): List<String> {
        val targets = if (accountId == null) accounts.keys.toList() else listOf(accountId)
        return targets.map { id -> nextId().also { messages.add(Message(it, id, type, title, content, params, now())) } }
    }

    fun addForumMessage(accountId: String, type: Int, title: String, content: String, senderId: String, senderName: String, postId: Int): String =
        nextId().also { forumMessages.add(ForumMessage(it, accountId, type, title, content, senderId, senderName, postId, now())) }
}

/** Page [page] (from 1) of [row] items. */
fun <T> pageOf(list: List<T>, page: Int, row: Int): List<T> {
    val size = if (row <= 0) 20 else row
    val from = (maxOf(page, 1) - 1) * size
    return if (from >= list.size) emptyList() else list.subList(from, minOf(list.size, from + size))
}

/** Sorts by the time field: "-updated_at" newest first, "updated_at" oldest first. */
fun <T> sortedByTime(list: List<T>, sort: String?, time: (T) -> Long): List<T> =
    if (sort != null && !sort.startsWith("-")) list.sortedBy(time) else list.sortedByDescending(time)
