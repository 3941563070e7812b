package org.calvavex.render.model

/**
 * One level per zoom percentage the reader is given, in the same order (smallest first).
 */
enum class ReaderTextZoomLevel {
    SMALLEST, SMALL, MEDIUM, BIG, BIGGEST
}
