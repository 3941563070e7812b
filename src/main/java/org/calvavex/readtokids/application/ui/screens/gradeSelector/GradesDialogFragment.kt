/*
 * Shows a single-choice list of reading levels, headed by an all-ages row, and passes the saved
 * choice to a registered callback. The fragment is the view of a GradeSelectorPresenter.
 * onViewCreated asks the presenter to load, the presenter answers with onDisplayGrades, row taps
 * go back to the presenter, and onNotifyGradeSaved forwards the saved grade to the listener and
 * dismisses. Direct selection mode, read from the arguments, only changes how taps are reported
 * and hides the separator.
 */
package org.calvavex.readtokids.application.ui.screens.gradeSelector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melreria.kotlin.android.application.ext.getPx

import org.calvavex.bsh.shared.screens.gradeSelector.GradeSelectorPresenter
import org.calvavex.librissdk.common.domain.model.LocalizedText
import org.calvavex.librissdk.experience.domain.model.Branding
import org.calvavex.librissdk.grades.domain.model.Grade
import org.calvavex.readtokids.BSHApplication
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.application.ui.base.BSHBaseDialogFragmentPresenter
import org.calvavex.readtokids.application.ui.widget.rv.SingleChoiceRecyclerViewHelper
import org.calvavex.readtokids.application.ui.widget.rv.decoration.ItemDividerDecoration
import org.calvavex.readtokids.databinding.GenericSelectorDialogWithContinueFragmentBinding

class GradesDialogFragment : BSHBaseDialogFragmentPresenter<GenericSelectorDialogWithContinueFragmentBinding,
        GradeSelectorPresenter,
        GradeSelectorPresenter.View>(), GradeSelectorPresenter.View {

    override val presenter by lazy {
        BSHApplication.sharedAppProvider.gradeSelectorScreenComponent.presenter(this)
    }

    private val localeProvider by lazy { BSHApplication.applicationProvider.localeProvider() }

    /**
     * False when the fragment has no arguments, for example when it was not created through
     * newInstance.
     */
    val isDirectSelectionMode by lazy {
        arguments?.getBoolean(EXTRA_DIRECT_SELECTION) ?: false
    }

    /**
     * Both are first assigned in onViewCreated; as lateinit properties they throw if read before
     * that.
     */
    lateinit var allGrades: Grade
    lateinit var selectedGrade: Grade
    private var listener: ReadingLevelSelectedCallback? = null
    private var branding: Branding? = null

    fun setListener(listener: ReadingLevelSelectedCallback?) {
        this.listener = listener
    }

    /**
     * Dismisses in every case; the callback runs first, and only when both the grade and the
     * listener are non-null.
     */
    private fun onReadingLevelSelected(grade: Grade?) {
        if (grade == null || listener == null) {
            dismiss()
        } else {
            listener?.onReadingLevelSelect(grade)
            dismiss()
        }
    }

    interface ReadingLevelSelectedCallback {
        fun onReadingLevelSelect(grade: Grade)
    }

    /**
     * Only branding stored before onDisplayGrades runs reaches the adapter.
     */
    override fun onApplyBranding(branding: Branding) {
        this.branding = branding
    }

    override fun onDisplayGrades(grades: List<Grade>, grade: Grade?) {
        // With more than six grades the list height is fixed to 360.getPx(); with six or fewer the
        // layout's own height is kept.
        if (grades.size > 6) {
            val layoutParams = binding.genericRv.layoutParams.apply {
                height = 360.getPx()
            }
            binding.genericRv.layoutParams = layoutParams
        }

        // RecyclerView Setup
        binding.genericRv.also { rv ->

            rv.layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            val selectorHelper = (rv.layoutManager as LinearLayoutManager).run {
                SingleChoiceRecyclerViewHelper(this)
            }

            // Adapter row 0 is the all-ages row and row n is grades[n - 1]. Outside direct mode a
            // tap also updates selectedGrade; a row whose id matches an entry in grades is
            // reported as a grade, and the all-ages row (id -1) is reported as all grades. Direct
            // mode uses the same mapping but leaves selectedGrade alone.
            val adapter = GradesSelectorAdapter(grades, selectorHelper, branding, localeProvider) { itemPosition ->
                if (!isDirectSelectionMode) {
                    selectedGrade = if (itemPosition == 0) allGrades else grades[itemPosition - 1]
                    val gradeIndex = grades.indexOfFirst { it.id == selectedGrade.id }
                    if (gradeIndex != RecyclerView.NO_POSITION) {
                        presenter.onActionGradeSelected(selectedGrade)
                    } else {
                        presenter.onActionsAllGradesSelected()
                    }
                } else {
                    if (itemPosition == 0) {
                        presenter.onActionsAllGradesSelected()
                    } else {
                        val selectedGrade = grades[itemPosition - 1]
                        presenter.onActionGradeSelected(selectedGrade)
                    }
                }
            }

            adapter.setHasStableIds(true)
            // Rebuilds the rows in the order the click handler expects: the all-ages placeholder
            // first, then each grade.
            adapter.removeAll()
            adapter.append(listOf(allGrades))
            adapter.append(grades)

            var actualSelectedGradePosition = RecyclerView.NO_POSITION
            // return@lit leaves the run block at the first grade whose id matches the current one,
            // so that index is kept; with no current grade, nothing matches.
            run lit@ {
                grades.forEachIndexed { index, item ->
                    if (grade != null && item.id == grade.id) {
                        actualSelectedGradePosition = index
                        return@lit
                    }
                }
            }

            // The found index shifts by one for the all-ages row. With grades A, B, C and B
            // current, index 1 checks row 2; with no match, row 0 is checked.
            if (actualSelectedGradePosition != RecyclerView.NO_POSITION) {
                adapter.setChecked(actualSelectedGradePosition + 1, true)
            } else {
                adapter.setChecked(0, true)
            }

            rv.adapter = adapter
            rv.addItemDecoration(ItemDividerDecoration(requireActivity()))
        }
    }

    /**
     * A null saved grade is forwarded as the all-ages placeholder, so the listener always receives
     * a non-null Grade.
     */
    override fun onNotifyGradeSaved(grade: Grade?) {
        if (grade != null) {
            onReadingLevelSelected(grade)
        } else {
            onReadingLevelSelected(allGrades)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewLoaded()

        // Placeholder for all ages, with id and grade set -1, position 0 (the first row) and both
        // ages 0. It is never added to grades.
        allGrades = Grade(
                -1,
                LocalizedText(getString(MR.strings.ls_all_ages), emptyList()),
                position = 0,
                gradeSetId = -1,
                minAge = 0,
                maxAge = 0
        )

        // The placeholder is also the starting choice before any tap.
        selectedGrade = allGrades

        binding.run {

            genericTitleTv.text = requireContext().getString(MR.strings.ls_select_your_reading_level)
            genericDescDescTv.text = requireContext().getString(MR.strings.ls_select_your_reading_level_desc)

            if (isDirectSelectionMode) {
                binding.separator.visibility = View.GONE
            }
        }
    }

    /**
     * Adds the dialog in its own transaction committed with commitAllowingStateLoss, so showing it
     * after the host's state is saved does not throw; the dialog can then be lost when that state
     * is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        with (manager.beginTransaction()) {
            add(this@GradesDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): GenericSelectorDialogWithContinueFragmentBinding {
        return GenericSelectorDialogWithContinueFragmentBinding.inflate(inflater, container, false)
    }

    companion object {

        @JvmField
        val TAG: String = GradesDialogFragment::class.java.simpleName

        private const val EXTRA_DIRECT_SELECTION = "extra.direct.selection"

        fun newInstance(directSelection: Boolean, branding: Branding): GradesDialogFragment {
            return GradesDialogFragment().apply {
                // The flag goes into the arguments so that isDirectSelectionMode can read it back
                // after the fragment is recreated.
                setStyle(STYLE_NO_TITLE, 0)

                val args = Bundle().apply {
                    putBoolean(EXTRA_DIRECT_SELECTION, directSelection)
                }

                arguments = args
            }
        }
    }
}
