package com.kapu.kpspkp

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/** The README's start command: runs the app up to its main screen, prints it and saves a PNG. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val main = AppHarness.startTo(com.lanlatra.video.modules.index.MainActivity::class.java)
        AppHarness.settle(3)
        val file = File("target/start.png")
        AppHarness.screenshot(main, file)
        println("Showing: ${main.javaClass.name}; screen saved to ${file.absolutePath}")
    }
}
