package k4

import java.security.MessageDigest

/**
 * The hash behind the sign header and the login password: MD5 of the UTF-8 bytes, as lowercase
 * hex. SignInterceptor upper-cases it for the header.
 */
object SignHasher {
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
