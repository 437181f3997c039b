package xyz.brisalor.fastkrypto

/**
 * Reads a declared error of the native library into its [FastCryptoFfiException] variant.
 */
internal object FastCryptoFfiExceptionErrorHandler : UniffiRustCallStatusErrorHandler<FastCryptoFfiException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): FastCryptoFfiException =
        FfiConverterTypeFastCryptoFfiError.lift(errorBuf)
}
