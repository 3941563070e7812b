package org.calvavex.readtokids.application.ui.widget.watcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps [delimiter] in the text of [editText] before each of [positions], counted in characters
 * without delimiters: with "-", 4 and 8, typing "ABCD1234XY" shows "ABCD-1234-XY". A delimiter only
 * appears once a character follows it, so deleting back over one removes it as well. The cursor
 * keeps its place among the typed characters.
 */
open class AutoAddDelimiterTextWatcher(
    private val editText: EditText,
    private val delimiter: String,
    private vararg val positions: Int
) : TextWatcher {

    private var isFormatting = false

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        // The replace below calls this watcher again; that nested call must not format twice.
        if (isFormatting) return

        val text = editable.toString()
        val raw = text.replace(delimiter, "")
        val formatted = StringBuilder(raw)
        positions.filter { it in 1 until raw.length }.sortedDescending().forEach { formatted.insert(it, delimiter) }
        if (formatted.toString() == text) return

        val rawBeforeCursor = text.substring(0, editText.selectionEnd.coerceIn(0, text.length)).replace(delimiter, "").length
        isFormatting = true
        editable.replace(0, editable.length, formatted)
        isFormatting = false
        // Input filters (such as a length limit) may have cut the text, so the cursor is clamped.
        val cursor = rawBeforeCursor + positions.count { it in 1 until rawBeforeCursor } * delimiter.length
        editText.setSelection(cursor.coerceAtMost(editable.length))
    }
}
