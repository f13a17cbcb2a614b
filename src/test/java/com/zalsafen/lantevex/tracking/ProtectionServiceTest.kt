/*
 * Runs the protection handler in process: a Messenger around it receives a message with what 1 and
 * a replyTo Messenger whose handler copies the answer. Both handlers sit on the main looper, so
 * idling it delivers the request and then the reply. The test then reads the ParcelableException
 * under the ERROR key and checks that it rethrows as NetworkFailureException.
 */
package com.zalsafen.lantevex.tracking

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import app.tango.protection.ProtectionHandler
import com.welrorel.protection.android.ipc.ParcelableException
import com.welrorel.protection.exceptions.NetworkFailureException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtectionServiceTest {

    private val application get() = RuntimeEnvironment.getApplication()

    /** The protection service answers a token request with a failure the client rethrows. */
    @Test
    fun protectionServiceAnswersTokenRequestsWithANetworkFailure() {
        var reply: Message? = null
        val client = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // The looper recycles a message once it has been handled, so a copy is kept rather
                // than msg itself.
                reply = Message.obtain(msg)
            }
        })
        val service = Messenger(ProtectionHandler(application, Looper.getMainLooper()))
        service.send(Message.obtain(null, 1).apply { replyTo = client })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, reply!!.what)
        // The bundle needs a class loader that knows ParcelableException before getParcelable can
        // rebuild it.
        reply!!.data.classLoader = ParcelableException::class.java.classLoader
        val error = reply!!.data.getParcelable<ParcelableException>("ERROR")!!
        assertTrue(runCatching { error.throwException() }.exceptionOrNull() is NetworkFailureException)
    }
}
