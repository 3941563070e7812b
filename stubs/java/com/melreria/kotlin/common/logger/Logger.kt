// Stand-in for the architecture library that the app imports as com.melreria.kotlin: logging.
package com.melreria.kotlin.common.logger

interface Logger {
    enum class Level { VERBOSE, DEBUG, INFO, WARNING, ERROR }

    fun log(level: Level, t: Throwable?, tag: String?, message: String)

    fun log(tag: String?, message: String) = log(Level.DEBUG, null, tag, message)

    fun d(tag: String, message: String) = log(Level.DEBUG, null, tag, message)
    fun d(message: String) = log(Level.DEBUG, null, null, message)
    fun i(tag: String, message: String) = log(Level.INFO, null, tag, message)
    fun i(message: String) = log(Level.INFO, null, null, message)
    fun w(tag: String, message: String) = log(Level.WARNING, null, tag, message)
    fun w(message: String) = log(Level.WARNING, null, null, message)
    fun w(tag: String, t: Throwable, message: String) = log(Level.WARNING, t, tag, message)
    fun e(tag: String, message: String) = log(Level.ERROR, null, tag, message)
    fun e(message: String) = log(Level.ERROR, null, null, message)

    /** Reports a problem worth a look beyond the device's log. */
    fun sendIssue(tag: String, message: String) = log(Level.ERROR, null, tag, "ISSUE: $message")
}

/** Writes to Android's log; below WARNING only when debug is on. */
class AndroidLogger(private val debug: Boolean) : Logger {
    override fun log(level: Logger.Level, t: Throwable?, tag: String?, message: String) {
        val logTag = tag ?: "Logger"
        when (level) {
            Logger.Level.VERBOSE -> if (debug) android.util.Log.v(logTag, message, t)
            Logger.Level.DEBUG -> if (debug) android.util.Log.d(logTag, message, t)
            Logger.Level.INFO -> if (debug) android.util.Log.i(logTag, message, t)
            Logger.Level.WARNING -> android.util.Log.w(logTag, message, t)
            Logger.Level.ERROR -> android.util.Log.e(logTag, message, t)
        }
    }
}

/** Writes to standard output. */
class ConsoleLogger : Logger {
    override fun log(level: Logger.Level, t: Throwable?, tag: String?, message: String) {
        println("$level ${tag ?: ""}: $message" + (t?.let { "\n" + it.stackTraceToString() } ?: ""))
    }
}

/** Hands Ktor's client logging on to a Logger. */
class KtorHarmonyLogger(private val logger: Logger) : io.ktor.client.plugins.logging.Logger {
    override fun log(message: String) = logger.d("Ktor", message)
}
