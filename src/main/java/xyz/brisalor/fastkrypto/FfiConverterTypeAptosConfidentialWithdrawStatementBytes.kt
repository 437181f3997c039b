/*
 * Converts an AptosConfidentialWithdrawStatementBytes to and from a ByteBuffer, field by field,
 * through the same per-type converters the proof input uses. Unlike that input, it carries
 * publicKey in place of privateKey, placed after amount, and it has no amount-chunk or randomness
 * lists. read, write and allocationSize must walk the eleven fields in the same order, because
 * fields are matched by position alone.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterTypeAptosConfidentialWithdrawStatementBytes: FfiConverterRustBuffer<AptosConfidentialWithdrawStatementBytes> {
    /**
     * The fifth read is publicKey, following amount, as in write. Moving it would hand the key's
     * bytes to a different parameter.
     */
    override fun read(buf: ByteBuffer): AptosConfidentialWithdrawStatementBytes {
        return AptosConfidentialWithdrawStatementBytes(
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterOptionalByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
        )
    }

    /**
     * This must list the same eleven fields as write, so that the reported size matches the bytes
     * actually written.
     */
    override fun allocationSize(value: AptosConfidentialWithdrawStatementBytes) = (
            FfiConverterByteArray.allocationSize(value.`senderAddress`) +
            FfiConverterByteArray.allocationSize(value.`tokenAddress`) +
            FfiConverterUByte.allocationSize(value.`chainId`) +
            FfiConverterULong.allocationSize(value.`amount`) +
            FfiConverterByteArray.allocationSize(value.`publicKey`) +
            FfiConverterSequenceByteArray.allocationSize(value.`oldCommitments`) +
            FfiConverterSequenceByteArray.allocationSize(value.`oldHandles`) +
            FfiConverterSequenceByteArray.allocationSize(value.`newCommitments`) +
            FfiConverterSequenceByteArray.allocationSize(value.`newHandles`) +
            FfiConverterOptionalByteArray.allocationSize(value.`auditorPublicKey`) +
            FfiConverterSequenceByteArray.allocationSize(value.`newAuditorHandles`)
    )

    /**
     * auditorPublicKey goes through the optional converter, so a null key is still encoded and
     * comes back as null.
     */
    override fun write(value: AptosConfidentialWithdrawStatementBytes, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`senderAddress`, buf)
        FfiConverterByteArray.write(value.`tokenAddress`, buf)
        FfiConverterUByte.write(value.`chainId`, buf)
        FfiConverterULong.write(value.`amount`, buf)
        FfiConverterByteArray.write(value.`publicKey`, buf)
        FfiConverterSequenceByteArray.write(value.`oldCommitments`, buf)
        FfiConverterSequenceByteArray.write(value.`oldHandles`, buf)
        FfiConverterSequenceByteArray.write(value.`newCommitments`, buf)
        FfiConverterSequenceByteArray.write(value.`newHandles`, buf)
        FfiConverterOptionalByteArray.write(value.`auditorPublicKey`, buf)
        FfiConverterSequenceByteArray.write(value.`newAuditorHandles`, buf)
    }
}
