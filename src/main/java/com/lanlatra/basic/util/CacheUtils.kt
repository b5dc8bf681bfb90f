/*
 * Sizes and empties the internal cache directory and, when available, the external one, and
 * formats byte counts for display.
 */
package com.lanlatra.basic.util

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * 应用缓存（内部与外部 cache 目录）的大小与清理
 */
object CacheUtils {

    private fun dirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    @JvmStatic
    fun size(context: Context): Long = dirs(context).sumOf { sizeOf(it) }

    @JvmStatic
    fun clear(context: Context) {
        // Deletes each directory's contents but keeps the directories themselves. A directory that
        // cannot be listed is skipped here and counts as 0 in sizeOf.
        dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    @JvmStatic
    fun format(size: Long): String = when {
        size < 1024 -> "${size}B"
        // Uses binary steps, with Locale.US so the decimal mark is a dot: 1536 gives "1.5K".
        size < 1024 * 1024 -> String.format(Locale.US, "%.1fK", size / 1024f)
        size < 1024L * 1024 * 1024 -> String.format(Locale.US, "%.1fM", size / 1024f / 1024f)
        else -> String.format(Locale.US, "%.1fG", size / 1024f / 1024f / 1024f)
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
