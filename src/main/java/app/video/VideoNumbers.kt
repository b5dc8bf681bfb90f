package app.video

/** 两位数显示的集数，如 01、02 */
fun Int.formatTwoDigits(): String = if (this in 0..9) "0$this" else toString()
