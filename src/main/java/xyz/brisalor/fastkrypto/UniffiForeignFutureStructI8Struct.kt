/*
 * Native struct layout of a Byte result followed by a Rust call status, in JNA field order.
 */
package xyz.brisalor.fastkrypto

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI8Struct(
    @JvmField internal var `returnValue`: Byte,
    @JvmField internal var `callStatus`: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * 0.toByte() converts the Int literal, because Kotlin has no byte literal.
     */
    constructor() : this(
        0.toByte(),
    UniffiRustCallStatusHelper.allocValue(),
    )
    internal class UniffiByValue(
        `returnValue`: Byte,
        `callStatus`: UniffiRustCallStatusStruct.ByValue,
    ): UniffiForeignFutureStructI8Struct(`returnValue`,`callStatus`,), Structure.ByValue
}
