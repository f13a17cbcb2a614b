/*
 * Drives the inbox presenter against a fake view, in-memory counters, a recording tracker and a
 * real broadcast bus, and checks the state it pushes to the view. The presenter's use cases run
 * off the main thread, so each test calls onViewShown and then pumps the main looper with
 * idleUntil until the expected state or badge appears. The first test checks that a logged user
 * gets the loaded chats state, has the unread counter reset, gets a badge computed afterwards and
 * is tracked. The second flips the logged flag and posts a disconnect event on the bus, then waits
 * for the not-logged state.
 */
package com.zalsafen.lantevex.messaging

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.lantevex.messaging.presentation.MyInboxView
import com.fenlelia.lantevex.messaging.presentation.model.MessagesState
import com.fenlelia.lantevex.messaging.presentation.presenter.MyInboxPresenter
import com.fenlelia.lantevex.messaging.presentation.tracker.MyInboxTracker
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.notifications.data.datasource.cache.NotificationCountersCache
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.notifications.domain.usecase.GetCountersUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUnreadMessagesCounterUseCase
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.Form
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Messaging SDK inbox: the inbox screen shows the conversations to a logged user, clearing
 * the unread messages counter and refreshing the badge, and the login benefits otherwise; a logout
 * elsewhere in the app shows it again for the new session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyInboxPresenterTest {

    /**
     * Holds only the unread-messages count, seeded by each test;
     * saveUnreadMessagesNotificationCounter overwrites it and the other members are constants or
     * no-ops.
     */
    private class MemoryCounters(var unreadMessages: Int) : NotificationCountersCache {
        override suspend fun saveUserNotificationCounter(counter: Int) = Unit
        override suspend fun getUserNotificationCounter(): Int = 0
        override suspend fun saveUnreadMessagesNotificationCounter(counter: Int) { unreadMessages = counter }
        override suspend fun getUnreadNotificationCounter(): Int = unreadMessages
        override suspend fun saveMatchNotificationCounter(counter: Int) = Unit
        override suspend fun getMatchNotificationCounter(): Int = 0
        override suspend fun decreaseMatchesNotificationCounter(counter: Int) = Unit
        override suspend fun saveNewsfeedLatestDate(lastDate: String) = Unit
        override suspend fun getNewsfeedLatestDate(): String = ""
    }

    /**
     * Adds every screen, form and event to tracked, so tests can check with contains what the
     * presenter reported. Session ends and debug events are ignored.
     */
    private class RecordingTracker : TaggingPlanTracker {
        val tracked = mutableListOf<Any>()
        override fun track(screen: Screen) { tracked += screen }
        override fun track(form: Form) { tracked += form }
        override fun track(event: Event) { tracked += event }
        override fun track(event: EventUser) { tracked += event }
        override fun track(event: Event.SignedOut) { tracked += event }
        override fun sessionEnded() = Unit
        override fun trackDebugEvent(event: DebugTrackingEvent) = Unit
    }

    /**
     * Records what the presenter pushes to it: messagesState, and badge, which stays null until
     * updateShortcutBadger is called. The view exposes a lifecycle of its own.
     */
    private class InboxView : MyInboxView {
        private val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        override val lifecycle: Lifecycle get() = owner.registry
        override var messagesState: MessagesState? = null
        var badge: Int? = null
        override suspend fun updateShortcutBadger(counter: Int) { badge = counter }
        override fun showInternetError() = Unit
        override fun showGenericError() = Unit
        override fun logout() = Unit

        /**
         * The registry is set to RESUMED at construction, so the presenter sees an active view
         * owner from bindView onwards.
         */
        init { owner.registry.currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Runs the tasks queued on the main looper up to now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The use cases hop to the IO dispatcher, so the main looper is run until the state arrives. */
    private fun idleUntil(done: () -> Boolean) {
        // Gives up after 100 rounds of 20 ms sleep, about two seconds, without failing. The
        // assertions that follow then report the actual state.
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * getCounters returns the stored unread count plus 2, so the badge reveals whether the counter
     * was cleared before the badge was computed.
     */
    private fun presenter(logged: () -> Boolean, counters: MemoryCounters, tracker: RecordingTracker, bus: BroadcastEventBus) =
        MyInboxPresenter(
            isUserLoggedUseCase = object : IsUserLoggedUseCase {
                override suspend fun userIsLogged(): Boolean = logged()
            },
            saveUnreadMessagesCounterUseCase = SaveUnreadMessagesCounterUseCase(NotificationCountersRepository(counters)),
            getCountersUseCase = object : GetCountersUseCase {
                override suspend fun getCounters(): Int = counters.unreadMessages + 2
            },
            myInboxTracker = MyInboxTracker(tracker),
            broadcastEventBus = bus,
        )

    @Test
    fun loggedUserSeesTheConversationsAndTheUnreadCounterIsCleared() {
        // The counter starts at 5 so that clearing it to 0 can be observed.
        val counters = MemoryCounters(unreadMessages = 5)
        val tracker = RecordingTracker()
        val view = InboxView()
        val presenter = presenter({ true }, counters, tracker, BroadcastEventBus())
        presenter.bindView(view)

        presenter.onViewShown()
        // The test waits on the badge because it is set through updateShortcutBadger and is null
        // until then.
        idleUntil { view.badge != null }

        assertEquals(MessagesState.ChatsInboxLoadedSuccess, view.messagesState)
        assertEquals(0, counters.unreadMessages)
        // 0 after clearing plus 2 gives 2. A badge of 7 would mean the counters were read before
        // the reset.
        assertEquals(2, view.badge)
        assertTrue(tracker.tracked.contains(EventViewed.MyMessagesViewed))
        assertTrue(tracker.tracked.contains(Screen.MyMessagesViewed))
    }

    @Test
    fun userNotLoggedSeesTheLoginBenefitsAndALogoutShowsThemAgain() {
        // The lambda passed to presenter reads this variable on each check, so changing it later
        // changes what the presenter sees.
        var logged = true
        val counters = MemoryCounters(unreadMessages = 3)
        val bus = BroadcastEventBus()
        val view = InboxView()
        val presenter = presenter({ logged }, counters, RecordingTracker(), bus)
        presenter.bindView(view)
        presenter.onViewShown()
        // The subscription is made twice. The test only requires that the disconnect event still
        // leads to the not-logged state.
        presenter.subscribeBroadcastEvent()
        presenter.subscribeBroadcastEvent()
        idleUntil { view.messagesState == MessagesState.ChatsInboxLoadedSuccess }
        assertEquals(MessagesState.ChatsInboxLoadedSuccess, view.messagesState)

        // This is flipped before the event is posted, so the presenter's check after the
        // disconnect reads false.
        logged = false
        // Posted from the main thread's scope: the bus hands the event over only while its
        // collector, also on the main thread, can take it.
        MainScope().launch { bus.postEvent(BroadcastMessages.USER_DISCONNECT) }
        // The test waits until the event has been handled on the main looper and the view has
        // received the new state.
        idleUntil { view.messagesState == MessagesState.NotLoggedInboxLoadedSuccess }

        assertEquals(MessagesState.NotLoggedInboxLoadedSuccess, view.messagesState)
    }
}
