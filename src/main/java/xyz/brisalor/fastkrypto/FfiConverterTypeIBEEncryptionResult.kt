/*
 * Converts an IBE encryption result to and from a buffer as three fields in a row: the nonce
 * bytes, the list of encrypted shares, then the encrypted randomness. The fields have no tags and
 * are decoded only by position, so read, write and allocationSize must keep the same order.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterTypeIBEEncryptionResult: FfiConverterRustBuffer<IbeEncryptionResult> {
    override fun read(buf: ByteBuffer): IbeEncryptionResult {
        // The constructor arguments are positional, in the same order that write uses.
        return IbeEncryptionResult(
            FfiConverterByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            )
    }

    /**
     * The total is just the sum of the field sizes, since the record has no length prefix of its
     * own.
     */
    override fun allocationSize(value: IbeEncryptionResult): ULong = (
            FfiConverterByteArray.allocationSize(value.`nonce`)
                    + FfiConverterSequenceByteArray.allocationSize(value.`encryptedShares`)
                    + FfiConverterByteArray.allocationSize(value.`encryptedRandomness`)
            )

    override fun write(value: IbeEncryptionResult, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`nonce`, buf)
        FfiConverterSequenceByteArray.write(value.`encryptedShares`, buf)
        FfiConverterByteArray.write(value.`encryptedRandomness`, buf)
    }
}
