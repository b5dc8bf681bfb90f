/*
 * Its only function, run(), is empty, so calling it does nothing.
 */
package com.lanlatra.basic.startup

/**
 * 存储权限流程结束后的启动任务（当前没有需要等待存储权限的任务）
 */
object StartupTasks {
    fun run() {
    }
}
