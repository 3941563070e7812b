/*
 * Turns GestureDetector fling and scroll callbacks into left or right swipe calls on the listener
 * given at construction. The listener's boolean is passed back as the consumed flag, and mostly
 * vertical motion returns false.
 */
package org.calvavex.reader.android.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureRecognizer extends GestureDetector.SimpleOnGestureListener {

    private OnSwipe onSwipeListener;

    public SwipeGestureRecognizer(OnSwipe onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        // Direction comes from the total displacement and ignores velocity. For example, e1 at
        // (100,200) and e2 at (300,250) give diffX 200 against diffY 50, so onSwipeRight is
        // called.
        if (e1 != null && e2 != null) {
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (diffX > 0) {
                    result = onSwipeListener.onSwipeRight();
                } else {
                    result = onSwipeListener.onSwipeLeft();
                }
            }
        }
        return result;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Acts only when either event's action is ACTION_UP, then routes on the sign of distanceX:
        // positive goes to onSwipeRight.
        if ((e1 != null && e1.getAction() == MotionEvent.ACTION_UP) || (e2 != null && e2.getAction() == MotionEvent.ACTION_UP)) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (distanceX > 0) {
                    return onSwipeListener.onSwipeRight();
                } else {
                    return onSwipeListener.onSwipeLeft();
                }
            }
        }
        return false;
    }

    public interface OnSwipe {
        boolean onSwipeLeft();

        boolean onSwipeRight();
    }

}
