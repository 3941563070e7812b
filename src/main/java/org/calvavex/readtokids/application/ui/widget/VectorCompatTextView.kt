/*
 * Reads optional left, top, right and bottom drawables from layout attributes and sets each one
 * beside the text at its intrinsic size. It does the same as VectorCompatButton, but on a plain
 * text view and without changing the padding.
 */
package org.calvavex.readtokids.application.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import org.calvavex.readtokids.R

class VectorCompatTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    init {
        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.VectorCompatTextView)
        val drawableLeft =
            styledAttributes.getDrawable(R.styleable.VectorCompatButton_drawableLeftCompat)
        val drawableRight =
            styledAttributes.getDrawable(R.styleable.VectorCompatButton_drawableRightCompat)
        val drawableTop =
            styledAttributes.getDrawable(R.styleable.VectorCompatButton_drawableTopCompat)
        val drawableBottom =
            styledAttributes.getDrawable(R.styleable.VectorCompatButton_drawableBottomCompat)
        // The arguments are in left, top, right, bottom order. A missing attribute gives null and
        // leaves that side without a drawable.
        setCompoundDrawablesWithIntrinsicBounds(
            drawableLeft,
            drawableTop,
            drawableRight,
            drawableBottom
        )
        // The styled attributes are released once all four drawables have been read.
        styledAttributes.recycle()
    }
}
