package org.calvavex.render.model

import dev.icerock.moko.graphics.Color
import dev.icerock.moko.graphics.parseColor

/**
 * The hex colours go to the reader's JS (ReaderJs.setTheme); bgColor and loadingColor paint the
 * native views around the content.
 */
enum class ReaderTheme(val bgHexColor: String, val textHexColor: String, val linkHexColor: String) {
    DAY("#FFFFFF", "#000000", "#1A0DAB"),
    NIGHT("#000000", "#E0E0E0", "#8AB4F8"),
    CREAM("#F8F1E3", "#4B3621", "#1A0DAB");

    val bgColor: Color get() = Color.parseColor(bgHexColor)

    val loadingColor: Color get() = Color.parseColor(textHexColor)
}
