/*
 * A DiscreteScrollView that handles D-pad left and right itself, on key down only. It keeps its
 * own index, clamps it to the list bounds and smooth-scrolls to it, while other keys and key-ups
 * take the default path. setStartCurrentFocus must seed the index and the count. Until it does,
 * the count of -1 makes right presses consumed without movement.
 */
package org.calvavex.readtokids.application.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import com.yarolegovich.discretescrollview.DiscreteScrollView

class DPadDiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DiscreteScrollView(context, attrs, defStyleAttr) {

    private var currentFocusPosition = 0
    private var totalNumberOfElements = -1

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // These keys are handled only while this view or a descendant has focus;
                    // otherwise default dispatch can move focus normally.
                    if (!hasFocus()) return super.dispatchKeyEvent(event)
                    if (currentFocusPosition > 0) {
                        currentFocusPosition--
                        smoothScrollToPosition(currentFocusPosition)
                    }
                    // The key is consumed even at index 0, so left never moves focus out of the
                    // list.
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (!hasFocus()) return super.dispatchKeyEvent(event)
                    // Example with 5 items: index 2 becomes 3, while index 4 stays 4 and is
                    // scrolled to again. The right key is always consumed.
                    if (currentFocusPosition <= totalNumberOfElements - 1) {
                        if (currentFocusPosition != totalNumberOfElements - 1) {
                            currentFocusPosition++
                        }
                        smoothScrollToPosition(currentFocusPosition)
                    }
                    return true
                }

                else -> return super.dispatchKeyEvent(event)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun setStartCurrentFocus(currentFocusPosition: Int, totalNumberOfElements: Int) {
        this.currentFocusPosition = currentFocusPosition
        this.totalNumberOfElements = totalNumberOfElements
    }
}
