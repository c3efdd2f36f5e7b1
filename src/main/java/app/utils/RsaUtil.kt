package app.utils

import android.util.Base64
import app.crypto.CryptoUtil

/**
 * RSA (RSA/ECB/PKCS1Padding, in blocks) for the data the server seals with the app's public key
 * (node addresses, tunnel profiles).
 */
object RsaUtil {

    /** The app's key pair, Base64 (X.509 public, PKCS#8 private); the server holds the public half. */
    const val PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDLzGycEkfj78+9D25Mg8h90A7rfkkVs0VEkZWWI02alea9aseogbgI97l" +
        "jPyVVgsAvbRkqt/NlG8Df94DSrF99ZAfttAvSosv+Tg2YPZWvk8UNxKNxZZMogqmY7s6VbW0XL70tPJZQ1PbObINkiUzMFCv" +
        "ndbfyYmwEHSrHRG6IQIDAQAB"
    private const val PRIVATE_KEY =
        "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMMvMbJwSR+Pvz70PbkyDyH3QDut+SRWzRUSRlZYjTZqV5r1" +
        "qx6iBuAj3uWM/JVWCwC9tGSq382UbwN/3gNKsX31kB+20C9Kiy/5ODZg9la+TxQ3Eo3FlkyiCqZjuzpVtbRcvvS08llDU9s5" +
        "sg2SJTMwUK+d1t/JibAQdKsdEbohAgMBAAECgYBXv2TROqe1F7O7wqPpGTcyZuyqp9jk3F0Qhwm2EdNSTlaaJK3MdL0wkQ/J" +
        "FSwMmwURTTfHNgatbnjGEvslcbP/CocY6SITpsTUc5CsgZvrblKj6zdFyV6SgdKYQ1Vskz6hrFvK6P0XSySFeHIW8NRsklbF" +
        "HUQYXSNTOKZtZYHoUQJBAOdF/sA0XHbg532RDhc0ruYTO9zPASXwAA4Drul0H51qKIlVxSLFMbUAnOhGezHl8DJKrw3hR82n" +
        "tO8B9hOZ530CQQDYDW7ou5DahnLG5/eMwKouC1vyWiGzmtS2QHOU0PZyX7+ex0Q58OLXpvAcIGRyhEGoAC926o2o1lftjXN6" +
        "5gZ1AkEAkxvz4qCr3DZNKZMWKm6pfdHoNxk5er9B2ahAH2FtJr07EbiMEATtDFxacmk6vc+sTOEynpqZCNjPf2R4+ZjhJQJB" +
        "ALfoJ2KAVrtM+uKJjlUHo1TyYmAXjNx/jVVd44TnowCUtF4JrO/NNqru9TBb+mToY6MIFV8aJV90pQAXChexOgkCQEzGVdZf" +
        "wq3knnzZ/bbSiW9nK/dwaaAx81qYajgTyGS9t2MISLil8LiKM+xBQfnCEJXtELy1zAnxD6gTFM5iVEs="

    /** Text that was not sealed for this key comes back unchanged. */
    fun decryptByPrivateKey(data: String): String {
        val bytes = try {
            Base64.decode(data, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return data
        }
        val plain = CryptoUtil.decrypt(bytes, CryptoUtil.createKey(PRIVATE_KEY)) ?: return data
        return String(plain, Charsets.UTF_8)
    }

    fun encryptData(data: String): ByteArray {
        val encrypted = CryptoUtil.encrypt(data.toByteArray(Charsets.UTF_8), CryptoUtil.createKey(PUBLIC_KEY))
        return Base64.encode(encrypted, Base64.NO_WRAP)
    }
}
