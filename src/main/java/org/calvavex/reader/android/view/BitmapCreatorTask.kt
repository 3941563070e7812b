package org.calvavex.reader.android.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import java.io.InputStream
import java.lang.ref.WeakReference

class BitmapCreatorTask(
    private val inputStream: InputStream,
    private val onCreated: (Bitmap) -> Unit
) : AsyncTask<Unit, Unit, Bitmap?>() {

    /**
     * The task also holds the callback strongly, so it stays reachable until the bitmap is
     * delivered.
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
