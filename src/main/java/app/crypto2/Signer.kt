package app.crypto2

import k4.b_2

object Signer {
    fun sign(pwd: String, key: String): String {
        // pwd gets the "dorvetor_" prefix and goes through b_2.b, then key is prepended before the
        // outer call; argument order matters.
        return b_2.b(key + b_2.b("dorvetor_"+pwd))
    }
}
