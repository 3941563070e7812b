// Stand-in for the Android device's activity manager and screen: it starts the activities the app
// asks for (a task's back stack, results, CLEAR_TASK/CLEAR_TOP), holds the system's permission
// dialog until it is answered, runs the main thread and its clock until the app is quiet, and
// reads what the screen shows (activity, dialogs, texts).
package host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

class Device(private val log: (String) -> Unit = {}) {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<Pair<ActivityController<out Activity>, Int>>()
    private var lastScreen = ""
    private var permissionRequest: Pair<Activity, Array<String>>? = null
    private var permissionRequestCode = 0

    /** The activity on top, the one the user sees. */
    val top: Activity? get() = stack.lastOrNull()?.first?.get()

    /** Starts the app as the launcher does. */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Device {
        start(intent, -1)
        return settle()
    }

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
    fun settle(quietMillis: Long = 1500, maxMillis: Long = 30_000): Device {
        val deadline = System.currentTimeMillis() + maxMillis
        var changedAt = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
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
        return this
    }

    /** Taps the shown view whose text (or content description) is [text], or its nearest clickable parent. */
    fun click(text: String): Device {
        var target: View = find(text)
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        return settle()
    }

    /** Types [text] into the shown field whose hint (or its text input layout's hint) is [hint]. */
    fun type(hint: String, text: String): Device = fill(hint to text)

    /** Presses the system Back button. */
    fun back(): Device {
        top?.onBackPressed()
        return settle()
    }

    /** The shown view with [text], scrolling the screen's lists down until it comes into view. */
    fun find(text: String): View {
        repeat(20) {
            shownViews().firstOrNull { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }?.let { return it }
            val scrolled = shownViews().filter { it.canScrollVertically(1) }.onEach { it.scrollBy(0, it.height / 2) }
            if (scrolled.isEmpty()) error("Nothing shows \"$text\" on ${screen()}")
            settle(quietMillis = 200)
        }
        error("Nothing shows \"$text\" on ${screen()}")
    }

    /** Answers the system's permission dialog, as the user does. */
    fun answerPermissions(grant: Boolean): Device {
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
            (permissionRequest?.let { " + permission request ${it.second.joinToString()}" } ?: "")
        return "${activity.javaClass.simpleName}$dialogs: " + texts().joinToString(" | ")
    }

    /** The texts shown on the top activity and its dialogs, in layout order. */
    fun texts(): List<String> = shownViews().mapNotNull { (it as? TextView)?.text?.toString()?.trim()?.takeIf(String::isNotEmpty) }

    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun shownViews(): List<View> {
        val roots = listOfNotNull(top?.window?.decorView) + shownDialogs().mapNotNull { it.window?.decorView }
        return roots.flatMap { walk(it) }.filter { it.isShown }
    }

    private fun walk(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { walk(view.getChildAt(it)) } else emptyList()

    private fun manageActivities() {
        // Finished activities leave the stack; the one below comes back and gets the result
        while (stack.isNotEmpty() && stack.last().first.get().isFinishing) {
            val (finished, requestCode) = stack.removeAt(stack.size - 1)
            val result = shadowOf(finished.get())
            finished.pause().stop().destroy()
            stack.lastOrNull()?.first?.let { below ->
                if (requestCode >= 0) shadowOf(below.get()).callOnActivityResult(requestCode, result.resultCode, result.resultIntent)
                below.restart().resume()
            }
        }
        // Requested activities are started, in the order they were asked for (Robolectric hands the
        // latest out first); other intents (a browser, a mail app) go elsewhere
        for (started in generateSequence { shadowOf(app).nextStartedActivityForResult }.toList().asReversed()) {
            if (started.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                val activity = top ?: continue
                val request = shadowOf(activity).lastRequestedPermission
                permissionRequest = activity to request.requestedPermissions
                permissionRequestCode = request.requestCode
                continue
            }
            val component = started.intent.component ?: app.packageManager.resolveActivity(started.intent, 0)?.activityInfo
                ?.takeIf { it.packageName == app.packageName }?.let { android.content.ComponentName(it.packageName, it.name) }
            if (component == null) {
                log("  (leaves the app: ${started.intent})")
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
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.asReversed().forEach { (controller, _) -> controller.pause().stop().destroy() }
            stack.clear()
        } else if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val index = stack.indexOfLast { it.first.get().javaClass.name == intent.component!!.className }
            if (index >= 0) {
                while (stack.size > index + 1) stack.removeAt(stack.size - 1).first.pause().stop().destroy()
                if (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                    stack.last().first.pause().newIntent(intent).resume()
                    return
                }
                stack.removeAt(stack.size - 1).first.pause().stop().destroy()
            }
        }
        val below = stack.lastOrNull()?.first
        below?.pause()
        val activityClass = Class.forName(intent.component!!.className, true, app.classLoader) as Class<out Activity>
        stack += Robolectric.buildActivity(activityClass, intent).setup() to requestCode
        below?.stop()
    }
}
