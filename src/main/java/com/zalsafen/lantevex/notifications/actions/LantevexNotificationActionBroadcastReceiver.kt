/*
 * Handles broadcasts from notification action buttons. It reads a BackgroundAction parcel from the
 * "action" extra and an optional knocker id from another extra. It then hands Discard actions to a
 * NotificationActionExecutor that is taken from Koin on first use.
 */
package com.zalsafen.lantevex.notifications.actions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.zalsafen.lantevex.notifications.actions.LantevexNotificationActionData.BackgroundAction
import com.zalsafen.lantevex.notifications.actions.LantevexNotificationActionData.Discard
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class LantevexNotificationActionBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * This class implements KoinComponent but not KoinScopeComponent, and it is final, so the
     * check always falls through to Koin's root scope. The executor is resolved only on the first
     * action that needs it.
     */
    private val actionExecutor: NotificationActionExecutor by lazy {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get<NotificationActionExecutor>()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent ends handling with no work.
        intent ?: return

        // The typed getParcelableExtra overload is only available from API 33
        val action = (
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("action", BackgroundAction::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("action")
            }
            ) as BackgroundAction? ?: return
        // This is null when the broadcast has no such extra, and it is passed to the executor as
        // is.
        val knockerNotificationId = intent.getStringExtra("knocker_notification_read_id")

        // Only Discard is handled, and as a statement this when does nothing for any other action.
        when (action) {
            is Discard -> actionExecutor.onDiscardProperty(
                notificationId = action.notificationId,
                userId = action.userId,
                propertyId = action.propertyId,
                offerType = action.offerType,
                knockerNotificationId = knockerNotificationId
            )
        }
    }
}
