/*
 * Reads four optional drawables, one per side, from the VectorCompatButton styleable attributes in
 * the layout, places them around the button text at their intrinsic size, and sets fixed left and
 * right padding. Only the two-argument constructor exists, so the button is meant to be built by
 * XML inflation.
 */
package org.calvavex.readtokids.application.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import org.calvavex.readtokids.R

class VectorCompatButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {
    init {
        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.VectorCompatButton)
        val drawableLeft =
            styledAttributes.getDrawable(R.styleable.VectorCompatButton_drawableLeftCompat)
        val drawableRight =
            styledAttributes.getDrawable(R.styleable.VectorCompatButton_drawableRightCompat)
        val drawableTop =
            styledAttributes.getDrawable(R.styleable.VectorCompatButton_drawableTopCompat)
        val drawableBottom =
            styledAttributes.getDrawable(R.styleable.VectorCompatButton_drawableBottomCompat)
        // setCompoundDrawablesWithIntrinsicBounds takes the sides in left, top, right, bottom
        // order. An attribute left out of the layout gives null, so no drawable appears on that
        // side.
        setCompoundDrawablesWithIntrinsicBounds(
            drawableLeft,
            drawableTop,
            drawableRight,
            drawableBottom
        )
        // Replaces any left and right padding from XML with span_12 on both sides, while keeping
        // the top and bottom padding the view already has.
        setPadding(
            resources.getDimension(R.dimen.span_12)
                .toInt(), paddingTop, resources.getDimension(R.dimen.span_12).toInt(), paddingBottom
        )
        // A TypedArray must be recycled once it has been read and must not be used afterwards.
        styledAttributes.recycle()
    }
}
