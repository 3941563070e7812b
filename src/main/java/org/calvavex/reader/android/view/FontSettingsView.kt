/*
 * Renders a panel with font radio buttons and a row of checkable font-size text views, and reports
 * the user's choices through a single optional Callback. A font change comes from the radio group
 * listener, and a size change comes from a shared click listener on every size view. Each size
 * view's position in its container is used as both the ReaderTextZoomLevel ordinal and the index
 * into zoomLevels. So the container's child order must match the enum order and the list order.
 * Programmatic setters reuse the same listeners, so they also notify the callback.
 */
package org.calvavex.reader.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import org.calvavex.reader.android.R
import org.calvavex.reader.android.databinding.FontSettingsViewBinding
import org.calvavex.reader.android.helper.LayoutDirection
import org.calvavex.render.model.ReaderFont
import org.calvavex.render.model.ReaderTextZoomLevel

class FontSettingsView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {

    /**
     * Any id that is not one of the three buttons falls back to OPEN_SANS, including the id passed
     * when the group is cleared. Because setFont checks a button in this group, a programmatic
     * change also reaches the callback when the checked state actually changes.
     */
    private val onFontChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val font = when (checkedId) {
            R.id.open_sans_rb -> ReaderFont.OPEN_SANS
            R.id.poppins_rb -> ReaderFont.POPPINS
            R.id.lora_rb -> ReaderFont.LORA
            else -> ReaderFont.OPEN_SANS
        }
        this@FontSettingsView.callback?.onFontChanged(font)
    }

    /**
     * Acts as a single-choice selector. The clicked view is checked and colored primary, and every
     * sibling is unchecked and grayed. For example, a click on the third child gives index 2,
     * which maps to values()[2] and, with the default list, a zoom of 120. If the clicked view is
     * not a child of the container, index 0 is reported. The container must not have more children
     * than zoomLevels or the enum has entries.
     */
    private val onFontSizeClickListener = View.OnClickListener { v ->
        var selectedIndex = 0
        var selectedZoomLevel = 0
        for (i in 0 until binding.fontSizesContainerLl.childCount) {
            val textView = binding.fontSizesContainerLl.getChildAt(i) as AppCompatCheckedTextView
            val checked = textView.id == v.id
            textView.isChecked = checked
            textView.setTextColor(ContextCompat.getColor(context, if (checked) R.color.primary else R.color.font_gray))
            if (checked) {
                selectedIndex = i
                selectedZoomLevel = zoomLevels[selectedIndex]
            }
        }
        callback?.apply {
            onFontSizeChanged(ReaderTextZoomLevel.values()[selectedIndex], selectedZoomLevel)
        }
    }
    /**
     * Text zoom percentages, listed in the same order as the size views and the enum.
     */
    var zoomLevels = listOf(90, 100, 120, 140, 160)
        private set
    var callback: Callback? = null
    lateinit var binding: FontSettingsViewBinding

    init {
        // The binding must exist before the init helpers run, because both helpers and both
        // listeners read it.
        binding = FontSettingsViewBinding.bind(View.inflate(context, R.layout.font_settings_view, this))
        initFontSelector()
        initFontSizeSelector()
        isFocusable = true
        isFocusableInTouchMode = true
        // A clickable root consumes taps on empty areas of the panel, so they do not reach views
        // behind it.
        isClickable = true
    }

    private fun initFontSelector() {
        val fontsRg = binding.fontsRg
        fontsRg.setOnCheckedChangeListener(onFontChangeListener)

        // Under right-to-left layouts, the label gravity is flipped to the right edge.
        if (LayoutDirection.isRTL()) {
            val rtlGravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            binding.openSansRb.gravity = rtlGravity
            binding.poppinsRb.gravity = rtlGravity
            binding.loraRb.gravity = rtlGravity
        }
    }

    private fun initFontSizeSelector() {
        for (i in 0 until binding.fontSizesContainerLl.childCount) {
            val textView = binding.fontSizesContainerLl.getChildAt(i) as AppCompatCheckedTextView
            textView.setOnClickListener(onFontSizeClickListener)
        }
    }

    fun setFont(font: ReaderFont) {
        when (font) {
            ReaderFont.OPEN_SANS -> binding.openSansRb.isChecked = true
            ReaderFont.POPPINS -> binding.poppinsRb.isChecked = true
            ReaderFont.LORA -> binding.loraRb.isChecked = true
        }
    }

    /**
     * Simulates a click so the same code updates the checked state and colors and also fires
     * onFontSizeChanged.
     */
    fun setFontSize(zoomLevel: ReaderTextZoomLevel) {
        binding.fontSizesContainerLl.getChildAt(zoomLevel.ordinal).performClick()
    }

    /**
     * Only replaces the list, without re-notifying the callback. New values are used from the next
     * size selection.
     */
    fun setZoomLevels(smallest: Int, small: Int, medium: Int, big: Int, biggest: Int) {
        zoomLevels = listOf(smallest, small, medium, big, biggest)
    }

    interface Callback {
        fun onFontChanged(font: ReaderFont)

        fun onFontSizeChanged(zoomLevelPosition: ReaderTextZoomLevel, zoomLevel: Int)
    }
}
