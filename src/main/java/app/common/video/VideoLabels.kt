package app.common.video

/**
 * Set from the remote config: video labels are hidden while the notice (review) mode is on.
 */
@Volatile
var hideLabels = false
