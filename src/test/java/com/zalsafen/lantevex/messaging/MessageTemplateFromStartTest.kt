package com.zalsafen.lantevex.messaging

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
 * From the start: a conversation opened from the messaging link's inbox shows the back end's
 * message templates for its ad (a rent: availability, a visit, the deposit) under the messages;
 * tapping one sends it as the user's message, and the template is no longer offered.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class MessageTemplateFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a message template of the conversation is sent when tapped`() {
        val app = AppScreens(application, server.url())
        // WorkManager runs its work at once only in the app's default process, named after its package.
        application.applicationInfo.processName = application.packageName
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("messaging-template-token")
        ShadowLooper.idleMainLooper()
        val login = MainScope().async { GlobalContext.get().get<LoginServiceApplication>().doLogin("alice@example.com", "secret1") }
        repeat(300) { if (!login.isCompleted) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        login.getCompleted().getOrNull()!!
        app.post("/contacts", """{"propertyId":"41000100","userUid":"u-alice","userComments":"Hello","contactType":"STANDARD"}""")
        ShadowChoreographer.setPaused(true)

        val inbox = app.follow(app.open("lantevex://messaging"), MY_INBOX)
        assertTrue("inbox: ${app.texts(inbox)}", app.waitFor(inbox) { textView(inbox.window.decorView, "Inmo Centro") != null })
        var row: View = textView(inbox.window.decorView, "Inmo Centro")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val conversation = app.follow(app.nextScreen(inbox), CONVERSATION)
        // Frames are paused here: the screen is laid out as a frame would, then its template area read.
        // With no frames a list's item animations never end and its old rows stay attached: animations are off.
        val area = {
            conversation.findViewById<RecyclerView>(com.fenlelia.messaging.core.R.id.mc_conversation_area_bottom_first).itemAnimator = null
            conversation.window.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
            conversation.findViewById<View>(com.fenlelia.messaging.core.R.id.mc_conversation_area_bottom_first)
        }
        val shown = app.waitFor(conversation) { templates(area()) == listOf(AVAILABLE, VISIT, DEPOSIT) }
        assertTrue("templates: ${templates(area())}", shown)
        // The screen loads the conversation twice (by ad and partner, then by id), each load asking for the
        // templates again: it settles before the tap, as a user's tap comes after the screen has loaded.
        var settled = 0
        app.waitFor(conversation) { if (templates(area()) == listOf(AVAILABLE, VISIT, DEPOSIT)) settled++ else settled = 0; settled >= 20 }

        textView(area(), AVAILABLE)!!.performClick()

        assertTrue("back end: ${lastMessage()}", app.waitFor(conversation) { lastMessage() == AVAILABLE })
        assertTrue("templates: ${templates(area())}", app.waitFor(conversation) { templates(area()) == listOf(VISIT, DEPOSIT) })
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun templates(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { templates(view.getChildAt(it)) }
        else -> emptyList()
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
        const val AVAILABLE = "Is it still available?"
        const val VISIT = "When could I visit it?"
        const val DEPOSIT = "How many months of deposit do you ask for?"
        const val CONVERSATION = "com.fenlelia.lantevex.messaging.presentation.ui.ConversationActivity"
        const val MY_INBOX = "com.fenlelia.lantevex.messaging.presentation.ui.MyInboxActivity"
    }
}
