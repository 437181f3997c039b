package xyz.brisalor.fastkrypto

/**
 * Turns the error buffer of a call that ended with a declared error into the exception [E].
 */
internal interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(errorBuf: RustBufferStruct.ByValue): E
}
