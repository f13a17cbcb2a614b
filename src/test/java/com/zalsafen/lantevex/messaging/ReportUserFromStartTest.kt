package com.zalsafen.lantevex.messaging

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * From the start: in a conversation opened from the messaging link's inbox, the menu's report
 * opens the report-user screen with the back end's reasons; a report with a reason goes to the back
 * end, and the app then offers to block the user, which blocks them there.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class ReportUserFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a report from a conversation goes to the back end, which then blocks the user`() {
        val app = AppScreens(application, server.url())
        // On a device an application without android:process runs in the process named after its
        // package, and WorkManager runs its work at once only there; Robolectric leaves the name unset.
        application.applicationInfo.processName = application.packageName
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("messaging-report-token")
        ShadowLooper.idleMainLooper()
        val login = MainScope().async { GlobalContext.get().get<LoginServiceApplication>().doLogin("alice@example.com", "secret1") }
        repeat(300) { if (!login.isCompleted) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        login.getCompleted().getOrNull()!!
        app.post("/contacts", """{"propertyId":"41000100","userUid":"u-alice","userComments":"$FIRST","contactType":"STANDARD"}""")
        ShadowChoreographer.setPaused(true)

        val inbox = app.follow(app.open("lantevex://messaging"), MY_INBOX)
        assertTrue("inbox: ${app.texts(inbox)}", app.waitFor(inbox) { app.texts(inbox).any { FIRST in it } })
        var row: View = textView(inbox.window.decorView, "Inmo Centro")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val conversation = app.follow(app.nextScreen(inbox), CONVERSATION)
        assertTrue("conversation: ${app.texts(conversation)}", app.waitFor(conversation) { app.texts(conversation).any { FIRST in it } })

        shadowOf(conversation).clickMenuItem(com.fenlelia.messaging.core.R.id.mc_conversation_report)
        val reportIntent = app.nextScreen(conversation)!!
        val report = app.follow(reportIntent, REPORT_USER)
        val reason = report.findViewById<AutoCompleteTextView>(com.fenlelia.messaging.core.R.id.mc_report_user_reasons_autocomplete)
        assertTrue("the back end's reasons", app.waitFor(report) { reason.adapter != null && reason.adapter.count == 5 })
        reason.setText("Spam or advertising")
        report.findViewById<EditText>(com.fenlelia.messaging.core.R.id.mc_report_user_details_input).setText("Asks for a deposit by wire")
        report.findViewById<View>(com.fenlelia.messaging.core.R.id.mc_report_user_submit_button).performClick()

        // The report is taken; the user the app offers to block is the advertiser (not yet blocked).
        val blockOffer = report.getString(com.fenlelia.messaging.core.R.string.mc_report_user_submit_result_dialog_success_message_block_user)
        assertTrue("the report's result", app.waitFor(report) {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == blockOffer
        })
        // Taking the offer blocks the advertiser from the conversation.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("the report screen closes", app.waitFor(report) { report.isFinishing })
        // As the system does, the finished screen's result goes back to the conversation.
        shadowOf(conversation).receiveResult(reportIntent, shadowOf(report).resultCode, shadowOf(report).resultIntent)
        assertTrue("blocked on the back end", app.waitFor(conversation) { blocked() })
    }

    private fun blocked(): Boolean =
        OkHttpClient().newCall(Request.Builder().url(server.url() + "/messaging/cc_proxy/api/hal/u-alice/block/client-9000").build()).execute().use {
            it.body!!.string().contains("\"isBlockedUser\":true")
    }

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    private companion object {
        const val FIRST = "Can I visit it on Saturday?"
        const val REPORT_USER = "com.fenlelia.messaging.core.report.ui.ReportUserActivity"
        const val CONVERSATION = "com.fenlelia.lantevex.messaging.presentation.ui.ConversationActivity"
        const val MY_INBOX = "com.fenlelia.lantevex.messaging.presentation.ui.MyInboxActivity"
    }
}
