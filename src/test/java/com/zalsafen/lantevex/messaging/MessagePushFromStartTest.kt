/*
 * The test brings the app up on Home, hands over a push token and signs alice in, then delivers a
 * chat push through FirebasePush. It then polls the shadow NotificationManager until a
 * notification on the stream_notifications channel appears. Login and the notification are waited
 * for the same way: up to 300 rounds, each running main-looper tasks due within the next 100 ms of
 * the looper's clock, then sleeping 50 ms so work on other threads can go on.
 */
package com.zalsafen.lantevex.messaging

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.inbox.ui.ConversationActivity
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.FirebasePush
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * From the start: the app is up (Home) with a signed-in user when the chat's push of a new
 * message reaches the app's Firebase messaging service, delivered as Firebase delivers it; the
 * service shows it as a notification (the sender as title, the message as text) whose tap opens
 * that conversation.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class MessagePushFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a chat message push is shown and opens its conversation`() {
        val app = AppScreens(application, server.url())
        // From here, frame callbacks run only as the looper's clock is advanced, not by
        // themselves.
        ShadowChoreographer.setPaused(true)
        app.follow(app.open("lantevex://home"), HOME)
        FirebasePush.token(application, "messaging-push-token")
        val login = MainScope().async { GlobalContext.get().get<LoginServiceApplication>().doLogin("alice@example.com", "secret1") }
        repeat(300) { if (!login.isCompleted) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        // getCompleted() throws if login has not finished after the 300 rounds, and the !! fails
        // the test if login returned no success value.
        login.getCompleted().getOrNull()!!

        FirebasePush.message(
            application,
            mapOf(
                "sender" to "stream.chat",
                "type" to "message.new",
                "cid" to "messaging:flat-41000100",
                "channel_id" to "flat-41000100",
                "title" to "New message from Bob",
                "body" to "Is the flat still available?",
            )
        )

        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This loop stops early once any notification on that channel is shown; if none appears,
        // single() below throws NoSuchElementException.
        repeat(300) { if (shadowOf(manager).allNotifications.none { it.channelId == "stream_notifications" }) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        // single() also fails if the push produced two notifications on the channel, so exactly
        // one is expected.
        val shown = shadowOf(manager).allNotifications.single { it.channelId == "stream_notifications" }
        // The push's title field reads "New message from Bob", yet only the sender's name, Bob, is
        // expected as the notification title.
        assertEquals("Bob", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Is the flat still available?", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The tap target is read from the PendingIntent's saved intent; only its component class
        // is checked, not its extras.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ConversationActivity::class.java.name, open.component?.className)
    }

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
    }
}
