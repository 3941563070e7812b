package org.calvavex.readtokids.application.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose height follows its width in the aspect ratio of the current drawable (a book
 * cover or its placeholder). Without a drawable of known size it measures like a plain ImageView.
 */
class AspectRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val drawableWidth = drawable?.intrinsicWidth ?: 0
        val drawableHeight = drawable?.intrinsicHeight ?: 0
        // An exact height set by the layout wins over the ratio.
        if (drawableWidth <= 0 || drawableHeight <= 0 || View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) return
        setMeasuredDimension(measuredWidth, measuredWidth * drawableHeight / drawableWidth)
    }
}
