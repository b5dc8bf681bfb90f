/*
 * Initializer given to lazy; each call builds a new ConditionalTask.
 */
package com.lanlatra.video.modules.index

object TaskFactory : () -> ConditionalTask {
    override fun invoke(): ConditionalTask {
        return ConditionalTask()
    }
}
