package com.zalsafen.lantevex.messaging

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import com.fenlelia.lantevex.messaging.presentation.components.MessagingSessionProvider
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * From the start: a user signs in (the login hands the messaging SDK its user), and the
 * messaging link (lantevex://messaging, which Home routes to MyInboxActivity) shows the SDK's
 * inbox with the conversations the back-end replacement keeps for that user; a conversation's row
 * opens the SDK's conversation screen with its messages.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class MyInboxFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the messaging link shows the signed-in user's conversations`() {
        val app = AppScreens(application, server.url())
        // As on a device with Play services, Firebase hands the app its push token, which the
        // login's push registration sends.
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("messaging-device-token")
        ShadowLooper.idleMainLooper()
        // The app's login service, on the main thread as the sign-in screens run it: it signs in
        // against the back end and starts the user's messaging.
        val login = MainScope().async { GlobalContext.get().get<LoginServiceApplication>().doLogin("alice@example.com", "secret1") }
        repeat(300) { if (!login.isCompleted) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        val user = login.getCompleted().getOrNull()!!
        assertEquals(user.userId, MessagingSessionProvider.userId)
        // A message the user sent to an ad's advertiser, which opens their conversation on the back end.
        app.post("/contacts", """{"propertyId":"41000100","userUid":"u-alice","userComments":"$MESSAGE","contactType":"STANDARD"}""")
        ShadowChoreographer.setPaused(true)

        val inbox = app.follow(app.open("lantevex://messaging"), MY_INBOX)
        assertTrue("inbox: ${app.texts(inbox)}", app.waitFor(inbox) { app.texts(inbox).any { MESSAGE in it } })
        assertTrue(app.texts(inbox).toString(), "Inmo Centro" in app.texts(inbox))

        // The conversation's row opens the SDK's conversation screen with its messages.
        var row: View = textView(inbox.window.decorView, "Inmo Centro")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val conversation = app.follow(app.nextScreen(inbox), CONVERSATION)
        assertTrue("conversation: ${app.texts(conversation)}", app.waitFor(conversation) { app.texts(conversation).any { MESSAGE in it } })
    }

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    companion object {
        private const val MESSAGE = "Is the flat still available?"
        private const val CONVERSATION = "com.fenlelia.lantevex.messaging.presentation.ui.ConversationActivity"
        private const val MY_INBOX = "com.fenlelia.lantevex.messaging.presentation.ui.MyInboxActivity"
    }
}
