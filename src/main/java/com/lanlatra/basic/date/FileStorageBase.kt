/*
 * Gives subclasses basic file helpers: writing one string to a file, creating a directory tree,
 * and choosing a storage root. The root is external storage when it is available, otherwise the
 * data directory.
 */
package com.lanlatra.basic.date

import android.os.Environment
import com.lanlatra.basic.util.StorageUtil
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

open class FileStorageBase {
    /**
     * Each call opens the file and writes a line separator before the string, so the text always
     * starts on a new line. Any exception is printed and swallowed, and the writer is closed in
     * finally.
     */
    fun writeToFile(logFile: File?, str: String?, append: Boolean) {
        var bufferedWriter: BufferedWriter? = null
        try {
            bufferedWriter = BufferedWriter(OutputStreamWriter(
                    FileOutputStream(logFile, append)))
            bufferedWriter.newLine()
            bufferedWriter.write(str)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun ensureDirectory(path: String): Boolean {
        val file = File(path)
        // Returns true when the path already exists, otherwise whatever `mkdirs` reports.
        return if (file.exists()) true else file.mkdirs()
    }

    /**
     * Evaluated on each access, so it follows changes in external storage availability.
     */
    val storageRoot: String
        get() = if (StorageUtil.isExternalStorageAvailable()) Environment.getExternalStorageDirectory().absolutePath else Environment.getDataDirectory().absolutePath
}
