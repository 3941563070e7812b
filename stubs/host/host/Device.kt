// Stand-in for the Android device's activity manager and screen: it starts the activities the app
// asks for (a task's back stack, results, CLEAR_TASK/CLEAR_TOP), holds the system's permission
// dialog until it is answered, runs the main thread and its clock until the app is quiet, and
// reads what the screen shows (activity, dialogs, menus, texts).
package host

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import kotlin.concurrent.thread
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.util.ReflectionHelpers

class Device(private val log: (String) -> Unit = {}) {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<Pair<ActivityController<out Activity>, Int>>()
    private val leaving = mutableListOf<ActivityController<out Activity>>()
    private var lastScreen = ""
    private var permissionRequest: Pair<Activity, Array<String>>? = null
    private var permissionRequestCode = 0

    /** The intents that went to other apps (a browser, a share sheet), in order. */
    val leftApp = mutableListOf<Intent>()

    init {
        // The device has a browser: web links resolve, as on a phone
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** The activity on top, the one the user sees. */
    val top: Activity? get() = stack.lastOrNull()?.first?.get()

    /** Starts the app as the launcher does, or as the system does for [intent]. */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Device {
        // A link goes to the activity that the app's intent filters name for it
        if (intent.component == null) app.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) else start(intent, -1)
        return settle()
    }

    /** How long the screen must stay unchanged for settle() to take the app as quiet. */
    var quietMillis: Long = 1500

    /** Types each text into the shown field with its hint (or its text input layout's hint), then lets the app settle. */
    fun fill(vararg fields: Pair<String, String>): Device {
        for ((hint, text) in fields) {
            val field = shownViews().filterIsInstance<EditText>().firstOrNull { field ->
                field.hint?.toString() == hint || generateSequence(field.parent) { it.parent }.any { (it as? TextInputLayout)?.hint?.toString() == hint }
            } ?: error("No field \"$hint\" on ${screen()}")
            field.requestFocus()
            field.setText(text)
        }
        return settle()
    }

    /**
     * Runs the main thread, advancing its clock, while the app's background work runs, starting and
     * finishing activities as asked, until the screen has not changed for quietMillis.
     */
    fun settle(quietMillis: Long = this.quietMillis, maxMillis: Long = 30_000): Device {
        val deadline = System.currentTimeMillis() + maxMillis
        var changedAt = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            drawFrame()
            manageActivities()
            val screen = screen()
            if (screen != lastScreen) {
                lastScreen = screen
                changedAt = System.currentTimeMillis()
                log(screen)
            } else if (System.currentTimeMillis() - changedAt > quietMillis) {
                break
            }
            Thread.sleep(20)
        }
        // As a device does once the screen it went to is up and idle, the activities left are
        // stopped and destroyed (what they still had running has had its time to end)
        leaving.forEach { it.stop().destroy() }
        leaving.clear()
        return this
    }

    /**
     * Taps the item [text] of the shown menu (a popup menu, the web view's text selection menu), else
     * the shown view whose text (or content description) is [text], or its nearest clickable parent.
     */
    fun click(text: String): Device {
        shownMenu()?.items()?.firstOrNull { it.title?.toString() == text }?.let { item ->
            // A popup menu closes once its listener takes the tap; a selection menu's item runs its own listener
            val popup = shownPopupMenu()
            if (popup == null) ReflectionHelpers.callInstanceMethod<Boolean>(item, "invoke")
            else if (shadowOf(popup).onMenuItemClickListener?.onMenuItemClick(item) == true) popup.dismiss()
            return settle()
        }
        var target: View = find(text)
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        return settle()
    }

    /** Taps the shown view with this id (a view that shows no text, such as an image). */
    fun click(id: Int): Device {
        findView(id).performClick()
        return settle()
    }

    /** Presses the keyboard's action key (search, done, go) in the focused field. */
    fun pressKeyboardAction(): Device {
        val field = shownViews().filterIsInstance<EditText>().firstOrNull { it.isFocused } ?: error("No field has focus on ${screen()}")
        field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
        return settle()
    }

    /** Swipes a finger across the shown view with this id, right to left (a carousel's next item), or left to right. */
    fun swipe(id: Int, leftwards: Boolean = true): Device {
        val view = findView(id)
        val (from, to) = (view.width * 0.8f to view.width * 0.2f).let { if (leftwards) it else it.second to it.first }
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, millis: Long) = view.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, action, x, view.height / 2f, 0))
        send(MotionEvent.ACTION_DOWN, from, 0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, step * 10L)
        send(MotionEvent.ACTION_UP, to, 100)
        return settle()
    }

    /** Taps the screen [times] with two fingers at once, in quick succession. */
    fun twoFingerTap(times: Int): Device {
        val activity = top ?: error("No activity")
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 100f + 100f * it; y = 20f } } // on the toolbar: nothing to click there
        repeat(times) {
            val down = SystemClock.uptimeMillis()
            fun event(action: Int, pointers: Int) =
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
            activity.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1))
            activity.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2))
            activity.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2))
            activity.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1))
        }
        return settle()
    }

    /** Presses the system Back button: the dialog on top, if one shows, gets it. */
    fun back(): Device {
        shownDialogs().lastOrNull()?.onBackPressed() ?: top?.onBackPressed()
        return settle()
    }

    /**
     * The shown view with [text] (or one of [texts]), scrolling the screen's lists down, then up,
     * until it comes into view; a screen that is still loading gets 15 s to show it.
     */
    fun find(vararg texts: String): View =
        findView(texts.joinToString(" or ") { "\"$it\"" }) { (it as? TextView)?.text?.toString() in texts || it.contentDescription?.toString() in texts }

    private fun findView(what: String, matches: (View) -> Boolean): View {
        val deadline = System.currentTimeMillis() + 15_000
        var direction = 1
        while (System.currentTimeMillis() < deadline) {
            shownViews().firstOrNull(matches)?.let { return it }
            val scrolled = shownViews().filter { it.canScrollVertically(direction) }.onEach { it.scrollBy(0, direction * it.height / 2) }
            if (scrolled.isEmpty()) direction = -direction
            settle(quietMillis = 200)
        }
        error("Nothing shows $what on ${screen()}")
    }

    /** Turns the device a quarter: the activity on top is destroyed and made anew for the new orientation, as on a phone. */
    fun rotate(): Device {
        val turned = Configuration(app.resources.configuration)
        turned.orientation = if (turned.orientation == Configuration.ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
        stack.last().first.configurationChange(turned).visible()
        return settle()
    }

    /** Turns the device's network on or off, as the system's connectivity reports it. */
    fun network(connected: Boolean): Device {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(if (connected) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) else null)
        return settle()
    }

    /**
     * Lets the period of the app's unique periodic work [name] pass, as the device's job scheduler
     * sees it (the way androidx.work's test driver does): the work runs again once its constraints
     * are met, on WorkManager's own threads.
     */
    fun passPeriod(name: String): Device {
        val workManager = WorkManagerImpl.getInstance(app)
        thread {
            val workSpecs = workManager.workDatabase.workSpecDao()
            workSpecs.getWorkSpecIdAndStatesForName(name).forEach { workSpecs.setPeriodStartTime(it.id, 0) }
            workManager.rescheduleEligibleWork()
        }.join()
        return settle()
    }

    /** Runs the app, as settle() does, until [condition] holds (work that shows nothing, such as a page load). */
    fun waitFor(what: String, condition: () -> Boolean): Device {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Waited in vain for $what on ${screen()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            manageActivities()
            Thread.sleep(20)
        }
        return settle()
    }

    /** Drags the shown seek bar with this id to [fraction] of its track, as a finger does. */
    fun slide(id: Int, fraction: Float): Device {
        val bar = findView(id)
        val x = bar.paddingLeft + fraction * (bar.width - bar.paddingLeft - bar.paddingRight)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
        }
        return settle()
    }

    /** The stand-in of the web view on the top activity. */
    fun webView(): DeviceWebView = webViewOrNull() ?: error("No web view on ${screen()}")

    private fun webViewOrNull(): DeviceWebView? =
        top?.window?.decorView?.let(::walk)?.filterIsInstance<WebView>()?.firstOrNull()?.let { Shadow.extract(it) }

    private fun findView(id: Int): View = findView("id " + app.resources.getResourceEntryName(id)) { it.id == id }

    private fun shownPopupMenu(): PopupMenu? =
        ShadowPopupMenu.getLatestPopupMenu()?.takeIf { shadowOf(it).isShowing && ReflectionHelpers.getField<View>(it, "mAnchor").isShown }

    private fun shownMenu(): Menu? = shownPopupMenu()?.menu ?: webViewOrNull()?.selection?.menu

    private fun Menu.items(): List<MenuItem> = (0 until size()).map(::getItem).filter { it.isVisible }

    /** Answers the system's permission dialog, as the user does. */
    fun answerPermissions(grant: Boolean): Device {
        val deadline = System.currentTimeMillis() + 15_000 // the app may still be on its way to asking
        while (permissionRequest == null && System.currentTimeMillis() < deadline) settle(quietMillis = 200)
        val (activity, permissions) = permissionRequest ?: error("No permission is being asked for")
        permissionRequest = null
        if (grant) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(permissionRequestCode, permissions, IntArray(permissions.size) { result })
        return settle()
    }

    /** Hands the top activity the result of a screen it started for [requestCode] that the run doesn't show (an SDK's sign-in), as the system does. */
    fun answerActivity(requestCode: Int, resultCode: Int, data: Intent?): Device {
        shadowOf(top ?: error("No activity")).callOnActivityResult(requestCode, resultCode, data)
        return settle()
    }

    /** Which activity is on top, the dialogs over it and every text they show. */
    fun screen(): String {
        val activity = top ?: return "(no activity)"
        val dialogs = shownDialogs().joinToString("") { " + dialog" } +
            (shownMenu()?.let { " + menu " + it.items().joinToString { item -> item.title.toString() } } ?: "") +
            (permissionRequest?.let { " + permission request ${it.second.joinToString()}" } ?: "")
        return "${activity.javaClass.simpleName}$dialogs: " + texts().joinToString(" | ")
    }

    /** The texts shown on the top activity and its dialogs, in layout order. */
    fun texts(): List<String> = shownViews().mapNotNull { (it as? TextView)?.text?.toString()?.trim()?.takeIf(String::isNotEmpty) }

    /** The shown dialogs of the top activity (those of activities below it stay behind it). */
    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === top }
    }

    private fun roots(): List<View> = listOfNotNull(top?.window?.decorView) + shownDialogs().mapNotNull { it.window?.decorView }

    private fun shownViews(): List<View> = roots().flatMap { walk(it) }.filter { it.isShown }

    /** Draws the screen as the display does each frame, so that what advances as it is drawn (a pager's scroll) runs. */
    private fun drawFrame() = roots().filter { it.width > 0 && it.height > 0 }.forEach {
        it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)))
    }

    private fun walk(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { walk(view.getChildAt(it)) } else emptyList()

    private fun manageActivities() {
        // Finished activities leave the stack; the one below comes back and gets the result
        while (stack.isNotEmpty() && stack.last().first.get().isFinishing) {
            val (finished, requestCode) = stack.removeAt(stack.size - 1)
            val result = shadowOf(finished.get())
            finished.pause()
            leaving += finished
            stack.lastOrNull()?.first?.let { below ->
                if (requestCode >= 0) shadowOf(below.get()).callOnActivityResult(requestCode, result.resultCode, result.resultIntent)
                below.restart().resume()
            }
        }
        // Requested activities are started, in the order they were asked for (Robolectric hands the
        // latest out first); other intents (a browser, a mail app) go elsewhere
        for (started in generateSequence { shadowOf(app).nextStartedActivityForResult }.toList().asReversed()) {
            if (started.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                // The asking activity may already be covered by one it started
                val names = started.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")
                val activity = stack.asReversed().map { it.first.get() }
                    .firstOrNull { shadowOf(it).lastRequestedPermission?.requestedPermissions.contentEquals(names) } ?: continue
                val request = shadowOf(activity).lastRequestedPermission
                permissionRequest = activity to request.requestedPermissions
                permissionRequestCode = request.requestCode
                continue
            }
            // The app's own activity takes what its filters name before another app (the browser) does
            val component = started.intent.component ?: app.packageManager.queryIntentActivities(started.intent, 0)
                .firstOrNull { it.activityInfo.packageName == app.packageName }?.activityInfo?.let { ComponentName(it.packageName, it.name) }
            if (component == null) {
                log("  (leaves the app: ${started.intent})")
                leftApp += started.intent
                continue
            }
            start(Intent(started.intent).setComponent(component), started.requestCode)
        }
        // The activity at the bottom of the task is its root
        stack.forEachIndexed { index, (controller, _) -> shadowOf(controller.get()).setIsTaskRoot(index == 0) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent, requestCode: Int) {
        val flags = intent.flags
        // As on a device, the activities the start removes (the task's on CLEAR_TASK, those above the
        // target on CLEAR_TOP) are paused now, and stopped and destroyed once the new one is up
        val removed = mutableListOf<ActivityController<out Activity>>()
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.asReversed().forEach { (controller, _) -> removed += controller.pause() }
            stack.clear()
        } else if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val index = stack.indexOfLast { it.first.get().javaClass.name == intent.component!!.className }
            if (index >= 0) {
                while (stack.size > index + 1) removed += stack.removeAt(stack.size - 1).first.pause()
                if (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                    stack.last().first.pause().newIntent(intent).resume()
                    removed.forEach { it.stop().destroy() }
                    return
                }
                removed += stack.removeAt(stack.size - 1).first.pause()
            }
        }
        val below = stack.lastOrNull()?.first
        below?.pause()
        val activityClass = Class.forName(intent.component!!.className, true, app.classLoader) as Class<out Activity>
        val controller = Robolectric.buildActivity(activityClass, intent)
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty()) // the task's first activity is its root
        stack += controller.setup() to requestCode
        below?.stop()
        removed.forEach { it.stop().destroy() }
    }
}
