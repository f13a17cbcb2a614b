package com.zalsafen.lantevex.start

import com.zalsafen.lantevex.backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowChoreographer

/**
 * A whole-app test class that runs against the back-end replacement: extend it and read `server`.
 * The back end starts before the application, so every base URL that Koin binds points at it (the
 * `lantevex.backend.url` setting), and stops after the class. (Robolectric runs @BeforeClass methods,
 * inherited ones too, in the test's sandbox; it does not run class rules.) After each test the app's
 * process ends: Koin stops (the next test starts it again), and frames run again (a paused clock
 * outlives the test in this JVM).
 */
abstract class WithBackend {

    @After
    fun endProcess() {
        stopKoin()
        ShadowChoreographer.setPaused(false)
    }

    companion object {
        lateinit var server: BackendServer
            private set

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("lantevex.backend.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("lantevex.backend.url")
            server.stop()
        }
    }
}
