package com.kapu.kpspkp

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatra.basic.config.ApiUrlConfig
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.repository.config.ConfigLoader
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import server.P2pEndpoints
import java.io.File
import java.time.Duration

/**
 * Runs the app in its host as a person starts it: the backend stand-in on a free loopback port, the
 * app pointed at it through its own setting, the LAUNCHER activity launched with the real Application,
 * and every activity the app starts brought up in turn. Tests run with a lazily created application,
 * so the setting is in place before App.onCreate.
 */
object AppHarness {

    val server: BackendServer by lazy { BackendServer().start() }

    private val controllers = ArrayList<ActivityController<out Activity>>()
    private var presetState: ((BackendServer) -> Unit)? = null

    /** Changes the stand-in's state for the next launch (after its reset to the seed), after earlier changes. */
    fun preset(change: (BackendServer) -> Unit) {
        val before = presetState
        presetState = { before?.invoke(it); change(it) }
    }

    /** Points the app at the stand-in (its API calls at [apiUrl]) and launches the LAUNCHER activity. */
    fun launch(apiUrl: String = server.url()): Activity {
        server.reset()
        presetState?.invoke(server)
        presetState = null
        controllers.clear()
        MMKV.onExit()
        MMKV.defaultMMKV().encode("oss_api_url", apiUrl)
        // the API and the static host are two names for this machine, as the real app has two hosts
        MMKV.defaultMMKV().encode("oss_static_url", server.url().replace("127.0.0.1", "localhost"))
        // P2P: the signalling host, its app id and the native library's keys are the stand-in's
        val p2p = server.state().getAsJsonObject("p2pApp")
        MMKV.defaultMMKV().encode("p2p_signaling_url", P2pEndpoints.signalUrl(server))
        MMKV.defaultMMKV().encode("p2p_token", p2p["appid"].asString)
        MMKV.defaultMMKV().encode("native_app_sign", p2p["appSign"].asString)
        MMKV.defaultMMKV().encode("native_key", p2p["key"].asString)
        // each launch is a new process: the store and the config loader an earlier test's app kept in this JVM go and,
        // once the new app is up, so does its switch to the built-in hosts
        GlobalStore.instance = null
        for (flag in listOf("loaded", "fetching", "started")) {
            ConfigLoader::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(null, false)
        }
        val app = RuntimeEnvironment.getApplication()
        ApiUrlConfig.useDefaultApi = false
        ApiUrlConfig.useDefaultStatic = false
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        controllers.add(Robolectric.buildActivity(cls, intent).setup())
        settle()
        return current()
    }

    /** The activity on top that is not finishing. */
    fun current(): Activity = (controllers.lastOrNull { !it.get().isFinishing } ?: controllers.last()).get()

    /** Runs the main looper (and waits for background work) until [done] or the time runs out; [done] reads the stand-in's state under its lock, as its handlers write it. */
    fun settle(seconds: Long = 5, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            startNextActivities()
            if (System.getProperty("harness.trace") != null) println("TRACE " + controllers.map { it.get().javaClass.simpleName + (if (it.get().isFinishing) "(f)" else "") })
            if (synchronized(server) { done() }) return true
            Thread.sleep(20)
        }
        return synchronized(server) { done() }
    }

    private fun startNextActivities() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return
            val name = next.component?.className ?: return
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name) as Class<Activity>
            controllers.add(Robolectric.buildActivity(cls, next).setup().visible())
        }
    }

    /** Brings the app up to the activity of [cls], accepting consent and passing the guide on the way. */
    fun <T : Activity> startTo(cls: Class<T>, seconds: Long = 30): T {
        launch()
        settle(seconds) {
            latestDialog()?.let { d -> findText(d.window!!.decorView, "同意")?.performClick() }
            if (current().javaClass.simpleName == "GuideActivity") {
                current().findViewById<View>(R.id.tv_skip)?.performClick()
            }
            cls.isInstance(current())
        }
        return cls.cast(current())
    }

    /** Turns the device (the full-screen player is watched in landscape): the activity on top takes the new configuration. */
    fun rotate(qualifiers: String) {
        RuntimeEnvironment.setQualifiers(qualifiers)
        controllers.last { it.get() === current() }.configurationChange()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun findText(root: View, text: String): View? {
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Draws the activity's window into a PNG. */
    fun screenshot(activity: Activity, file: File) {
        val decor = activity.window.decorView
        val w = 720
        val h = 1280
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Waits for [text] to show on the top activity. */
fun shows(text: String) = AppHarness.settle(10) { AppHarness.findText(AppHarness.current().window.decorView, text) != null }

/** Waits for the activity named [name] to come on top. */
fun waitFor(name: String) = AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == name }

/** The person allows storage when the main screen asks (then it checks for updates, fetches the unread counts and loads the invite code and share address). */
fun allowStorage(main: Activity) {
    val request = shadowOf(main).lastRequestedPermission ?: return
    shadowOf(main.application).grantPermissions(*request.requestedPermissions)
    main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
}
