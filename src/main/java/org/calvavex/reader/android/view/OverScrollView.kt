/*
 * Lets its first child be dragged sideways past its scroll edge and, when the drag is released far
 * enough out, slides the child off-screen and reports the direction. Touch moves go through
 * handleMoveEvent, which waits for touch slop, checks that no view down the child's first-child
 * chain can still scroll that way, and asks canOverScroll before setting pullX; drawChild then
 * shifts the child by pullX. On release a 50dp threshold picks between a commit animation ending
 * in onOverScroll and a snap back to 0, and doOverScroll runs the commit animation without a
 * touch. isTransitioning shuts out touches while a commit plays, and both lambdas must be assigned
 * before either path runs.
 */
package org.calvavex.reader.android.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Intercepts horizontal scroll and triggers a callback when over-scrolled in either direction
 */
class OverScrollView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Distance in pixels, 50dp scaled by density, that pullX must exceed on release to commit; at
     * density 2 it is 100 px.
     */
    private val mActionThreshold = 50 * resources.displayMetrics.density
    /**
     * Shared by the commit and snap-back animations; it writes pullX each frame, and a commit run
     * adds a one-shot listener that clears all listeners when it ends.
     */
    private val mOverScrollPullAnimation: ValueAnimator

    private var isOverScrolling: Boolean = false
    private var pullX: Int = 0
    /**
     * Negated dx at the moment touch slop was passed, so the pull starts from 0 instead of jumping
     * by the slop: slop passed at dx 20 gives -20, and a later dx of 70 pulls by 50.
     */
    private var touchOffset: Int = 0
    private var isTransitioning: Boolean = false

    /**
     * Latched once a pre-slop move is more vertical than horizontal, and cleared only on the next
     * ACTION_DOWN.
     */
    private var isMovingVertically: Boolean = false
    private var downX: Int = 0
    private var downY: Int = 0

    private val scaledTouchSlop: Int
    private var isTouchSlopped: Boolean = false

    /**
     * Time of the last refusal by canOverScroll, used to skip asking again for one second.
     */
    private var overScrollDisallowedAt: Long = 0

    /**
     * Both lambdas are lateinit, so a touch or doOverScroll that reaches them before assignment
     * throws.
     */
    lateinit var onOverScroll: (direction: ReadingDirection) -> Unit
    lateinit var canOverScroll: (direction: ReadingDirection) -> Boolean
    private var isVerticalRestricted: Boolean = false

    init {
        mOverScrollPullAnimation = ValueAnimator()
        mOverScrollPullAnimation.duration = 300L
        mOverScrollPullAnimation.addUpdateListener {
            pullX = it.animatedValue as Int
            invalidate()
        }

        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun isRtl(): Boolean = layoutDirection == LAYOUT_DIRECTION_RTL

    /**
     * Returns false for UNDEFINED and during the cool-down; otherwise it defers to canOverScroll
     * and starts a new cool-down on refusal.
     */
    private fun checkIfCanOverScroll(direction: ReadingDirection): Boolean {
        return when {
            direction == ReadingDirection.UNDEFINED -> false

            // Time out after being disallowed
            System.currentTimeMillis() - overScrollDisallowedAt < 1000 -> false

            else -> {
                val canOverScroll = canOverScroll(direction)

                if (!canOverScroll) {
                    overScrollDisallowedAt = System.currentTimeMillis()
                }
                canOverScroll
            }
        }
    }

    private fun isChildReadyForOverScroll(direction: ReadingDirection): Boolean {
        val parentView = child

        // A child that is not a ViewGroup is treated as having nothing left to scroll.
        return if (parentView !is ViewGroup) {
            true

        } else {
            // Walk down the first-child chain; any level that can still scroll blocks the over-scroll
            var testView: View? = parentView
            while (testView is ViewGroup) {
                // RealDirection values -1 and 1 follow the sign convention of
                // canScrollHorizontally, where a negative value asks about scrolling toward the
                // left.
                if (testView.canScrollHorizontally(direction.getRealDirection(isRtl()).value)) {
                    return false
                }
                // getChildAt(0) returns null for an empty group, which ends the walk.
                testView = testView.getChildAt(0)
            }
            true
        }
    }

    /**
     * Returns whether this gesture is over-scrolling, which the intercept path uses to take over
     * the touch stream.
     */
    private fun handleMoveEvent(event: MotionEvent): Boolean {
        val dx = event.x.toInt() - downX
        val dy = event.y.toInt() - downY

        // Check if we've passed touchSlop
        if (!isTouchSlopped) {
            if (!isMovingVertically && abs(dy) > abs(dx)) {
                // This movement is vertical
                isMovingVertically = true
            }

            // Example with the restriction on: dx 30 and dy 20 is rejected since 30 is not more
            // than twice 20, while dx 50 and dy 20 passes if 50 also exceeds the slop.
            if ((isVerticalRestricted && (isMovingVertically || abs(dx) <= abs(dy) * 2)) || abs(dx) <= scaledTouchSlop) {
                // Don't consider this an over-scroll if:
                // - Vertical movement is restricted and the touch is not clearly horizontal
                // - The horizontal movement hasn't passed touchSlop yet
                return false
            }

            // Account for this already passed touchSlop in future calculations
            touchOffset = -dx
            isTouchSlopped = true
        }

        // Direction comes from the finger's travel counted from the slop point; moving right in a
        // left-to-right layout gives START.
        val direction = ReadingDirection.create(touchOffset + dx, isRtl())

        // Allow/Disallow overScroll based on the direction and current state
        if (isChildReadyForOverScroll(direction)) {
            if (checkIfCanOverScroll(direction)) {
                // OverscrollView pulls the parent in the direction
                // So to pull by X, need to invert value
                val pullX = -(touchOffset + dx)

                // Stays true for the rest of the gesture even if later moves fail the checks, in
                // which case the last pullX is simply kept.
                isOverScrolling = true
                if (pullX != this.pullX) {
                    this.pullX = pullX
                    invalidate()
                }
            }
        }

        return isOverScrolling
    }

    /**
     * Runs the commit animation without a drag, starting from a pull of 0; ignored for UNDEFINED
     * or while another commit is running.
     */
    fun doOverScroll(readingDirection: ReadingDirection) {
        if (readingDirection == ReadingDirection.UNDEFINED || isTransitioning) {
            return
        }

        // The listener clears itself and every other listener when done, so the next run does not
        // fire this callback again.
        mOverScrollPullAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mOverScrollPullAnimation.removeAllListeners()
                pullX = 0
                isTransitioning = false
                invalidate()
                onOverScroll(readingDirection)
            }
        })
        // Ends a full width out: START in a left-to-right layout maps to LEFT, so pullX runs from
        // 0 to -width and the child slides right.
        mOverScrollPullAnimation.setIntValues(0, width * readingDirection.getRealDirection(isRtl()).value)
        mOverScrollPullAnimation.start()
        isTransitioning = true
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        canvas.save()
        // Negative pullX moves the child right and positive moves it left, matching the inverted
        // pull set in handleMoveEvent.
        canvas.translate(-pullX.toFloat(), 0f)
        val ret = super.drawChild(canvas, child, drawingTime)
        canvas.restore()
        return ret
    }

    private val child: View
        get() = getChildAt(0)

    /**
     * Values serve both as the sign passed to canScrollHorizontally and as the width multiplier
     * for where an animation ends.
     */
    enum class RealDirection constructor(val value: Int) {
        UNDEFINED(0),
        LEFT(-1),
        RIGHT(1)
    }

    /**
     * Logical start or end of reading, mapped to a physical side depending on whether the layout
     * is right-to-left.
     */
    enum class ReadingDirection {
        UNDEFINED {
            override fun getRealDirection(isRtl: Boolean): RealDirection = RealDirection.UNDEFINED
        },
        START {
            override fun getRealDirection(isRtl: Boolean): RealDirection = if (!isRtl) RealDirection.LEFT else RealDirection.RIGHT
        },
        END {
            override fun getRealDirection(isRtl: Boolean): RealDirection = if (!isRtl) RealDirection.RIGHT else RealDirection.LEFT
        };

        abstract fun getRealDirection(isRtl: Boolean): RealDirection

        companion object {
            /**
             * Takes finger travel: a positive offset, a drag to the right, is START in a
             * left-to-right layout.
             */
            fun create(offset: Int, isRtl: Boolean): ReadingDirection = when {
                offset < 0 -> if (!isRtl) END else START
                offset > 0 -> if (!isRtl) START else END
                else -> UNDEFINED
            }

            /**
             * Takes pullX, whose sign is opposite to finger travel, so the mapping is reversed;
             * with a 100 px threshold, pullX -120 is START in a left-to-right layout and -80 is
             * UNDEFINED.
             */
            fun create(offset: Int, threshold: Float, isRtl: Boolean): ReadingDirection = when {
                offset < -threshold -> if (!isRtl) START else END
                offset > threshold -> if (!isRtl) END else START
                else -> UNDEFINED
            }
        }
    }

    /**
     * ACTION_DOWN resets per-gesture state and lets the child take the touch; a move is
     * intercepted once handleMoveEvent reports an over-scroll, after which later events go to
     * onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        when {
            isTransitioning -> false
            else -> when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Start tracking the touch
                    downX = event.x.toInt()
                    downY = event.y.toInt()
                    isOverScrolling = false
                    isTouchSlopped = false
                    isMovingVertically = false
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Intercept once the movement turns into an over-scroll
                    handleMoveEvent(event)
                }
                else -> false
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        when {
            isTransitioning -> false
            else -> when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    var triggeredOverscroll = false
                    if (isOverScrolling) {
                        val direction = ReadingDirection.create(pullX, mActionThreshold, isRtl())
                        if (direction != ReadingDirection.UNDEFINED) {
                            mOverScrollPullAnimation.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    mOverScrollPullAnimation.removeAllListeners()
                                    pullX = 0
                                    isTransitioning = false
                                    invalidate()
                                    onOverScroll(direction)
                                }
                            })
                            // Set only for a commit, so touches stay live during a snap back.
                            isTransitioning = true
                        }
                        // Even a pull below the threshold consumes the release, because a
                        // snap-back animation still runs.
                        triggeredOverscroll = true
                        // For UNDEFINED the end value is width times 0, so the child animates back
                        // to its rest position.
                        mOverScrollPullAnimation.setIntValues(pullX, width * direction.getRealDirection(isRtl()).value)
                        mOverScrollPullAnimation.start()
                    }
                    triggeredOverscroll
                }
                MotionEvent.ACTION_MOVE -> handleMoveEvent(event)
                else -> false
            }
        }

    /**
     * When set, a move must be more than twice as horizontal as vertical before it can start an
     * over-scroll.
     */
    fun setVerticalRestricted(isVerticalRestricted: Boolean) {
        this.isVerticalRestricted = isVerticalRestricted
    }
}
