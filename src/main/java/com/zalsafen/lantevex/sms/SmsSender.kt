package com.zalsafen.lantevex.sms

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands an SMS to the device's messaging app, ready to send: the number goes in the "smsto:" address
 * and the text in the "sms_body" extra (as the older screens' SMS buttons do).
 */
class SmsSender {

    fun sendSms(context: Context, smsBody: String, destinationNumber: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:$destinationNumber")
            putExtra("sms_body", smsBody)
        }
        context.startActivity(intent)
    }
}
