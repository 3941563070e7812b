/*
 * Holds a ktor ByteReadChannel together with a file name, both private.
 */
package org.calvavex.librissdk.epub.domain.model

import io.ktor.utils.io.ByteReadChannel

class EpubStream(private val byteReadChannel: ByteReadChannel, private val fileName: String)
