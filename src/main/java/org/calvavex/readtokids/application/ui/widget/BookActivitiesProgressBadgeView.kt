/*
 * A LinearLayout that inflates the completed-activities layout into itself and shows a count of
 * completed activities out of the total, which callers set through setProgress.
 */
package org.calvavex.readtokids.application.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import org.calvavex.readtokids.MR
import org.calvavex.readtokids.R
import org.calvavex.readtokids.application.common.language.getString
import org.calvavex.readtokids.databinding.BookActivitiesCompletedBinding

class BookActivitiesProgressBadgeView(context: Context?, set: AttributeSet?) : LinearLayout(context, set) {
    /**
     * The layout is inflated with attachToRoot set to true, so its views become children of this
     * view.
     */
    val binding = BookActivitiesCompletedBinding.bind(
        LayoutInflater.from(this.context).inflate(R.layout.book_activities_completed, this, true)
    )

    /**
     * Fills the shared MR format string with completed and then total, for example 3 and 5.
     */
    fun setProgress(completed: Int, total: Int) {
        binding.bookActivitiesCompletedTv.text =
            context.getString(MR.strings.ls_book_completed_activities_number_1, completed, total)
    }
}
