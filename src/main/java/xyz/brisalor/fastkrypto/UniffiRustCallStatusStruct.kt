package xyz.brisalor.fastkrypto

import com.sun.jna.Structure

/**
 * The native `RustCallStatus { int8_t code; RustBuffer error_buf; }` that every call fills in:
 * [code] is one of the UNIFFI_CALL_* values, and [errorBuf] holds the error when it is not
 * success.
 */
@Structure.FieldOrder("code", "errorBuf")
internal open class UniffiRustCallStatusStruct : Structure() {
    @JvmField internal var `code`: Byte = UNIFFI_CALL_SUCCESS
    @JvmField internal var `errorBuf`: RustBufferStruct.ByValue = RustBufferStruct.ByValue()

    internal class ByValue : UniffiRustCallStatusStruct(), Structure.ByValue

    /**
     * The form handed to native functions, which write the outcome into it.
     */
    internal class ByReference : UniffiRustCallStatusStruct(), Structure.ByReference
}
