/*
 * Serializes the transfer statement, a record of seventeen fields, into a byte buffer and rebuilds
 * it from one. Compared with the proof input it carries no privateKey, amount chunks or
 * randomness, and it adds senderPublicKey. read, write and allocationSize each walk the same field
 * sequence, so a change to one must be made in all three.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterTypeAptosConfidentialTransferStatementBytes: FfiConverterRustBuffer<AptosConfidentialTransferStatementBytes> {
    override fun read(buf: ByteBuffer): AptosConfidentialTransferStatementBytes {
        // Values are passed positionally, so this read order must match both the constructor's
        // parameter order and write below. A single misplaced line shifts all later fields.
        return AptosConfidentialTransferStatementBytes(
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
        )
    }

    /**
     * The sum covers the same seventeen fields that write emits. A field dropped from this list
     * makes the reported size smaller than the bytes actually written.
     */
    override fun allocationSize(value: AptosConfidentialTransferStatementBytes) = (
            FfiConverterByteArray.allocationSize(value.senderAddress) +
            FfiConverterByteArray.allocationSize(value.recipientAddress) +
            FfiConverterByteArray.allocationSize(value.tokenAddress) +
            FfiConverterUByte.allocationSize(value.chainId) +
            FfiConverterByteArray.allocationSize(value.senderPublicKey) +
            FfiConverterByteArray.allocationSize(value.recipientPublicKey) +
            FfiConverterSequenceByteArray.allocationSize(value.oldCommitments) +
            FfiConverterSequenceByteArray.allocationSize(value.oldHandles) +
            FfiConverterSequenceByteArray.allocationSize(value.newCommitments) +
            FfiConverterSequenceByteArray.allocationSize(value.newHandles) +
            FfiConverterSequenceByteArray.allocationSize(value.transferCommitments) +
            FfiConverterSequenceByteArray.allocationSize(value.transferSenderHandles) +
            FfiConverterSequenceByteArray.allocationSize(value.transferRecipientHandles) +
            FfiConverterBoolean.allocationSize(value.hasEffectiveAuditor) +
            FfiConverterSequenceByteArray.allocationSize(value.auditorPublicKeys) +
            FfiConverterSequenceByteArray.allocationSize(value.effectiveNewBalanceHandles) +
            FfiConverterSequenceByteArray.allocationSize(value.auditorTransferHandles)
    )

    /**
     * The order here defines the byte layout. senderPublicKey comes right after chainId, ahead of
     * recipientPublicKey, and both are plain byte arrays.
     */
    override fun write(value: AptosConfidentialTransferStatementBytes, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.senderAddress, buf)
        FfiConverterByteArray.write(value.recipientAddress, buf)
        FfiConverterByteArray.write(value.tokenAddress, buf)
        // chainId is encoded as one unsigned byte, matching the UByte read in read.
        FfiConverterUByte.write(value.chainId, buf)
        FfiConverterByteArray.write(value.senderPublicKey, buf)
        FfiConverterByteArray.write(value.recipientPublicKey, buf)
        FfiConverterSequenceByteArray.write(value.oldCommitments, buf)
        FfiConverterSequenceByteArray.write(value.oldHandles, buf)
        FfiConverterSequenceByteArray.write(value.newCommitments, buf)
        FfiConverterSequenceByteArray.write(value.newHandles, buf)
        FfiConverterSequenceByteArray.write(value.transferCommitments, buf)
        FfiConverterSequenceByteArray.write(value.transferSenderHandles, buf)
        FfiConverterSequenceByteArray.write(value.transferRecipientHandles, buf)
        // The flag and the three auditor sequences after it are always written, whatever the
        // flag's value, because read reads all four unconditionally.
        FfiConverterBoolean.write(value.hasEffectiveAuditor, buf)
        FfiConverterSequenceByteArray.write(value.auditorPublicKeys, buf)
        FfiConverterSequenceByteArray.write(value.effectiveNewBalanceHandles, buf)
        FfiConverterSequenceByteArray.write(value.auditorTransferHandles, buf)
    }
}
