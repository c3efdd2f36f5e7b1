package app.crypto

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.Key
import java.security.KeyFactory
import java.security.interfaces.RSAKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA for the user logs: records are encrypted with the public key built into the app, and only
 * the matching private key reads them back.
 */
object CryptoUtil {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /**
     * The key in Base64 text: an X.509 public key, else a PKCS#8 private key. Text that is neither,
     * an empty string included, gives null.
     */
    fun createKey(base64: String): Key? {
        if (base64.isEmpty()) return null
        return try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            val factory = KeyFactory.getInstance("RSA")
            try {
                factory.generatePublic(X509EncodedKeySpec(bytes))
            } catch (e: Exception) {
                factory.generatePrivate(PKCS8EncodedKeySpec(bytes))
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Data longer than one RSA block is encrypted block by block (117 bytes each for a 1024-bit
     * key). A null key throws IllegalArgumentException.
     */
    fun encrypt(data: ByteArray, key: Key?): ByteArray {
        requireNotNull(key) { "no key" }
        return run(Cipher.ENCRYPT_MODE, data, key, blockSize(key) - 11)
    }

    /**
     * Undoes encrypt with the other key of the pair; null when there is no key or the data does not
     * decrypt.
     */
    fun decrypt(data: ByteArray, key: Key?): ByteArray? {
        if (key == null) return null
        return try {
            run(Cipher.DECRYPT_MODE, data, key, blockSize(key))
        } catch (e: Exception) {
            null
        }
    }

    private fun blockSize(key: Key): Int = ((key as RSAKey).modulus.bitLength() + 7) / 8

    private fun run(mode: Int, data: ByteArray, key: Key, chunk: Int): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(mode, key)
        val out = ByteArrayOutputStream()
        var offset = 0
        while (offset < data.size) {
            val length = minOf(chunk, data.size - offset)
            out.write(cipher.doFinal(data, offset, length))
            offset += length
        }
        return out.toByteArray()
    }
}
