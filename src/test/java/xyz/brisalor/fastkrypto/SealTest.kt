/*
 * Tests the seal functions: AES-GCM sealing, key derivation from shares, identity-based key
 * extraction and encryption, and ElGamal decryption in g1. Keys for the pairing functions are
 * scalars built with Scalars.of, so expected values can be computed in the test itself. Output of
 * sealExtractUsk feeds sealVerifyUserSecretKey, sealVerifyPop and sealIbeDecrypt. The nonce and
 * encryptedShares from sealIbeEncrypt feed sealIbeDecrypt. Decrypting with a wrong index, object
 * id or key yields different bytes instead of throwing, so those cases compare contents rather
 * than expecting an exception.
 */
package xyz.brisalor.fastkrypto

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SealTest {
    /**
     * Key bytes 0..31 and a nonce of twelve 7s match the 32-byte and 12-byte lengths the AES-GCM
     * functions check for.
     */
    private val key = ByteArray(32) { it.toByte() }
    private val nonce = ByteArray(12) { 7 }
    private val aad = "aad".encodeToByteArray()

    @Test
    fun `aes-gcm round-trips and refuses a changed ciphertext or aad`() {
        val data = "sealed data".encodeToByteArray()
        val ciphertext = sealAesGcmEncrypt(key, nonce, data, aad)
        // A 16-byte tag is appended, so the 11 bytes of sealed data become 27.
        assertEquals(data.size + 16, ciphertext.size)
        assertArrayEquals(data, sealAesGcmDecrypt(key, nonce, ciphertext, aad))
        val changed = ciphertext.copyOf().also { it[0] = (it[0] + 1).toByte() }
        // Changing one ciphertext byte or the aad makes the tag check fail, and both failures
        // surface as InvalidInput.
        assertThrows<FastCryptoFfiException.InvalidInput> { sealAesGcmDecrypt(key, nonce, changed, aad) }
        assertThrows<FastCryptoFfiException.InvalidInput> { sealAesGcmDecrypt(key, nonce, ciphertext, "other".encodeToByteArray()) }
        // v1 carries the required length: 32 for the key, then 12 for the nonce.
        assertEquals(32uL, assertThrows<FastCryptoFfiException.InputLengthWrong> { sealAesGcmEncrypt(ByteArray(16), nonce, data, aad) }.v1)
        assertEquals(12uL, assertThrows<FastCryptoFfiException.InputLengthWrong> { sealAesGcmEncrypt(key, ByteArray(16), data, aad) }.v1)
    }

    @Test
    fun `the derived key changes with each input and refuses a bad threshold`() {
        val shares = listOf(ByteArray(32) { 1 }, ByteArray(32) { 2 })
        val servers = listOf("server-a", "server-b")
        // This is the reference key. Each variant below changes one input (the first argument, the
        // key, the share order, the threshold or the server order) and must give a different key,
        // so the order of the lists counts.
        val derived = sealDeriveKey(0u, key, shares, 2u, servers).toHex()
        assertEquals(32, derived.length / 2)
        val variants = listOf(
            sealDeriveKey(1u, key, shares, 2u, servers),
            sealDeriveKey(0u, ByteArray(32), shares, 2u, servers),
            sealDeriveKey(0u, key, shares.reversed(), 2u, servers),
            sealDeriveKey(0u, key, shares, 1u, servers),
            sealDeriveKey(0u, key, shares, 2u, servers.reversed()),
        )
        variants.forEach { assertNotEquals(derived, it.toHex()) }
        // A threshold above the two shares, a zero threshold and one server name for two shares
        // are each refused.
        assertThrows<FastCryptoFfiException.InvalidInput> { sealDeriveKey(0u, key, shares, 3u, servers) }
        assertThrows<FastCryptoFfiException.InvalidInput> { sealDeriveKey(0u, key, shares, 0u, servers) }
        assertThrows<FastCryptoFfiException.InvalidInput> { sealDeriveKey(0u, key, shares, 1u, servers.take(1)) }
    }

    @Test
    fun `user secret keys and proofs of possession verify against their own key only`() {
        val masterKey = Scalars.of(12345)
        val publicKey = sealDerivePk(masterKey)
        val id = "identity".encodeToByteArray()
        val usk = sealExtractUsk(masterKey, id)
        assertTrue(sealVerifyUserSecretKey(usk, id, publicKey))
        assertFalse(sealVerifyUserSecretKey(usk, "other".encodeToByteArray(), publicKey))
        assertFalse(sealVerifyUserSecretKey(usk, id, sealDerivePk(Scalars.of(54321))))

        val message = "pop".encodeToByteArray()
        // A proof of possession is an extracted key over the message followed by the public key
        // bytes, so a changed message no longer verifies.
        val signature = sealExtractUsk(masterKey, message + publicKey)
        assertTrue(sealVerifyPop(publicKey, message, signature))
        assertFalse(sealVerifyPop(publicKey, "pop!".encodeToByteArray(), signature))
    }

    @Test
    fun `ibe shares open with each server's key, index and object id only`() {
        val masterKeys = listOf(11L, 22L, 33L).map { Scalars.of(it) }
        val id = "id".encodeToByteArray()
        // Share i holds the bytes i*32 to i*32+31, so no two shares are equal.
        val shares = List(3) { i -> ByteArray(32) { (i * 32 + it).toByte() } }
        val objectIds = listOf("0x1", "0x2", "0x3")
        // Three servers with indices 1 to 3 and threshold 2; each share is encrypted for one
        // server's public key, index and object id.
        val result = sealIbeEncrypt(masterKeys.map { sealDerivePk(it) }, id, shares, listOf(1u, 2u, 3u), key, 2u, objectIds)
        assertEquals(3, result.encryptedShares.size)
        for (i in 0..2) {
            val usk = sealExtractUsk(masterKeys[i], id)
            val index = (i + 1).toUInt()
            assertArrayEquals(shares[i], sealIbeDecrypt(result.nonce, usk, result.encryptedShares[i], id, objectIds[i], index))
            // A wrong index, a wrong object id or another server's key still returns bytes, but
            // never the original share.
            assertFalse(shares[i].contentEquals(sealIbeDecrypt(result.nonce, usk, result.encryptedShares[i], id, objectIds[i], index + 1u)))
            assertFalse(shares[i].contentEquals(sealIbeDecrypt(result.nonce, usk, result.encryptedShares[i], id, "0x9", index)))
            val otherUsk = sealExtractUsk(masterKeys[(i + 1) % 3], id)
            assertFalse(shares[i].contentEquals(sealIbeDecrypt(result.nonce, otherUsk, result.encryptedShares[i], id, objectIds[i], index)))
        }
    }

    @Test
    fun `ibe encryption refuses mismatched lists and bad keys`() {
        val pk = sealDerivePk(Scalars.of(5))
        val share = ByteArray(32)
        // Two keys, indices and object ids are given but only one share.
        assertThrows<FastCryptoFfiException.InvalidInput> { sealIbeEncrypt(listOf(pk, pk), ByteArray(1), listOf(share), listOf(1u, 2u), key, 1u, listOf("a", "b")) }
        // Threshold 2 is asked for with a single share.
        assertThrows<FastCryptoFfiException.InvalidInput> { sealIbeEncrypt(listOf(pk), ByteArray(1), listOf(share), listOf(1u), key, 2u, listOf("a")) }
        // The share is 31 bytes long.
        assertThrows<FastCryptoFfiException.InvalidInput> { sealIbeEncrypt(listOf(pk), ByteArray(1), listOf(ByteArray(31)), listOf(1u), key, 1u, listOf("a")) }
        assertEquals(32uL, assertThrows<FastCryptoFfiException.InputLengthWrong> { sealDerivePk(ByteArray(31)) }.v1)
        // The zero scalar is refused, and so is an all-0xff input to sealDerivePkG1, whose
        // little-endian value 2^256-1 is not below the Scalars order.
        assertThrows<FastCryptoFfiException.InvalidInput> { sealDerivePk(ByteArray(32)) }
        assertThrows<FastCryptoFfiException.InvalidInput> { sealDerivePkG1(ByteArray(32) { -1 }) }
    }

    @Test
    fun `elgamal decryption opens a ciphertext under the g1 key`() {
        val sk = Scalars.of(777)
        val r = Scalars.of(4242)
        val m = Scalars.of(99)
        // c0 is r*g1.
        val c0 = sealDerivePkG1(r)
        // m*g1 + r*pk, with pk = sk*g1.
        val c1 = sealDerivePkG1(Scalars.of(Scalars.value(m) + Scalars.value(r) * Scalars.value(sk)))
        // Decryption yields c1 - sk*c0 = m*g1. With sk 777, r 4242 and m 99, the scalar inside c1
        // is 99 + 4242*777 = 3296133.
        assertArrayEquals(sealDerivePkG1(m), sealElgamalDecrypt(sk, c0, c1))
        // With 778 as the key the result is (99 - 4242)*g1, which differs from m*g1.
        assertFalse(sealDerivePkG1(m).contentEquals(sealElgamalDecrypt(Scalars.of(778), c0, c1)))
    }
}
