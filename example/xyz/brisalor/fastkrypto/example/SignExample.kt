package xyz.brisalor.fastkrypto.example

import xyz.brisalor.fastkrypto.ed25519GenerateKeypair
import xyz.brisalor.fastkrypto.ed25519Sign
import xyz.brisalor.fastkrypto.ed25519Verify
import xyz.brisalor.fastkrypto.sha3256

/**
 * Makes an Ed25519 key, signs the text given on the command line, verifies the signature and
 * prints it with the text's SHA3-256, both in hex.
 */
fun main(args: Array<String>) {
    val text = args.joinToString(" ").encodeToByteArray()
    val keyPair = ed25519GenerateKeypair()
    val signature = ed25519Sign(keyPair.privateKey, text)
    val verified = ed25519Verify(keyPair.publicKey, text, signature)
    println("signature: ${signature.toHex()}")
    println("verified:  $verified")
    println("sha3-256:  ${sha3256(text).toHex()}")
}

private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
