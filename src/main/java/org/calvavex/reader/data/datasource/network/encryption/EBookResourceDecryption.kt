/*
 * Decrypts a book resource with AES in CBC mode and PKCS7 padding, deriving key and IV only from
 * book metadata via MD5. The key is the MD5 of uuid, creation value and version joined by "&". The
 * IV is the MD5 of the file's last path segment and the uuid, so files of one book share a key but
 * get different IVs.
 */
package org.calvavex.reader.data.datasource.network.encryption

import com.soywiz.krypto.AES
import com.soywiz.krypto.Hash
import com.soywiz.krypto.Padding
import com.soywiz.krypto.md5

class EBookResourceDecryption {
    companion object {
        private fun generateBookMD5(
            bookUuid: String,
            bookCreatedAt: String,
            bookVersion: String,
        ): Hash {
            // MD5 gives 16 bytes, which serves directly as an AES-128 key.
            return "${bookUuid}&${bookCreatedAt}&${bookVersion}".encodeToByteArray().md5()
        }

        private fun generateIVMD5(bookUuid: String, fileName: String): Hash {
            // Only the text after the last "/" counts, so "OEBPS/ch1.html" and "ch1.html" yield
            // the same IV; a name without "/" is used whole.
            return "${fileName.substringAfterLast("/")}&${bookUuid}".encodeToByteArray().md5()
        }

        fun decrypt(
            bookUuid: String,
            bookCreatedAt: String,
            bookVersion: String,
            fileName: String,
            data: ByteArray,
        ): ByteArray {
            val key = generateBookMD5(
                bookUuid = bookUuid,
                bookCreatedAt = bookCreatedAt,
                bookVersion = bookVersion,
            )

            val iv = generateIVMD5(
                bookUuid = bookUuid,
                fileName = fileName,
            )

            // The 16-byte MD5 of the IV string matches the AES block size that CBC needs.
            return AES.decryptAesCbc(
                data = data,
                key = key.bytes,
                iv = iv.bytes,
                padding = Padding.PKCS7Padding
            )
        }
    }
}
