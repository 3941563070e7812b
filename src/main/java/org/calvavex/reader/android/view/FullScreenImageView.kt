/*
 * Shows a decoded image full screen with pinch zoom, fading in when an image is supplied and
 * fading out to GONE on dismissal. The callback passed to BitmapCreatorTask hands the bitmap to
 * the zoomable image view and then starts the fade-in. A tap, or a horizontal swipe while the
 * image is at or below its initial scale, calls hide. Both fades report the visibility outcome
 * through onVisibilityChanged, including when an animation is cancelled.
 */
package org.calvavex.reader.android.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import org.calvavex.reader.android.R
import org.calvavex.reader.android.databinding.FullScreeenImageViewBinding
import java.io.InputStream

class FullScreenImageView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {

    var onVisibilityChanged: ((Boolean) -> Unit)? = null
    lateinit var binding: FullScreeenImageViewBinding

    init {
        binding = FullScreeenImageViewBinding.bind(View.inflate(context, R.layout.full_screeen_image_view, this))
        // A one-element array lets the listeners below update the baseline scale that they
        // capture.
        val initialScale = FloatArray(1)
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        binding.photoViewerIv.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onImageLoaded() {
                super.onImageLoaded()
                // Records the scale the view chose when the image loaded. Zoom beyond this value
                // means the user has zoomed in.
                initialScale[0] = binding.photoViewerIv.scale
            }
        })

        // Swipes in either direction dismiss the viewer.
        val detector = GestureDetector(
            context,
            SwipeGestureRecognizer(
                object : SwipeGestureRecognizer.OnSwipe {
                    override fun onSwipeLeft(): Boolean {
                        hide()
                        return true
                    }

                    override fun onSwipeRight(): Boolean {
                        hide()
                        return true
                    }
                }
            )
        )
        // Swipes dismiss the image only while it is not zoomed in
        binding.photoViewerIv.setOnTouchListener { _, event ->
            if (binding.photoViewerIv.scale > initialScale[0]) {
                // Returning false leaves the event to the image view itself, so panning a zoomed
                // image still works.
                false
            } else {
                detector.onTouchEvent(event)
            }
        }
        // Caps pinch zoom at three times.
        binding.photoViewerIv.maxScale = 3.0f
        binding.photoViewerIv.setOnClickListener {
            hide()
        }
    }

    /**
     * The fade-in sets alpha to 0 and visibility to VISIBLE in onAnimationStart, so the view
     * starts transparent even if it was previously hidden. It then animates to 1 over 300 ms.
     */
    fun displayImage(inputStream: InputStream) {
        BitmapCreatorTask(inputStream) { bitmap ->
            binding.photoViewerIv.setImage(ImageSource.cachedBitmap(bitmap))
            animate()
                .alpha(1.0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    // If another animation interrupts the fade-in, the view snaps to fully visible
                    // so it is not left half transparent.
                    override fun onAnimationCancel(animation: Animator) {
                        alpha = 1.0f
                        visibility = VISIBLE
                        onVisibilityChanged?.invoke(true)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        alpha = 0.0f
                        visibility = VISIBLE
                        onVisibilityChanged?.invoke(true)
                    }
                })
                .setInterpolator(FastOutSlowInInterpolator()).start()
        }.execute()

    }

    /**
     * Fades to transparent over 300 ms, then sets the view to GONE. This happens whether the fade
     * ends normally or is cancelled by a newer animation, and listeners always hear false.
     */
    fun hide() {
        animate()
            .alpha(0.0f)
            .setDuration(300)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    visibility = GONE
                    onVisibilityChanged?.invoke(false)
                }

                override fun onAnimationEnd(animation: Animator) {
                    visibility = GONE
                    onVisibilityChanged?.invoke(false)
                }
            })
            .start()
        binding.photoViewerIv.recycle()
    }
}
