/*
 * Extension functions that paint Android views with a Branding's colors, chosen by BrandingStyle.
 * Buttons use the button color for PRIMARY. The toolbar and status bar use the primary color for
 * PRIMARY. All of them use the secondary color for SECONDARY. Colors are parsed from the branding
 * strings on every call, so a malformed string throws while the view is being branded.
 */
package org.calvavex.librissdk.experience.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import org.calvavex.librissdk.R
import org.calvavex.librissdk.experience.domain.model.Branding

fun Button.applyTextBranding(branding: Branding, style: BrandingStyle = BrandingStyle.PRIMARY) {
    this.setTextColor(getButtonColorForBrandingStyle(context, branding, style))
}

/**
 * The text color is always the primary color in the focus states, ignoring any style.
 */
fun Button.applyTextColorStateListBranding(branding: Branding, inactiveColor: Int) {
    val primaryColor = branding.getPrimaryColor(context)

    // A ColorStateList uses the first spec that matches the view's state, and the empty spec
    // catches all others. A selected, focused or pressed button shows the primary color, and any
    // other state shows inactiveColor.
    val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
    )

    val colors = intArrayOf(
            primaryColor,
            primaryColor,
            primaryColor,
            inactiveColor
    )

    setTextColor(ColorStateList(states, colors))
}

fun Button.applyBackgroundBranding(branding: Branding, style: BrandingStyle = BrandingStyle.PRIMARY) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getButtonColorForBrandingStyle(this.context, branding, style)))
}

/**
 * The default disabledColor is read from resources through the button's own context when the call
 * is made.
 */
fun Button.applyBackgroundColorStateListBranding(branding: Branding, style: BrandingStyle = BrandingStyle.PRIMARY, disabledColor: Int = ContextCompat.getColor(context, R.color.button_default_disables_background_color)) {

    val buttonColor = when (style) {
        BrandingStyle.PRIMARY -> branding.getButtonColor(context)
        BrandingStyle.SECONDARY -> branding.getSecondaryColor(context)
    }

    // state_enabled is checked first, so every enabled button gets buttonColor. A disabled button
    // still gets buttonColor while it is selected, focused, pressed or active, and only otherwise
    // falls to disabledColor.
    ViewCompat.setBackgroundTintList(this, ColorStateList(
            arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_active),
                    intArrayOf()
            ),
            intArrayOf(
                    buttonColor,
                    buttonColor,
                    buttonColor,
                    buttonColor,
                    buttonColor,
                    disabledColor
            )))
}

fun ImageButton.applyBackgroundBranding(branding: Branding, style: BrandingStyle) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getButtonColorForBrandingStyle(this.context, branding, style)))
}

/**
 * The background and the foreground contrast both come from the same style-chosen color, so text
 * stays readable on either style.
 */
fun Toolbar.applyBranding(branding: Branding, style: BrandingStyle = BrandingStyle.PRIMARY) {
    val primaryColor = getColorForBrandingStyle(context, branding, style)

    setBackgroundColor(primaryColor)

    val foregroundColor = branding.getForegroundColor(context, primaryColor)

    // SRC_ATOP recolors only the icon's visible pixels. Nothing is done when there is no
    // navigation icon.
    navigationIcon?.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP)

    setTitleTextColor(foregroundColor)
}

/**
 * Both indeterminate and determinate progress take the primary color, so either mode matches the
 * brand.
 */
fun ProgressBar.applyBranding(branding: Branding) {
    indeterminateTintList = ColorStateList.valueOf(branding.getPrimaryColor(context))
    progressTintList = ColorStateList.valueOf(branding.getPrimaryColor(context))
}

/**
 * The status bar gets the style's color darkened by ColorManager's default 0.85 factor.
 */
fun Window.applyBranding(branding: Branding, style: BrandingStyle = BrandingStyle.PRIMARY) {
    val color = when (style) {
        BrandingStyle.PRIMARY -> ColorManager.shade(branding.getPrimaryColor(context))
        BrandingStyle.SECONDARY -> ColorManager.shade(branding.getSecondaryColor(context))
    }

    this.statusBarColor = color
}

/**
 * PRIMARY maps to the button color here, not the primary color, which is why buttons can differ
 * from toolbars.
 */
private fun getButtonColorForBrandingStyle(context: Context, branding: Branding, style: BrandingStyle): Int {
    return when (style) {
        BrandingStyle.PRIMARY -> branding.getButtonColor(context)
        BrandingStyle.SECONDARY -> branding.getSecondaryColor(context)
    }
}

@ColorInt
private fun getColorForBrandingStyle(context: Context, branding: Branding, style: BrandingStyle): Int {
    return when (style) {
        BrandingStyle.PRIMARY -> branding.getPrimaryColor(context)
        BrandingStyle.SECONDARY -> branding.getSecondaryColor(context)
    }
}
