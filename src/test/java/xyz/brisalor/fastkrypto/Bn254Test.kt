/*
 * Tests the BN254 Groth16 and Poseidon bindings against a hand-built verifying key made of small
 * scalar encodings. proof builds a proof that satisfies the equation in its own comment using
 * plain modular arithmetic. Each test checks an accepted case first and then changed or malformed
 * input.
 */
package xyz.brisalor.fastkrypto

import java.math.BigInteger
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class Bn254Test {
    private val alpha = BigInteger.valueOf(3)
    private val beta = BigInteger.valueOf(5)
    private val gamma = BigInteger.valueOf(7)
    private val delta = BigInteger.valueOf(11)
    private val abc = listOf(13L, 17L, 19L).map { BigInteger.valueOf(it) }

    /**
     * The layout is alpha, beta, gamma, delta, then an 8-byte count whose first byte holds count,
     * then the abc entries. With the default count of 3 this is 4 × 32 + 8 + 3 × 32 = 232 bytes.
     */
    private fun verifyingKey(count: Long = abc.size.toLong()): ByteArray =
        listOf(alpha, beta, gamma, delta).map { Scalars.of(it) }.reduce(ByteArray::plus) +
            ByteArray(8).also { it[0] = count.toByte() } + abc.map { Scalars.of(it) }.reduce(ByteArray::plus)

    /** A proof with A*B - L*gamma - C*delta = alpha*beta for these inputs. */
    private fun proof(inputs: List<BigInteger>): ByteArray {
        val order = Scalars.order
        val a = BigInteger.valueOf(23)
        val b = BigInteger.valueOf(29)
        // abc has one more entry than there are inputs; for inputs 100 and 200, l = 13 + 100 × 17
        // + 200 × 19 = 5513.
        val l = abc[0] + inputs.zip(abc.drop(1)).sumOf { (x, base) -> x * base }
        // C is solved from the equation as (a·b − l·gamma − alpha·beta) times the inverse of delta
        // modulo the order, here (667 − 38591 − 15) × 11⁻¹.
        val c = (a * b - l * gamma - alpha * beta).mod(order) * delta.modInverse(order)
        return Scalars.of(a) + Scalars.of(b) + Scalars.of(c)
    }

    @Test
    fun `a key prepared from bytes equals the one prepared from its components`() {
        val fromBytes = bn254PrepareGroth16VerifyingKey(verifyingKey())
        val fromComponents = bn254PrepareGroth16VerifyingKeyComponents(
            Scalars.of(alpha), Scalars.of(beta), Scalars.of(gamma), Scalars.of(delta), abc.map { Scalars.of(it) },
        )
        assertEquals(fromBytes, fromComponents)
        // Three abc entries of 32 bytes each give 96.
        assertEquals(96, fromBytes.gammaAbcG1.size)
    }

    @Test
    fun `a satisfying proof verifies and fails with a changed input or C`() {
        val key = bn254PrepareGroth16VerifyingKey(verifyingKey())
        val inputs = listOf(BigInteger.valueOf(100), BigInteger.valueOf(200))
        val proof = proof(inputs)
        val encoded = inputs.map { Scalars.of(it) }.reduce(ByteArray::plus)
        assertTrue(bn254VerifyGroth16(key, encoded, proof))
        assertFalse(bn254VerifyGroth16(key, Scalars.of(101) + Scalars.of(200), proof))
        // Byte 64 is the first byte of C, the third 32-byte part of the proof.
        assertFalse(bn254VerifyGroth16(key, encoded, proof.copyOf().also { it[64] = (it[64] + 1).toByte() }))
    }

    @Test
    fun `verification and preparation refuse malformed input`() {
        val key = bn254PrepareGroth16VerifyingKey(verifyingKey())
        val proof = proof(listOf(BigInteger.ONE, BigInteger.TWO))
        // A single input where the key expects two is InvalidInput, while a 95-byte proof reports
        // the expected length of 96.
        assertThrows<FastCryptoFfiException.InvalidInput> { bn254VerifyGroth16(key, Scalars.of(1), proof) }
        assertEquals(96uL, assertThrows<FastCryptoFfiException.InputLengthWrong> { bn254VerifyGroth16(key, Scalars.of(1) + Scalars.of(2), proof.copyOf(95)) }.v1)
        // A count of 4 with only three abc entries is refused, and so is a key cut to 100 of its
        // 232 bytes.
        assertThrows<FastCryptoFfiException.InvalidInput> { bn254PrepareGroth16VerifyingKey(verifyingKey(count = 4)) }
        assertThrows<FastCryptoFfiException.InvalidInput> { bn254PrepareGroth16VerifyingKey(verifyingKey().copyOf(100)) }
    }

    @Test
    fun `poseidon depends on its inputs and their order, and refuses bad input`() {
        val inputs = listOf(Scalars.of(1), Scalars.of(2))
        // Copies give the same hash, so it depends on content; reversing the two inputs changes
        // it.
        assertEquals(bn254PoseidonHash(inputs).toHex(), bn254PoseidonHash(inputs.map { it.copyOf() }).toHex())
        assertNotEquals(bn254PoseidonHash(inputs).toHex(), bn254PoseidonHash(inputs.reversed()).toHex())
        // Seventeen inputs exceed the limit of 16 that the exception carries.
        assertEquals(16uL, assertThrows<FastCryptoFfiException.InputTooLong> { bn254PoseidonHash(List(17) { Scalars.of(1) }) }.v1)
        // A value with all 256 bits set is no BN254 field element and is InvalidInput; 31 bytes is
        // a length error naming 32.
        assertThrows<FastCryptoFfiException.InvalidInput> { bn254PoseidonHash(listOf(ByteArray(32) { -1 })) }
        assertEquals(32uL, assertThrows<FastCryptoFfiException.InputLengthWrong> { bn254PoseidonHash(listOf(ByteArray(31))) }.v1)
    }
}
