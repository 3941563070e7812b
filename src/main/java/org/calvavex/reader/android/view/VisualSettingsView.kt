/*
 * A settings panel that inflates its layout, wires a brightness seek bar and three mutually
 * exclusive theme buttons, and reports changes through an optional Callback. Seek bar progress
 * from 0 to 100 maps to window brightness from 0.0 to 1.0. That brightness is applied to the
 * hosting Activity's window before the callback is told. Theme clicks and setTheme both set the
 * checked state of all three buttons, then notify the callback. initBrightnessSeekbar positions
 * the bar without applying brightness, because only changes made while the bar is being touched
 * are acted on.
 */
package org.calvavex.reader.android.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import org.calvavex.reader.android.R
import org.calvavex.reader.android.databinding.VisualSettingsViewBinding
import org.calvavex.reader.android.helper.Brightness
import org.calvavex.reader.android.helper.isExecutingOnChromebook
import org.calvavex.reader.android.helper.isExecutingOnTV
import org.calvavex.reader.android.helper.tintCompat
import org.calvavex.render.model.ReaderTheme

class VisualSettingsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Assigned inside init before the two init helpers run, which both read it, so that order must
     * hold.
     */
    lateinit var binding: VisualSettingsViewBinding
    var callback: Callback? = null

    init {
        inflate(context, R.layout.visual_settings_view, this).also {
            binding = VisualSettingsViewBinding.bind(it)
            initBrightnessControl()
            initThemeSelector()
        }

        // A clickable view consumes taps on its own area, so touches on the panel are not passed
        // to views behind it.
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
    }

    private fun initBrightnessControl() {
        val ctx = context
        // When the group is hidden the listener is never installed, so the seek bar has no
        // brightness effect on these devices.
        if (ctx.isExecutingOnChromebook() || ctx.isExecutingOnTV()) {
            binding.brightnessGroup.visibility = View.GONE
        } else {
            binding.brightnessSb.apply {
                thumb = thumb.tintCompat(ctx, R.color.primary)
                progressDrawable = progressDrawable.tintCompat(ctx, R.color.primary)
            }

            binding.brightnessSb.max = 100
            binding.brightnessSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // True only between start and stop of touch tracking, so progress set in code,
                // such as by initBrightnessSeekbar, never changes brightness.
                private var isMovedByTheUser: Boolean = false
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (isMovedByTheUser) {
                        // For example, progress 37 gives 0.37.
                        val brightnessValue = progress.toFloat() / 100.0f
                        // Requires the view's context to be an Activity, or the cast throws.
                        val window = (context as Activity).window
                        Brightness.set(window, brightnessValue)
                        callback?.onBrightnessChanged(brightnessValue)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    isMovedByTheUser = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    isMovedByTheUser = false
                }
            })
        }
    }

    private fun initThemeSelector() {
        val listener = View.OnClickListener {
            val readerTheme = when (it.id) {
                R.id.day_profile_btn -> {
                    binding.dayProfileBtn.isChecked = true
                    binding.nightProfileBtn.isChecked = false
                    binding.creamProfileBtn.isChecked = false
                    ReaderTheme.DAY
                }
                R.id.night_profile_btn -> {
                    binding.dayProfileBtn.isChecked = false
                    binding.nightProfileBtn.isChecked = true
                    binding.creamProfileBtn.isChecked = false
                    ReaderTheme.NIGHT
                }
                else -> {
                    binding.dayProfileBtn.isChecked = false
                    binding.nightProfileBtn.isChecked = false
                    binding.creamProfileBtn.isChecked = true
                    ReaderTheme.CREAM
                }
            }
            callback?.onThemeChanged(readerTheme)
        }

        binding.dayProfileBtn.setOnClickListener(listener)
        binding.nightProfileBtn.setOnClickListener(listener)
        binding.creamProfileBtn.setOnClickListener(listener)
    }

    fun initBrightnessSeekbar(system_brightness: Float) {
        // The value is truncated, so 0.456 gives progress 45.
        binding.brightnessSb.progress = (system_brightness * 100).toInt()
    }

    fun setTheme(theme: ReaderTheme) {
        when (theme) {
            ReaderTheme.DAY -> {
                binding.dayProfileBtn.isChecked = true
                binding.nightProfileBtn.isChecked = false
                binding.creamProfileBtn.isChecked = false
            }
            ReaderTheme.NIGHT -> {
                binding.dayProfileBtn.isChecked = false
                binding.nightProfileBtn.isChecked = true
                binding.creamProfileBtn.isChecked = false
            }
            ReaderTheme.CREAM -> {
                binding.dayProfileBtn.isChecked = false
                binding.nightProfileBtn.isChecked = false
                binding.creamProfileBtn.isChecked = true
            }
            else -> {
            }
        }
        // The callback is notified even for a theme that matches no branch, when no button
        // changes.
        callback?.onThemeChanged(theme)
    }

    interface Callback {
        fun onBrightnessChanged(brightness: Float)

        fun onThemeChanged(theme: ReaderTheme)
    }
}
