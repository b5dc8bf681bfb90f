/*
 * Declares its own FileProvider subclass that inherits all behavior from androidx FileProvider.
 */
package com.lanlatra.basic

import androidx.core.content.FileProvider

class AppFileProvider: FileProvider()
