/*
 * Maps an activity's placement, pre or post reading, to its label from string resources, and fixes
 * the Java class name as BookActivitiesAdapterKt.
 */
@file:JvmName("BookActivitiesAdapterKt")

package org.calvavex.readtokids.application.ui.widget

import android.content.Context
import org.calvavex.librissdk.books.domain.model.BookActivity
import org.calvavex.readtokids.R

fun BookActivity.Placement.toLocalizedString(context: Context): String {
    val placementLabelResId = when (this) {
        BookActivity.Placement.PRE -> R.string.ls_book_activity_pre_reading
        BookActivity.Placement.POST -> R.string.ls_book_activity_post_reading
    }

    return context.getString(placementLabelResId)
}
