/*
 * Shows a dialog that lists book languages after a leading "all languages" entry, and passes the
 * user's choice to the presenter. Once the view exists, the fragment calls `onViewLoaded`. The
 * presenter then calls back with the branding, with the languages and the current selection, with
 * a request to dismiss, or with a load failure. Branding has to arrive before
 * `onDisplayLanguages`, because the adapter reads it when it is built. A row tap comes back from
 * the adapter as an index and becomes a presenter action. When the presenter later calls
 * `onNotifyDismiss`, the dialog passes the previous and current language to `listener` and then
 * closes.
 */
package org.calvavex.readtokids.application.ui.screens.bookLanguageSelector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.melreria.kotlin.android.application.ext.px
import dev.icerock.moko.resources.desc.StringDesc
import org.calvavex.bsh.shared.screens.bookLanguageSelector.BookLanguageSelectorPresenter
import org.calvavex.librissdk.books.domain.model.Language
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseDialogFragmentPresenter
import org.calvavex.readtokids.application.ui.widget.rv.SingleChoiceRecyclerViewHelper
import org.calvavex.readtokids.application.ui.widget.rv.decoration.ItemDividerDecoration
import org.calvavex.readtokids.databinding.GenericSelectorDialogWithContinueFragmentBinding

class BookLanguageSelectorDialogFragment :
    BSHBaseDialogFragmentPresenter<GenericSelectorDialogWithContinueFragmentBinding, BookLanguageSelectorPresenter,
            BookLanguageSelectorPresenter.View>(),
    BookLanguageSelectorPresenter.View {

    // region Properties
    var listener: Callback? = null

    // endregion
    private var branding: Branding? = null

    /**
     * Lazy because getString needs the fragment attached. The code "all" marks this entry as the
     * pseudo-language; displayName and name both carry the localized label.
     */
    private val allLanguages: Language by lazy {
        Language(displayName = this@BookLanguageSelectorDialogFragment.getString(MR.strings.ls_all_languages),
                code = "all",
                name = this@BookLanguageSelectorDialogFragment.getString(MR.strings.ls_all_languages),
                textToSpeechSupport = false)
    }

    // region Lifecycle
    override val presenter: BookLanguageSelectorPresenter by lazy { BSHApplication.sharedAppProvider.bookLanguageSelectorScreenComponent.presenter(this) }

    // endregion

    // region ViewBinding
    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): GenericSelectorDialogWithContinueFragmentBinding =
        GenericSelectorDialogWithContinueFragmentBinding.inflate(inflater, parent, false)

    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.genericTitleTv.text = getString(MR.strings.ls_select_your_language)
        binding.genericDescDescTv.text = getString(MR.strings.ls_select_your_language_desc)

        // The presenter is started only after the title and description are set, because its
        // callbacks write into the same binding.
        this.presenter.onViewLoaded()
    }

    // region Presenter callbacks
    override fun onApplyBranding(branding: Branding) {
        this.branding = branding
    }

    override fun onDisplayLanguages(languages: List<Language>, selectedLanguage: Language?) {
        // Making sure we only draw if the dialog is shown
        if (dialog?.isShowing != true) return

        // Index 0 is always the all-languages entry, and the presenter's languages follow in their
        // order. `saveAndCloseDialog` relies on this position.
        val elements: MutableList<Language> = mutableListOf(allLanguages)
        elements.addAll(languages)

        // Above six entries the list gets a fixed height, so it scrolls inside the dialog instead
        // of growing. With six or fewer it keeps the layout's height. For example, five languages
        // plus the all entry make six and keep the layout's height, while six languages make seven
        // and get the fixed height.
        if (elements.size > 6) {
            binding.genericRv.layoutParams = binding.genericRv.layoutParams.apply {
                height = 360.px
            }
        }

        binding.genericRv.apply {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            this.layoutManager = layoutManager

            val choiceHelper = SingleChoiceRecyclerViewHelper(layoutManager)
            val adapter = BookLanguageSelectorAdapter(choiceHelper, branding, {
                // Maps the tapped index back to this same list, so the index has to match the
                // order appended below.
                this@BookLanguageSelectorDialogFragment.saveAndCloseDialog(elements, elements[it])
            })
            adapter.apply {
                removeAll()
                append(elements)
                // Checks the entry whose code matches the selected language. When nothing matches,
                // `indexOfFirst` gives -1 and the check falls back to 0, the all-languages entry.
                // For example, a match on the second presenter language checks index 2.
                setChecked(elements.indexOfFirst { it.code == selectedLanguage?.code }.takeUnless { it == -1 } ?: 0, true)
            }
            this.adapter = adapter
            this.addItemDecoration(ItemDividerDecoration(requireActivity()))
        }
    }

    override fun onNotifyDismiss(previousLanguage: Language?, currentLanguage: Language?) {
        // The listener is told before `dismiss`, so the host gets both languages while the dialog
        // is still attached.
        listener?.onDismiss(previousLanguage, currentLanguage)
        this.dismiss()
    }

    override fun onFailureLoading(message: StringDesc) {
        // The message is resolved against this fragment's context, and the dialog then closes
        // because there is no list to show.
        Toast.makeText(activity, message.toString(this@BookLanguageSelectorDialogFragment.requireContext()), Toast.LENGTH_LONG).show()
        this.dismiss()
    }

    // endregion

    // region Private API
    private fun saveAndCloseDialog(elements: List<Language>, selected: Language) {
        // Looks the entry up by code, not by identity. Only index 0 leads to the all-languages
        // action; any other index, including -1, is sent as a specific language.
        val index = elements.indexOfFirst { selected.code == it.code }
        when (index) {
            0 -> presenter.onActionAllLanguagesSelected()
            else -> this.presenter.onActionLanguageSelected(selected)
        }
    }

    // endregion

    // region Companion
    companion object {
        val TAG: String = BookLanguageSelectorDialogFragment::class.java.simpleName

        fun newInstance(): BookLanguageSelectorDialogFragment {
            val dialog = BookLanguageSelectorDialogFragment()
            // Removes the dialog's title bar, and theme 0 keeps the default dialog theme.
            dialog.setStyle(STYLE_NO_TITLE, 0)
            return dialog
        }
    }
    // endregion

    interface Callback {
        fun onDismiss(previousLanguage: Language?, currentLanguage: Language?)
    }
}
