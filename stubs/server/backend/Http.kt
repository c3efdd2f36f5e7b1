// Stand-in for the app's backend server (not reachable here): request parsing, replies, the sign check and a small PNG encoder.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.Headers
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.TreeMap
import java.util.zip.CRC32
import java.util.zip.Deflater

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

private val random = SecureRandom()

fun randomHex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

fun randomDigits(count: Int): String = (1..count).joinToString("") { random.nextInt(10).toString() }

fun randomCode(count: Int): String = (1..count).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[random.nextInt(32)] }.joinToString("")

/** Lowercase MD5 hex of the UTF-8 bytes. */
fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

/** URL-decoding as java.net.URLDecoder does it ('+' is a space); text it cannot decode stays as it is. */
fun decode(text: String): String = try {
    URLDecoder.decode(text, "UTF-8")
} catch (e: IllegalArgumentException) {
    text
}

/** One part of a multipart body. */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

/** A request as the handlers see it: decoded query, form fields and multipart parts, plus the caller. */
class Call(
    val method: String,
    val path: String,
    val headers: Headers,
    private val rawQuery: String?,
    body: ByteArray,
) {
    private val contentType = headers.getFirst("Content-Type") ?: ""
    val isForm = contentType.startsWith("application/x-www-form-urlencoded", ignoreCase = true)

    /** Query pairs as sent: decoded name and the raw (still encoded) value, or null for a name without "=". */
    private val rawQueryPairs: List<Pair<String, String?>> = (rawQuery ?: "").split('&').filter { it.isNotEmpty() }.map {
        val i = it.indexOf('=')
        if (i < 0) decode(it) to null else decode(it.substring(0, i)) to it.substring(i + 1)
    }

    /** First value of each query parameter, decoded. */
    val query: Map<String, String> = LinkedHashMap<String, String>().also { map ->
        rawQueryPairs.forEach { (name, value) -> map.putIfAbsent(name, decode(value ?: "")) }
    }

    /** Form fields in body order, decoded; a repeated name keeps its last value. */
    val form: Map<String, String> = LinkedHashMap<String, String>().also { map ->
        if (isForm) String(body, Charsets.UTF_8).split('&').filter { it.isNotEmpty() }.forEach {
            val i = it.indexOf('=')
            if (i < 0) map[decode(it)] = "" else map[decode(it.substring(0, i))] = decode(it.substring(i + 1))
        }
    }

    val parts: List<Part> = if (contentType.startsWith("multipart/", ignoreCase = true)) parseMultipart(contentType, body) else emptyList()

    val pathParams = HashMap<String, String>()
    var session: Session? = null
    var account: Account? = null

    /** The caller's account, for routes that require a token (the table checks it before the handler runs). */
    val user: Account get() = account!!
    val deviceId: String get() = headers.getFirst("x-device-id") ?: ""

    /** A form field, a text part or a query parameter, in that order. */
    fun arg(name: String): String? =
        form[name] ?: parts.firstOrNull { it.name == name && it.fileName == null }?.let { String(it.bytes, Charsets.UTF_8) } ?: query[name]

    fun int(name: String, default: Int): Int = arg(name)?.trim()?.toIntOrNull() ?: default

    /**
     * The text the app's SignInterceptor hashes: x-timestamp, x-platform, x-device-id and
     * x-device-model as sent, plus every form field (decoded) for a form body, or else the query
     * parameters whose value is empty or "null" (decoded once more, as the interceptor does);
     * sorted by name, empty values dropped, joined as k=v with "&", then "&sign=" and the app key.
     */
    fun signBase(appKey: String): String {
        val params = TreeMap<String, String>()
        for (name in listOf("x-timestamp", "x-platform", "x-device-id", "x-device-model")) {
            params[name] = headers.getFirst(name) ?: ""
        }
        if (isForm) {
            params.putAll(form)
        } else {
            val seen = HashSet<String>()
            for ((name, raw) in rawQueryPairs) {
                if (!seen.add(name)) continue
                val value = raw?.let { decode(it) }
                if (value.isNullOrEmpty() || value == "null") params[decode(name)] = decode(value.orEmpty())
            }
        }
        val text = params.filter { it.value.isNotEmpty() }.entries.joinToString("&") { "${it.key}=${it.value}" }
        return "$text&sign=$appKey"
    }

    /** The sign header value the app would send for this request. */
    fun expectedSign(appKey: String): String = md5(signBase(appKey)).uppercase()

    private fun parseMultipart(type: String, body: ByteArray): List<Part> {
        val boundary = type.split(';').map { it.trim() }.firstOrNull { it.startsWith("boundary=", true) }
            ?.substringAfter('=')?.trim('"') ?: return emptyList()
        // ISO-8859-1 maps every byte to one char, so file bytes survive the split unchanged.
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { chunk ->
            val headerEnd = chunk.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@mapNotNull null
            val head = chunk.substring(0, headerEnd).trim()
            var content = chunk.substring(headerEnd + 4)
            if (content.endsWith("\r\n")) content = content.dropLast(2)
            val lines = head.split("\r\n")
            val disposition = lines.firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@mapNotNull null
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: return@mapNotNull null
            val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            val partType = lines.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
            Part(name, fileName, partType, content.toByteArray(Charsets.ISO_8859_1))
        }
    }
}

/** What a handler answers: an HTTP status, a body and its content type. */
class Reply(val http: Int, val body: ByteArray, val type: String) {
    companion object {
        fun json(value: Any?, http: Int = 200) =
            Reply(http, gson.toJson(value).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

        /** The main envelope {status, msg, recordset}; status 0 is success. */
        fun envelope(status: Int, msg: String, recordset: Any?, http: Int = 200) =
            json(linkedMapOf("status" to status, "msg" to msg, "recordset" to recordset), http)

        fun ok(recordset: Any) = envelope(OK, "ok", recordset)

        fun fail(status: Int, msg: String, http: Int = 200) = envelope(status, msg, null, http)

        fun bytes(body: ByteArray, type: String) = Reply(200, body, type)
    }
}

/** Minimal PNG writer (RGB, no filtering) for the image captcha, icons and banners. */
object Png {
    private val font = listOf(
        "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
        "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111",
    )

    fun encode(width: Int, height: Int, pixel: (Int, Int) -> Int): ByteArray {
        val raw = ByteArrayOutputStream()
        for (y in 0 until height) {
            raw.write(0)
            for (x in 0 until width) {
                val c = pixel(x, y)
                raw.write(c shr 16 and 255); raw.write(c shr 8 and 255); raw.write(c and 255)
            }
        }
        val deflater = Deflater()
        deflater.setInput(raw.toByteArray())
        deflater.finish()
        val zipped = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (!deflater.finished()) zipped.write(buffer, 0, deflater.deflate(buffer))
        deflater.end()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array())
        chunk(out, "IDAT", zipped.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val name = type.toByteArray(Charsets.US_ASCII)
        out.write(ByteBuffer.allocate(4).putInt(data.size).array())
        out.write(name)
        out.write(data)
        val crc = CRC32()
        crc.update(name)
        crc.update(data)
        out.write(ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
    }

    /** A one-colour image (icons and banners), with a darker band so that it is visibly an image. */
    fun solid(width: Int, height: Int, color: Int): ByteArray =
        encode(width, height) { _, y -> if (y in height * 2 / 5 until height * 3 / 5) color and 0x7f7f7f else color }

    /** Digits drawn with a 3x5 dot font, for the image captcha. */
    fun digits(text: String, scale: Int = 6): ByteArray {
        val cell = 4 * scale
        val width = text.length * cell + 2 * scale
        val height = 7 * scale
        return encode(width, height) { x, y ->
            val col = (x - scale) / scale
            val row = (y - scale) / scale
            val index = col / 4
            val on = x >= scale && y >= scale && row < 5 && index < text.length && col % 4 < 3 &&
                text[index].isDigit() && font[text[index] - '0'][row * 3 + col % 4] == '1'
            if (on) 0x203060 else 0xf0f0e0
        }
    }
}
