package org.calvavex.render.model

/**
 * filename is the font file the reader's JS loads (ReaderJs.setFont), shipped with its assets.
 */
enum class ReaderFont(val filename: String) {
    OPEN_SANS("OpenSans-Regular.ttf"),
    POPPINS("Poppins-Regular.ttf"),
    LORA("Lora-Regular.ttf")
}
