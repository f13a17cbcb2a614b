package com.zalsafen.lantevex.myads

import android.app.Activity
import android.content.Intent
import com.zalsafen.lantevex.sms.SmsSender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SMS highlight product (PtaProductsSmsActivity.sendSmsHighLight): the SMS app opens with the
 * product's number and the keyword with the ad's id, ready to send.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmsSenderTest {

    @Test
    fun `the highlight SMS opens the SMS app with the number and the text`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        SmsSender().sendSms(context = activity, smsBody = "DESTACAM 12345", destinationNumber = "27575")

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("smsto:27575", sent.dataString)
        assertEquals("DESTACAM 12345", sent.getStringExtra("sms_body"))
    }
}
