package com.zalsafen.lantevex.messaging

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.domain.model.mapper.LoginDomainMapper
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.lantevex.inbox.domain.usecase.BlockUserUseCase
import com.fenlelia.lantevex.inbox.ui.BlockedUsersActivity
import com.fenlelia.lantevex.inbox.ui.ConversationActivity
import com.fenlelia.lantevex.inbox.ui.InboxActivity
import com.zalsafen.lantevex.start.AppScreens
import com.fenlelia.lantevex.messaging.bridge.InitializeAppMessaging
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.all
import com.zalsafen.lantevex.start.clickables
import com.zalsafen.lantevex.start.label
import com.zalsafen.lantevex.start.nextScreen
import com.zalsafen.lantevex.start.nodes
import com.zalsafen.lantevex.start.text
import com.zalsafen.lantevex.start.roots as composeRoots
import io.getstream.chat.android.client.ChatClient
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * From the start: Home (lantevex://home), a user signed in against the back-end replacement,
 * whom the app's messaging start connects to the chat client with the back end's chat session token
 * (POST /messaging-app/v1/users/{u}/session-tokens); the bottom bar's Inbox tab opens InboxActivity
 * through InboxNavigation, which shows that user's conversations instead of the sign-in wall: the one
 * a message to an ad opened with its advertiser, whom the user then blocks and finds among the blocked
 * profiles. Push registration, which the full login runs too, needs a Firebase project that this
 * machine has not, so the test signs in through the account repository.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class InboxFromHomeTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the inbox tab shows a signed-in user's conversations from the chat client`() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lantevex://home"))
        var intent: Intent? = link.setClassName(application, application.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        var home: Activity? = null
        ShadowChoreographer.setPaused(true)
        var hops = 0
        while (intent != null && hops++ < MAX_HOPS) {
            home = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            intent = nextScreen(home)
        }
        assertEquals(HOME, home!!.javaClass.name)

        // Signed in as the account repository leaves a login; the app's messaging start then
        // connects the user to the chat client with the back end's chat session token.
        val koin = GlobalContext.get()
        val user = runBlocking {
            koin.get<AccountRepository>().login(LoginDomainMapper().map("alice@example.com", "secret1")).getOrNull()!!
                .also { koin.get<InitializeAppMessaging>().login(it) }
        }
        assertEquals(user.userId, ChatClient.instance().getCurrentUser()?.id)
        // A message the user sent to an ad, which opens a conversation with its advertiser on the back end.
        AppScreens(application, server.url()).post("/contacts", """{"propertyId":"41000100","userUid":"u-alice","userComments":"$MESSAGE","contactType":"STANDARD"}""")

        val tab = waitFor(home) { root -> clickables(root).filter { application.getString(com.zalsafen.lantevex.bottombar.R.string.tab_title_messages) in label(it) }.minByOrNull { label(it).length } }
        tab!!.config[SemanticsActions.OnClick].action!!.invoke()
        val next = nextScreen(home)!!
        assertEquals(InboxActivity::class.java.name, next.component!!.className)
        val inbox = Robolectric.buildActivity(InboxActivity::class.java, next).setup().get()

        // The chats tab of a connected user lists the conversation (its advertiser and last message), not the sign-in wall.
        val shown = waitFor(inbox) { root -> all(root).firstOrNull { MESSAGE in label(it) } }
        assertTrue(shown != null)
        assertTrue(roots(inbox.window.decorView).flatMap { all(it) }.any { ADVERTISER in label(it) })
        assertTrue(roots(inbox.window.decorView).flatMap { all(it) }.none { "User not logged title" in label(it) })

        // The row opens the conversation; a finger held on its message past the long-press timeout opens the message's options.
        waitFor(inbox) { root -> clickables(root).filter { MESSAGE in label(it) }.minByOrNull { label(it).length } }!!.config[SemanticsActions.OnClick].action!!.invoke()
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, nextScreen(inbox)).setup().get()
        val app = AppScreens(application, server.url())
        var message: SemanticsNode? = null
        assertTrue(app.waitFor(conversation) {
            message = nodes(conversation).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == MESSAGE } == true }
            message != null
        })
        val view = composeRoots(conversation.window.decorView).single().view
        val center = message!!.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        val options = app.waitFor(conversation) { text("message_options_copy") in app.dialogTexts() }
        assertTrue("options sheet: ${app.dialogTexts()}", options)
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, center.x, center.y, 0))

        // The row's "block profile" (its use case, as the list's view model runs it) blocks the advertiser,
        // whom the blocked profiles then list.
        val advertiser = ChatClient.instance().channels.value.single().members.single { it.user.id != user.userId }.user
        assertTrue(runBlocking { koin.get<BlockUserUseCase>().execute(advertiser.id) }.isRight())
        val blocked = Robolectric.buildActivity(BlockedUsersActivity::class.java, BlockedUsersActivity.getIntent(inbox)).setup().get()
        assertTrue(waitFor(blocked) { root -> all(root).firstOrNull { ADVERTISER in label(it) } } != null)
    }

    private fun <T> waitFor(activity: Activity, find: (SemanticsNode) -> T?): T? {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        var ticks = 0
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            roots(activity.window.decorView).firstNotNullOfOrNull(find)?.let { return it }
            // Under the paused frame clock a screen draws its first state only; composing again draws the one it holds.
            if (++ticks % RECOMPOSE_TICKS == 0) composeAgain(activity.window.decorView)
            Thread.sleep(50)
        }
        return null
    }

    private fun composeAgain(view: View) {
        if (view is ComposeView) {
            view.disposeComposition()
            view.createComposition()
        } else if (view is ViewGroup) {
            (0 until view.childCount).forEach { composeAgain(view.getChildAt(it)) }
        }
    }

    private fun roots(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val MESSAGE = "Is the flat still available?"
        private const val ADVERTISER = "Inmo Centro"
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        private const val WAIT_SECONDS = 15L
        private const val MAX_HOPS = 5
        private const val RECOMPOSE_TICKS = 20
    }
}
