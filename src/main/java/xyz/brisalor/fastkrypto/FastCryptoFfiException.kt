package xyz.brisalor.fastkrypto

/**
 * The errors the native library declares. [FfiConverterTypeFastCryptoFfiError] reads and writes
 * them with the tags 1 to 6 in the order below.
 */
public sealed class FastCryptoFfiException(message: String) : kotlin.Exception(message) {
    public class InvalidInput : FastCryptoFfiException("invalid input")

    public class InvalidSignature : FastCryptoFfiException("invalid signature")

    /**
     * [v1] is the least length accepted.
     */
    public class InputTooShort(public val `v1`: ULong) : FastCryptoFfiException("input too short: v1=$v1")

    /**
     * [v1] is the greatest length accepted.
     */
    public class InputTooLong(public val `v1`: ULong) : FastCryptoFfiException("input too long: v1=$v1")

    /**
     * [v1] is the length expected.
     */
    public class InputLengthWrong(public val `v1`: ULong) : FastCryptoFfiException("input length wrong: v1=$v1")

    public class General(public val `v1`: String) : FastCryptoFfiException("general error: v1=$v1")
}
