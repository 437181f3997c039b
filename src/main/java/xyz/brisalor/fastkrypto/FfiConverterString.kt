package xyz.brisalor.fastkrypto

public object FfiConverterString: FfiConverter<String, RustBufferStruct.ByValue> {
    // Note: we don't inherit from FfiConverterRustBuffer, because we use a
    // special encoding when lowering/lifting.  We can use `RustBuffer.len` to
    // store our length and avoid writing it out to the buffer.
    override fun lift(value: RustBufferStruct.ByValue): String {
        try {
            require(value.len <= Int.MAX_VALUE) { "cannot handle RustBuffer longer than Int.MAX_VALUE bytes: length is ${value.len}" }
            // The length comes from the buffer header rather than from a prefix in the bytes, so
            // nothing is skipped before decoding.
            val byteArr = value.asByteBuffer()!!.get(value.len.toInt())
            return byteArr.decodeToString()
        } finally {
            // Frees the native buffer even when the length check or decoding throws, so value must
            // not be touched afterwards.
            RustBufferHelper.free(value)
        }
    }

    /**
     * Inside a composite buffer a string does carry a 4-byte byte-length prefix, unlike lift.
     */
    override fun read(buf: ByteBuffer): String {
        val len = buf.getInt()
        val byteArr = buf.get(len)
        return byteArr.decodeToString()
    }

    override fun lower(value: String): RustBufferStruct.ByValue {
        // Malformed surrogates throw here instead of being replaced.
        val byteArr = value.encodeToByteArray(throwOnInvalidSequence = true)
        val buf = RustBufferHelper.allocValue(byteArr.size.toULong())
        buf.asByteBuffer()!!.put(byteArr)
        return buf
    }

    // We aren't sure exactly how many bytes our string will be once it's UTF-8
    // encoded.  Allocate 3 bytes per UTF-16 code unit which will always be
    // enough.
    override fun allocationSize(value: String): ULong {
        val sizeForLength = 4UL
        // For example, "abc" reserves 4 + 9 = 13 bytes, though write puts only 4 + 3.
        val sizeForString = value.length.toULong() * 3UL
        return sizeForLength + sizeForString
    }

    override fun write(value: String, buf: ByteBuffer) {
        val byteArr = value.encodeToByteArray(throwOnInvalidSequence = true)
        buf.putInt(byteArr.size)
        buf.put(byteArr)
    }
}
