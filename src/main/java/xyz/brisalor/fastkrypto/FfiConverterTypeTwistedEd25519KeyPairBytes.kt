/*
 * Encodes a TwistedEd25519KeyPairBytes as two byte arrays, publicKey first and privateKey second,
 * and decodes them in that same order.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterTypeTwistedEd25519KeyPairBytes: FfiConverterRustBuffer<TwistedEd25519KeyPairBytes> {
    override fun read(buf: ByteBuffer): TwistedEd25519KeyPairBytes {
        return TwistedEd25519KeyPairBytes(
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
        )
    }

    /**
     * The size is the sum of the two arrays' encoded sizes, matching exactly what write emits.
     */
    override fun allocationSize(value: TwistedEd25519KeyPairBytes) = (
            FfiConverterByteArray.allocationSize(value.`publicKey`) +
            FfiConverterByteArray.allocationSize(value.`privateKey`)
    )

    override fun write(value: TwistedEd25519KeyPairBytes, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`publicKey`, buf)
        FfiConverterByteArray.write(value.`privateKey`, buf)
    }
}
