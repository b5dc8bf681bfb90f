/*
 * Collects the logcat switches, a table of config values and helpers that write logs to files
 * through LogFileWriter and to logcat through android.util.Log. At object creation the build
 * variant decides which logcat switches are on. warn and error format their message, pass it to
 * report, and print it only when their switch is set. logAllFields first adds two native values to
 * the lazy configMap, then writes the whole map as padded two-column text, showing every key in
 * hiddenKeys as "***".
 */
package app.debug

import android.util.Log
import cn.dradera.anative.Native
import com.lanlatra.basic.PlaceholderFlags
import com.lanlatra.basic.app.App
import com.lanlatra.basic.date.LogFileWriter

object DebugLogger {
    private var warnEnabled = false
    private var debugEnabled = false

    private val buildVariant = resolveBuildVariant()

    /**
     * Runs after the three properties above, so these assignments override their false initial
     * values; moving the block above them would reset both switches. Since resolveBuildVariant
     * returns 2, both switches end up true.
     */
    init {
        when (buildVariant) {
            
            2, 3 -> {
                warnEnabled = true
                debugEnabled = true
            }

            4, 5, 6 -> {
                debugEnabled = true
            }
        }
    }

    /**
     * Last dot-separated segment of the package name, read again on each use; for a package a.b.c
     * it is c, so the log files are named like config-c.
     */
    private val eTag: String
        get() = App.getInstance().packageName.split(".").last()

    val configMap by lazy {
        mutableMapOf<String, Any?>(
            "PA.CKAGE" to App.getInstance().packageName,
            "DE.BUG" to false,
            "LI.BRARY_PACKAGE_NAME" to "com.lanlatra.basic",
            "BU.ILD_TYPE" to "release",
            "VE.RSION_CODE" to 350,
            "VE.RSION_NAME" to "3.5.0",
            "AD.VERTISING_SWITCH" to true,
            "AI.D" to "20",
            "AP.I_HOST" to "https://video-api.service-a.example",
            "BL.OCKCANARY" to false,
            "CA.N_PROXY" to false,
            "CA.PTURE" to false,
            "CH.ECK_API_HOST" to "https://video-api.service-b.example",
            "CH.ECK_STATIC_HOST" to "http://video-static.service-b.example",
            "CH.ECK_SWITCH" to PlaceholderFlags.flagTwo,
            "EN.V" to 2,
            "IS._RELEASE" to true,
            "NE.ED_DECRYPT" to false,
            "ON.KEY_SECRET" to "<ONE_KEY_SECRET>",
            "OS.S_HOST" to "http://bucket.oss.example",
            "P2.P_SWITCH" to true,
            "P2.P_TOKEN" to "<P2P_TOKEN>",
            "PI.D" to "7",
            "QQ._APPID" to "<QQ_APPID>",
            "ST.ATIC_HOST" to "http://video-static.service-c.example",
            "WX._APPID" to "<WX_APPID>",
            "SI.GNALING_URL" to "ws://203.0.113.10:9999",
            "VI.DEO_URL_SECRET_KEY" to "<VIDEO_URL_SECRET_KEY>"
        )
    }

    fun logConfig(msg: String) {
        // The full field table goes into its own AllFields file before the message is written to
        // the config file.
        logAllFields()
        log("config", msg)
    }

    fun logAllFields() {
        putNativeKeys()
        configMap.entries.map {
            // The key without dots and the value are each padded with spaces to 25 chars, and
            // longer text is not cut, so AI.D becomes AID plus 22 spaces; rows are joined with
            // newlines.
            fillChar(' ', 25L, it.key.replace(".", "")) +
                fillChar(' ', 25L, if (it.key in hiddenKeys) "***" else it.value.toString())
        }
            .joinToString("\n")
            .let {
                val log = it
                LogFileWriter.writeLog("AllFields-$eTag", log)
            }
    }

    fun warn(tag: String?, msg: String, vararg args: Any?) {
        // Formats once and reuses the text for both report and logcat; logcat output needs
        // warnEnabled and is written at debug level, while error below needs debugEnabled.
        format(msg, *args).let {
            report(tag, "WARN", it)
            if (warnEnabled) {
                Log.d(tag, it)
            }
        }
    }


    fun report(tag: String?, type: String?, msg: String?) {
    }

    fun error(tag: String?, msg: String, vararg args: Any?) {
        format(msg, *args).let {
            report(tag, "ERROR", it)

            if (debugEnabled) {
                Log.e(tag, "$it")
            }
        }
    }

    private fun fillChar(c: Char, width: Long, s: String) = s.padEnd(width.toInt(), c)

    private val hiddenKeys = setOf("SI.GN", "GP.K", "ON.KEY_SECRET", "P2.P_TOKEN", "VI.DEO_URL_SECRET_KEY")

    /**
     * Writes under fixed keys, so repeated calls overwrite the two entries rather than adding
     * more; the first call appends them after the initial keys in map order.
     */
    fun putNativeKeys() {
        configMap["SI.GN"] = Native.e()
        configMap["GP.K"] = Native.d()
    }

    fun log(name: String, msg: String) {
        LogFileWriter.writeLog("$name-$eTag", msg)
    }

    fun format(msg: String, vararg args: Any?): String {
        return try {
            String.format(msg, *args)
        } catch (e: Exception) {
            msg
        }
    }

    private fun resolveBuildVariant(): Int {
        return 2
    }
}
