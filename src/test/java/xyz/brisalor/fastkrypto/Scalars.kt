package xyz.brisalor.fastkrypto

import java.math.BigInteger

/**
 * Scalars mod l, ristretto255's group order, as 32 bytes little-endian: the elements of the
 * stand-in pairing group, so that tests can build ciphertexts and proofs that its equations hold
 * for.
 */
object Scalars {
    val order: BigInteger = BigInteger.TWO.pow(252) + BigInteger("27742317777372353535851937790883648493")

    fun of(value: BigInteger): ByteArray =
        value.mod(order).toByteArray().reversedArray().copyOf(32)

    fun of(value: Long): ByteArray = of(BigInteger.valueOf(value))

    fun value(bytes: ByteArray): BigInteger = BigInteger(1, bytes.reversedArray())
}
