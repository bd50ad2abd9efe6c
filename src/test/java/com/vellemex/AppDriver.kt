package com.vellemex

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vellemex.Activity.MainActivity
import com.vellemex.Activity.Splash_Activity
import com.vellemex.Constant.Constant
import com.vellemex.Interface.ServiceHelper
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Drives the app as a user would, with the replacement web service behind it. */
object AppDriver {
    val server: String by lazy {
        // as on a device, Retrofit answers on the main thread (it looks for Android by the VM's name)
        System.setProperty("java.vm.name", "Dalvik")
        val url = stubs.server.Server.start(0)
        Constant.ENDPOINT = url
        url
    }

    /** Runs the main looper until [done] holds, letting the replacement's answers arrive. */
    fun waitFor(what: String = "the screen", ms: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Lets the looper run, posted delays included, for about [ms]. */
    fun settle(ms: Long = 600) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The activities opened since the last start, in order. */
    val stack = ArrayList<Activity>()
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()
    private val paused = HashSet<Activity>()

    private fun <T : Activity> build(cls: Class<T>, intent: Intent): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        return controller.get().also { stack.add(it); controllers[it] = controller }
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T {
        // the older version's fixed http host is reached through this run's replacement, as a proxy on this machine
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.substringAfterLast(':').trimEnd('/'))
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls)
        return build(cls, intent)
    }

    /** Starts the launcher activity, answers the notification-permission request, follows the screens it opens. */
    fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): Activity {
        stack.clear(); controllers.clear(); paused.clear()
        // a start is a new process: the main screen's static state begins anew
        MainActivity.showPopup = false
        val splash = open(Splash_Activity::class.java, intent)
        val request = shadowOf(splash).lastRequestedPermission
        if (request != null) {
            shadowOf(splash).grantPermissions(*request.requestedPermissions)
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        return follow(splash)
    }

    /** Opens each activity that [from] starts, and so on, until none starts another; returns the one on top. */
    fun follow(from: Activity, quiet: Long = 2500): Activity {
        if (from !in stack) stack.add(from)
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() - last < quiet) {
            settle(200)
            if (ServiceHelper.getInstance().okHttpClient.dispatcher().runningCallsCount() > 0) last = System.currentTimeMillis()
            for (current in stack.toList()) {
                val next = shadowOf(current).nextStartedActivity ?: continue
                val cls = Class.forName(next.component?.className ?: continue).asSubclass(Activity::class.java)
                // as on a device, the screen left behind pauses, and resumes when the one above it closes
                if (!current.isFinishing && paused.add(current)) controllers[current]?.pause()
                build(cls, next)
                last = System.currentTimeMillis()
            }
            val top = stack.lastOrNull { !it.isFinishing }
            if (top != null && paused.remove(top)) { controllers[top]?.resume(); last = System.currentTimeMillis() }
        }
        return stack.lastOrNull { !it.isFinishing } ?: stack.last()
    }

    /**
     * Taps [v] as a finger does: lays its screen out, scrolls it into sight as a finger would, then sends a
     * touch down and up at its middle through its window. Fails when it has no size or the touch lands elsewhere.
     */
    fun tap(v: View) {
        settle(100)
        val root = v.rootView
        if (!v.isShown) throw AssertionError("${name(v)} is not shown: " +
            generateSequence(v) { it.parent as? View }.filter { it.visibility != View.VISIBLE }.joinToString { name(it) })
        if (v.width == 0 || v.height == 0) throw AssertionError("${name(v)} has no size")
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        settle(100)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        if (x < 0 || y < 0 || x >= root.width || y >= root.height) throw AssertionError("${name(v)} lies off the screen")
        val hit = hit(root, x, y)
        // a list takes the touch on its rows itself
        if (hit !== v && !(hit is android.widget.AdapterView<*> && v.parent === hit)) throw AssertionError("a touch at the middle of ${name(v)} lands on ${hit?.let { name(it) }}")
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        settle(100)
    }

    /** Opens the main screen's drawer as a user does (its toolbar button), then taps each entry of [path] in turn. */
    fun menu(a: Activity, vararg path: Int) {
        val drawer = a.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)
        if (!drawer.isDrawerOpen(android.view.Gravity.START)) {
            val toolbar = a.findViewById<ViewGroup>(R.id.toolbar)
            val button = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.firstOrNull { it is android.widget.ImageButton }
            if (button != null) tap(button) else drawer.openDrawer(android.view.Gravity.START)
            // the drawer slides in as frames are drawn, as on a device
            frames(a, "the drawer") { drawer.isDrawerOpen(android.view.Gravity.START) }
            settle(300)
        }
        for (id in path) tap(a.findViewById(id))
        if (path.isNotEmpty()) drawerAtRest(a)
    }

    /** Taps [screen]'s back arrow; the screen closes. */
    fun back(screen: Activity) {
        tap(screen.findViewById(R.id.linrBack))
        if (!screen.isFinishing) throw AssertionError("${screen.javaClass.simpleName} stays open after its back arrow")
    }

    /** Draws frames until the drawer has closed, or come to rest open, as a device does after an entry's tap. */
    fun drawerAtRest(a: Activity) {
        val drawer = a.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)
        val root = a.window.decorView
        val frame = Canvas(Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888))
        // an entry closes the drawer; a group's header leaves it open
        val end = System.currentTimeMillis() + 1500
        while (drawer.isDrawerVisible(android.view.Gravity.START) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            root.draw(frame)
        }
        // one frame more clears the shade, which would otherwise take the next touch on the screen; the drawer
        // then posts that it has come to rest
        root.draw(frame)
        settle(200)
    }

    /** Draws [a]'s frames, as a device does, until [done]; then one more, whose pass ends what the last one moved. */
    fun frames(a: Activity, what: String, done: () -> Boolean) {
        val root = a.window.decorView
        val frame = Canvas(Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888))
        waitFor(what) { root.draw(frame); done() }
        root.draw(frame)
    }

    /** The view that takes a touch at ([x], [y]) in the window: the deepest topmost one that handles touches. */
    private fun hit(v: View, x: Float, y: Float): View? {
        if (v.visibility != View.VISIBLE) return null
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        if (x < at[0] || y < at[1] || x >= at[0] + v.width || y >= at[1] + v.height) return null
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) hit(v.getChildAt(i), x, y)?.let { return it }
        return v.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun name(v: View): String =
        if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)

    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString().trim())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun screen(a: Activity): List<String> = texts(a.window.decorView) + (dialog()?.let { texts(it.window!!.decorView) } ?: emptyList())

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun png(a: Activity, file: File) {
        val v = a.window.decorView
        val w = if (v.width > 0) v.width else 1080
        val h = if (v.height > 0) v.height else 1920
        if (v.width == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, w, h)
        }
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        file.parentFile.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
