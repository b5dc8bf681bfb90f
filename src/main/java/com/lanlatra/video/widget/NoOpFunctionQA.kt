package com.lanlatra.video.widget

/**
 * Callback that does nothing.
 */
internal object NoOpFunctionQA : () -> Unit {
    override fun invoke() {}
}
