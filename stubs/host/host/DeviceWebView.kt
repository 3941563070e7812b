// Stand-in for the device's WebView, which doesn't run pages under Robolectric (a renderer is not
// rebuilt). It plays the WebView's part and no more: each URL the app loads goes to the app's
// WebViewClient (shouldInterceptRequest on a WebView thread, then the page callbacks on the main
// thread), as does each sub-resource a run asks for with request(), a visual state callback
// completes once the page is shown, and the scripts the app evaluates wait for a run to answer them
// as the page's script would. A run calls the app's JavaScript bridge with bridge(), as the page's
// script does, and selects text with select(), as a long press does.
package host

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import kotlin.concurrent.thread
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers

@Implements(WebView::class)
class DeviceWebView : ShadowWebView() {
    private val main = Handler(Looper.getMainLooper())

    /** The app's web view. */
    val view: WebView get() = ReflectionHelpers.getField(this, "realWebView")

    /** Each URL loaded and the body the app's interceptor served for it (null when it served none). */
    val served = mutableListOf<Pair<String, ByteArray?>>()

    /** Scripts the app evaluated, in order; those with a callback wait in [pending] for an answer. */
    val scripts = mutableListOf<String>()
    private val pending = mutableListOf<Pair<String, ValueCallback<String>>>()

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        val client = webViewClient ?: return
        val request = resourceRequest(url, mainFrame = true)
        main.post { client.onPageStarted(view, url, null as Bitmap?) }
        thread(name = "WebView") {
            val response = client.shouldInterceptRequest(view, request)
            val body = response?.data?.readBytes()
            main.post {
                served += url to body
                if (response != null && response.statusCode >= 400) client.onReceivedHttpError(view, request, response)
                client.onPageFinished(view, url)
            }
        }
    }

    /** Each sub-resource the page asked for (a script, a style, a font) and the body the app's interceptor served for it. */
    val subresources = mutableMapOf<String, ByteArray?>()

    /** The page asks for a sub-resource, as a page's scripts, styles and fonts do: the app's WebViewClient serves it on a WebView thread. */
    fun request(url: String) {
        val client = webViewClient ?: return
        thread(name = "WebView") {
            val body = client.shouldInterceptRequest(view, resourceRequest(url, mainFrame = false))?.data?.readBytes()
            main.post { subresources[url] = body }
        }
    }

    private fun resourceRequest(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        scripts += script
        if (callback != null) pending += script to callback
    }

    @Implementation
    fun postVisualStateCallback(requestId: Long, callback: WebView.VisualStateCallback) {
        main.post { callback.onComplete(requestId) }
    }

    /** The text selection's action mode, started by [select]. */
    var selection: ActionMode? = null
        private set

    /** Selects text on the page, as a long press does: the web view starts its floating selection menu. */
    fun select() {
        selection = view.startActionMode(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
            override fun onDestroyActionMode(mode: ActionMode) { selection = null }
        }, ActionMode.TYPE_FLOATING)
    }

    /** Whether an evaluated script starting with [scriptStart] waits for its answer. */
    fun isWaiting(scriptStart: String) = pending.any { it.first.startsWith(scriptStart) }

    /** Answers the first waiting script that starts with [scriptStart] with [result], a JSON value. */
    fun answer(scriptStart: String, result: String) {
        val index = pending.indexOfFirst { it.first.startsWith(scriptStart) }
        check(index >= 0) { "No script \"$scriptStart\" waits for an answer; evaluated: $scripts" }
        val (_, callback) = pending.removeAt(index)
        main.post { callback.onReceiveValue(result) }
    }

    /** Calls [method] of the JavaScript interface [name] from a WebView thread, as the page's script does. */
    fun bridge(name: String, method: String, vararg args: Any) {
        val bridge = getJavascriptInterface(name) ?: error("No JavaScript interface $name")
        val target = bridge.javaClass.declaredMethods.single { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
        target.isAccessible = true
        thread(name = "JavaBridge") { target.invoke(bridge, *args) }.join()
    }
}
