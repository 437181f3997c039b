/*
 * Mirrors a native struct that holds a float result and a Rust call status, in the field order
 * given to JNA.
 */
package xyz.brisalor.fastkrypto

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF32Struct(
    @JvmField internal var `returnValue`: Float,
    @JvmField internal var `callStatus`: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    constructor() : this(
        0.0f,
    UniffiRustCallStatusHelper.allocValue(),
    )
    /**
     * Tagging the class with Structure.ByValue makes JNA copy the struct inline instead of passing
     * a pointer to it.
     */
    internal class UniffiByValue(
        `returnValue`: Float,
        `callStatus`: UniffiRustCallStatusStruct.ByValue,
    ): UniffiForeignFutureStructF32Struct(`returnValue`,`callStatus`,), Structure.ByValue
}
