/*
 * Lets a text view take its compound drawables from custom DrawableTextView attributes in layout
 * XML. The base setup runs first, then four drawables are read and applied at their intrinsic
 * sizes.
 */
package org.calvavex.reader.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.calvavex.reader.android.R;

public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DrawableTextView);

            final Drawable drawableLeft = typedArray.getDrawable(R.styleable.DrawableTextView_drawableLeftCompat);
            final Drawable drawableRight = typedArray.getDrawable(R.styleable.DrawableTextView_drawableRightCompat);
            final Drawable drawableBottom = typedArray.getDrawable(R.styleable.DrawableTextView_drawableBottomCompat);
            final Drawable drawableTop = typedArray.getDrawable(R.styleable.DrawableTextView_drawableTopCompat);

            // The arguments go in left, top, right, bottom order, unlike the read order above. A
            // missing attribute yields null, which empties that side and replaces whatever the
            // base constructor set there.
            setCompoundDrawablesWithIntrinsicBounds(
                    drawableLeft,
                    drawableTop,
                    drawableRight,
                    drawableBottom
            );

            // The drawables were already fetched, so none of them depend on the array after it is
            // recycled.
            typedArray.recycle();
        }
    }

}
