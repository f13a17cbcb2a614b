package com.zalsafen.lantevex.myads

import android.app.Activity
import android.app.Application
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.lantevex.account.domain.model.mapper.LoginDomainMapper
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.lantevex.pta.presentation.AdInsertionViewModel
import com.fenlelia.lantevex.pta.presentation.helpers.getValueSafely
import com.fenlelia.android.forms.domain.results.Result
import com.fenlelia.realestate.pta.domain.repository.AdInsertionFormRepository
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.google.gson.JsonParser
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.all
import com.zalsafen.lantevex.start.nextScreen
import com.zalsafen.lantevex.start.nodes
import com.zalsafen.lantevex.start.roots
import com.zalsafen.lantevex.start.semantics
import com.zalsafen.lantevex.start.text
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * From the start, for a user signed in through the app's own account repository against
 * the back-end replacement: the account link (lantevex://account) goes through Home's
 * NavigateToMyProperties to my ads, which lists the ads the back end keeps for that user (an ad
 * removed there leaves the list); the publish link (lantevex://pta) goes through Home's
 * NavigateToPta and the publish check to the
 * insertion screen, which shows the form the back end serves; filled in and sent step by step, the
 * ad is published and heads the user's ads; a draft kept on leaving the form resumes, through Home's
 * offer, when the publish link is taken again.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class MyAdsFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the account link lists the signed-in user's own ads, and a removed one leaves the list`() {
        signIn()
        val (activity, seen) = follow("lantevex://account", MY_ADS)
        assertEquals(seen.toString(), MY_ADS, seen.last())

        // alice owns two ads of the back end's data (backend-data.json "owner"); the newest comes first
        val shown = waitFor(activity) { "studio en Carrer d'Aragó 37" in it && "548.000 €" in it }
        assertTrue(texts(activity).toString(), shown)

        // The studio card's bin (its first icon button), then the dialog's yes: the ad leaves the list and the back end.
        val card = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "my_properties_card" && "studio en Carrer d'Aragó 37" in semantics(it) }
        iconButtons(card).first().config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(texts(activity).toString(), waitFor(activity) { "studio en Carrer d'Aragó 37" !in it && "house en Calle de Atocha 48" in it })
        assertTrue(myAds().none { it.asJsonObject.get("propertyId").asString == "41000149" })
    }

    /** The buttons under [node] that show no text: a card's icon buttons. */
    private fun iconButtons(node: SemanticsNode): List<SemanticsNode> =
        all(node).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && semantics(it).isEmpty() }

    private fun myAds() = URL("${server.url()}/users/1001/properties/myads").openStream().use { body ->
        JsonParser.parseString(body.reader().readText()).asJsonObject.getAsJsonArray("properties")
    }

    @Test
    fun `the publish link opens the back end's form, which publishes the ad`() {
        signIn()
        val before = myAds().size()
        val (activity, seen) = follow("lantevex://pta", INSERTION)
        assertEquals(seen.toString(), INSERTION, seen.last())

        // pta-form.json's title, its first step and the captions (hints) of its dropdowns and map row
        val shown = waitFor(activity) { "Publica tu anuncio" in it && "Tipo de inmueble" in it && "Sitúa tu inmueble en el mapa" in it }
        assertTrue(texts(activity).toString(), shown)

        // The screen's field callbacks and its continue button, step by step: premises for sale in Madrid.
        val form = insertionViewModel(activity)
        form.updateField("transactionTypeId", "1")
        settle()
        form.updateField("propertyTypeId", "5")
        // drawn with the premises picked, which the ad-quality sheet scores by the premises' extras
        assertTrue(texts(activity).toString(), waitFor(activity) { "Local" in it })
        form.updateField("location", LocationMap(latitude = 40.4125, longitude = -3.7035, address = "Calle de Atocha 10"))
        settle()
        form.onContinueClicked()
        settle()
        form.updateField("surface", 80)
        settle()
        form.updateField("rooms", "2")
        settle()
        form.updateField("bathrooms", "1")
        settle()
        form.updateField("priceSale", 250000)
        settle()
        form.updateField("extrasBusiness", "71")
        settle()
        form.onContinueClicked()
        settle()
        form.updateField("description", "Local exterior reformado")
        settle()
        form.onContinueClicked()
        settle()

        // Published: the confirmation opens, and the ad heads the user's ads at the back end.
        assertEquals(CONFIRMATION, nextScreen(activity)?.component?.className)
        val mine = myAds()
        assertEquals(before + 1, mine.size())
        val ad = mine[0].asJsonObject
        assertTrue(ad.toString(), ad.get("title").asString.startsWith("Local"))
        assertEquals(250000, ad.get("price").asInt)
        assertEquals(80, ad.get("surface").asInt)
        assertTrue(ad.get("locationDescription").asString, ad.get("locationDescription").asString.contains("Madrid"))
    }

    @Test
    fun `a draft saved on leaving the form resumes when the publish link is taken again`() {
        signIn()
        val first = follow("lantevex://pta", INSERTION).first
        assertTrue(texts(first).toString(), waitFor(first) { "Tu inmueble" in it })
        val form = insertionViewModel(first)
        form.updateField("transactionTypeId", "3")
        settle()
        form.updateField("propertyTypeId", "1")
        settle()
        // Back from the first step with changes offers the draft; the dialog's save keeps it and leaves.
        form.onBackPressed()
        settle()
        form.saveDraft(isLeavingPta = true)
        assertTrue(waitFor(first) { first.isFinishing })

        // The publish link again: Home asks whether to resume the draft, and the user resumes it.
        val home = follow("lantevex://pta", HOME).first
        var recover: AlertDialog? = null
        assertTrue(waitFor(home) {
            recover = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.getButton(BUTTON_NEGATIVE).text.toString() == text("pta_draft_recover_button_yes") }
            recover != null
        })
        recover!!.getButton(BUTTON_NEGATIVE).performClick()
        val next = nextScreen(home)!!
        assertEquals(INSERTION, next.component?.className)
        val again = Robolectric.buildActivity(Class.forName(INSERTION).asSubclass(Activity::class.java), next).setup().get()
        assertTrue(texts(again).toString(), waitFor(again) { "Tu inmueble" in it })
        // The form starts from the draft: what was entered before leaving.
        val resumed = insertionViewModel(again).form
        assertEquals("3", resumed.getValueSafely("transactionTypeId"))
        assertEquals("1", resumed.getValueSafely("propertyTypeId"))
    }

    @Test
    fun `back from the form's first step with no changes leaves the form`() {
        signIn()
        val first = follow("lantevex://pta", INSERTION).first
        assertTrue(texts(first).toString(), waitFor(first) { "Tu inmueble" in it })
        // The top bar's back, on the first step (index 0) of an untouched form
        insertionViewModel(first).onBackPressed()
        assertTrue(waitFor(first) { first.isFinishing })
    }

    @Test
    fun `a form whose ad can't be opened fails with the reason ad creation gave`() {
        // Nobody is signed in and no draft is kept, so no ad can be opened for the form.
        val result = runBlocking { GlobalContext.get().get<AdInsertionFormRepository>().getForm() }
        assertTrue(result.toString(), result is Result.Error)
        val causes = generateSequence((result as Result.Error).error as Throwable) { it.cause }.toList()
        assertTrue(causes.toString(), causes.any { it is UserNoLoggedThrowable })
    }

    /** Runs what the screen's call launched on the main thread, as a user's next touch would wait for it. */
    /** The insertion screen's view model, which its fields and buttons call. */
    private fun insertionViewModel(activity: Activity): AdInsertionViewModel {
        val delegate = activity.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
        return (delegate.get(activity) as Lazy<*>).value as AdInsertionViewModel
    }

    /** The account's sign-in (LoginUseCase's first step, without its push registration, which needs Firebase's servers). */
    private fun signIn() {
        val accounts = GlobalContext.get().get<AccountRepository>()
        val user = runBlocking { accounts.login(LoginDomainMapper().map("alice@example.com", "secret1")) }
        assertTrue(user.toString(), user.isRight())
    }

    /** Hands the link to the manifest's activity that takes it and follows each screen it starts, as the start command does. */
    private fun follow(uri: String, last: String): Pair<Activity, List<String>> {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        var intent: Intent? = link.setClassName(application, application.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        var activity: Activity? = null
        val seen = mutableListOf<String>()
        ShadowChoreographer.setPaused(true)
        while (intent != null && seen.size < MAX_HOPS) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            seen += type.name
            activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = if (type.name == last) null else nextScreen(activity)
        }
        return activity!! to seen
    }

    /** Lets the clock run while the screen's requests go to the back end in real time. */
    private fun waitFor(activity: Activity, shown: (List<String>) -> Boolean): Boolean {
        var ticks = 0
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // Compose lays out when it draws, and nothing draws here: as the Compose test rule does.
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            if (shown(texts(activity))) return true
            if (++ticks % RECOMPOSE_TICKS == 0) composeAgain(activity.window.decorView)
            Thread.sleep(50)
        }
        return false
    }

    /**
     * Under the paused frame clock these screens drew their first state only: the recomposition that
     * the view model's later state asks for never came (the screen's state was right, its drawing
     * stale). Composing the content again draws the state the screen holds.
     */
    private fun composeAgain(view: View) {
        if (view is ComposeView) {
            view.disposeComposition()
            view.createComposition()
        } else if (view is ViewGroup) {
            (0 until view.childCount).forEach { composeAgain(view.getChildAt(it)) }
        }
    }

    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        private const val MY_ADS = "com.zalsafen.lantevex.myproperties.view.MyPropertiesComposeActivity"
        private const val INSERTION = "com.fenlelia.lantevex.pta.presentation.NewFormsAdInsertionActivity"
        private const val CONFIRMATION = "com.zalsafen.lantevex.myproperties.view.adconfirmation.AdInsertionConfirmationActivity"
        private const val WAIT_SECONDS = 15L
        private const val MAX_HOPS = 5
        private const val RECOMPOSE_TICKS = 20
    }
}
