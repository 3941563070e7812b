/*
 * Builds the reader's shared components and launches the reader screen. Builder gathers options
 * over defaults, and build() passes them to ReaderAndroid. Its init builds the Reader, registers
 * the global components, and sends a local "initialized" broadcast, with the companion flags
 * tracking progress. open() then starts the configured activity with each option as an intent
 * extra. Two Builder setters also write companion statics when they are called, not at build.
 */
package org.calvavex.reader.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.melreria.kotlin.common.logger.AndroidLogger
import com.melreria.kotlin.common.logger.Logger
import com.melreria.kotlin.data.datasource.cache.CacheSQLConfiguration
import com.calvavex.data.provider.DataProvider
import com.calvavex.reader.analytics.model.AnalyticsExtraData
import com.calvavex.reader.analytics.provider.VoidAnalytics
import org.calvavex.analytics.Analytics
import org.calvavex.dictionary.provider.DictionaryProvider
import org.calvavex.reader.android.helper.ReaderOpenTimeHelper
import org.calvavex.reader.android.provider.LoadingViewComponent
import org.calvavex.reader.android.ui.ReaderActivity
import org.calvavex.reader.android.ui.ReaderTocActivity
import org.calvavex.reader.android.view.BaseReaderLoadingView
import org.calvavex.render.Reader
import org.calvavex.render.di.LoggerComponent
import org.calvavex.render.di.RenderComponent
import org.calvavex.render.model.ReaderFont

@Suppress("unused")
class ReaderAndroid(
        private val context: Context,
        private val cacheSQLConfiguration: CacheSQLConfiguration,
        dataProviderInitializer: () -> DataProvider,
        dictionaryProvider: DictionaryProvider,
        private val readerActivityClass: Class<out ReaderActivity>,
        private val readerTocActivityClass: Class<out ReaderTocActivity>,
        private val readerActivityExtras: Bundle,
        private val goToEnabled: Boolean,
        private val keepScreenOn: Boolean,
        private val backNavigationTitle: String?,
        private val zoomLevels: List<Int>,
        private val defaultFont: ReaderFont,
        private val persistProgress: Boolean,
        private val persistSettings: Boolean,
        private val ttsEnabled: Boolean,
        private val ttsShowBubble: Boolean,
        analytics: Analytics,
        analyticsExtraData: AnalyticsExtraData,
        loadingView: BaseReaderLoadingView?,
        finishBookIntent: Intent?,
        private val logger: Logger
) {

    init {
        logger.i("Reader", """
        | Building Reader instance with:
        |   readerActivityClass=${if (readerActivityClass == ReaderActivity::class.java) "ReaderActivity" else "Custom implementation"}
        |   goToEnabled=$goToEnabled
        |   keepScreenOn=$keepScreenOn
        |   backNavigationTitle=${backNavigationTitle ?: ""}
        |   zoomLevels=$zoomLevels
        |   defaultFont=${defaultFont.name}
        |   persistProgress=$persistProgress
        |   persistSettings=$persistSettings
        |   ttsEnabled=$ttsEnabled
        |   analytics=${if (analytics is VoidAnalytics) "VoidAnalytics" else "Custom implementation"}
        |   analyticsExtraData=$analyticsExtraData
        |   finishBookIntent=${finishBookIntent?.resolveActivity(context.packageManager)?.flattenToString().orEmpty()}
      """.trimMargin())

        // initializing stays true and initialized stays false if any step up to the broadcast
        // throws, for example if the data provider initializer fails.
        initializing = true
        LoadingViewComponent.create(loadingView)
        LoggerComponent.create(logger)
        ReaderOpenTimeHelper.startOpenBook(logger)

        // The data provider is created here, once per constructed ReaderAndroid. Before build it
        // is never called.
        val reader = Reader.Builder(
                cacheSQLConfiguration = cacheSQLConfiguration,
                dataProvider = dataProviderInitializer.invoke(),
                dictionaryProvider = dictionaryProvider,
                logger = logger,
                analytics = analytics,
                analyticsExtraData = analyticsExtraData
        ).build()
        RenderComponent.create(reader)
        // The broadcast is sent only after RenderComponent holds the reader, so a receiver
        // reacting to it finds the reader registered.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action.reader.initialized"))

        initializing = false
        initialized = true
    }

    fun open() {
        logger.i("Reader", "Starting reader Activity")
        // Extra order matters. The custom bundle is added after the go-to flag and back title, so
        // its values for those keys win. The later puts override the bundle for keep-screen-on,
        // zoom, font, persistence and TTS keys.
        context.startActivity(Intent(context, readerActivityClass).apply {
            putExtra("extra.go.to.enabled", goToEnabled)
            // The back title extra is added only when a title was set.
            backNavigationTitle?.let { putExtra("extra.back.title", it) }
            putExtras(readerActivityExtras)

            putExtra("extra.keep.screen.on", keepScreenOn)
            putExtra("extra.zoom.levels", zoomLevels.toIntArray())
            // The font is passed by enum name, so the receiving side must map the name back to a
            // ReaderFont.
            putExtra("extra.default.font", defaultFont.name)
            putExtra("extra.persist.progress", persistProgress)
            putExtra("extra.persist.settings", persistSettings)
            putExtra("extra.tts.enabled", ttsEnabled)
            putExtra("extra.tts.bubble", ttsShowBubble)
        })
    }

    /**
     * Holds the four required dependencies. Every other option has a default until a setter
     * replaces it, and each setter returns this for chaining.
     */
    class Builder(private val context: Context,
                  private val cacheSQLConfiguration: CacheSQLConfiguration,
                  private val dataProviderInitializer: () -> DataProvider,
                  private val dictionaryProvider: DictionaryProvider) {
        private var readerActivityClass: Class<out ReaderActivity> = ReaderActivity::class.java
        private var readerTocActivityClass: Class<out ReaderTocActivity> = ReaderTocActivity::class.java
        private var readerActivityExtras: Bundle = Bundle()
        private var goToEnabled: Boolean = false
        private var keepScreenOn: Boolean = true
        private var backNavigationTitle: String? = null
        private var persistProgress: Boolean = true
        private var persistSettings: Boolean = true
        private var ttsEnabled: Boolean = false
        private var ttsShowBubble: Boolean = false
        private var analytics: Analytics = VoidAnalytics()
        private var analyticsExtraData: AnalyticsExtraData = AnalyticsExtraData("fake-book-id")
        private var logger: Logger = AndroidLogger(true)
        private var finishBookIntent: Intent? = null
        private var loadingView: BaseReaderLoadingView? = null
        /**
         * Five default levels. setZoomLevels always replaces them with exactly five values, kept
         * in the given order.
         */
        private var zoomLevels: List<Int> = listOf(90, 100, 120, 140, 160)
        private var defaultFont: ReaderFont = ReaderFont.POPPINS

        fun build() = ReaderAndroid(context, cacheSQLConfiguration, dataProviderInitializer, dictionaryProvider, readerActivityClass, readerTocActivityClass, readerActivityExtras, goToEnabled, keepScreenOn, backNavigationTitle, zoomLevels, defaultFont, persistProgress, persistSettings, ttsEnabled, ttsShowBubble, analytics, analyticsExtraData, loadingView, finishBookIntent, logger)

        fun enableGoToFeature(gotoEnabled: Boolean): Builder {
            goToEnabled = gotoEnabled
            return this
        }

        fun enableTTS(ttsEnabled: Boolean, showBubble: Boolean): Builder {
            this.ttsEnabled = ttsEnabled
            // The bubble is on only if TTS is also on, so enableTTS(false, true) leaves
            // ttsShowBubble false.
            ttsShowBubble = ttsEnabled && showBubble
            return this
        }

        fun setAnalytics(analytics: Analytics, analyticsExtraData: AnalyticsExtraData): Builder {
            this.analytics = analytics
            this.analyticsExtraData = analyticsExtraData
            return this
        }

        /**
         * Calling without extras resets any earlier extras to an empty Bundle.
         */
        fun setCustomReaderActivity(readerActivityClass: Class<out ReaderActivity>, extras: Bundle = Bundle()): Builder {
            this.readerActivityClass = readerActivityClass
            this.readerActivityExtras = extras
            return this
        }

        fun setCustomTocReaderActivity(readerTocActivityClass: Class<out ReaderTocActivity>, extras: Bundle = Bundle()): Builder {
            this.readerTocActivityClass = readerTocActivityClass
            // This also overwrites the companion's tocReaderClass right away, even if build is
            // never called. The value is shared by every instance.
            tocReaderClass = readerTocActivityClass
            return this
        }

        fun setFinishBookIntent(finishBookIntent: Intent): Builder {
            this.finishBookIntent = finishBookIntent
            // This also sets the companion's lateinit finishBookIntent. Reading that field before
            // any call here throws UninitializedPropertyAccessException.
            ReaderAndroid.finishBookIntent = finishBookIntent
            return this
        }

        fun setLoadingView(loadingView: BaseReaderLoadingView): Builder {
            this.loadingView = loadingView
            return this
        }

        fun setLogger(logger: Logger): Builder {
            this.logger = logger
            return this
        }

        fun setZoomLevels(zoom1: Int, zoom2: Int, zoom3: Int, zoom4: Int, zoom5: Int): Builder {
            this.zoomLevels = listOf(zoom1, zoom2, zoom3, zoom4, zoom5)
            return this
        }
    }

    /**
     * Process-wide state shared by every ReaderAndroid. The last write wins.
     */
    companion object {
        var tocReaderClass: Class<out ReaderTocActivity> = ReaderTocActivity::class.java

        lateinit var finishBookIntent: Intent

        /**
         * Set only from within ReaderAndroid. Once init completes it is set true, and nothing
         * shown sets it back to false.
         */
        internal var initialized: Boolean = false
            private set

        internal var initializing: Boolean = false
            private set
    }
}
