/*
 * A marker annotation with no parameters; Kotlin's default runtime retention lets reflection see
 * it.
 */
package com.lanlatra.basic.http

annotation class FileField
