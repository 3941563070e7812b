package org.calvavex.reader.android.ui

import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView

import androidx.annotation.DrawableRes

import org.calvavex.reader.android.R

fun Menu.setTTSIcon(@DrawableRes iconID: Int) {
    findItem(R.id.tts).setTTSIcon(iconID)
}

/**
 * Does nothing when the item has no action view or no tts_icon_iv inside it.
 */
fun MenuItem.setTTSIcon(@DrawableRes iconID: Int) {
    actionView?.findViewById<ImageView?>(R.id.tts_icon_iv)?.setImageResource(iconID)
}
