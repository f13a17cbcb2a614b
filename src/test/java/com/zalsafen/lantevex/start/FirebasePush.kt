package com.zalsafen.lantevex.start

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import com.google.firebase.messaging.FcmBroadcastProcessor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A push and a new token delivered as Firebase delivers them: Play services' broadcast to
 * Firebase's receiver (FirebaseInstanceIdReceiver), and the token's intent that FirebaseMessaging
 * hands to its FcmBroadcastProcessor; both bind the service that the manifest gives the
 * MESSAGING_EVENT action. Robolectric binds no service of its own: the system's part (resolving that
 * action among the manifest's services, creating the one it finds) is played here.
 */
object FirebasePush {

    fun message(app: Application, data: Map<String, String>) {
        bindMessagingService(app)
        // Play services holds the permission that Firebase's receiver asks of its sender.
        shadowOf(app).grantPermissions(RECEIVE_PERMISSION)
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
        data.forEach { (key, value) -> push.putExtra(key, value) }
        app.sendBroadcast(push, RECEIVE_PERMISSION)
    }

    /** Returns once the service has taken the token. */
    fun token(app: Application, token: String) {
        bindMessagingService(app)
        val handled = FcmBroadcastProcessor(app).process(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))
        repeat(300) { if (!handled.isComplete) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) } }
    }

    private fun bindMessagingService(app: Application) {
        FcmBroadcastProcessor.reset()
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val name = app.packageManager.resolveService(event, 0)!!.serviceInfo.name
        val service = Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), event).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(event, ComponentName(app, name), service.onBind(event))
    }

    private const val RECEIVE_PERMISSION = "com.google.android.c2dm.permission.SEND"
}
