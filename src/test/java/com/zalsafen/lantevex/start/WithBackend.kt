package com.zalsafen.lantevex.start

import com.zalsafen.lantevex.backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass

/**
 * A whole-app test class that runs against the back-end replacement: extend it and read `server`.
 * The back end starts before the application, so every base URL that Koin binds points at it (the
 * `lantevex.backend.url` setting), and stops after the class. (Robolectric runs @BeforeClass methods,
 * inherited ones too, in the test's sandbox; it does not run class rules.)
 */
abstract class WithBackend {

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
