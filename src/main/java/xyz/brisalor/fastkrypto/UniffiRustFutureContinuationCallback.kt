package xyz.brisalor.fastkrypto

import com.sun.jna.Callback

/**
 * What a native future calls when it can be polled again. No function of this library is async,
 * so the stub never calls it.
 */
internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(`data`: Long, `pollResult`: Byte)
}
