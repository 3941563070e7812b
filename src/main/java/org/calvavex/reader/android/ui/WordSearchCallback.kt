/*
 * Receives the selected text, asks the presenter for its definition, then clears the selection in
 * the book view.
 */
package org.calvavex.reader.android.ui

internal class WordSearchCallback(private val activity: ReaderActivity) : (String) -> Unit {

    override fun invoke(word: String) {
        activity.presenter.onEventSearchWordDefinition(word)
        activity.ePubView.clearTextSelection()
    }
}
