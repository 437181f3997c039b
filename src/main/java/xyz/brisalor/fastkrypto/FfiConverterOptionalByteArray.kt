/*
 * Adds a one-byte presence flag to FfiConverterByteArray so that a null array can cross the
 * boundary in a RustBuffer.
 */
package xyz.brisalor.fastkrypto

/**
 * A 0 byte for null, or a 1 byte followed by the byte array.
 */
public object FfiConverterOptionalByteArray: FfiConverterRustBuffer<ByteArray?> {
    override fun read(buf: ByteBuffer): ByteArray? {
        // Only a flag of 0 means null; any other value counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterByteArray.read(buf)
    }

    override fun allocationSize(value: ByteArray?): ULong {
        if (value == null) {
            return 1UL
        }
        // A 3-byte array takes 1 + 4 + 3 = 8 bytes, and null takes 1.
        return 1UL + FfiConverterByteArray.allocationSize(value)
    }

    override fun write(value: ByteArray?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterByteArray.write(value, buf)
        }
    }
}
