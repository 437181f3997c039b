/*
 * Serializes a key rotation proof by chaining three converters in a fixed field order. read, write
 * and allocationSize must all keep that order, or one field's bytes would be read as another's.
 */
package xyz.brisalor.fastkrypto

/**
 * The new public key, the new handles, then the sigma proof.
 */
public object FfiConverterTypeAptosConfidentialKeyRotationProofBytes: FfiConverterRustBuffer<AptosConfidentialKeyRotationProofBytes> {
    override fun read(buf: ByteBuffer): AptosConfidentialKeyRotationProofBytes {
        // The arguments are positional, so their order must match the declared parameters of
        // AptosConfidentialKeyRotationProofBytes.
        return AptosConfidentialKeyRotationProofBytes(
            FfiConverterByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterTypeAptosConfidentialSigmaProofBytes.read(buf),
        )
    }

    /**
     * The size is the sum of the parts, and lower then sets len to the bytes write actually used.
     */
    override fun allocationSize(value: AptosConfidentialKeyRotationProofBytes) = (
            FfiConverterByteArray.allocationSize(value.`newPublicKey`) +
            FfiConverterSequenceByteArray.allocationSize(value.`newHandles`) +
            FfiConverterTypeAptosConfidentialSigmaProofBytes.allocationSize(value.`proof`)
    )

    override fun write(value: AptosConfidentialKeyRotationProofBytes, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`newPublicKey`, buf)
        FfiConverterSequenceByteArray.write(value.`newHandles`, buf)
        FfiConverterTypeAptosConfidentialSigmaProofBytes.write(value.`proof`, buf)
    }
}
