/*
 * Moves a Bn254PreparedVerifyingKeyBytes across a ByteBuffer as four byte arrays: gammaAbcG1,
 * alphaG1BetaG2, gammaG2NegPc and deltaG2NegPc. read, write and allocationSize all use that order.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterTypeBn254PreparedVerifyingKeyBytes: FfiConverterRustBuffer<Bn254PreparedVerifyingKeyBytes> {
    /**
     * All four fields are byte arrays, so a reordered read raises no type error and just puts the
     * bytes in the wrong fields. The order must stay identical to write's.
     */
    override fun read(buf: ByteBuffer): Bn254PreparedVerifyingKeyBytes {
        return Bn254PreparedVerifyingKeyBytes(
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
        )
    }

    /**
     * The total is the four encoded byte-array sizes added together.
     */
    override fun allocationSize(value: Bn254PreparedVerifyingKeyBytes) = (
            FfiConverterByteArray.allocationSize(value.`gammaAbcG1`) +
            FfiConverterByteArray.allocationSize(value.`alphaG1BetaG2`) +
            FfiConverterByteArray.allocationSize(value.`gammaG2NegPc`) +
            FfiConverterByteArray.allocationSize(value.`deltaG2NegPc`)
    )

    override fun write(value: Bn254PreparedVerifyingKeyBytes, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`gammaAbcG1`, buf)
        FfiConverterByteArray.write(value.`alphaG1BetaG2`, buf)
        FfiConverterByteArray.write(value.`gammaG2NegPc`, buf)
        FfiConverterByteArray.write(value.`deltaG2NegPc`, buf)
    }
}
