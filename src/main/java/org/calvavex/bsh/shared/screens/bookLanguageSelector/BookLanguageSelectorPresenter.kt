/*
 * Contract between the book-language picker and its presenter: the view reports the user's choice
 * through the two action methods, and the presenter answers through View callbacks with the
 * language list, a load error, or dismissal with both languages.
 */
package org.calvavex.bsh.shared.screens.bookLanguageSelector

import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.base.BSHBasePresenter
import org.calvavex.bsh.shared.screens.base.BSHBaseView
import org.calvavex.librissdk.books.domain.model.Language

interface BookLanguageSelectorPresenter : BSHBasePresenter<BookLanguageSelectorPresenter.View> {
    fun onActionAllLanguagesSelected()
    fun onActionLanguageSelected(language: Language)

    interface View : BSHBaseView {

        fun onDisplayLanguages(languages: List<Language>, initialLanguage: Language?)
        fun onFailureLoading(message: StringDesc)
        fun onNotifyDismiss(initialLanguage: Language?, selectedLanguage: Language?)
    }
}
