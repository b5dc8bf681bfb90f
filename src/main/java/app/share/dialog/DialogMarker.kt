/*
 * Declares an empty marker interface with nothing to implement.
 */
package app.share.dialog

interface DialogMarker
