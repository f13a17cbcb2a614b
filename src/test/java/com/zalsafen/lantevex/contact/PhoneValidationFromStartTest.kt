package com.zalsafen.lantevex.contact

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.account.domain.model.mapper.LoginDomainMapper
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.lantevex.phonevalidation.presentation.view.activities.PhoneValidationActivity
import com.google.gson.JsonParser
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.all
import com.zalsafen.lantevex.start.clickables
import com.zalsafen.lantevex.start.editables
import com.zalsafen.lantevex.start.label
import com.zalsafen.lantevex.start.nextScreen
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import com.fenlelia.lantevex.profile.router.ProfileSettingsRouter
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
 * the profile settings' router opens PhoneValidationActivity; the phone typed there gets a code by
 * SMS from the back end (POST /v1/users/{u}/phone/code, with the bearer token of the user's
 * /v1/auth/users/{u}/tokens), and that code typed on the next step makes it the user's phone
 * (POST /v1/users/{u}/phone/validate). Push registration, which the full login runs too, needs a
 * Firebase project that this machine has not, so the test signs in through the account repository.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class PhoneValidationFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a signed-in user validates a phone with the code the back end sends`() {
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

        // Signed in as the account repository leaves a login; the profile settings' phone entry
        // then opens the validation through its router.
        val koin = GlobalContext.get()
        runBlocking { koin.get<AccountRepository>().login(LoginDomainMapper().map("bob@example.com", "secret2")).getOrNull()!! }
        koin.get<ProfileSettingsRouter> { parametersOf(home) }.goToPhoneValidation()
        val next = nextScreen(home)!!
        assertEquals(PhoneValidationActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(PhoneValidationActivity::class.java, next).setup().get()

        // The phone, then a code by SMS: the back end keeps the code it "sent".
        waitFor(screen) { root -> editables(root).firstOrNull() }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("611222333"))
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        click(screen, "receive code sms")
        val code = waitFor(screen) { server.phoneCodes()["u-bob"]?.get("code")?.asString }!!
        assertEquals("+34611222333", server.phoneCodes()["u-bob"]!!.get("phone").asString)

        // The code screen takes it and validates the phone.
        waitFor(screen) { root -> editables(root).firstOrNull()?.takeIf { "Phone validation validate code" in texts(screen) } }!!
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        click(screen, "Phone validation validate code")
        assertTrue(waitFor(screen) { if (profilePhone("u-bob") == "+34611222333") true else null } == true)
        assertTrue(server.phoneCodes().isEmpty())
    }

    private fun click(activity: Activity, text: String) =
        roots(activity.window.decorView).flatMap { clickables(it) }.first { text in label(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun texts(activity: Activity): List<String> =
        roots(activity.window.decorView).flatMap { all(it) }.flatMap { n -> (n.config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map { it.text } }

    private fun profilePhone(uid: String): String =
        URL("${server.url()}/users/$uid/extended-profile").openStream().use { body ->
            JsonParser.parseString(body.reader().readText()).asJsonObject.getAsJsonObject("phone").get("phoneNumber").asString
        }

    private fun <T> waitFor(activity: Activity, find: (SemanticsNode) -> T?): T? {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            roots(activity.window.decorView).firstNotNullOfOrNull(find)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun roots(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        private const val WAIT_SECONDS = 15L
        private const val MAX_HOPS = 5
    }
}
