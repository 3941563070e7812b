// The reader resource API (base /reader/v1/): GET books/{id}/{version}/resources?full_path=... answers
// one file of the book's EPUB, kept unzipped under data/epubs/{id}/. With encrypted=true the file is
// encrypted as the app's EBookResourceDecryption decrypts it: AES-128-CBC with PKCS#7 padding, key
// md5("{id}&{createdAt}&{version}") and IV md5("{file name}&{id}"), where createdAt is the book's
// creation time as IsoSimpleDateFormat writes it ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", UTC) and the file
// name is the last segment of full_path.
package server

import java.io.File
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ReaderApi(private val books: BooksApi, private val epubs: File) {

    fun handle(request: Request, path: List<String>): Response {
        if (request.method != "GET") return failure(405, "Method not allowed")
        if (path.size != 4 || path[0] != "books" || path[3] != "resources") return failure(404, "No such endpoint")
        val (bookId, version) = path[1] to path[2]
        val book = books.book(bookId)?.takeIf { it.str("version") == version } ?: return failure(404, "No book $bookId version $version")
        val fullPath = requireNotNull(request.param("full_path")) { "full_path is required" }
        val parts = fullPath.substringBefore('#').split("/")
        val file = File(epubs, bookId + "/" + parts.joinToString("/"))
        if (parts.any { it.isEmpty() || it == "." || it == ".." } || !file.isFile) return failure(404, "No resource $fullPath in book $bookId")
        if (request.param("encrypted") != "true") return Response(200, file.readBytes(), mediaType(file.name))
        val createdAt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
            .format(Instant.parse(book.str("createdAt")))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(md5("$bookId&$createdAt&$version"), "AES"),
            IvParameterSpec(md5("${fullPath.substringAfterLast("/")}&$bookId")),
        )
        return Response(200, cipher.doFinal(file.readBytes()), "application/octet-stream")
    }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.encodeToByteArray())
}
