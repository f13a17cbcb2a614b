package com.zalsafen.lantevex.messaging

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.messaging.presentation.notifications.LantevexFirebaseMessagingService
import com.fenlelia.messaging.core.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import java.lang.reflect.Proxy
import java.util.Locale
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * From the start: in a conversation opened from the messaging link's inbox, the reply bar's
 * location button opens the location screen (on a device with Google Play services); once the map
 * SDK hands it its map and the camera rests on a place the device's geocoder knows, its send button
 * hands the place back to the conversation, which sends it as a location message: the back end
 * keeps its coordinates and the place's name as the conversation's last message.
 */
@RunWith(StartRunner::class)
@Config(
    shadows = [InstalledAppPackageManager::class, LocationMessageFromStartTest.PlayServices::class, LocationMessageFromStartTest.Geocoding::class],
    instrumentedPackages = ["com.google.android.gms.common"],
)
class LocationMessageFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a place picked on the location screen is sent to the conversation`() {
        val app = AppScreens(application, server.url())
        // WorkManager runs its work at once only in the app's default process, named after its package.
        application.applicationInfo.processName = application.packageName
        Robolectric.buildService(LantevexFirebaseMessagingService::class.java).create().get().onNewToken("messaging-location-token")
        ShadowLooper.idleMainLooper()
        val login = MainScope().async { GlobalContext.get().get<LoginServiceApplication>().doLogin("alice@example.com", "secret1") }
        repeat(300) { if (!login.isCompleted) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        login.getCompleted().getOrNull()!!
        app.post("/contacts", """{"propertyId":"41000100","userUid":"u-alice","userComments":"Where is it exactly?","contactType":"STANDARD"}""")
        ShadowChoreographer.setPaused(true)

        val inbox = app.follow(app.open("lantevex://messaging"), MY_INBOX)
        assertTrue("inbox: ${app.texts(inbox)}", app.waitFor(inbox) { textView(inbox.window.decorView, "Inmo Centro") != null })
        var row: View = textView(inbox.window.decorView, "Inmo Centro")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val conversation = app.follow(app.nextScreen(inbox), CONVERSATION)

        val locationButton = conversation.findViewById<View>(R.id.mc_add_location)
        assertTrue("the location button is offered", app.waitFor(conversation) { locationButton.isEnabled })
        locationButton.performClick()
        // The manifest asks for no location permission, so the system denies it at once; the screen opens all the same.
        val asked = shadowOf(conversation).lastRequestedPermission
        conversation.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val pickerIntent = app.nextScreen(conversation)!!
        val picker = app.follow(pickerIntent, LOCATION)

        // The map SDK hands the screen its map (Robolectric has no renderer), and the camera comes to rest.
        val map = MapSdk(SOL)
        (picker as OnMapReadyCallback).onMapReady(GoogleMap(map.delegate))
        map.cameraIdle()
        val title = picker.findViewById<TextView>(R.id.mc_location_marker_title)
        assertTrue("bubble: ${title.text}", app.waitFor(picker) { title.text.toString() == PLACE })
        picker.findViewById<View>(R.id.mc_send_location_button).performClick()
        assertTrue("the location screen closes", app.waitFor(picker) { picker.isFinishing })
        // As the system does, the finished screen's result goes back to the conversation.
        shadowOf(conversation).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val sent = app.waitFor(conversation) { "\"lastMessagePreview\":\"$PLACE\"" in conversations() }
        assertTrue("back end: ${conversations()}", sent)
        val id = Regex("\"conversationId\":\"([^\"]*)\"").find(conversations())!!.groupValues[1]
        val messages = get("/messaging/cc_proxy/api/hal/u-alice/conversations/$id/messages")
        assertTrue(messages, "\"type\":\"ApiLocationMessage\"" in messages && "\"latitude\":\"${SOL.latitude}\"" in messages)
        assertTrue("conversation: ${app.texts(conversation)}", app.waitFor(conversation) { app.texts(conversation).any { PLACE in it } })
    }

    private fun conversations() = get("/messaging/cc_proxy/api/hal/u-alice/conversations")

    private fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.url() + path).build()).execute().use { it.body!!.string() }

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** Google Play services, installed and up to date from the start (Robolectric's device has none). */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /** The device's geocoder, which knows the address of one place. */
    @Implements(Geocoder::class)
    class Geocoding {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
            val known = Address(Locale.getDefault()).apply {
                thoroughfare = "Puerta del Sol"
                subThoroughfare = "1"
                setAddressLine(0, "Puerta del Sol, 1, 28013 Madrid")
            }
            listener.onGeocode(if (latitude == SOL.latitude && longitude == SOL.longitude) mutableListOf(known) else mutableListOf())
        }
    }

    /** The map SDK's side: the camera rests on [target]; the idle listener is kept. */
    private class MapSdk(target: LatLng) {
        private val camera = CameraPosition(target, 15f, 0f, 0f)
        private var idle: Any? = null
        val delegate = proxy(IGoogleMapDelegate::class.java) as IGoogleMapDelegate

        /** The camera comes to rest, as the SDK tells its idle listener. */
        fun cameraIdle() {
            val listener = idle!!
            generateSequence<Class<*>>(listener.javaClass) { it.superclass }.flatMap { it.interfaces.asSequence() }
                .flatMap { it.declaredMethods.asSequence() }
                .first { it.parameterCount == 0 && it.returnType == Void.TYPE }
                .invoke(listener)
        }

        private fun proxy(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "equals" -> return@newProxyInstance self === args?.get(0)
                "hashCode" -> return@newProxyInstance System.identityHashCode(self)
                "toString" -> return@newProxyInstance type.simpleName
                "setOnCameraIdleListener" -> idle = args?.get(0)
            }
            val returns = method.returnType
            when {
                returns == CameraPosition::class.java -> camera
                returns == java.lang.Boolean.TYPE -> false
                returns == Integer.TYPE -> 0
                returns == java.lang.Float.TYPE -> 0f
                returns == java.lang.Double.TYPE -> 0.0
                returns == java.lang.Long.TYPE -> 0L
                returns.isInterface -> proxy(returns)
                else -> null
            }
        }
    }

    private companion object {
        val SOL = LatLng(40.4169, -3.7035)
        const val PLACE = "Puerta del Sol, 1"
        const val LOCATION = "com.fenlelia.messaging.core.location.ui.LocationActivity"
        const val CONVERSATION = "com.fenlelia.lantevex.messaging.presentation.ui.ConversationActivity"
        const val MY_INBOX = "com.fenlelia.lantevex.messaging.presentation.ui.MyInboxActivity"
    }
}
