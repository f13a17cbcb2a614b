/*
 * Models the send-code click as four singletons that share one event name, channel and page type.
 * They differ only in the label, which separates SMS from call and a first send from a resend.
 * Because they are singletons, the tracker reuses the same instances on every call.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.trackers

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

internal sealed class SendPhoneCodeClicked(
    channelLabel: String,
) : Event(
    name = "Send Phone Code Clicked",
    extraProperties = arrayOf(
        "channel" to Channel.AD_POST.rawValue,
        "label" to channelLabel,
        "page_type" to PageType.PTA,
    )
) {
    data object BySMS : SendPhoneCodeClicked("phone_code_sms")
    data object ByCall : SendPhoneCodeClicked("phone_code_call")
    data object BySMSResend : SendPhoneCodeClicked("phone_code_sms_resend")
    data object ByCallResend : SendPhoneCodeClicked("phone_code_call_resend")
}
