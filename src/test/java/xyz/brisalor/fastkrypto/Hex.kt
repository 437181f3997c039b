package xyz.brisalor.fastkrypto

/**
 * Hex text to bytes and back, for the known-answer vectors of the tests.
 */
fun hex(text: String): ByteArray = text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
