/*
 * Converts a TwistedElGamalCiphertextBytes to and from a ByteBuffer as three byte arrays, in the
 * order commitment, handle, randomness.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterTypeTwistedElGamalCiphertextBytes: FfiConverterRustBuffer<TwistedElGamalCiphertextBytes> {
    /**
     * The reads are positional and must keep write's order. All three fields share one type, so a
     * swap would not be caught when decoding.
     */
    override fun read(buf: ByteBuffer): TwistedElGamalCiphertextBytes {
        return TwistedElGamalCiphertextBytes(
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: TwistedElGamalCiphertextBytes) = (
            FfiConverterByteArray.allocationSize(value.`commitment`) +
            FfiConverterByteArray.allocationSize(value.`handle`) +
            FfiConverterByteArray.allocationSize(value.`randomness`)
    )

    override fun write(value: TwistedElGamalCiphertextBytes, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`commitment`, buf)
        FfiConverterByteArray.write(value.`handle`, buf)
        FfiConverterByteArray.write(value.`randomness`, buf)
    }
}
