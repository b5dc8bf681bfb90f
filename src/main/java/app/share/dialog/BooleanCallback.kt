/*
 * Declares a single-method callback that receives one boolean result value.
 */
package app.share.dialog

interface BooleanCallback {

    fun onResult(value: Boolean)
}
