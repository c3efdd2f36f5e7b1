// Stand-in for the app's backend server (not reachable here): accounts, login, codes, profile, devices, uploads, QR login, messages.
package backend

import java.io.ByteArrayInputStream
import java.util.Base64
import javax.imageio.ImageIO

// ---- login and registration ----

/** GET login/hmac: a one-time nonce for this device, valid 5 minutes. */
internal fun Store.loginHmac(c: Call): Reply {
    val t = now()
    nonces.removeIf { it.expiresAt <= t }
    val nonce = Nonce(randomHex(16), c.deviceId, t + 300)
    nonces += nonce
    return Reply.ok(nonce.value)
}

/** POST register {type=guest, cid}: one guest account per device id. */
internal fun Store.register(c: Call): Reply {
    if ((c.arg("type") ?: "guest") != "guest") return Reply.fail(FAIL, "unsupported register type")
    if (c.deviceId.isEmpty()) return Reply.fail(FAIL, "missing device id")
    val account = guestByDevice[c.deviceId]?.let { accounts[it] }
        ?: newAccount("guest", c.deviceId, c.arg("cid").orEmpty()).also { guestByDevice[c.deviceId] = it.id }
    return Reply.ok(accountData(account, c))
}

/**
 * POST login {type, account, password}: password must be MD5(nonce + MD5("dorvetor_" + password))
 * for a nonce this device fetched from login/hmac; that nonce is used up.
 */
internal fun Store.login(c: Call): Reply {
    val account = findAccount(c.arg("type").orEmpty(), c.arg("account").orEmpty())
    val hash = account?.passwordHash
    val given = c.arg("password").orEmpty()
    val t = now()
    val nonce = if (hash == null) null else nonces.firstOrNull {
        it.deviceId == c.deviceId && it.expiresAt > t && md5(it.value + hash).equals(given, ignoreCase = true)
    }
    if (account == null || nonce == null) return Reply.fail(FAIL, "account or password error")
    nonces.remove(nonce)
    return Reply.ok(accountData(account, c))
}

/** POST captcha {type, account}: sends a 6-digit code (kept for lastCaptcha); a resend needs the image captcha first (300001). */
internal fun Store.sendCaptcha(c: Call): Reply {
    val type = c.arg("type").orEmpty()
    val key = accountKey(c.arg("account").orEmpty())
    checkAccount(type, key)?.let { return it }
    if (key in captchaSent && !imagePassed.remove(key)) return Reply.fail(IMAGE_CAPTCHA_REQUIRED, "image captcha required")
    captchas[key] = Code(randomDigits(6), now() + 600)
    captchaSent += key
    return Reply.ok("ok")
}

/** GET pic/captcha ?account: a 4-digit image code as a PNG data URL in {data}. */
internal fun Store.picCaptcha(c: Call): Reply {
    val key = accountKey(c.arg("account").orEmpty())
    if (key.isEmpty()) return Reply.fail(FAIL, "missing account")
    val code = randomDigits(4)
    imageCaptchas[key] = Code(code, now() + 300)
    return Reply.ok(mapOf("data" to "data:image/png;base64," + Base64.getEncoder().encodeToString(Png.digits(code))))
}

/** POST pic/captcha/validate {account, captcha}: a right image code allows one more send. */
internal fun Store.validatePicCaptcha(c: Call): Reply {
    val key = accountKey(c.arg("account").orEmpty())
    val code = imageCaptchas[key]
    if (code == null || code.expiresAt <= now() || code.code != c.arg("captcha")?.trim()) return Reply.fail(FAIL, "image captcha error")
    imageCaptchas.remove(key)
    imagePassed += key
    return Reply.ok("ok")
}

/**
 * POST captcha/validate {type, account, captcha, cid}: checks the code, creates the account on first
 * use (with the register gift VIP days), logs it in and allows a password set for 10 minutes.
 */
internal fun Store.validateCaptcha(c: Call): Reply {
    val type = c.arg("type").orEmpty()
    val key = accountKey(c.arg("account").orEmpty())
    checkAccount(type, key)?.let { return it }
    val code = captchas[key]
    if (code == null || code.expiresAt <= now() || code.code != c.arg("captcha")?.trim()) return Reply.fail(FAIL, "captcha error")
    captchas.remove(key)
    val account = findAccount(type, key) ?: newAccount(type, c.deviceId, c.arg("cid").orEmpty(), key).also { extendVip(it, registerGiftDays, false) }
    account.verifiedUntil = now() + 600
    return Reply.ok(accountData(account, c))
}

/** PUT password/forget {type, account, password}: sets the password of an account verified by code. */
internal fun Store.resetPassword(c: Call): Reply {
    val account = findAccount(c.arg("type").orEmpty(), c.arg("account").orEmpty()) ?: return Reply.fail(FAIL, "account not found")
    if (account.verifiedUntil <= now()) return Reply.fail(FAIL, "verification code required")
    val password = c.arg("password").orEmpty()
    if (password.length !in 6..20) return Reply.fail(FAIL, "password must have 6 to 20 characters")
    account.passwordHash = md5("dorvetor_$password")
    account.verifiedUntil = 0
    account.updatedAt = now()
    return Reply.ok("ok")
}

/** POST member/logoff {hmac, password}: hmac is a login/hmac nonce, password signed with it; deletes the account. */
internal fun Store.logoff(c: Call): Reply {
    val account = c.user
    val t = now()
    val nonce = nonces.firstOrNull { it.value == c.arg("hmac") && it.expiresAt > t } ?: return Reply.fail(FAIL, "challenge expired")
    nonces.remove(nonce)
    val hash = account.passwordHash
    if (hash == null || !md5(nonce.value + hash).equals(c.arg("password").orEmpty(), ignoreCase = true)) {
        return Reply.fail(FAIL, "password error")
    }
    deleteAccount(account)
    return Reply.ok("ok")
}

/** POST qrcode/sure {id, token, device_code, platform}: confirms a QR login session for the caller. */
internal fun Store.confirmQrLogin(c: Call): Reply {
    val session = qrSessions[c.arg("id")]
    if (session == null || session.token != c.arg("token") || session.deviceCode != c.arg("device_code") ||
        session.platform != c.arg("platform") || session.expiresAt <= now() || session.accountId != null
    ) return Reply.fail(FAIL, "qr code expired")
    session.accountId = c.user.id
    return Reply.ok("ok")
}

/** POST member/channel/report {channel, mr}: remembers the install channel for the account or device. */
internal fun Store.channelReport(c: Call): Reply {
    val channel = c.arg("channel").orEmpty()
    c.account?.let { it.channelReport = channel } ?: deviceChannels.put(c.deviceId, channel)
    return Reply.ok("ok")
}

/** POST member/push_token {firebase_token, umeng_token}: the push tokens of the caller's device; an empty one keeps the last. */
internal fun Store.pushToken(c: Call): Reply {
    c.arg("firebase_token")?.takeIf { it.isNotEmpty() }?.let { c.user.firebaseToken = it }
    c.arg("umeng_token")?.takeIf { it.isNotEmpty() }?.let { c.user.umengToken = it }
    return Reply.ok("ok")
}

/** GET member/push_topics: the push topics the app should leave. */
internal fun Store.pushTopicList(): Reply = Reply.ok(pushTopics)

// ---- profile ----

internal fun Store.memberInfo(c: Call): Reply = Reply.ok(userJson(c.user))

/** PUT member/{avatar,sign,nickname,gender,private}: one profile field each. */
internal fun Store.editProfile(c: Call, field: String): Reply {
    val account = c.user
    val value = c.arg(field) ?: return Reply.fail(FAIL, "missing $field")
    when (field) {
        "avatar" -> account.avatar = value
        "sign" -> account.sign = value
        "nickname" -> if (value.isBlank()) return Reply.fail(FAIL, "nickname is empty") else account.nickname = value.trim()
        "gender" -> account.gender = value.toIntOrNull() ?: return Reply.fail(FAIL, "bad gender")
        "private_status" -> account.privateStatus = value.toIntOrNull() ?: return Reply.fail(FAIL, "bad private_status")
    }
    account.updatedAt = now()
    return Reply.ok("ok")
}

private fun Store.saveUpload(part: Part): String {
    val extension = part.fileName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() && it.length <= 5 } ?: "bin"
    val name = "${nextId()}.$extension"
    uploads[name] = Upload(part.contentType ?: "application/octet-stream", part.bytes)
    return "${baseUrl}files/$name"
}

/** POST upload/avatar (multipart): stores the file part and answers its URL. */
internal fun Store.uploadAvatar(c: Call): Reply {
    val part = c.parts.firstOrNull { it.fileName != null } ?: return Reply.fail(FAIL, "missing file")
    return Reply.ok(saveUpload(part))
}

/** POST api/v1/attachment (multipart file, type): UploadFileResponse {code, data, msg, tracehost}. */
internal fun Store.uploadAttachment(c: Call): Reply {
    val part = c.parts.firstOrNull { it.name == "file" && it.fileName != null }
        ?: return Reply.json(linkedMapOf("code" to FAIL, "data" to null, "msg" to "missing file", "tracehost" to "127.0.0.1"))
    val image = try {
        ImageIO.read(ByteArrayInputStream(part.bytes))
    } catch (e: Exception) {
        null
    }
    val data = linkedMapOf(
        "content" to saveUpload(part),
        "file_size" to part.bytes.size,
        "img_height" to (image?.height ?: 0),
        "img_width" to (image?.width ?: 0),
        "type" to if (image != null) 1 else 0,
        "user_id" to c.user.id.toInt(),
    )
    return Reply.json(linkedMapOf("code" to OK, "data" to data, "msg" to "ok", "tracehost" to "127.0.0.1"))
}

// ---- devices ----

/** GET member/device: the account's logged-in devices, latest first. */
internal fun Store.devices(c: Call): Reply = Reply.ok(c.user.devices.values.sortedByDescending { it.lastLoginAt }.map {
    linkedMapOf("device_code" to it.code, "device_model" to it.model, "last_login_at" to it.lastLoginAt, "platform" to it.platform)
})

/** POST member/device/kickout {platform, device_code}: drops the device and its tokens (they then get HTTP 401). */
internal fun Store.kickout(c: Call): Reply {
    val account = c.user
    val code = c.arg("device_code").orEmpty()
    val device = account.devices[code]
    if (device == null || (c.arg("platform") != null && c.arg("platform") != device.platform)) return Reply.fail(FAIL, "device not found")
    account.devices.remove(code)
    sessions.values.removeIf { it.accountId == account.id && it.deviceId == code }
    return Reply.ok("ok")
}

/** POST member/device/keepalive: marks the calling device active. */
internal fun Store.keepAlive(c: Call): Reply {
    c.user.devices[c.session!!.deviceId]?.lastLoginAt = now()
    keepAlives.merge(c.user.id, 1, Int::plus)
    return Reply.ok("ok")
}

// ---- messages ----

private fun ids(text: String?): Set<String> = text.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()

private fun Store.messageJson(m: Message): Map<String, Any?> = linkedMapOf(
    "content" to m.content, "created_at" to m.createdAt, "id" to m.id, "member_id" to m.accountId, "status" to m.status,
    "title" to m.title, "type" to m.type, "updated_at" to m.updatedAt, "username" to (accounts[m.accountId]?.username ?: ""),
    "params" to m.params,
)

/** GET member/messages ?type (e.g. "2,1") &page&row&sort: MessagePageModel {page, rows, total, un_read}. */
internal fun Store.memberMessages(c: Call): Reply {
    val types = ids(c.arg("type")).mapNotNull { it.toIntOrNull() }
    val mine = messages.filter { it.accountId == c.user.id && (types.isEmpty() || it.type in types) }
    val page = c.int("page", 1)
    return Reply.ok(linkedMapOf(
        "page" to page,
        "rows" to pageOf(sortedByTime(mine, c.arg("sort")) { it.updatedAt }, page, c.int("row", 20)).map { messageJson(it) },
        "total" to mine.size,
        "un_read" to mine.count { it.status == 1 },
    ))
}

internal fun Store.memberMessageUnread(c: Call): Reply = Reply.ok(messages.count { it.accountId == c.user.id && it.status == 1 })

/** PUT member/message ?ids: marks read. */
internal fun Store.readMemberMessages(c: Call): Reply {
    val wanted = ids(c.arg("ids"))
    messages.filter { it.accountId == c.user.id && it.id in wanted }.forEach { it.status = 2; it.updatedAt = now() }
    return Reply.ok("ok")
}

/** DELETE member/message ?ids. */
internal fun Store.deleteMemberMessages(c: Call): Reply {
    val wanted = ids(c.arg("ids"))
    messages.removeIf { it.accountId == c.user.id && it.id in wanted }
    return Reply.ok("ok")
}

private fun Store.forumJson(m: ForumMessage): Map<String, Any?> = linkedMapOf(
    "content" to m.content, "created_at" to m.createdAt, "expired_at" to 0, "id" to m.id, "member_id" to m.accountId,
    "params" to linkedMapOf(
        "avatar" to image("avatar_${m.senderId}"), "brief" to m.content.take(40), "comment_id" to 0, "content" to m.content,
        "post_id" to m.postId, "receiver_user_id" to m.accountId, "reply_id" to 0, "sender_user_id" to m.senderId,
        "type" to m.type, "sub_type" to 0,
    ),
    "status" to m.status, "sub_type" to 0, "title" to m.title, "type" to m.type, "updated_at" to m.updatedAt,
    "username" to m.senderName,
)

/** The caller's forum messages of a type (0 = all types). */
private fun Store.forumOf(c: Call): List<ForumMessage> {
    val type = c.int("type", 0)
    return forumMessages.filter { it.accountId == c.user.id && (type == 0 || it.type == type) }
}

/** GET v1/forum_message ?type&page&row&sort: ForumMsgPageModel. */
internal fun Store.forumMessageList(c: Call): Reply {
    val mine = forumOf(c)
    val page = c.int("page", 1)
    return Reply.ok(linkedMapOf(
        "page" to page,
        "rows" to pageOf(sortedByTime(mine, c.arg("sort")) { it.updatedAt }, page, c.int("row", 20)).map { forumJson(it) },
        "total" to mine.size,
        "un_read" to mine.count { it.status == 1 },
    ))
}

internal fun Store.forumMessageUnread(c: Call): Reply = Reply.ok(forumOf(c).count { it.status == 1 })

/** PUT v1/forum_message {type, ids}: marks read (no ids: all of the type). */
internal fun Store.readForumMessages(c: Call): Reply {
    val wanted = ids(c.arg("ids"))
    forumOf(c).filter { wanted.isEmpty() || it.id in wanted }.forEach { it.status = 2; it.updatedAt = now() }
    return Reply.ok("ok")
}

/** DELETE v1/forum_message ?type&ids. */
internal fun Store.deleteForumMessages(c: Call): Reply {
    val wanted = ids(c.arg("ids"))
    val gone = forumOf(c).filter { it.id in wanted }.toSet()
    forumMessages.removeAll(gone)
    return Reply.ok("ok")
}

/** GET v1/badge: BadgeModel {appeal, cdk (unused coupons), message (unread notices)}. */
internal fun Store.badge(c: Call): Reply {
    val id = c.user.id
    val t = now()
    return Reply.ok(linkedMapOf(
        "appeal" to 0,
        "cdk" to cdks.values.count { it.ownerId == id && it.status == 1 && it.expiredAt > t },
        "message" to messages.count { it.accountId == id && it.status == 1 },
    ))
}

/** GET v1/forum_count: ForumDataModel; this stand-in has no forum, so no posts or followers. */
internal fun Store.forumCount(): Reply = Reply.ok(linkedMapOf(
    "followee" to 0, "follower" to 0, "has_new_follower" to false, "post" to 0, "permission" to 1,
))

/** GET nuclear/info: ApiResponse {code, message, data}; no account here is a distributor. */
internal fun Store.nuclearInfo(): Reply = Reply.json(linkedMapOf(
    "message" to "ok",
    "data" to linkedMapOf("distributor" to null, "cumulative_income" to 0, "monthly_earnings" to 0),
    "code" to OK,
))
