/*
 * Single-method callback that receives one boolean toggle state.
 */
package app.share.dialog

interface ToggleListener {

    fun onToggle(showOrNot: Boolean)
}
