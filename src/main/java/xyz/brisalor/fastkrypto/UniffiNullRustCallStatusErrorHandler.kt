package xyz.brisalor.fastkrypto

/**
 * For calls that declare no error: a declared error from one of them is unexpected, so its buffer
 * is freed and an [InternalException] raised.
 */
internal object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): InternalException {
        RustBufferHelper.free(errorBuf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
