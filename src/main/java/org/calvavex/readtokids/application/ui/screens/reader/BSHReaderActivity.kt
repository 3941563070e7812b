/*
 * Runs the reader screen under the locale chosen through LocaleChanger instead of the device
 * locale. The base context is wrapped when it is attached, and each getResources call builds
 * Resources with that locale. After creation the screen applies the shared orientation request.
 */
package org.calvavex.readtokids.application.ui.screens.reader

import android.content.Context
import android.content.res.Resources
import android.os.Bundle

import com.franmontiel.localechanger.LocaleChanger

import org.calvavex.reader.android.ui.ReaderActivity
import org.calvavex.readtokids.application.ui.helper.requestOrientation

class BSHReaderActivity : ReaderActivity() {
  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(LocaleChanger.configureBaseContext(newBase))
  }

  override fun getResources(): Resources {
    val originalResources = super.getResources()
    val config = originalResources.configuration

    config.setLocale(LocaleChanger.getLocale()) // Read the locale and apply it to the config

    // The configuration is changed in place, then passed with the same assets and display metrics
    // into a new Resources object on every call.
    return Resources(assets, originalResources.displayMetrics, config)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestOrientation()
  }
}
