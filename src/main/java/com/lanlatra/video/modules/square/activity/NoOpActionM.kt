/*
 * A function object whose invocation does nothing and returns Unit.
 */
package com.lanlatra.video.modules.square.activity

object NoOpActionM : () -> Unit {
    override fun invoke() = Unit
}
