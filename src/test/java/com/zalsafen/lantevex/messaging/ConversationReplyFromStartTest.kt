/*
 * Both tests run the app against the back end that WithBackend serves at server.url(), and both
 * prepare it the same way. They hand the messaging service a push token, sign alice in through
 * LoginServiceApplication and post a contact that opens a conversation with the advertiser "Inmo
 * Centro". They then open the inbox through the messaging link. The first test clicks the
 * conversation's row, sends a reply from the reply bar and checks both the back end's conversation
 * listing and the screen. The second test feeds a reply to DirectReplyBroadcastReceiver and then
 * sends twice from the direct reply screen.
 */
package com.zalsafen.lantevex.messaging

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.RemoteInput
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.notification.ui.DirectReplyBroadcastReceiver
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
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
 * message and the conversation shows it. A direct reply to a message's notification takes the id and
 * time of the message it sent.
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
        // The token reaches the service as a freshly issued push token would; the looper is then
        // idled so the work this posts on the main thread runs before sign-in.
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("messaging-reply-token")
        ShadowLooper.idleMainLooper()
        // MainScope runs the login on the main dispatcher, which Robolectric runs on the paused
        // main looper, so the login moves forward only while the next line idles that looper.
        val login = MainScope().async { GlobalContext.get().get<LoginServiceApplication>().doLogin("alice@example.com", "secret1") }
        // Up to 300 rounds of 100 ms looper time and 50 ms real sleep, about 15 s of sleeping in
        // all, stopping once the login has completed.
        repeat(300) { if (!login.isCompleted) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        // getCompleted throws if the login is still running after those rounds, and the !! fails
        // the test when the login's result holds no value.
        login.getCompleted().getOrNull()!!
        // The contact's comment, FIRST, is the text the inbox row and the conversation are
        // expected to show.
        app.post("/contacts", """{"propertyId":"41000100","userUid":"u-alice","userComments":"$FIRST","contactType":"STANDARD"}""")
        ShadowChoreographer.setPaused(true)

        val inbox = app.follow(app.open("lantevex://messaging"), MY_INBOX)
        // The assertion message carries the inbox's texts, so a failure shows what the screen held
        // instead.
        assertTrue("inbox: ${app.texts(inbox)}", app.waitFor(inbox) { app.texts(inbox).any { FIRST in it } })
        // The advertiser's name is a text inside the row; climbing parents from it reaches the
        // first clickable ancestor, which is the row that opens the conversation.
        var row: View = textView(inbox.window.decorView, "Inmo Centro")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        // The screen the row's click starts must be CONVERSATION.
        val conversation = app.follow(app.nextScreen(inbox), CONVERSATION)
        assertTrue("conversation: ${app.texts(conversation)}", app.waitFor(conversation) { app.texts(conversation).any { FIRST in it } })

        val text = conversation.findViewById<EditText>(com.fenlelia.messaging.core.R.id.mc_text_message)
        text.requestFocus()
        text.setText(REPLY)
        val send = conversation.findViewById<View>(com.fenlelia.messaging.core.R.id.mc_send_button)
        // The send button is polled because it is only expected to turn enabled once the reply bar
        // holds text.
        assertTrue("the send button is enabled once a reply is written", app.waitFor(conversation) { send.isEnabled })
        send.performClick()

        // The back end's record is checked first, then the screen; lastMessage reads the preview
        // of the first conversation in the listing, which here is the only one.
        assertTrue("back end: ${lastMessage()}", app.waitFor(conversation) { lastMessage() == REPLY })
        assertTrue("conversation: ${app.texts(conversation)}", app.waitFor(conversation) { app.texts(conversation).any { REPLY in it } })
        // After a successful send the reply bar is expected to be empty again.
        assertTrue("the reply bar is emptied", text.text.isEmpty())
    }

    @Test
    fun `a direct reply takes the id of the message it sent`() {
        val app = AppScreens(application, server.url())
        application.applicationInfo.processName = application.packageName
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("messaging-reply-token")
        ShadowLooper.idleMainLooper()
        val login = MainScope().async { GlobalContext.get().get<LoginServiceApplication>().doLogin("alice@example.com", "secret1") }
        repeat(300) { if (!login.isCompleted) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        login.getCompleted().getOrNull()!!
        app.post("/contacts", """{"propertyId":"41000100","userUid":"u-alice","userComments":"$FIRST","contactType":"STANDARD"}""")
        // The inbox keeps the user's conversations on the device, as a reply to a notification finds them.
        ShadowChoreographer.setPaused(true)
        val inbox = app.follow(app.open("lantevex://messaging"), MY_INBOX)
        assertTrue("inbox: ${app.texts(inbox)}", app.waitFor(inbox) { app.texts(inbox).any { FIRST in it } })
        // The conversation id is taken from the back end's listing; the direct reply is stored
        // under this id, and the replies lambda below reads it back under the same id.
        val id = conversations().let { Regex("\"conversationId\":\"([^\"]*)\"").find(it)!!.groupValues[1] }
        // The received message gets the id "m-received" and creation time 0, so a stored reply
        // with a different id and a positive time shows it took the values of the message it sent.
        val received = NotificationMessage(message = FIRST, messageId = "m-received", conversationId = id, creationTime = 0)

        // The notification's reply action keeps the sent reply for the notification.
        val intent = DirectReplyBroadcastReceiver.newIntent(application, received, "1")
        // The reply text is put into the intent's RemoteInput results under REPLY_ACTION, the way
        // the notification's reply action delivers typed text to the receiver.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder(REPLY_ACTION).build()), intent, Bundle().apply { putString(REPLY_ACTION, REPLY) })
        DirectReplyBroadcastReceiver().onReceive(application, intent)
        // From the conversation's stored notification messages, only the outgoing ones (not
        // isDirectionIn) are kept, that is, the user's replies.
        val replies = { MessagingUI.objectLocator.provideNotificationDataSource().get(id).orEmpty().filter { !it.isDirectionIn() } }
        repeat(300) { if (replies().isEmpty()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        // single() also requires that exactly one reply was stored for the one direct reply.
        assertTrue("stored: ${replies()}", replies().single().messageId != "m-received" && replies().single().creationTime > 0)

        // On the direct reply screen the same answer sent twice shows twice.
        val screen = Robolectric.buildActivity(
            Class.forName(DIRECT_REPLY).asSubclass(Activity::class.java),
            Intent().setClassName(application, DIRECT_REPLY).setAction(REPLY_ACTION + "2").putExtra(KEY_NOTIFICATION, received)
        ).setup().get()
        // The rows are counted through the adapter of the screen's direct reply list.
        val rows = screen.findViewById<RecyclerView>(com.fenlelia.messaging.core.R.id.mc_direct_reply_recycler_view).adapter!!
        ShadowLooper.idleMainLooper()
        // The count after the first idle is the baseline that each send is measured against.
        val shown = rows.itemCount
        // Each round sends the same text "OK". Round 0 expects baseline plus 1 row and round 1
        // expects baseline plus 2, so a repeated answer is not merged into the row it repeats.
        repeat(2) { sent ->
            screen.findViewById<EditText>(com.fenlelia.messaging.core.R.id.mc_text_message).setText("OK")
            screen.findViewById<View>(com.fenlelia.messaging.core.R.id.mc_send_button).performClick()
            assertTrue("rows: ${rows.itemCount}", app.waitFor(screen) { rows.itemCount == shown + sent + 1 })
        }
    }

    /** The last message preview of the user's newest conversation, as the back end keeps it. */
    private fun lastMessage(): String? =
        Regex("\"lastMessagePreview\":\"([^\"]*)\"").find(conversations())?.groupValues?.get(1)

    /**
     * A plain HTTP GET of the user's conversation listing returns the raw JSON body, which the
     * callers search with regular expressions.
     */
    private fun conversations(): String =
        OkHttpClient().newCall(Request.Builder().url(server.url() + "/messaging/cc_proxy/api/hal/u-alice/conversations").build()).execute().use { it.body!!.string() }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null if none matches.
     */
    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * REPLY_ACTION and KEY_NOTIFICATION serve as the RemoteInput result key and the intent extra
     * key, so these strings must equal the keys the receiver and DirectReplyActivity read.
     */
    private companion object {
        const val FIRST = "Can I visit it on Saturday?"
        const val REPLY = "Saturday at ten would suit me."
        const val CONVERSATION = "com.fenlelia.lantevex.messaging.presentation.ui.ConversationActivity"
        const val MY_INBOX = "com.fenlelia.lantevex.messaging.presentation.ui.MyInboxActivity"
        const val DIRECT_REPLY = "com.fenlelia.messaging.core.notification.ui.ui.DirectReplyActivity"
        const val REPLY_ACTION = "com.fenlelia.messaging.getUi.utils.ReplyAction"
        const val KEY_NOTIFICATION = "com.fenlelia.messaging.getUi.utils.key_notification"
    }
}
