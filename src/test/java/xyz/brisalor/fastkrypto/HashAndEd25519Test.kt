/*
 * Known-answer tests for the hash, MAC, key-derivation, random and Ed25519 functions of the native
 * bindings. Each test calls the top-level functions on fixed inputs, turns the bytes into text
 * with toHex and compares them with expected hex strings. Error cases are caught with
 * assertThrows, and the length carried in the exception's v1 is checked. Random output and
 * generated keys have no fixed answer, so they are checked by round trips between functions
 * instead.
 */
package xyz.brisalor.fastkrypto

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class HashAndEd25519Test {
    /**
     * Shared three-byte input, reused by the hash and signing tests.
     */
    private val abc = "abc".encodeToByteArray()

    @Test
    fun `the library loads and passes its contract and checksum checks`() {
        // The test has no assertion, so it passes as long as this call returns without throwing.
        uniffiEnsureInitialized()
    }

    @Test
    fun `hashes give the standard answers`() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", sha256(abc).toHex())
        assertEquals(
            "ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a" +
                "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f",
            sha512(abc).toHex(),
        )
        assertEquals("3a985da74fe225b2045c172d6bd390bd855f086e3e9d525b46bfe24511431532", sha3256(abc).toHex())
        assertEquals(
            "b751850b1a57168a5693cd924b6b096e08f621827444f70d884f5d0240d2712e" +
                "10e116e9192af3c91a7ec57647e3934057340b4cf408d5a56592f8274eec53f0",
            sha3512(abc).toHex(),
        )
        assertEquals("bddd813c634239723171ef3fee98579b94964e3bb1cb3e427262c8c068d52319", blake2b256(abc).toHex())
        // Keccak-256 of the empty input, with a second check on a longer text below.
        assertEquals("c5d2460186f7233c927e7db2dcc703c0e500b653ca82273b7bfad8045d85a470", keccak256(ByteArray(0)).toHex())
        assertEquals(
            "4d741b6f1eb29cb2a9b9911c82f56fa8d73b04959d3d9d222895df6c0b28aa15",
            keccak256("The quick brown fox jumps over the lazy dog".encodeToByteArray()).toHex(),
        )
    }

    @Test
    fun `hmac and hkdf with sha3-256 give the known answers`() {
        assertEquals(
            "8c6e0683409427f8931711b10ca92a506eb1fafa48fadd66d76126f47ac2c333",
            hmacSha3256Digest("key".encodeToByteArray(), "The quick brown fox jumps over the lazy dog".encodeToByteArray()).toHex(),
        )
        // Inputs are 22 bytes of 0x0b, salt 0x00..0x0c and info 0xf0..0xf9, and the call asks for
        // 42 bytes, so the expected text is 84 hex digits.
        val ikm = ByteArray(22) { 0x0b }
        val salt = ByteArray(13) { it.toByte() }
        val info = ByteArray(10) { (0xf0 + it).toByte() }
        assertEquals(
            "0c5160501d65021deaf2c14f5abce04c5bd2635abceeba61c2edb6e8ed72674900557728f2c9f2c4c179",
            hkdfSha3256Expand(ikm, salt, info, 42u).toHex(),
        )
        // HKDF can expand to at most 255 blocks of the 32-byte SHA3-256 output, so 255 * 32 = 8160
        // bytes is the largest length accepted.
        assertEquals(255 * 32, hkdfSha3256Expand(ikm, salt, info, 255u * 32u).size)
        // One byte past the limit is refused, and v1 reports the 8160-byte limit.
        val tooLong = assertThrows<FastCryptoFfiException.InputTooLong> { hkdfSha3256Expand(ikm, salt, info, 255u * 32u + 1u) }
        assertEquals(8160uL, tooLong.v1)
    }

    @Test
    fun `secure random bytes have the length asked for and differ`() {
        // A request for zero bytes returns an empty array, not an error.
        assertEquals(0, secureRandomBytes(0u).size)
        // Two 32-byte draws would match only with a chance of 1 in 2^256, so a match shows the
        // bytes are not random.
        assertNotEquals(secureRandomBytes(32u).toHex(), secureRandomBytes(32u).toHex())
    }

    @Test
    fun `ed25519 signs RFC 8032 test 1 and verifies`() {
        val privateKey = hex("9d68b2611d09c6f951f6cec145ff2f35cd9047342d34e1508eb9f3485dc22c1f")
        val publicKey = ed25519PublicKeyFromPrivate(privateKey)
        assertEquals("d75a980182b10ab7d54bfed3c964073a0ee172f3daa62325af021a68f707511a", publicKey.toHex())
        val signature = ed25519Sign(privateKey, ByteArray(0))
        assertEquals(
            "e5564300c360ac729086e2cc806e828a84877f1eb8e5d974d873e065224901555fb8821590a33bacc61e39701cf9b46bd25bf5f0595bbe24655141438e7a100b",
            signature.toHex(),
        )
        assertTrue(ed25519Verify(publicKey, ByteArray(0), signature))
        // The signature was made over the empty message, so it must fail once the message becomes
        // the single byte 1.
        assertFalse(ed25519Verify(publicKey, byteArrayOf(1), signature))

        // A fresh key pair is checked by round trip: the public key derived from its private key
        // must equal the generated one, and a signature over abc must verify.
        val keyPair = ed25519GenerateKeypair()
        assertArrayEquals(keyPair.publicKey, ed25519PublicKeyFromPrivate(keyPair.privateKey))
        assertTrue(ed25519Verify(keyPair.publicKey, abc, ed25519Sign(keyPair.privateKey, abc)))
    }

    @Test
    fun `ed25519 refuses keys and signatures of the wrong length`() {
        // v1 carries the expected length, which is 32 for a private key here and 64 for a
        // signature below.
        assertEquals(32uL, assertThrows<FastCryptoFfiException.InputLengthWrong> { ed25519Sign(ByteArray(31), abc) }.v1)
        val publicKey = ed25519GenerateKeypair().publicKey
        assertEquals(64uL, assertThrows<FastCryptoFfiException.InputLengthWrong> { ed25519Verify(publicKey, abc, ByteArray(63)) }.v1)
    }
}
