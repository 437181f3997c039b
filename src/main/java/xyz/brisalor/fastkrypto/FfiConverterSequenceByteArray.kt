/*
 * Serializes a list of byte arrays by handing each element to FfiConverterByteArray, so read,
 * write and allocationSize stay in step element by element.
 */
package xyz.brisalor.fastkrypto

/**
 * A 4-byte element count, then each byte array with its own length prefix.
 */
public object FfiConverterSequenceByteArray: FfiConverterRustBuffer<List<ByteArray>> {
    override fun read(buf: ByteBuffer): List<ByteArray> {
        val len = buf.getInt()
        // Each element consumes its own length prefix, so the elements must be read in order.
        return List<ByteArray>(len) {
            FfiConverterByteArray.read(buf)
        }
    }

    override fun allocationSize(value: List<ByteArray>): ULong {
        val sizeForLength = 4UL
        // Arrays of 3 and 5 bytes give 7 + 9 = 16, and the count adds 4, for 20.
        val sizeForItems = value.map { item -> FfiConverterByteArray.allocationSize(item) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ByteArray>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { item ->
            FfiConverterByteArray.write(item, buf)
        }
    }
}
