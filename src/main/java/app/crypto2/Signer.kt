package app.crypto2

import k4.SignHasher

object Signer {
    fun sign(pwd: String, key: String): String {
        // pwd gets the "dorvetor_" prefix and goes through SignHasher.hash, then key is prepended
        // before the outer call; argument order matters.
        return SignHasher.hash(key + SignHasher.hash("dorvetor_"+pwd))
    }
}
