/*
 * Renders EPUB resources in a WebView under a local base URL. Every request is intercepted by
 * EPubViewClient and answered by CommonUrlRequestProxy, while HtmlInjector adds theme, font and
 * safe-area settings to the HTML. The injected page script (ReaderJs) reports back through
 * JsInterface, registered as "ReaderApp". Each report is posted to the main thread, where
 * PagedScrollHandler converts scroll positions into pages and progress. openResource is held back
 * by ResourceLoadSemaphore until the view is attached and no analytics query is pending. Once the
 * script signals readiness and layout settles, onLoadDoneRunnable restores the pending progress or
 * anchor and reports the load.
 */
package org.calvavex.reader.android.content

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.eygraber.uri.Uri as CommonUri
import com.melreria.kotlin.common.logger.Logger

import java.net.URLConnection

import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import org.calvavex.common.platform.AndroidPlatformData
import org.calvavex.reader.android.helper.ApiLevel
import org.calvavex.reader.domain.model.Size
import org.calvavex.render.data.provider.AssetStreamProvider
import org.calvavex.render.data.provider.HtmlInjector
import org.calvavex.render.data.provider.MainStreamProvider
import org.calvavex.render.data.proxy.CommonUrlRequestProxy
import org.calvavex.render.data.proxy.ProxyResponse
import org.calvavex.render.di.domainComponent
import org.calvavex.render.di.loggerComponent
import org.calvavex.render.model.ReaderFont
import org.calvavex.render.model.ReaderTheme
import org.calvavex.render.model.ReadingProgress

internal fun String.hasAnchor() = contains("#")

/**
 * Returns the text after the first '#': "ch1.html#sec2" gives "sec2", and "a#" gives "". A string
 * without '#' comes back unchanged.
 */
internal fun String.getAnchor(): String {
    var anchorId = this
    val separatorPosition = anchorId.indexOf("#")
    if (separatorPosition != -1) {
        try {
            anchorId = anchorId.substring(separatorPosition + 1, anchorId.length)
        } catch (exception: Exception) {
            // Do nothing
        }
    }
    return anchorId
}

/**
 * Returns the text before the first '#': "ch1.html#sec2" gives "ch1.html", and "#sec2" gives "".
 */
internal fun String.removeAnchor(): String {
    var resourceHref = this
    val separatorPosition = indexOf("#")
    if (separatorPosition != -1) {
        try {
            resourceHref = substring(0, separatorPosition)
        } catch (exception: Exception) {
            // Do nothing
        }
    }
    return resourceHref
}

/**
 * A custom [WebView] to render EPub.
 */
@SuppressLint("SetJavaScriptEnabled")
internal class EPubWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs), EPubContentView {

    companion object {

        private const val LOG_TAG = "Reader EPubWebView"
        /**
         * The longest time, in milliseconds, that waitForWidthForPageCount keeps polling before it
         * runs the load-done step anyway.
         */
        private const val TIMEOUT_WAIT_WIDTH_MS = 400
        /**
         * 1000 / 30 = 33.33, truncated to 33 ms, so the poll runs about once per frame at 30 fps.
         */
        private const val FRAME_TIME_WAIT_WIDTH_MS = (1000f / 30).toLong()
    }

    private var callback: EPubContentView.Callback? = null
    /**
     * Becomes true only in onLoadDoneRunnable and false again when openResource starts. While it
     * is false, setPage does nothing and setReadingProgress only queues.
     */
    private var isBookReady = false
    /**
     * Checked by callbacks that were posted earlier, so no work touches the WebView after destroy.
     */
    private var isDestroyed = false

    private val logger: Logger = loggerComponent().logger
    /**
     * Links that start with this prefix count as internal. removeBaseUrl strips it before hrefs
     * are reported to the callback.
     */
    private val baseUrl = "http://epub-reader.local"
    /**
     * Set from the fragment of the href passed to openResource. While it is non-null, page changes
     * from the scroll handler are not reported; JsInterface.setPage reports the final page and
     * clears it.
     */
    private var pendingAnchor: String? = null

    @Suppress("EXPERIMENTAL_API_USAGE")
    private val requestProxy by lazy {
        val streamProvider = AssetStreamProvider(AndroidPlatformData(context))
        val mainStreamProvider = MainStreamProvider(domainComponent().getBlobResourceInteractor)
        CommonUrlRequestProxy(CommonUri.parse(baseUrl), "asset", "res", mainStreamProvider, streamProvider, htmlInjector)
    }

    private var imageSizeMap = mapOf<String, Size?>()
    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * -1 means no progress is waiting. Any other value is a fraction from 0 to 1 that
     * onLoadDoneRunnable applies once the page is laid out.
     */
    private var pendingReadingProgress = -1f
    private var resourceLoadSemaphore = ResourceLoadSemaphore()
    private val pagedScrollHandler by lazy {
        // The arguments are previous page, current page and page count. An equal pair reports only
        // progress, with no page-turn event. For example, going from 2 to 3 out of 10 gives
        // onPageNext and then ReadingProgress(3, 10).
        PagedScrollHandler(this, logger) { previousPage, currentPage, pageCount ->
            if (pendingAnchor == null) {
                if (previousPage < currentPage) {
                    callback?.onPageNext()
                } else if (previousPage > currentPage) {
                    callback?.onPageBack()
                }
                callback?.onReadingProgressChanged(ReadingProgress(currentPage, pageCount))
            }
        }
    }

    /**
     * Delegates.notNull throws if these are read before initialize assigns them.
     */
    private var safeAreaTop by Delegates.notNull<Int>()
    private var safeAreaBottom by Delegates.notNull<Int>()
    /**
     * The safe areas and API level are captured once, when this is first accessed. Later changes
     * to the fields do not reach the injector.
     */
    private val htmlInjector by lazy {
        HtmlInjector(CommonUri.parse(baseUrl), "asset", Build.VERSION.SDK_INT, safeAreaTop, safeAreaBottom)
    }

    init {
        // Exposes JsInterface to page script under the name ReaderApp; the JavaScript calls below
        // depend on it being enabled.
        addJavascriptInterface(JsInterface(), "ReaderApp")
        settings.javaScriptEnabled = true
        settings.useWideViewPort = false
        settings.loadWithOverviewMode = false
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }

    /**
     * The order matters. Progress is restored first, then a pending anchor moves the view again,
     * and only then are the script and the callback told. When no progress is pending, going to
     * the current page repeats the same position; right after a reset that still reports progress,
     * because isNewPageSet forces the first report. For example, a pending 0.5 with 10 pages lands
     * on page 5.
     */
    private val onLoadDoneRunnable = Runnable {
        isBookReady = true
        val pendingReadingProgress = this.pendingReadingProgress
        this.pendingReadingProgress = -1f
        if (pendingReadingProgress != -1f) {
            setReadingProgress(pendingReadingProgress)
        } else {
            pagedScrollHandler.goTo(pagedScrollHandler.currentPage, false)
        }

        pendingAnchor?.let { goToAnchor(it) }
        executeJavascript("ReaderJs.onInitialProgressSet()")

        callback?.onResourceLoaded()
    }

    override fun initialize(top: Int, bottom: Int) {
        safeAreaTop = top
        safeAreaBottom = bottom
        // The client reports resource errors through whichever callback is current at the time,
        // not the one set when initialize ran.
        webViewClient = EPubViewClient(requestProxy) { callback?.onResourceError() }
    }

    override fun getCallback(): EPubContentView.Callback? = callback

    override fun setCallback(callback: EPubContentView.Callback?) {
        this.callback = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Releases the semaphore's layout-direction wait. An openResource requested before
        // attachment runs now, when layoutDirection can be read for isRtl.
        resourceLoadSemaphore.isWaitingLayoutDirection = false
    }

    override fun clearTextSelection() {
        // Clears the selection using whichever selection API the page exposes.
        val js = "(function()\n{\n if (window.getSelection) {window.getSelection().removeAllRanges();}\n else if (document.selection) {document.selection.empty();}\n})()"
        executeJavascript(js)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The paging handler decides whether the WebView's own touch handling sees the event, gets
        // a cancel instead, or is skipped.
        return pagedScrollHandler.onTouchEvent(event) { super.onTouchEvent(it) }
    }

    /**
     * The animators are stopped and the callback is cleared before the WebView is torn down, so
     * events already posted reach no listener.
     */
    override fun destroy() {
        pagedScrollHandler.destroy()
        isDestroyed = true
        setCallback(null)

        super.destroy()
    }

    /**
     * Returns true whenever the current page is not the last, even if setPage then ignores the
     * request because loading is not finished.
     */
    override fun goToNextPage(animated: Boolean): Boolean {
        val isDocumentEnd = pagedScrollHandler.isOnLastPage
        if (!isDocumentEnd) {
            setPage(pagedScrollHandler.currentPage + 1, animated)
        }
        return !isDocumentEnd
    }

    override fun goToPreviousPage(animated: Boolean): Boolean {
        val isDocumentStart = pagedScrollHandler.isOnFirstPage
        if (!isDocumentStart) {
            setPage(pagedScrollHandler.currentPage - 1, animated)
        }
        return !isDocumentStart
    }

    override fun setPage(page: Int, animated: Boolean) {
        if (isBookReady) {
            pagedScrollHandler.goTo(page, animated)
        }
    }

    override fun setTheme(theme: ReaderTheme) {
        // Stored first so the next injected page starts with this theme. If a page is already
        // injected, the script applies the colours right away.
        htmlInjector.theme = theme
        if (htmlInjector.isHtmlInjected) {
            executeJavascript("ReaderJs.setTheme(\"${theme.bgHexColor}\",\"${theme.textHexColor}\",\"${theme.linkHexColor}\")")
        }
    }

    /**
     * textZoom changes the layout, so the current fraction is saved before the reset. For example,
     * page 3 of 12 saves 0.25.
     */
    override fun setFontSize(sizePercent: Int) {
        settings.textZoom = sizePercent

        if (htmlInjector.isHtmlInjected) {
            pendingReadingProgress = pagedScrollHandler.progress
            pagedScrollHandler.reset()
            executeJavascript("ReaderJs.reflow()")
        }
    }

    override fun setFont(font: ReaderFont) {
        htmlInjector.fontFilename = font.filename

        if (htmlInjector.isHtmlInjected) {
            pendingReadingProgress = pagedScrollHandler.progress
            pagedScrollHandler.reset()

            // The new font file is stored for later injections and, when a page is loaded, applied
            // through the script after saving the current fraction.
            executeJavascript("ReaderJs.setFont(\"${font.filename}\")")
        }
    }

    override fun enableImageLazyLoading(imageSizeMap: Map<String, Size?>) {
        // Only stored; it takes effect on the next openResource.
        this.imageSizeMap = imageSizeMap
    }

    override fun openResource(relativePath: String, percent: Float) {
        // Deferred until the view is attached and no analytics query is running. A newer call
        // overwrites an earlier one that is still waiting, so only the last request loads.
        resourceLoadSemaphore.executeWhenReady {
            pagedScrollHandler.reset()

            pendingReadingProgress = percent
            isBookReady = false
            // Drops every runnable and message posted through this handler, such as a pending
            // layout poll or queued script events, so they cannot act on the new load.
            mainThreadHandler.removeCallbacksAndMessages(null)

            htmlInjector.isHtmlInjected = false
            // The direction is read here, inside the deferred block, because the semaphore only
            // runs it after attachment.
            htmlInjector.isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL


            // "ch2.html#note" records "note" as the anchor and loads "ch2.html". An href without a
            // fragment clears any earlier anchor.
            if (relativePath.hasAnchor()) {
                pendingAnchor = relativePath.getAnchor()
            } else {
                pendingAnchor = null
            }

            val urlWithoutAnchor = relativePath.removeAnchor()
            val builder = requestProxy.getUriForResource(urlWithoutAnchor).buildUpon()
            // The map is sent as a JSON list of {url, size} objects in the imageSizeMap query
            // parameter of the resource URL.
            if (imageSizeMap.isNotEmpty()) {
                val imageSizeMapSerialized = Json.encodeToString(
                    serializer = ListSerializer(ImageSizeMap.serializer()),
                    value = imageSizeMap.map { ImageSizeMap(it.key, it.value) },
                )
                builder.appendQueryParameter("imageSizeMap", imageSizeMapSerialized)
            }

            loadUrl(builder.build().toString())
        }
    }

    override fun getTextForTTS(callback: (List<TTSInfo>) -> Unit) {
        executeJavascript("ReaderJs.getTextForTTS()") { readResult ->
            val readResults = try {
                // The JavaScript result arrives JSON-encoded. A value that is not a list of
                // TTSInfo, for example null, ends up as an empty list.
                Json.decodeFromString(ListSerializer(TTSInfo.serializer()), readResult)
            } catch (e: Exception) {
                null
            }
            if (readResults == null) callback(emptyList())
            else callback(readResults)
        }
    }

    override fun getSelectedText(callback: (String) -> Unit) {
        executeJavascript("(function(){return window.getSelection().toString()})()") {
            // The result is a JSON string, so only the surrounding quotes are stripped; escape
            // sequences inside are left as they are.
            val receivedSelectedText = it?.removeSurrounding("\"")
            if (receivedSelectedText != null) callback(receivedSelectedText)
        }
    }

    override fun getTextAnalytics(callback: (Int, Int, Int, String, String, Int) -> Unit) {
        // The counter holds openResource back while this query runs. The decrement in the result
        // runs executeIfReady, because the old value was above 0, and releases a waiting load.
        resourceLoadSemaphore.pendingDOMOperations++
        executeJavascript("ReaderJs.getTextAnalytics(${pagedScrollHandler.currentPage})") { result ->
            resourceLoadSemaphore.pendingDOMOperations--

            try {
                val analyticsInfo = Json.decodeFromString(AnalyticsInfo.serializer(), result)

                // With no visible text, only the chapter length is passed on; every screen-based
                // value is zero or empty.
                if (analyticsInfo.screenText.isEmpty()) {
                    callback(0, analyticsInfo.chapterTextLength, 0, "", "", 0)
                } else {
                    // Each regex match counts as one word. The pattern has separate branches for
                    // Devanagari runs, Arabic runs, and runs of letters, digits and a few symbols
                    // that take trailing spaces or punctuation with them.
                    val screenTextWords = Regex(
                        "[\\p{InDEVANAGARI}\\.]+[^\\s]|[\\p{InARABIC}]+[^\\s\\.]+|[\\p{L}\\d\\_\\'\\´\\’\\$\\!\\?]+[\\s\\p{Punct}]*"
                    ).findAll(analyticsInfo.screenText).map(MatchResult::value).toList()

                    val screenTextLength = analyticsInfo.screenText.length
                    // The previews are capped at 50 characters. A 120-character text gives a head
                    // of characters 0 to 50 and a tail of 70 to 120; a 30-character text gives the
                    // whole text for both.
                    val previewSize = if (screenTextLength < 50) analyticsInfo.screenText.length else 50
                    val previewHead = analyticsInfo.screenText.substring(0, previewSize)
                    val previewTail = analyticsInfo.screenText.substring(analyticsInfo.screenText.length - previewSize)

                    callback(
                        analyticsInfo.screenText.length,
                        analyticsInfo.chapterTextLength,
                        screenTextWords.size,
                        previewHead,
                        previewTail,
                        analyticsInfo.indexOfScreenTextInChapter
                    )
                }
            } catch (throwable: Throwable) {
                // On any failure, such as JSON that does not match AnalyticsInfo, only logs are
                // written and the callback is not called.
                logger.w(LOG_TAG, "getTextAnalytics Javascript error:\n${throwable.stackTraceToString()}")
                logger.w(LOG_TAG, "getTextAnalytics result returned from Javascript:\n$result")
            }
        }
    }

    @Suppress("PrivatePropertyName")
    private inner class JsInterface {

        /**
         * Compared by SelectedWordRunnable so that a word is reported only if the selection has
         * not changed since it was scheduled.
         */
        private var lastSelectedText = ""
        private val selectedTextHandler = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun onBookReady() {
            mainThreadHandler.post {
                if (!isDestroyed) {
                    // On API 23 and above, the visual-state callback waits until the current
                    // content is ready to draw. Older versions poll the layout width instead.
                    if (ApiLevel.hasMarshmallow()) {
                        postVisualStateCallback(0, object : VisualStateCallback() {

                            override fun onComplete(requestId: Long) {
                                if (!isDestroyed) onLoadDoneRunnable.run()
                            }
                        })
                    } else {
                        // Passes the page count that the handler holds right now as the target
                        // that the measured width must match.
                        waitForWidthForPageCount(onLoadDoneRunnable, pagedScrollHandler.pageCount, TIMEOUT_WAIT_WIDTH_MS)
                    }
                }
            }
        }

        @JavascriptInterface
        fun onPagingSetup(width: Float, height: Float, pageCount: Int, isHorizontal: Boolean) {
            mainThreadHandler.post {
                if (pagedScrollHandler.progress > 0f) {
                    pendingReadingProgress = pagedScrollHandler.progress
                }
                pagedScrollHandler.pageCount = pageCount
                pagedScrollHandler.orientation =
                    if (isHorizontal) PagedScrollHandler.Orientation.HORIZONTAL else PagedScrollHandler.Orientation.VERTICAL
            }
        }

        @JavascriptInterface
        fun notifySize(width: Int, height: Int) {
            mainThreadHandler.post {
                // The reported size is scaled by display density to get the pixel offsets used by
                // goTo. For example, a width of 360 at density 2.75 becomes 990.
                pagedScrollHandler.setSize(width * resources.displayMetrics.density, height * resources.displayMetrics.density)
            }
        }

        @JavascriptInterface
        fun onTextSelectionChange(selectedText: String) {
            lastSelectedText = selectedText
            // Each change cancels the word check still pending. Only a non-blank selection with no
            // space schedules a new check 500 ms later.
            selectedTextHandler.removeCallbacksAndMessages(null)

            if (!selectedText.isBlank() && !selectedText.contains(" ")) {
                selectedTextHandler.postDelayed(SelectedWordRunnable(selectedText), 500)
            }
        }

        @JavascriptInterface
        fun setPage(page: Int) {
            mainThreadHandler.post {
                setPage(page, false)

                if (pendingAnchor != null) {
                    callback?.onReadingProgressChanged(ReadingProgress(page, pagedScrollHandler.pageCount))
                    pendingAnchor = null
                }
            }
        }

        @JavascriptInterface
        fun onLinkClick(url: String) {
            mainThreadHandler.post {
                handleLinkClick(url)
            }
        }

        @JavascriptInterface
        fun onImageClick(url: String) {
            mainThreadHandler.post {
                callback?.onImageClick(removeBaseUrl(url))
            }
        }

        @JavascriptInterface
        fun onTouchUp(x: Int, y: Int, width: Int, height: Int) {
            mainThreadHandler.post {
                callback?.onTouchUp(x, y, width, height)
            }
        }

        private inner class SelectedWordRunnable(private val selectedWord: String) : Runnable {

            override fun run() {
                if (lastSelectedText == selectedWord) {
                    callback?.onWordSelected(selectedWord)
                }
            }
        }
    }

    private fun executeJavascript(js: String, valueCallback: ((String) -> Unit)? = null) {
        // Wraps the Kotlin lambda as the WebView ValueCallback, which receives the JSON-encoded
        // result. Without a lambda, the result is discarded.
        evaluateJavascript(js, if (valueCallback != null) ValueCallback { s -> valueCallback(s) } else null)
    }

    private fun setReadingProgress(progress: Float) {
        // Before the load-done step, the value is only queued; onLoadDoneRunnable applies it
        // later.
        if (!isBookReady) {
            pendingReadingProgress = progress
        } else {
            pagedScrollHandler.goTo(progress, false)
        }
    }

    private fun goToAnchor(anchor: String) {
        // JSON encoding produces a quoted string literal with escapes. U+2028 and U+2029 are also
        // escaped because they may not appear raw inside older JavaScript string literals.
        val anchorLiteral = Json.encodeToString(String.serializer(), anchor)
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
        executeJavascript("ReaderJs.goToAnchor($anchorLiteral)")
    }

    /**
     * There are three cases. An http(s) URL outside baseUrl is external. A link whose last path
     * segment, without query and fragment, matches the current page, or one that is just "#...",
     * scrolls to the anchor. Anything else goes to the callback as an internal href. For example,
     * while ".../ch1.html?imageSizeMap=..." is open, ".../ch1.html#fn3" compares "/ch1.html" with
     * "/ch1.html" and goes to "fn3".
     */
    private fun handleLinkClick(urlOrPath: String) {
        if ((urlOrPath.startsWith("http") || urlOrPath.startsWith("https")) && !urlOrPath.contains(baseUrl)) {
            callback?.onExternalLinkClick(urlOrPath)
        } else if (url!!.substringBefore("?").replaceBeforeLast("/", "") == urlOrPath.replaceBeforeLast("/", "").removeAnchor().substringBefore("?") || urlOrPath.startsWith("#")) {
            goToAnchor(urlOrPath.getAnchor())
        } else {
            callback?.onInternalLinkClick(removeBaseUrl(urlOrPath))
        }
    }

    private fun removeBaseUrl(urlOrPath: String) = urlOrPath.removePrefix("$baseUrl/")

    @Suppress("EXPERIMENTAL_API_USAGE")
    class EPubViewClient(
        val requestProxy: CommonUrlRequestProxy,
        private val onErrorCallback: () -> Unit,
    ) : WebViewClient(), CoroutineScope {

        private val job: CompletableJob = Job()
        // Proxy calls run on the main dispatcher through this job, while runBlocking holds the
        // WebView's request thread until the answer arrives.
        override val coroutineContext: CoroutineContext
            get() = job + Dispatchers.Main

        // Set only for failures of HTML resources and cleared once reported, so one failed page
        // gives one onErrorCallback.
        private var errorHappened = false

        override fun onPageFinished(view: WebView, url: String) {
            if (errorHappened) {
                onErrorCallback()
                errorHappened = false
            }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String) {
            // The older callback only gives a URL string, so any URL containing "html" counts.
            if (failingUrl.contains("html")) {
                errorHappened = true
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.url.lastPathSegment?.endsWith("html") == true) {
                errorHappened = true
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            if (request.url.lastPathSegment?.endsWith("html") == true) {
                errorHappened = true
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val url = request.url.toString()

            val favicon = blockFavicon(url)
            if (favicon != null) {
                return favicon
            }

            return runBlocking {
                val responseCallback = withContext(coroutineContext) { requestProxy.shouldInterceptRequestString(url) }

                // A URL with no path segment throws here.
                val mimeType = URLConnection.guessContentTypeFromName(request.url.lastPathSegment!!.removePrefix("/"))

                when (responseCallback) {
                    is ProxyResponse.Success -> {
                        if (ApiLevel.hasLollipop()) {
                            WebResourceResponse(mimeType, null, 200, "OK", null, responseCallback.byteArray.inputStream())
                        } else {
                            WebResourceResponse(mimeType, null, responseCallback.byteArray.inputStream())
                        }
                    }
                    is ProxyResponse.Error -> {
                        WebResourceResponse(null, null, null).apply {
                            if (ApiLevel.hasLollipop()) {
                                setStatusCodeAndReasonPhrase(404, "Not found")
                            }
                        }
                    }
                }
            }
        }

        // --- Deprecated for API < 21
        @Suppress("DEPRECATION")
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            val favicon = blockFavicon(url)
            if (favicon != null) {
                return favicon
            }

            return runBlocking {
                val responseCallback = withContext(coroutineContext) { requestProxy.shouldInterceptRequestString(url) }

                val mimeType = URLConnection.guessContentTypeFromName(Uri.parse(url).lastPathSegment!!.removePrefix("/"))

                when (responseCallback) {
                    is ProxyResponse.Success -> {
                        if (ApiLevel.hasLollipop()) {
                            WebResourceResponse(mimeType, null, 200, "OK", null, responseCallback.byteArray.inputStream())
                        } else {
                            WebResourceResponse(mimeType, null, responseCallback.byteArray.inputStream())
                        }
                    }
                    is ProxyResponse.Error -> {
                        WebResourceResponse(null, null, null).apply {
                            if (ApiLevel.hasLollipop()) {
                                setStatusCodeAndReasonPhrase(404, "Not found")
                            }
                        }
                    }
                }
            }
        }

        // Any URL ending in favicon.ico gets an empty response, marked 404 where the API allows
        // it. Every other URL gets null, meaning it is handled normally.
        fun blockFavicon(url: String): WebResourceResponse? {
            // Block favicon requests
            return if (url.endsWith("favicon.ico")) {
                WebResourceResponse(null, null, null).apply {
                    if (ApiLevel.hasLollipop()) setStatusCodeAndReasonPhrase(404, "Blocked favicon")
                }
            } else null
        }
    }

    /**
     * The check runs once right away, then every ~33 ms on the main handler, until the scroll
     * range divided by the view width equals the expected count or 400 ms have passed. The
     * runnable runs in both cases. For example, a width of 1080 and a range of 5400 give 5 pages.
     * A width of 0 counts as 0 pages.
     */
    private fun waitForWidthForPageCount(postRunnable: Runnable, pageCount: Int, timeoutMs: Int) {
        val startPostTime = System.currentTimeMillis()
        val waitToPostRunnable = object : Runnable {
            override fun run() {
                val scrollWidth = computeHorizontalScrollRange()
                val detectedPageCount = if (width > 0) scrollWidth / width else 0
                if (detectedPageCount == pageCount) {
                    postRunnable.run()
                } else {
                    val total = System.currentTimeMillis() - startPostTime
                    if (total > timeoutMs) {
                        logger.w(
                            LOG_TAG,
                            "Timeout expired while waiting for WebView to finish layout. Expected page count=$pageCount, " +
                                "Actual page count=$detectedPageCount"
                        )
                        postRunnable.run()
                    } else {
                        mainThreadHandler.postDelayed(this, FRAME_TIME_WAIT_WIDTH_MS)
                    }
                }
            }
        }

        waitToPostRunnable.run()
    }

    /**
     * The shape of the JSON returned by ReaderJs.getTextAnalytics; the property names must match
     * its keys.
     */
    @Serializable
    data class AnalyticsInfo(
        val screenText: String,
        val chapterTextLength: Int,
        val indexOfScreenTextInChapter: Int,
    )

    /**
     * One entry of the imageSizeMap query parameter.
     */
    @Serializable
    private data class ImageSizeMap(val url: String, val size: Size?)

    /**
     * The shape of each element in the list returned by ReaderJs.getTextForTTS.
     */
    @Serializable
    data class TTSInfo(
        val screenText: String,
    )
}
