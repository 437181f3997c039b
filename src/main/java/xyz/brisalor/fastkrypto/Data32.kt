package xyz.brisalor.fastkrypto

/**
 * 32 bytes of a key, address or point, carried as a plain byte array.
 */
public typealias Data32 = ByteArray
