package org.calvavex.librissdk.internal

import okio.ByteString.Companion.encodeUtf8

/**
 * Returns the SHA-256 hash of this string's UTF-8 bytes as a hex string.
 */
internal fun String.hash(): String {
    // Always 64 lowercase hex characters, regardless of input length.
    return this.encodeUtf8().sha256().hex()
}
