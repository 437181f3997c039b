package xyz.brisalor.fastkrypto

/**
 * These helpers wrap native buffer allocation and release, each inside uniffiRustCall with a
 * status.
 */
internal object RustBufferHelper {
    /**
     * Allocate a new buffer with the given size.
     */
    internal fun allocValue(size: ULong = 0UL): RustBufferStruct.ByValue =
        uniffiRustCall { status ->
            // Note: need to convert the size to a `Long` value to make this work with JVM.
            UniffiLib.ffi_fastkrypto_uniffi_rustbuffer_alloc(size.toLong(), status)
        }.also {
            // This applies to every size, including the default 0, and throws instead of returning
            // a buffer with no data.
            if(it.data == null) {
               throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
            }
        }

    /**
     * The buffer is passed by value to the native free; its data must not be used after this
     * returns.
     */
    internal fun free(buf: RustBufferStruct.ByValue) =
        uniffiRustCall { status ->
            UniffiLib.ffi_fastkrypto_uniffi_rustbuffer_free(buf, status)
        }
}
