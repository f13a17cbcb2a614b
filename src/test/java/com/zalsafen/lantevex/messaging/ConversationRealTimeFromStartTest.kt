package com.zalsafen.lantevex.messaging

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.google.gson.JsonParser
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * In real time, from the start: while the user's conversation is open, the SDK's XMPP connection
 * (to the back end's XMPP stand-in, at the address of the XMPP login answer) brings the message that
 * the partner writes (played through the back end), and the conversation shows it at once and marks it read.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class ConversationRealTimeFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a message the partner writes shows in the open conversation`() {
        val app = AppScreens(application, server.url())
        application.applicationInfo.processName = application.packageName
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("messaging-rtm-token")
        ShadowLooper.idleMainLooper()
        app.post("/contacts", """{"propertyId":"41000100","userUid":"u-alice","userComments":"Hello","contactType":"STANDARD"}""")
        val login = MainScope().async { GlobalContext.get().get<LoginServiceApplication>().doLogin("alice@example.com", "secret1") }
        repeat(300) { if (!login.isCompleted) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        login.getCompleted().getOrNull()!!
        ShadowChoreographer.setPaused(true)

        val inbox = app.follow(app.open("lantevex://messaging"), MY_INBOX)
        assertTrue("inbox: ${app.texts(inbox)}", app.waitFor(inbox) { textView(inbox.window.decorView, "Inmo Centro") != null })
        var row: View = textView(inbox.window.decorView, "Inmo Centro")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val conversation = app.follow(app.nextScreen(inbox), CONVERSATION)
        val shown = { text: String ->
            conversation.window.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
            textView(conversation.window.decorView, text) != null
        }
        assertTrue("conversation: ${app.texts(conversation)}", app.waitFor(conversation) { shown("Hello") })
        // the screen loads the conversation from the back end as it opens, and a new message's reload is dropped
        // while that load still runs: wait till that load has ended
        assertTrue("conversation still loading", app.waitFor(conversation) { !loading(conversation) })
        assertTrue("not connected over XMPP", app.waitFor(conversation) { server.xmppConnected("u-alice") })

        assertTrue(server.messageFromPartner("u-alice", "c1", REPLY))

        assertTrue("conversation: ${app.texts(conversation)}", app.waitFor(conversation) { shown(REPLY) })
        // Shown, the message is marked read: the user's unread count (the inbox's badge) falls back to none.
        assertTrue(app.waitFor(conversation) { unread() == 0 })
    }

    private fun unread(): Int = URL("${server.url()}/messaging/cc_proxy/api/hal/u-alice/conversations/unread").openStream().use {
        JsonParser.parseString(it.reader().readText()).asJsonObject.get("unreadMessages").asInt
    }

    /** Whether the conversation screen's load of the conversation's messages still runs. */
    private fun loading(conversation: android.app.Activity): Boolean {
        val fragment = (conversation as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .first { it is com.fenlelia.messaging.core.conversation.ui.ConversationFragment }
        val presenter = com.fenlelia.messaging.core.conversation.ui.ConversationFragment::class.java
            .getDeclaredField("conversationPresenter").apply { isAccessible = true }.get(fragment)
        val job = presenter.javaClass.getDeclaredField("requestMessagesJob").apply { isAccessible = true }.get(presenter)
        return (job as kotlinx.coroutines.Job?)?.isActive == true
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    private companion object {
        const val REPLY = "Yes, it is still available"
        const val CONVERSATION = "com.fenlelia.lantevex.messaging.presentation.ui.ConversationActivity"
        const val MY_INBOX = "com.fenlelia.lantevex.messaging.presentation.ui.MyInboxActivity"
    }
}
