package com.zalsafen.lantevex.messaging

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * From the start: a signed-in user opens a conversation from the messaging link's inbox,
 * writes a reply in its reply bar and sends it; the back end keeps it as the conversation's last
 * message and the conversation shows it.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class ConversationReplyFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a reply written in a conversation goes to the back end and shows in it`() {
        val app = AppScreens(application, server.url())
        // On a device an application without android:process runs in the process named after its
        // package, and WorkManager runs its work at once only there; Robolectric leaves the name unset.
        application.applicationInfo.processName = application.packageName
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("messaging-reply-token")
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

        val text = conversation.findViewById<EditText>(com.fenlelia.messaging.core.R.id.mc_text_message)
        text.requestFocus()
        text.setText(REPLY)
        val send = conversation.findViewById<View>(com.fenlelia.messaging.core.R.id.mc_send_button)
        assertTrue("the send button is enabled once a reply is written", app.waitFor(conversation) { send.isEnabled })
        send.performClick()

        assertTrue("back end: ${lastMessage()}", app.waitFor(conversation) { lastMessage() == REPLY })
        assertTrue("conversation: ${app.texts(conversation)}", app.waitFor(conversation) { app.texts(conversation).any { REPLY in it } })
        assertTrue("the reply bar is emptied", text.text.isEmpty())
    }

    /** The last message preview of the user's newest conversation, as the back end keeps it. */
    private fun lastMessage(): String? =
        OkHttpClient().newCall(Request.Builder().url(server.url() + "/messaging/cc_proxy/api/hal/u-alice/conversations").build()).execute().use {
            Regex("\"lastMessagePreview\":\"([^\"]*)\"").find(it.body!!.string())?.groupValues?.get(1)
        }

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    private companion object {
        const val FIRST = "Can I visit it on Saturday?"
        const val REPLY = "Saturday at ten would suit me."
        const val CONVERSATION = "com.fenlelia.lantevex.messaging.presentation.ui.ConversationActivity"
        const val MY_INBOX = "com.fenlelia.lantevex.messaging.presentation.ui.MyInboxActivity"
    }
}
