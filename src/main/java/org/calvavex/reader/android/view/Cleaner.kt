package org.calvavex.reader.android.view

internal object Cleaner {
    // Drops part-of-speech tags and turns every line into a bullet item
    internal fun clean(originalText: String): String {
        // Example: "(nou) house\n(vrb) to lodge" becomes "• house\n• to lodge". Empty input gives
        // a lone bullet.
        return originalText.replace("\\((?:nou|vrb|adj|adv)\\)\\s".toRegex(), "")
                .replace("\\n".toRegex(), "\n\u2022 ")
                .trim { it <= ' ' }
                .let { "\u2022 $it" }
    }
}
