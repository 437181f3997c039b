/*
 * Native struct layout of an Int result followed by a Rust call status, in JNA field order.
 */
package xyz.brisalor.fastkrypto

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI32Struct(
    @JvmField internal var `returnValue`: Int,
    @JvmField internal var `callStatus`: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    constructor() : this(
        0,
    UniffiRustCallStatusHelper.allocValue(),
    )
    /**
     * Structure.ByValue here makes JNA pass and return the struct by value, not by reference.
     */
    internal class UniffiByValue(
        `returnValue`: Int,
        `callStatus`: UniffiRustCallStatusStruct.ByValue,
    ): UniffiForeignFutureStructI32Struct(`returnValue`,`callStatus`,), Structure.ByValue
}
