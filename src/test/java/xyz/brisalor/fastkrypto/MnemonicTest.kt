/*
 * Tests BIP-39 phrase handling and key derivation. Phrases are generated and validated, turned
 * into seeds, and then into keys for each SignatureScheme along a path string. A fixed phrase with
 * an empty passphrase gives known private and public keys. Cross-checks against the direct
 * public-key functions tie derivation to the signing functions tested elsewhere. Bad word counts,
 * phrases and paths must throw InvalidInput.
 */
package xyz.brisalor.fastkrypto

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * Keys of the BIP-39 phrase below (empty passphrase), derived with BIP-32 and SLIP-0010.
 */
class MnemonicTest {
    /**
     * Eleven abandon words plus about make twelve words that pass the checksum.
     */
    private val phrase = List(11) { "abandon" }.joinToString(" ") + " about"

    @Test
    fun `generated phrases of each allowed length validate`() {
        // These are the word counts the test expects to be accepted; 13 is refused just below.
        for (count in listOf(12u, 15u, 18u, 21u, 24u)) {
            val generated = mnemonicGenerate(count)
            assertEquals(count.toInt(), generated.split(" ").size)
            assertTrue(mnemonicValidate(generated))
        }
        assertThrows<FastCryptoFfiException.InvalidInput> { mnemonicGenerate(13u) }
    }

    @Test
    fun `validation checks the words and the checksum`() {
        assertTrue(mnemonicValidate(phrase))
        // Swapping the last word for abandon keeps every word in the list but breaks the checksum.
        // The next case uses a word outside the list, and the last one drops a word to leave
        // eleven.
        assertFalse(mnemonicValidate(phrase.replace("about", "abandon")))
        assertFalse(mnemonicValidate(phrase.replace("about", "aboutt")))
        assertFalse(mnemonicValidate(phrase.substringBeforeLast(" ")))
        // Seed derivation throws on a bad phrase, where validation only returns false.
        assertThrows<FastCryptoFfiException.InvalidInput> { mnemonicToSeed(phrase.replace("about", "abandon"), "") }
    }

    @Test
    fun `the seed is the BIP-39 vector`() {
        // This uses the passphrase TREZOR, unlike the empty passphrase of the key tests below.
        assertEquals(
            "c55257c360c07c72029aebc1b53c05ed0362ada38ead3e3e9efa3708e53495531f09a6987599d18264c1e1c92f2cf141630c7a3c4ab7c81b2f001698e7463b04",
            mnemonicToSeed(phrase, "TREZOR").toHex(),
        )
    }

    @Test
    fun `keys are derived for each scheme`() {
        val ed25519 = mnemonicDerivePrivateKey(phrase, "", SignatureScheme.ED25519, "m/44'/784'/0'/0'/0'")
        assertEquals("8869cb07178bf67e08d7c4abdf45487dbf379c9a452fcec2836854bf4a3d29b0", ed25519.toHex())
        // The derived public key must equal the one computed directly from the derived private
        // key.
        assertArrayEquals(ed25519PublicKeyFromPrivate(ed25519), mnemonicDerivePublicKey(phrase, "", SignatureScheme.ED25519, "m/44'/784'/0'/0'/0'"))

        val k1 = mnemonicDeriveKeypair(phrase, "", SignatureScheme.SECP256K1, "m/54'/784'/0'/0/0")
        assertEquals("0ea5b79485101587092e4d5f9d15b8c34d704a5270792f82778979e93f5e7893", k1.privateKey.toHex())
        assertEquals("02623d860f46cce9117d3f1ac382b79c59928a004a1986561a99df2a85167cf585", k1.publicKey.toHex())

        val r1 = mnemonicDeriveKeypair(phrase, "", SignatureScheme.SECP256R1, "m/74'/784'/0'/0/0")
        assertEquals("b7649bfc5b6d45e3fb9a144c9799cb350f633c6b3ceb4cd98e591fe2a04e62a8", r1.privateKey.toHex())
        assertArrayEquals(secp256r1PublicKeyFromPrivate(r1.privateKey), r1.publicKey)
        assertEquals("03bfdc16bd87b424c43ab5e2f82e0826af7e889a5c97f39b4d09cf07d5c0ab4c9a", r1.publicKey.toHex())
    }

    @Test
    fun `derivation refuses bad paths and phrases`() {
        // ED25519 derivation is refused here because the path ends in the unhardened segments 0/0.
        assertThrows<FastCryptoFfiException.InvalidInput> { mnemonicDerivePrivateKey(phrase, "", SignatureScheme.ED25519, "m/44'/784'/0'/0/0") }
        // Malformed paths are tried in turn: empty, missing m/, nothing after m/, an empty
        // segment, a non-numeric segment, 2147483648 (2^31) without the hardened mark, and a
        // trailing slash. The path text is passed as the failure message.
        for (path in listOf("", "44'/0'", "m/", "m//1", "m/x", "m/2147483648", "m/1'/")) {
            assertThrows<FastCryptoFfiException.InvalidInput>(path) { mnemonicDerivePrivateKey(phrase, "", SignatureScheme.SECP256K1, path) }
        }
        assertThrows<FastCryptoFfiException.InvalidInput> {
            // A phrase that fails the checksum is refused by keypair derivation as well.
            mnemonicDeriveKeypair(phrase.replace("about", "abandon"), "", SignatureScheme.SECP256R1, "m/0")
        }
    }
}
