/*
 * Converts colors between ARGB ints and hex strings, adding full alpha when a hex value has only
 * six digits.
 */
package org.calvavex.librissdk.internal

object Color {
    fun toHexColor(color: Int): String {
        return color.toUInt().toString(16)
    }

    fun toIntColor(hexColor: String): Int {
        if (hexColor[0] != '#') throw IllegalArgumentException("must start with #")
        val parseLong = hexColor.substring(1).toLong(16)
        return when (hexColor.length) {
            // For example, "#112233" parses to 0x112233 and becomes 0xff112233 here.
            7 -> parseLong or 0x00000000ff000000L
            9 -> parseLong
            else -> throw IllegalArgumentException("Unknown color")
        }.toInt()
    }
}
