package com.vellemex

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): the replacement web service, then the manifest's launcher activity as a
 * user starts it; prints the screen it ends on and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        println("web service: " + AppDriver.server)
        val screen = AppDriver.start()
        println("screen: " + screen.javaClass.name)
        AppDriver.screen(screen).forEach { println("  " + it) }
        AppDriver.png(screen, File("target/start.png"))
        println("picture: target/start.png")
    }
}
