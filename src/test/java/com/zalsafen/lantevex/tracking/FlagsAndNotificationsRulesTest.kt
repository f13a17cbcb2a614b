/*
 * Builds each rule's collaborators directly, with no Koin and no app start. These are feature-flag
 * runners over Optimizely or over a stub with a SharedPreferences override store, the
 * notification-counters repository over its SharedPreferences cache, and Knocker's database
 * storage. Each test builds and checks its own objects. The stored data goes through the
 * Robolectric application's context.
 */
package com.zalsafen.lantevex.tracking

import android.app.Application
import android.content.Context
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.debug.DebugFeatureFlagRunner
import com.fenlelia.android.abtesting.debug.StubFeatureFlagRunner
import com.fenlelia.android.optimizelyrunner.OptimizelyAttributesProvider
import com.fenlelia.android.optimizelyrunner.OptimizelyFeatureFlagRunner
import com.fenlelia.android.optimizelyrunner.OptimizelyUserIdProvider
import com.oblera.knocker.android.exceptions.NonValidNotificationException
import com.oblera.knocker.android.model.KnockerNotification
import com.oblera.knocker.android.storage.KnockerStorageDB
import com.zalsafen.lantevex.abtestingbase.feature.AlertChannelsFeature
import com.zalsafen.lantevex.abtestingbase.feature.ChangeAlertTitleFeature
import com.zalsafen.lantevex.abtestingbase.feature.GBPresentationMigrationFeature
import com.zalsafen.lantevex.abtestingbase.feature.SingleEntryFeature
import com.zalsafen.lantevex.notifications.data.datasource.cache.NotificationCountersSharedPreferencesCache
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.tracking.model.FormName
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules that tracking, push and the A/B flags rest on: flag defaults, notification types and counters, tracked form
 * names, Knocker's notification payloads and storage. A plain Application keeps the app's start
 * out of these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlagsAndNotificationsRulesTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun flagsReadTheirDefaultFromTheCodeWithoutAnOptimizelyDatafile() {
        val runner = OptimizelyFeatureFlagRunner(
            object : OptimizelyUserIdProvider { override val userId = "u" },
            object : OptimizelyAttributesProvider { override val attributes = emptyMap<String, Any>() },
            { false },
        )
        // No datafile has been given to this runner, so each flag reads the default its class
        // declares. That default is on for SingleEntryFeature, read through a function, and off
        // for GBPresentationMigrationFeature, read as a property.
        assertTrue(SingleEntryFeature(runner).isEnabled())
        assertFalse(GBPresentationMigrationFeature(runner).isEnabled)
    }

    @Test
    fun aLocalOnlyFlagWithoutAnOverrideReadsItsDefault() {
        // A fresh preferences file holds no override, so the inline localOnly flag reads its
        // defaultValue of true.
        val runner = DebugFeatureFlagRunner(StubFeatureFlagRunner(), context.getSharedPreferences("debug-flags", Context.MODE_PRIVATE))
        assertTrue(object : FeatureFlag(runner, "ff_local", localOnly = true, defaultValue = true) {}.isEnabled)
    }

    @Test
    fun theAlertChannelsFlagIsSwitchedApartFromTheAlertTitleFlag() {
        // Its own preferences file keeps this override apart from the file of the test above.
        val runner = DebugFeatureFlagRunner(StubFeatureFlagRunner(), context.getSharedPreferences("debug-flags-alerts", Context.MODE_PRIVATE))
        runner.overrideFeatureFlag(ChangeAlertTitleFeature(runner), true)
        assertTrue(ChangeAlertTitleFeature(runner).isEnabled)
        // Overriding the title flag to true leaves the channels flag at false, so each flag is
        // switched on its own.
        assertFalse(AlertChannelsFeature(runner).isEnabled)
    }

    @Test
    fun notificationTypeTravelsAsItsRequestCode() {
        assertEquals(NotificationType.DEMANDS, NotificationType.fromRequestCode(NotificationType.DEMANDS.requestCode))
        // A code that matches no type, such as -1, maps to UNKNOWN instead of failing.
        assertEquals(NotificationType.UNKNOWN, NotificationType.fromRequestCode(-1))
        assertEquals("form_name" to "contact_form", FormName.CONTACT_FORM.toTrackingProperty())
    }

    @Test
    fun badgeCountersAreKeptAndNeverGoNegative() = runBlocking {
        val repository = NotificationCountersRepository(NotificationCountersSharedPreferencesCache(context))
        repository.saveMatchesNotificationCounter(2)
        repository.saveUnreadMessagesNotificationCounter(3)
        assertEquals(2, repository.getMatchesNotificationCounter())
        assertEquals(3, repository.getUnreadMessagesNotificationCounter())
        repository.decreaseMatchesNotificationCounter(7)
        // Decreasing the matches counter by 7 from 2 stops at 0 instead of reaching -5. The
        // unread-messages counter, saved as 3, is kept apart from it.
        assertEquals(0, repository.getMatchesNotificationCounter())
    }

    @Test
    fun knockerKeepsDeliveredNotificationsAndRejectsForeignPayloads() {
        val payload = mapOf(
            "&notification_id" to "n1", "&notification_service_id" to "alerts",
            "&notification_request_id" to "r1", "content" to "3 new homes", "push_type" to "alerts",
        )
        val notification = KnockerNotification.fromData(payload)
        val storage = KnockerStorageDB()
        // Clearing first leaves only this test's notification in the store, so the
        // last-notification read below can only find n1.
        storage.clear(context)
        storage.storeNotification(context, notification)
        val stored = storage.getNotification(context, "n1")!!
        assertEquals("alerts", stored.serviceId)
        assertEquals("3 new homes", stored.content)
        // Of the five payload entries, only push_type is left in data. The ampersand keys and
        // content are not kept there.
        assertEquals(mapOf("push_type" to "alerts"), stored.data)
        assertEquals("n1", storage.getLastNotification(context)!!.notificationId)
        assertNull(storage.getNotification(context, "other"))
        // A payload without the ampersand ids is refused with NonValidNotificationException, and
        // runCatching holds it so its type can be checked.
        val rejected = runCatching { KnockerNotification.fromData(mapOf("push_type" to "alerts")) }
        assertTrue(rejected.exceptionOrNull() is NonValidNotificationException)
    }
}
