package org.calvavex.reader.android.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import java.io.InputStream
import java.lang.ref.WeakReference

class BitmapCreatorTask(
    private val inputStream: InputStream,
    onCreated: (Bitmap) -> Unit
) : AsyncTask<Unit, Unit, Bitmap?>() {

    /**
     * Held weakly so the task does not keep the callback alive; if it is collected, the bitmap is
     * dropped.
     */
    private val callback: WeakReference<(Bitmap) -> Unit> = WeakReference(onCreated)

    override fun doInBackground(vararg params: Unit): Bitmap? = BitmapFactory.decodeStream(inputStream)

    override fun onPostExecute(result: Bitmap?) {
        // A failed decode yields null, and the callback is then never called.
        if (result == null) return
        val callback = callback.get() ?: return
        callback(result)
    }
}
