/*
 * Streams audio to the player from bytes that are fetched only when the source is opened, not when
 * it is created. The path of the requested URI, without its leading slash, is the key handed to
 * the ByteArrayProvider. The returned array is wrapped in a ByteArrayDataSource, and reading, the
 * URI and the headers are all delegated to it. open must come before read, and close drops the
 * array reference.
 */
package org.calvavex.reader.android.audio

import android.net.Uri
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import org.calvavex.render.ui.reader.ByteArrayProvider

internal class ByteArrayLazyDataSource(private val byteArrayProvider: ByteArrayProvider) : DataSource {

    private var byteArrayDataSource: ByteArrayDataSource? = null
    private var byteArray: ByteArray? = null

    override fun open(dataSpec: DataSpec): Long {
        // The path is used as the provider key; for example "/chapter1/track.mp3" becomes
        // "chapter1/track.mp3". A URI with no path throws here.
        val uriPath = dataSpec.uri.path!!.removePrefix("/")
        byteArray = byteArrayProvider.provide(uriPath)
        byteArrayDataSource = ByteArrayDataSource(byteArray!!)
        // Returns whatever length the wrapped source reports for the range in dataSpec.
        return byteArrayDataSource!!.open(dataSpec)
    }

    override fun getUri(): Uri? {
        return byteArrayDataSource?.uri
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return byteArrayDataSource?.responseHeaders ?: mapOf()
    }

    override fun addTransferListener(transferListener: TransferListener) {
        // Do nothing
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        // Before the first open there is no delegate, so this returns 0 instead of reading.
        return byteArrayDataSource?.read(buffer, offset, readLength) ?: 0
    }

    override fun close() {
        byteArrayDataSource?.close()
        // Only the array field is cleared; the delegate object stays in place.
        byteArray = null
    }
}
