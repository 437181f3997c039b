package xyz.brisalor.fastkrypto

/**
 * Variant tags 1 to 6 go on the wire as a 4-byte Int. read, write and allocationSize must keep the
 * same numbering and field order.
 */
public object FfiConverterTypeFastCryptoFfiError : FfiConverterRustBuffer<FastCryptoFfiException> {

    /**
     * An unknown tag throws, since the bytes after it cannot be interpreted.
     */
    override fun read(buf: ByteBuffer): FastCryptoFfiException = when(buf.getInt()) {
        1 -> FastCryptoFfiException.InvalidInput()
        2 -> FastCryptoFfiException.InvalidSignature()
        // Tags 3 to 5 carry one ULong after the tag, and tag 6 carries a length-prefixed string.
        3 -> FastCryptoFfiException.InputTooShort(
            FfiConverterULong.read(buf),
        )
        4 -> FastCryptoFfiException.InputTooLong(
            FfiConverterULong.read(buf),
        )
        5 -> FastCryptoFfiException.InputLengthWrong(
            FfiConverterULong.read(buf),
        )
        6 -> FastCryptoFfiException.General(
            FfiConverterString.read(buf),
        )
        else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
    }

    /**
     * Every variant pays 4 bytes for the tag. Fieldless variants need nothing more.
     */
    override fun allocationSize(value: FastCryptoFfiException): ULong = when(value) {
        is FastCryptoFfiException.InvalidInput -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (4UL)
        }
        is FastCryptoFfiException.InvalidSignature -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (4UL)
        }
        is FastCryptoFfiException.InputTooShort -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (4UL + FfiConverterULong.allocationSize(value.v1))
        }
        is FastCryptoFfiException.InputTooLong -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (4UL + FfiConverterULong.allocationSize(value.v1))
        }
        is FastCryptoFfiException.InputLengthWrong -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (4UL + FfiConverterULong.allocationSize(value.v1))
        }
        is FastCryptoFfiException.General -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (4UL + FfiConverterString.allocationSize(value.v1))
        }
    }

    override fun write(value: FastCryptoFfiException, buf: ByteBuffer) {
        when(value) {
            is FastCryptoFfiException.InvalidInput -> {
                buf.putInt(1)
                Unit
            }
            is FastCryptoFfiException.InvalidSignature -> {
                buf.putInt(2)
                Unit
            }
            is FastCryptoFfiException.InputTooShort -> {
                // The tag is written before the payload so read can choose the variant before
                // consuming fields.
                buf.putInt(3)
                FfiConverterULong.write(value.v1, buf)
                Unit
            }
            is FastCryptoFfiException.InputTooLong -> {
                buf.putInt(4)
                FfiConverterULong.write(value.v1, buf)
                Unit
            }
            is FastCryptoFfiException.InputLengthWrong -> {
                buf.putInt(5)
                FfiConverterULong.write(value.v1, buf)
                Unit
            }
            is FastCryptoFfiException.General -> {
                buf.putInt(6)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
        }
    }

}
