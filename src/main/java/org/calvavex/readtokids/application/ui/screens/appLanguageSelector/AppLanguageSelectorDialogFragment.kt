/*
 * A dialog that lists app languages and applies the chosen one. onViewCreated sets the texts and
 * calls the presenter's onViewLoaded, which replies through the View callbacks. onApplyBranding
 * only stores the branding, so it reaches the adapter only if it arrives before onDisplayLanguages
 * builds it. In direct mode a row tap applies its locale at once; otherwise the Continue button
 * applies the checked row. Applying a language sets LocaleChanger's locale first, then informs the
 * presenter, then the optional listener.
 */
package org.calvavex.readtokids.application.ui.screens.appLanguageSelector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.franmontiel.localechanger.LocaleChanger
import com.melreria.kotlin.android.application.ext.px
import org.calvavex.bsh.shared.features.appLanguages.domain.model.AppSupportedLocale
import org.calvavex.bsh.shared.features.appLanguages.domain.model.Locale
import org.calvavex.bsh.shared.screens.appLanguageSelector.AppLanguageSelectorPresenter
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.asSystemLocale
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseDialogFragmentPresenter
import org.calvavex.readtokids.application.ui.model.SupportedLanguage
import org.calvavex.readtokids.application.ui.widget.rv.SingleChoiceRecyclerViewHelper
import org.calvavex.readtokids.application.ui.widget.rv.decoration.ItemDividerDecoration
import org.calvavex.readtokids.databinding.GenericSelectorDialogWithContinueFragmentBinding

class AppLanguageSelectorDialogFragment :
    BSHBaseDialogFragmentPresenter<GenericSelectorDialogWithContinueFragmentBinding, AppLanguageSelectorPresenter, AppLanguageSelectorPresenter.View>(),
    AppLanguageSelectorPresenter.View {

    /**
     * Falls back to true when there are no arguments, so a fragment made without newInstance
     * applies a language on tap.
     */
    private val isDirectSelectionMode by lazy {
        arguments?.getBoolean(EXTRA_DIRECT_SELECTION) ?: true
    }

    /**
     * Falls back to false when there are no arguments.
     */
    private val useAllAppSupportedLanguages by lazy {
        arguments?.getBoolean(EXTRA_USE_ALL_APP_SUPPORTED_LANGUAGES) ?: false
    }

    /**
     * Built on first use, which is onViewLoaded in onViewCreated, so both flags must already be in
     * the arguments by then.
     */
    override val presenter: AppLanguageSelectorPresenter by lazy { BSHApplication.sharedAppProvider.appLanguageSelectorScreenComponent.presenter(this, isDirectSelectionMode, useAllAppSupportedLanguages) }
    /**
     * Optional. When it is null, a selection still reaches LocaleChanger and the presenter.
     */
    private var listener: LanguageSelectedCallback? = null
    fun setListener(listener: LanguageSelectedCallback?) { this.listener = listener }
    private var branding: Branding? = null

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): GenericSelectorDialogWithContinueFragmentBinding {
        return GenericSelectorDialogWithContinueFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.genericTitleTv.text = requireContext().getString(MR.strings.ls_select_your_language_app)
        binding.genericDescDescTv.text = requireContext().getString(MR.strings.ls_select_your_language_app_desc)
        presenter.onViewLoaded()
    }

    override fun onNotifyCloseScreen() {
        dismiss()
    }

    override fun onDisplayLanguages(supportedLanguages: List<Locale>, languageSelected: Locale) {
        val rv = binding.genericRv
        val verticalLinearLayoutManager = LinearLayoutManager(activity).apply {
            orientation = RecyclerView.VERTICAL
        }
        rv.layoutManager = verticalLinearLayoutManager
        val choiceHelper = SingleChoiceRecyclerViewHelper(verticalLinearLayoutManager)

        // position indexes supportedLanguages directly. That works because the adapter's elements
        // are appended from the same list in the same order.
        val adapter = AppLanguageSelectorAdapter(choiceHelper, branding) { position ->
            if (isDirectSelectionMode) {
                val selectedLanguage = supportedLanguages[position]
                LocaleChanger.setLocale(selectedLanguage.asSystemLocale())
                presenter.onActionLanguageSelected(selectedLanguage)
                listener?.onLanguageSelected(selectedLanguage)
            }
        }

        rv.setHasFixedSize(true)
        adapter.removeAll()
        // asSupportedLanguage throws for any unmapped locale, which stops this method before the
        // adapter is attached.
        adapter.append(supportedLanguages.map(::asSupportedLanguage))

        // Look for the current application language and set as selected in the adapter
        val currentAppLanguageSelected = LocaleChanger.getLocale().language
        // Compares only language codes. If the current locale is "es" and the list is [English,
        // Spanish], the result is 1. If the current code matches nothing, indexOfFirst gives -1
        // and the first row is checked instead.
        val appLanguagePosition = supportedLanguages.indexOfFirst { it.language == currentAppLanguageSelected }.let { selection ->
            if (selection != -1) selection else 0
        }
        adapter.setChecked(appLanguagePosition, true)

        rv.adapter = adapter
        // A divider decoration is added on every call, so a repeated onDisplayLanguages stacks
        // another one.
        rv.addItemDecoration(ItemDividerDecoration(requireActivity()))

        // Caps the dialog height after layout.
        setMaxHeight(560.px)
    }

    override fun onApplyBranding(branding: Branding) {
        this.branding = branding
    }

    override fun onDisplayContinueButton() {
        binding.continueBtn.visibility = View.VISIBLE
        binding.separator.visibility = View.VISIBLE

        binding.continueBtn.setOnClickListener {
            val adapter = binding.genericRv.adapter as AppLanguageSelectorAdapter
            // Needs onDisplayLanguages to have attached this adapter (for the cast) and a checked
            // element (for the !!). onDisplayLanguages checks one row when it builds the list.
            val languageSelected = adapter.elementChecked!!

            LocaleChanger.setLocale(languageSelected.locale.asSystemLocale())
            presenter.onActionLanguageSelected(languageSelected.locale)
            listener?.onLanguageSelected(languageSelected.locale)
        }
    }

    override fun onHideContinueButton() {
        binding.continueBtn.visibility = View.GONE
        binding.separator.visibility = View.GONE
    }

    interface LanguageSelectedCallback {
        fun onLanguageSelected(selectedLanguage: Locale)
    }

    /**
     * Gives each supported locale its display name from string resources; any other locale throws.
     */
    private fun asSupportedLanguage(locale: Locale): SupportedLanguage {
        return when (locale) {
            AppSupportedLocale.English -> SupportedLanguage(getString(R.string.english), locale)
            AppSupportedLocale.Hindi -> SupportedLanguage(getString(R.string.hindi), locale)
            AppSupportedLocale.Arabic -> SupportedLanguage(getString(R.string.arabic), locale)
            AppSupportedLocale.Spanish -> SupportedLanguage(getString(R.string.spanish), locale)
            AppSupportedLocale.French -> SupportedLanguage(getString(R.string.french), locale)
            AppSupportedLocale.Swahili -> SupportedLanguage(getString(R.string.swahili), locale)
            AppSupportedLocale.Marathi -> SupportedLanguage(getString(R.string.marathi), locale)
            AppSupportedLocale.Gujarati -> SupportedLanguage(getString(R.string.gujarati), locale)
            AppSupportedLocale.Bengali -> SupportedLanguage(getString(R.string.bengali), locale)
            AppSupportedLocale.Tamil -> SupportedLanguage(getString(R.string.tamil), locale)
            AppSupportedLocale.Telugu -> SupportedLanguage(getString(R.string.telugu), locale)
            AppSupportedLocale.Ukrainian -> SupportedLanguage(getString(R.string.ukrainian), locale)
            else -> throw Exception("Language not supported")
        }
    }

    /**
     * Waits for a global layout pass so the root's measured height is known. The window height is
     * lowered to maxHeight only when the root is taller. For example, with maxHeight 560, a root
     * of 800 gives a window height of 560, while a root of 400 leaves the window unchanged. The
     * listener removes itself, so the check runs once.
     */
    private fun setMaxHeight(maxHeight: Int) {
        binding.genericRv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Requires the dialog and its window to exist, which holds once the view is laid
                // out inside the shown dialog.
                val window = dialog!!.window!!
                val layout = window.attributes

                val heightFull = binding.root.measuredHeight
                if (heightFull > maxHeight) {
                    layout.height = maxHeight
                    window.attributes = layout
                }

                binding.genericRv.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    companion object {
        @JvmField
        val TAG: String = AppLanguageSelectorDialogFragment::class.java.simpleName

        private const val EXTRA_DIRECT_SELECTION = "extra.direct.selection"

        /**
         * If true, use all the languages that the app supports
         */
        private const val EXTRA_USE_ALL_APP_SUPPORTED_LANGUAGES = "extra.use.all.app.supported.languages"

        /**
         * Stores both flags as arguments, where the lazy properties read them, and sets the
         * no-title dialog style.
         */
        fun newInstance(isDirectSelection: Boolean, useAllAppSupportedLanguages: Boolean): AppLanguageSelectorDialogFragment {
            val fragment = AppLanguageSelectorDialogFragment()
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)

            val args = Bundle()
            args.putBoolean(EXTRA_DIRECT_SELECTION, isDirectSelection)
            args.putBoolean(EXTRA_USE_ALL_APP_SUPPORTED_LANGUAGES, useAllAppSupportedLanguages)

            fragment.arguments = args

            return fragment
        }
    }

}
