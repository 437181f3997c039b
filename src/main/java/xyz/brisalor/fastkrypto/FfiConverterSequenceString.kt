/*
 * Encodes a list of strings as a 4-byte count followed by each string in turn, and reads them back
 * in the same order.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterSequenceString: FfiConverterRustBuffer<List<String>> {
    override fun read(buf: ByteBuffer): List<String> {
        val len = buf.getInt()
        // A negative count read from the buffer makes List throw.
        return List<String>(len) {
            FfiConverterString.read(buf)
        }
    }

    override fun allocationSize(value: List<String>): ULong {
        val sizeForLength = 4UL
        // Each string is sized by the string converter's upper bound, so ["ab"] gives 4 + (4 + 6)
        // = 14.
        val sizeForItems = value.map { item -> FfiConverterString.allocationSize(item) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { item ->
            FfiConverterString.write(item, buf)
        }
    }
}
