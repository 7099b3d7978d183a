package ru.jalmetra.remscan.utils

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun String.sha512() = try {
    // Hashes UTF-8 bytes; signum 1 keeps the value positive, and toString(16) drops leading zeros,
    // e.g. a leading 0x0f byte gives 127 digits.
    MessageDigest.getInstance("SHA-512").digest(this.toByteArray())
        .let { BigInteger(1, it).toString(16) }
        .let { hash ->
            // Left-pad with zeros to the full 128 hex digits of a SHA-512 digest
            var finalHash = hash
            while (finalHash.length < 128) {
                finalHash = "0$finalHash"
            }
            return@let finalHash
        }
} catch (ex: NoSuchAlgorithmException) {
    throw RuntimeException(ex)
}
