/*
 * Writes named `.txt` files into hidden directories under the storage root. Writes happen only
 * when the write-external-storage permission is held, and each one replaces the file's contents.
 * `writeEntry` builds one comma-separated line and sends it to `checkStoragePermission` and
 * logcat.
 */
package com.lanlatra.basic.date

import android.Manifest
import android.util.Log
import com.lanlatra.basic.app.App
import com.lanlatra.basic.util.PermissionUtils
import java.io.File

object LogFileWriter : FileStorageBase() {

    private val TAG = "LogFile"

    /**
     * Read from the key-value store on every access, so each entry picks up the current value.
     */
    private val KEY1
        get() = app.storage.data.local.kv.core.KeyValueStore.getString("LogFile.KEY1")

    private val KEY2
        get() = app.storage.data.local.kv.core.KeyValueStore.getString("LogFile.KEY2")

    private fun getDeviceLogDir() = "$storageRoot/.mkv_device"

    private fun getLogDir() = "$storageRoot/.mkv"

    /**
     * Looks only in the `.mkv` directory, not the `.mkv_device` one.
     */
    fun hasLogFile(name: String): Boolean {
        return File(getLogDir(), "$name.txt").exists()
    }

    fun hasStoragePermission() = PermissionUtils.hasPermissions(App.getInstance(),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))

    fun checkStoragePermission(text: String) {
        // 只检查权限，不写文件
        if (!PermissionUtils.hasPermissions(App.getInstance(),
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
        }
    }

    /**
     * Returns silently without the permission. With `append` false, the file is overwritten each
     * time.
     */
    fun writeDeviceLog(name: String, text: String) {
        if (!hasStoragePermission()) {
            return
        }
        val dir = getDeviceLogDir()
        ensureDirectory(dir)
        writeToFile(File(dir, "$name.txt"), text, false)
    }

    fun writeLog(name: String, text: String) {
        if (!hasStoragePermission()) {
            return
        }
        val dir = getLogDir()
        ensureDirectory(dir)
        writeToFile(File(dir, "$name.txt"), text, false)
    }

    fun writeEntry(type: LogLevel, vararg args: String = emptyArray()) {
        val time = DateFormats.formatNow("")
        val type = String.format("", type.value)
        // Example: args "a","b" give body "a,b", which is appended as ",a,b". With no args, the
        // line ends after KEY2 and a newline.
        val body = args.joinToString(",")
        // log entry
        val entry = "$time,$type,$KEY1,$KEY2${if (body.isEmpty()) body else ",$body"}\n"
        checkStoragePermission(entry)
        Log.d(TAG, "write：$entry")
    }
}
