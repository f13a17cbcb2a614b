/*
 * Receives SMS Retriever broadcasts and turns them into callbacks. On success, the first
 * five-digit run in the message goes to the registered success listener; on timeout, the fallback
 * listener runs. Both listeners start as no-ops, so broadcasts that arrive before registration are
 * dropped. unregister resets only the success listener and leaves the fallback as set.
 */
package com.zalsafen.lantevex.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber

class SmsReceiver : BroadcastReceiver() {

    private var successFulListener: (sms: String?) -> Unit = {}
    private var fallbackListener: () -> Unit = {}

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // Without extras there is no status to read, so the broadcast is ignored.
            if (extras == null) {
                return
            }

            val status = extras.getParcelable<Status>(SmsRetriever.EXTRA_STATUS)?.statusCode
            // A missing status, or any code other than SUCCESS or TIMEOUT, falls through with no
            // callback.
            when (status) {
                CommonStatusCodes.SUCCESS -> {
                    val smsMessage = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                    if (smsMessage == null) {
                        Timber.w("No sms message found on extras!")
                    } else {
                        successFulListener(extractCodeFromSms(smsMessage))
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    fallbackListener()
                }
            }
        }
    }

    private fun extractCodeFromSms(smsMessage: String): String? {
        // Takes the first run of five digits: "Your code is 482913" yields "48291". A message with
        // no five consecutive digits gives null, which is still passed to the success listener.
        val pattern = "(\\d{5})".toRegex()
        val code = pattern.find(smsMessage)?.groupValues?.get(1)
        val fiveDigitsPattern = "\\d{5}".toRegex()
        return code?.takeIf { fiveDigitsPattern.matches(it) }
    }

    fun setSmsReceivedListener(listener: (sms: String?) -> Unit) {
        this.successFulListener = listener
    }

    fun setFallbackListener(listener: () -> Unit) {
        this.fallbackListener = listener
    }

    fun unregister() {
        this.successFulListener = {}
    }

}
