/*
 * Tests the twisted ElGamal and confidential-asset bindings through round trips: encrypt then
 * decrypt, combine then decrypt, prove then verify. Each proof test first checks that an honest
 * proof verifies for its statement. It then checks that a changed statement fails and that
 * inconsistent prover input is refused with InvalidInput. The sender, recipient, token and chainId
 * fields are fixed context values passed to every prover and verifier.
 */
package xyz.brisalor.fastkrypto

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConfidentialTest {
    /**
     * By default JUnit creates a new instance for each test, so every test gets its own keypair.
     */
    private val keys = twistedEd25519GenerateKeypair()
    private val sk = keys.privateKey
    private val pk = keys.publicKey
    private val sender = ByteArray(32) { 1 }
    private val recipient = ByteArray(32) { 2 }
    private val token = ByteArray(32) { 3 }
    private val chainId: UByte = 4u

    @Test
    fun `an amount encrypted to a key decrypts to itself`() {
        assertArrayEquals(pk, twistedEd25519PublicKeyFromPrivate(sk))
        // Null randomness lets the library choose it; 1234 fits within the 16-bit bound passed to
        // decrypt.
        val random = twistedElgamalEncrypt(pk, 1234u, null)
        assertEquals(1234uL, twistedElgamalDecrypt(sk, random.commitment, random.handle, 16u))
        // When randomness is given it is returned unchanged, and encrypting again with it gives an
        // equal result.
        val given = twistedElgamalEncrypt(pk, 1234u, Scalars.of(99))
        assertArrayEquals(Scalars.of(99), given.randomness)
        assertEquals(given, twistedElgamalEncrypt(pk, 1234u, Scalars.of(99)))
        // A private key derived from 64 signature bytes must round-trip as well; 77 fits within
        // the 8-bit bound.
        val walletKey = twistedEd25519PrivateKeyFromSignature(ByteArray(64) { 5 })
        val toWallet = twistedElgamalEncrypt(twistedEd25519PublicKeyFromPrivate(walletKey), 77u, null)
        assertEquals(77uL, twistedElgamalDecrypt(walletKey, toWallet.commitment, toWallet.handle, 8u))
        // A 32-byte signature is refused with the expected length of 64.
        assertEquals(64uL, assertThrows<FastCryptoFfiException.InputLengthWrong> { twistedEd25519PrivateKeyFromSignature(ByteArray(32)) }.v1)
        assertThrows<FastCryptoFfiException.InvalidInput> { twistedEd25519PublicKeyFromPrivate(ByteArray(32)) }
    }

    @Test
    fun `combined ciphertexts decrypt to the sum and the difference`() {
        val left = twistedElgamalEncrypt(pk, 500u, null)
        val right = twistedElgamalEncrypt(pk, 120u, null)
        // false adds the two ciphertexts and true subtracts the right one from the left.
        val sum = twistedElgamalCombine(left.commitment, left.handle, right.commitment, right.handle, false)
        val difference = twistedElgamalCombine(left.commitment, left.handle, right.commitment, right.handle, true)
        // 500 + 120 = 620 and 500 − 120 = 380.
        assertEquals(620uL, twistedElgamalDecrypt(sk, sum.commitment, sum.handle, 16u))
        assertEquals(380uL, twistedElgamalDecrypt(sk, difference.commitment, difference.handle, 16u))
        // A combined ciphertext carries no randomness.
        assertEquals(0, sum.randomness.size)
    }

    @Test
    fun `the bounded discrete log solves within its bit width only`() {
        // 300 needs 9 bits, so 16 is enough, and 4,000,000,000 is below 2³² = 4,294,967,296.
        assertEquals(300uL, ristrettoSolveBoundedDiscreteLog(twistedElgamalEncryptZeroRandomness(300u).commitment, 16u))
        assertEquals(4_000_000_000uL, ristrettoSolveBoundedDiscreteLog(twistedElgamalEncryptZeroRandomness(4_000_000_000u).commitment, 32u))
        // With 8 bits the largest value that can be found is 255, so 300 is not found.
        assertThrows<FastCryptoFfiException.InvalidInput> { ristrettoSolveBoundedDiscreteLog(twistedElgamalEncryptZeroRandomness(300u).commitment, 8u) }
        // Widths above 32 are refused, and the exception carries 32.
        assertEquals(32uL, assertThrows<FastCryptoFfiException.InputTooLong> { ristrettoSolveBoundedDiscreteLog(twistedElgamalEncryptZeroRandomness(1u).commitment, 33u) }.v1)
    }

    @Test
    fun `registration proofs verify for their own statement only`() {
        // The proof is tied to the key and the context, so changing chainId from 4 to 5 or using a
        // fresh public key fails verification.
        val proof = aptosConfidentialRegistrationProve(sk, sender, token, chainId)
        assertTrue(aptosConfidentialRegistrationVerify(pk, sender, token, chainId, proof))
        assertFalse(aptosConfidentialRegistrationVerify(pk, sender, token, 5u, proof))
        assertFalse(aptosConfidentialRegistrationVerify(twistedEd25519GenerateKeypair().publicKey, sender, token, chainId, proof))
    }

    @Test
    fun `withdraw proofs check the new balance and verify for their own statement only`() {
        // The balance goes from 100 to 70 after withdrawing 30, with each balance held as a single
        // chunk.
        val old = twistedElgamalEncrypt(pk, 100u, null)
        val auditor = twistedEd25519GenerateKeypair().publicKey
        val r = Scalars.of(31)
        val new = twistedElgamalEncrypt(pk, 70u, r)
        // The auditor handle reuses r so that it matches the new balance's commitment; only its
        // handle is kept.
        val auditorHandle = twistedElgamalEncrypt(auditor, 70u, r).handle
        // The prover gets the private key, old and new ciphertexts, the new amount chunks and
        // their randomness; the statement below replaces the private key with pk and drops the
        // chunks and randomness.
        val input = AptosConfidentialWithdrawProofInputBytes(
            sk, sender, token, chainId, 30u, listOf(old.commitment), listOf(old.handle),
            listOf(new.commitment), listOf(new.handle), listOf(70uL), listOf(r), auditor, listOf(auditorHandle),
        )
        val proof = aptosConfidentialWithdrawProve(input)
        val statement = AptosConfidentialWithdrawStatementBytes(
            sender, token, chainId, 30u, pk, listOf(old.commitment), listOf(old.handle),
            listOf(new.commitment), listOf(new.handle), auditor, listOf(auditorHandle),
        )
        assertTrue(aptosConfidentialWithdrawVerify(statement, proof))
        // Claiming 31 instead of 30 fails against the same proof.
        assertFalse(aptosConfidentialWithdrawVerify(statement.copy(amount = 31u), proof))
        // Chunk 71 does not match the 70 actually encrypted, so the prover refuses.
        assertThrows<FastCryptoFfiException.InvalidInput> { aptosConfidentialWithdrawProve(input.copy(newAmountChunks = listOf(71uL))) }
        // new.handle belongs to pk, not to the auditor, so the auditor handle no longer matches.
        assertThrows<FastCryptoFfiException.InvalidInput> { aptosConfidentialWithdrawProve(input.copy(newAuditorHandles = listOf(new.handle))) }
        // An empty randomness list does not line up with the single new chunk.
        assertThrows<FastCryptoFfiException.InvalidInput> { aptosConfidentialWithdrawProve(input.copy(newRandomness = emptyList())) }
        // The prover input's string form must not show the private key bytes.
        assertFalse(input.toString().contains(sk.contentToString()))
    }

    @Test
    fun `transfer proofs check both keys' handles and verify for their own statement only`() {
        val recipientKey = twistedEd25519GenerateKeypair().publicKey
        val old = twistedElgamalEncrypt(pk, 100u, null)
        val newRandomness = Scalars.of(41)
        val transferRandomness = Scalars.of(43)
        // 100 splits into a new balance of 70 and a transfer of 30, each with its own fixed
        // randomness.
        val new = twistedElgamalEncrypt(pk, 70u, newRandomness)
        val transfer = twistedElgamalEncrypt(pk, 30u, transferRandomness)
        // The recipient handle reuses transferRandomness so that it pairs with the transfer
        // commitment.
        val recipientHandle = twistedElgamalEncrypt(recipientKey, 30u, transferRandomness).handle
        val input = AptosConfidentialTransferProofInputBytes(
            sk, sender, recipient, token, chainId, recipientKey, listOf(old.commitment), listOf(old.handle),
            listOf(new.commitment), listOf(new.handle), listOf(70uL), listOf(newRandomness),
            listOf(transfer.commitment), listOf(transfer.handle), listOf(recipientHandle), listOf(30uL), listOf(transferRandomness),
            false, emptyList(), emptyList(), emptyList(),
        )
        val proof = aptosConfidentialTransferProve(input)
        val statement = AptosConfidentialTransferStatementBytes(
            sender, recipient, token, chainId, pk, recipientKey, listOf(old.commitment), listOf(old.handle),
            listOf(new.commitment), listOf(new.handle), listOf(transfer.commitment), listOf(transfer.handle),
            listOf(recipientHandle), false, emptyList(), emptyList(), emptyList(),
        )
        assertTrue(aptosConfidentialTransferVerify(statement, proof))
        // Putting the sender's transfer handle in place of the recipient's fails verification.
        assertFalse(aptosConfidentialTransferVerify(statement.copy(transferRecipientHandles = listOf(transfer.handle)), proof))
        // The prover refuses the same swap, and it refuses a chunk of 31 that does not match the
        // encrypted 30.
        assertThrows<FastCryptoFfiException.InvalidInput> { aptosConfidentialTransferProve(input.copy(transferRecipientHandles = listOf(transfer.handle))) }
        assertThrows<FastCryptoFfiException.InvalidInput> { aptosConfidentialTransferProve(input.copy(transferAmountChunks = listOf(31uL))) }
    }

    @Test
    fun `key rotation re-keys the handles and its proof verifies for its own statement only`() {
        val newKeys = twistedEd25519GenerateKeypair()
        // Balances of 11 and 22 are encrypted to the current key pk.
        val balances = listOf(11uL, 22uL).map { twistedElgamalEncrypt(pk, it, null) }
        // The rotation returns the new public key, one new handle per old handle and the proof.
        val rotation = aptosConfidentialKeyRotationProve(sk, newKeys.privateKey, balances.map { it.handle }, sender, token, chainId)
        assertArrayEquals(newKeys.publicKey, rotation.newPublicKey)
        // The old commitments, paired with the new handles and the new private key, still decrypt
        // to 11 and 22, so only the handles change.
        assertEquals(listOf(11uL, 22uL), balances.zip(rotation.newHandles).map { (c, h) -> twistedElgamalDecrypt(newKeys.privateKey, c.commitment, h, 16u) })
        val oldHandles = balances.map { it.handle }
        assertTrue(aptosConfidentialKeyRotationVerify(pk, rotation.newPublicKey, oldHandles, rotation.newHandles, sender, token, chainId, rotation.proof))
        // Giving pk as the new key fails against the same proof.
        assertFalse(aptosConfidentialKeyRotationVerify(pk, pk, oldHandles, rotation.newHandles, sender, token, chainId, rotation.proof))
    }

    @Test
    fun `range proofs commit for real and verify for their own commitments only`() {
        // Values 5 and 7 are committed with blindings 1 and 2.
        val blindings = listOf(Scalars.of(1), Scalars.of(2))
        val proof = aptosConfidentialRangeProve(listOf(5uL, 7uL), blindings)
        // The range commitment for 7 equals the commitment part of encrypting 7 with the same
        // blinding, which shows it does not depend on the key.
        assertArrayEquals(twistedElgamalEncrypt(pk, 7u, blindings[1]).commitment, proof.commitments[1])
        assertTrue(aptosConfidentialRangeVerify(proof.proof, proof.commitments))
        // The proof is tied to the order of the commitments, so reversing them fails.
        assertFalse(aptosConfidentialRangeVerify(proof.proof, proof.commitments.reversed()))
        // One value with two blindings is refused.
        assertThrows<FastCryptoFfiException.InvalidInput> { aptosConfidentialRangeProve(listOf(5uL), blindings) }
    }

    @Test
    fun `batch encryption is randomised and refuses an empty key`() {
        val first = aptosBatchEncrypt(byteArrayOf(1), "plain".encodeToByteArray(), byteArrayOf(2))
        // 5 is the length of "plain", and 12 and 16 more bytes give 33 in all.
        assertEquals(12 + 5 + 16, first.size)
        // Identical inputs give different output, so each call draws fresh randomness.
        assertNotEquals(first.toHex(), aptosBatchEncrypt(byteArrayOf(1), "plain".encodeToByteArray(), byteArrayOf(2)).toHex())
        // An empty first argument is refused with InvalidInput.
        assertThrows<FastCryptoFfiException.InvalidInput> { aptosBatchEncrypt(ByteArray(0), byteArrayOf(1), byteArrayOf(2)) }
    }
}
