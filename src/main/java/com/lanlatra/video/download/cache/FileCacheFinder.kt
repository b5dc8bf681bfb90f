/*
 * Answers cache lookups by matching a URL key to the download task whose NormalVideoDownloadUri
 * has that currentUrl. That task's cache directory is exposed as a Cache.Entry whose files are
 * named by hashing the requested name and adding .ts. Every entry created is registered in a weak
 * map, so clearDefaults can later invalidate those without a directory, and entries no longer
 * referenced elsewhere drop out. Lookups over the download manager's tasks run under a shared lock
 * that callers can also take through requireLock; after resetLock they run unlocked.
 */
package com.lanlatra.video.download.cache

import app.cache.Cache
import com.lanlatra.basic.util.HashUtils
import com.lanlatra.basic.util.ObjectUtils
import com.lanlatra.video.download.NormalVideoDownloadUri
import com.lanlatra.video.download.downloadManager
import java.io.File
import java.util.WeakHashMap

object FileCacheFinder : Cache {
    /**
     * Weak keys make this a registry of live entries only; the Marker value carries no data.
     */
    private val fileFinders = WeakHashMap<DirectoryCache, Any>()

    object Marker

    private class DirectoryCache(val dir: File? = null) : Cache.Entry {
        var useDefault = false

        init {
            synchronized(fileFinders) {
                fileFinders[this] = Marker
            }
        }

        /**
         * An entry without a directory stays valid until clearDefaults sets useDefault, and one
         * with a directory stays valid while that directory exists.
         */
        override fun isValid(): Boolean = if (useDefault) {
            false
        } else {
            dir == null || (dir.exists() && dir.isDirectory)
        }

        /**
         * Entries without a directory also return null here, so they can be valid yet never yield
         * a file.
         */
        fun getFile(name: String): File? {
            if (isValid() && dir != null) {
                val result = File(dir, HashUtils.hash(name) + ".ts")
                if (result.exists() && result.isFile) {
                    return result
                }
            }
            return null
        }

    }

    /** Invalidates every finder that was created without a directory. */
    fun clearDefaults() {
        synchronized(fileFinders) {
            fileFinders.keys.forEach {
                if (it.dir == null) {
                    it.useDefault = true
                }
            }
        }
    }

    private var lock: Any? = Any()

    /**
     * Throws NullPointerException once resetLock has run.
     */
    fun requireLock(): Any {
        return lock!!
    }

    fun resetLock() {
        lock = null
    }

    /** Runs [block] under [lock], or without locking once the lock has been reset. */
    private fun <T> withLock(block: () -> T): T {
        val lock = lock
        return if (lock != null) {
            synchronized(lock) { block() }
        } else {
            block()
        }
    }

    private fun createFinder(dir: File?): Cache.Entry {
        // A missing task, or a path that is absent or is not a directory, gives an entry without a
        // directory instead of null.
        return if (dir == null || !dir.exists() || !dir.isDirectory) {
            DirectoryCache()
        } else DirectoryCache(dir)
    }

    private fun findFinder(cacheKey: String): Cache.Entry {
        val cacheFile = findTaskDir(cacheKey)
        return createFinder(cacheFile)
    }

    private fun findTaskDir(cacheKey: String): File? {
        val tasks = downloadManager().allTask.firstOrNull { task ->
            val uri = task.uri
            uri is NormalVideoDownloadUri && ObjectUtils.areEqual(cacheKey, uri.currentUrl)
        }

        return tasks?.uri?.cacheFile
    }

    /**
     * Reverse lookup: given a task's file path, returns that task's currentUrl, or null when no
     * task matches.
     */
    fun getPath(key: String?): String? {
        return withLock {
            downloadManager().allTask
                .firstOrNull {
                    (it.uri as? NormalVideoDownloadUri)?.file?.absolutePath == key
                }?.uri?.let { (it as? NormalVideoDownloadUri)?.currentUrl }
        }
    }

    override fun getEntry(key: String): Cache.Entry? {
        return withLock {
            findFinder(key)
        }
    }

    /**
     * True only when a matching task has a non-null cacheFile, whether or not that directory
     * exists on disk.
     */
    override fun contains(key: String): Boolean {
        return withLock {
            findTaskDir(key) != null
        }
    }
}
