package app.utils

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.Key
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA (RSA/ECB/PKCS1Padding, in blocks) for the data the server seals with the app's public key
 * (node addresses, tunnel profiles) and for the log records.
 */
object RsaUtil {

    /**
     * The app's key pair, Base64 (X.509 public, PKCS#8 private). While unset the server sends
     * these texts plain, and they pass through unchanged.
     */
    var publicKey: String? = null
    var privateKey: String? = null

    /**
     * A Base64 X.509 public key or PKCS#8 private key; null when the text is neither.
     */
    fun createKey(base64: String): Key? {
        val bytes = try {
            Base64.decode(base64, Base64.DEFAULT)
        } catch (e: Exception) {
            return null
        }
        if (bytes.isEmpty()) return null
        val factory = KeyFactory.getInstance("RSA")
        return try {
            factory.generatePublic(X509EncodedKeySpec(bytes))
        } catch (e: Exception) {
            try {
                factory.generatePrivate(PKCS8EncodedKeySpec(bytes))
            } catch (e: Exception) {
                null
            }
        }
    }

    fun encrypt(data: ByteArray, key: Key?): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // PKCS#1 padding takes 11 bytes of each block
        return runBlocks(cipher, data, cipher.getOutputSize(1) - 11)
    }

    /**
     * Null when there is no key or the data was not sealed for it.
     */
    fun decrypt(data: ByteArray, key: Key?): ByteArray? {
        if (key == null) return null
        return try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, key)
            runBlocks(cipher, data, cipher.getOutputSize(1))
        } catch (e: Exception) {
            null
        }
    }

    fun decryptByPrivateKey(data: String): String {
        val key = privateKey?.let { createKey(it) } ?: return data
        val plain = decrypt(Base64.decode(data, Base64.DEFAULT), key) ?: return data
        return String(plain, Charsets.UTF_8)
    }

    fun encryptData(data: String): ByteArray {
        val key = publicKey?.let { createKey(it) } ?: return data.toByteArray(Charsets.UTF_8)
        return Base64.encode(encrypt(data.toByteArray(Charsets.UTF_8), key), Base64.NO_WRAP)
    }

    private fun runBlocks(cipher: Cipher, input: ByteArray, block: Int): ByteArray {
        val out = ByteArrayOutputStream()
        var offset = 0
        while (offset < input.size) {
            val length = minOf(block, input.size - offset)
            out.write(cipher.doFinal(input, offset, length))
            offset += length
        }
        return out.toByteArray()
    }
}
