/*
 * Recognizes a run of quick two-finger taps and calls the listener when the run reaches the count
 * given at construction. ACTION_DOWN stamps the start of the touch, and each ACTION_POINTER_UP is
 * timed against that stamp and against the previous tap.
 */
package org.calvavex.readtokids.application.ui.helper;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TwoFingerTapsRecognizer {

    private final int numberOfTaps;

    private final OnTapsRecognizedListener onTapsRecognizedListener;

    private int currentNumberOfTaps = 0;
    private long touchDownMs = 0;
    private long lastTapTimeMs = 0;

    public TwoFingerTapsRecognizer(int numberOfTaps, OnTapsRecognizedListener onTapsRecognizedListener) {
        this.numberOfTaps = numberOfTaps;
        this.onTapsRecognizedListener = onTapsRecognizedListener;
    }

    public boolean onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownMs = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A gesture held past the system tap timeout is not a tap, and zeroing
                // lastTapTimeMs forces the count below back to 1.
                if (System.currentTimeMillis() - touchDownMs > ViewConfiguration.getTapTimeout()) {
                    // Touch event wasn't a tap
                    currentNumberOfTaps = 0;
                    lastTapTimeMs = 0;
                }

                // With numberOfTaps of 2, a tap at 0 ms sets the count to 1. A second tap 400 ms
                // later raises it to 2 and fires the listener. A gap of 1000 ms or more starts
                // over at 1.
                if (numberOfTaps > 0 && (System.currentTimeMillis() - lastTapTimeMs) < 1000L) {
                    currentNumberOfTaps++;
                } else {
                    currentNumberOfTaps = 1;
                }

                lastTapTimeMs = System.currentTimeMillis();

                if (currentNumberOfTaps == numberOfTaps) {
                    // Successfully recognized all taps
                    onTapsRecognizedListener.onTapsRecognized();
                    return true;
                }
                break;
        }
        return false;
    }

    public interface OnTapsRecognizedListener {
        void onTapsRecognized();
    }
}
