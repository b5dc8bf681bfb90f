/*
 * Implements DialogMarker without adding any members.
 */
package com.lanlatra.video.dialog

import app.share.dialog.DialogMarker

class NoOpDialogListener : DialogMarker
