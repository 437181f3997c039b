package xyz.brisalor.fastkrypto

/**
 * Helpers for allocating and freeing [RustBufferStruct] objects.
 *
 * Allocation fails with a [RuntimeException] when Rust hands back a buffer with a null data pointer.
 */
public object RustBufferHelper {
    /**
     * The default size is zero, and even then a null data pointer is rejected below.
     */
    internal fun allocValue(size: ULong = 0UL): RustBufferStruct.ByValue =
        uniffiRustCall() { status ->
            // Note: need to convert the size to a `Long` value to make this work with JVM.
            UniffiLib.ffi_fastkrypto_uniffi_rustbuffer_alloc(size.toLong(), status)
        }.also {
            if(it.data == null) {
               throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
           }
        }

    /**
     * Hands the buffer back to Rust through the same call-status wrapper as allocation.
     */
    internal fun free(buf: RustBufferStruct.ByValue) =
        uniffiRustCall() { status ->
            UniffiLib.ffi_fastkrypto_uniffi_rustbuffer_free(buf, status)
        }

}
