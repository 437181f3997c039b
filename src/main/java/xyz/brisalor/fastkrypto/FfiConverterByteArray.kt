/*
 * Frames byte arrays inside serialized buffers and serves the optional, sequence and proof
 * converters; lift and lower come from FfiConverterRustBuffer.
 */
package xyz.brisalor.fastkrypto

/**
 * A 4-byte length, then the bytes.
 */
public object FfiConverterByteArray: FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray {
        val len = buf.getInt()
        return buf.get(len)
    }

    /**
     * A 3-byte array takes 4 + 3 = 7 bytes.
     */
    override fun allocationSize(value: ByteArray): ULong = 4UL + value.size.toULong()

    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}
