/*
 * Tests the secp256k1 and secp256r1 functions: key derivation, signing, verification and
 * public-key recovery. Random keys are checked across functions, and the key one is checked
 * against the curve's generator. Recoverable signatures are 65 bytes, the 64-byte signature plus a
 * recovery id, so copyOf(64) turns one into a plain signature the verify functions accept. On r1,
 * SHA3-256 signatures must not verify as SHA-256 ones, and normalisation converts keys between
 * compressed and uncompressed form.
 */
package xyz.brisalor.fastkrypto

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SecpTest {
    /**
     * The scalar 1 as 32 big-endian bytes, so its public key is the curve's generator in
     * compressed form.
     */
    private val one = ByteArray(31) + byteArrayOf(1)
    private val message = "message".encodeToByteArray()
    private val other = "other".encodeToByteArray()

    @Test
    fun `secp256k1 keys, signatures and recovery`() {
        assertEquals("0279be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798", secp256k1PublicKeyFromPrivate(one).toHex())
        val keyPair = secp256k1GenerateKeypair()
        assertArrayEquals(keyPair.publicKey, secp256k1PublicKeyFromPrivate(keyPair.privateKey))
        val signature = secp256k1Sign(keyPair.privateKey, message)
        // Plain signatures are 64 bytes.
        assertEquals(64, signature.size)
        assertTrue(secp256k1Verify(keyPair.publicKey, message, signature))
        assertFalse(secp256k1Verify(keyPair.publicKey, other, signature))
        val recoverable = secp256k1SignRecoverable(keyPair.privateKey, message)
        assertArrayEquals(keyPair.publicKey, secp256k1RecoverPublicKey(message, recoverable))
        // Dropping the last byte, the recovery id, leaves a signature that plain verify accepts.
        assertTrue(secp256k1Verify(keyPair.publicKey, message, recoverable.copyOf(64)))
    }

    @Test
    fun `secp256k1 refuses a zero key and a signature without its recovery id`() {
        // Zero is refused as a private key both for deriving a public key and for signing.
        assertThrows<FastCryptoFfiException.InvalidInput> { secp256k1PublicKeyFromPrivate(ByteArray(32)) }
        assertThrows<FastCryptoFfiException.InvalidInput> { secp256k1Sign(ByteArray(32), message) }
        val keyPair = secp256k1GenerateKeypair()
        // A 64-byte signature has no recovery id, so recovery throws; any FastCryptoFfiException
        // subtype satisfies the test.
        assertThrows<FastCryptoFfiException> { secp256k1RecoverPublicKey(message, secp256k1Sign(keyPair.privateKey, message)) }
    }

    @Test
    fun `secp256r1 keys, signatures and recovery`() {
        assertEquals("036b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296", secp256r1PublicKeyFromPrivate(one).toHex())
        val keyPair = secp256r1GenerateKeypair()
        assertArrayEquals(keyPair.publicKey, secp256r1PublicKeyFromPrivate(keyPair.privateKey))
        val signature = secp256r1Sign(keyPair.privateKey, message)
        assertTrue(secp256r1Verify(keyPair.publicKey, message, signature))
        assertFalse(secp256r1Verify(keyPair.publicKey, other, signature))
        // Both parities of R and both sides of the low-s flip come up over a few signatures.
        repeat(16) {
            // The one-byte messages 0..15 give sixteen different signatures to recover from.
            val text = byteArrayOf(it.toByte())
            val recoverable = secp256r1SignRecoverable(keyPair.privateKey, text)
            assertArrayEquals(keyPair.publicKey, secp256r1RecoverPublicKey(text, recoverable))
            assertTrue(secp256r1Verify(keyPair.publicKey, text, recoverable.copyOf(64)))
        }
    }

    @Test
    fun `secp256r1 keeps sha-256 and sha3-256 signatures apart`() {
        val keyPair = secp256r1GenerateKeypair()
        val sha3Signature = secp256r1SignSha3256(keyPair.privateKey, message)
        assertTrue(secp256r1VerifySha3256(keyPair.publicKey, message, sha3Signature))
        // Each verify returns false, rather than throwing, for a valid signature made with the
        // other hash.
        assertFalse(secp256r1Verify(keyPair.publicKey, message, sha3Signature))
        assertFalse(secp256r1VerifySha3256(keyPair.publicKey, message, secp256r1Sign(keyPair.privateKey, message)))
    }

    @Test
    fun `secp256r1 normalises public keys and refuses points off the curve`() {
        val compressed = secp256r1GenerateKeypair().publicKey
        // false asks for the uncompressed form: a prefix byte then the 32-byte x and y, 65 bytes
        // in all.
        val uncompressed = secp256r1NormalizePublicKey(compressed, false)
        assertEquals(65, uncompressed.size)
        // Compressing again must give back the original 33-byte key exactly.
        assertArrayEquals(compressed, secp256r1NormalizePublicKey(uncompressed, true))
        // Adding one to the last byte of y moves the point off the curve, and both normalising and
        // verifying refuse it.
        val offCurve = uncompressed.copyOf().also { it[64] = (it[64] + 1).toByte() }
        assertThrows<FastCryptoFfiException.InvalidInput> { secp256r1NormalizePublicKey(offCurve, true) }
        assertThrows<FastCryptoFfiException.InvalidInput> { secp256r1Verify(offCurve, message, ByteArray(64)) }
        assertThrows<FastCryptoFfiException.InvalidInput> { secp256r1PublicKeyFromPrivate(ByteArray(32)) }
        assertThrows<FastCryptoFfiException.InvalidSignature> {
            // Setting the recovery id byte to 7 puts it outside 0..3, which gives InvalidSignature
            // rather than InvalidInput.
            secp256r1RecoverPublicKey(message, secp256r1SignRecoverable(secp256r1GenerateKeypair().privateKey, message).also { it[64] = 7 })
        }
    }
}
