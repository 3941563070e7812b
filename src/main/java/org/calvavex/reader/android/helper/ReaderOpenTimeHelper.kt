/*
 * Times book opening: startOpenBook stores the logger and start time, and stopOpenBook logs the
 * elapsed time and resets it.
 */
package org.calvavex.reader.android.helper

import com.melreria.kotlin.common.logger.Logger
import java.util.concurrent.TimeUnit

object ReaderOpenTimeHelper {

    private var startTimeInMillis: Long = 0L
    lateinit var logger: Logger

    fun startOpenBook(logger: Logger) {
        this.logger = logger
        startTimeInMillis = System.currentTimeMillis()
    }

    fun stopOpenBook() {
        // Zero means not started, so a stop without a start never touches the unset logger.
        // Seconds are truncated, so 2500 ms logs 2.
        if (startTimeInMillis != 0L) {
            val elapsed = System.currentTimeMillis() - startTimeInMillis
            logger.i("ReaderOpenTimeHelper","Time spent opening the book: $elapsed -> ${TimeUnit.MILLISECONDS.toSeconds(elapsed)} seconds")
        }
        startTimeInMillis = 0L
    }

}
