package com.zalsafen.lantevex.home

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.fenlelia.lantevex.search.presentation.SearchViewModel
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.domain.repository.LocationDescriptionRepository
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.nextScreen
import com.zalsafen.lantevex.start.text
import com.zalsafen.lantevex.start.roots as viewRoots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Home's and the search screen's jobs from the app's start, against the back-end replacement:
 * Home's search box opens the location suggest, whose answer for the typed text (or its word that no place matches) comes from
 * the back end, a place's zones open down to a district, and a chosen zone opens the results list; Home's box then shows
 * that search and its operation; the suggest's "near me" searches around the device's position; the search screen's filters button
 * opens the filters screen, which counts the back end's ads for its form and applies it; Home's entry opens the
 * neighbourhood guide; the referral link goes through the launcher's router to the referral
 * screen, whose share button hands the signed-in user's code to the share sheet (a guest's, after the
 * screen is recreated as on a rotation, opens the login); a blog post's
 * link opens the app's web view at that post.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Home's test first: after the search screen's, Home's content did not come in this JVM.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class HomeSearchJobsTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    // One test, one process on a device: the next test starts Koin again.

    @Test
    fun `home's search box opens the suggest, and a suggested place opens the results list`() {
        val home = openLink("lantevex://home", HOME)
        click(home, application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText))

        val suggest = open(nextScreen(home), SUGGEST)
        typeIn(suggest, "SUGGEST_SEARCH_BOX_TAG", "Mad")
        // The back end's first place for "Mad" opens its zones (GET /locations by the place's code),
        // led by the whole place; the city's zones are its districts.
        val places = waitForTexts(suggest) { "Madrid provincia" in it }
        click(suggest, "Madrid provincia")
        val zones = waitForTexts(suggest) { it != places && "Madrid provincia" in it && "Madrid" in it }
        click(suggest, "Madrid")
        waitForTexts(suggest) { it != zones && it.containsAll(listOf("Centro", "Salamanca")) }
        click(suggest, "Centro")

        assertEquals(LIST, nextScreen(suggest)?.component?.className)
    }

    @Test
    fun `home's search box says so when no place matches the typed text`() {
        val home = openLink("lantevex://home", HOME)
        click(home, application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText))
        val suggest = open(nextScreen(home), SUGGEST)
        // The back end has no place whose name starts with this text.
        typeIn(suggest, "SUGGEST_SEARCH_BOX_TAG", "Qwx")
        waitForTexts(suggest) { "Suggest search text no result" in it }
    }

    @Test
    fun `home's search box shows the last search and its operation`() {
        val home = openLink("lantevex://home", HOME)
        // The tabs come when Compose lays out, which it does when it draws, and nothing draws here:
        // the screen is laid out until they are there.
        waitForTexts(home) { application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText) in it }
        waitForTexts(home) { texts -> viewRoots(home.window.decorView).forEach { it.measureAndLayoutForTest() }; "RENT" in texts }
        click(home, "RENT")
        click(home, application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText))
        val suggest = open(nextScreen(home), SUGGEST)
        typeIn(suggest, "SUGGEST_SEARCH_BOX_TAG", "Barc")
        val places = waitForTexts(suggest) { "Barcelona provincia" in it }
        click(suggest, "Barcelona provincia")
        val zones = waitForTexts(suggest) { it != places && "Barcelona provincia" in it && "Barcelona" in it }
        click(suggest, "Barcelona")
        waitForTexts(suggest) { it != zones && "Eixample" in it }
        click(suggest, "Eixample")
        val list = open(nextScreen(suggest), LIST)

        // Back on the Home that the link opened: its box shows the zone searched (its neighbourhood
        // guide reads the zone's code), under the Rent tab.
        list.finish()
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(home); callActivityOnStop(home); callActivityOnRestart(home); callActivityOnStart(home); callActivityOnResume(home)
        }
        val again = home
        waitForTexts(again) { "Eixample" in it && application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText) !in it }
        viewRoots(again.window.decorView).forEach { it.measureAndLayoutForTest() }
        val tab = waitFor(again) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "RENT" } == true }
        assertEquals(true, generateSequence(tab) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsProperties.Selected) })
    }

    @Test
    fun `home's near me suggest searches around the device's position`() {
        // A device with location on, whose geocoder names the place; the app may not locate it yet.
        val locations = application.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val descriptions = GlobalContext.get().get<LocationDescriptionRepository>()
        val provider = descriptions.javaClass.getDeclaredField("descriptionProvider").apply { isAccessible = true }.get(descriptions)
        val geocoder = provider.javaClass.getDeclaredField("geocoder").apply { isAccessible = true }.get(provider) as Geocoder
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { thoroughfare = "Calle Mayor"; locality = "Madrid" }))

        val home = openLink("lantevex://home", HOME)
        click(home, application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText))
        val suggest = open(nextScreen(home), SUGGEST)
        click(suggest, "Near my location title")
        // Dexter asks from a screen of its own; the user allows the location in the system's dialog.
        val dexter = open(nextScreen(suggest), "com.karumi.dexter.DexterActivity")
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, nextScreen(dexter)?.action)
        val asked = shadowOf(dexter).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(application).grantPermissions(*asked.requestedPermissions)
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))

        // The position's fix reaches the app's listener; the search around it opens the results list.
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 40.4168; longitude = -3.7038; accuracy = 10f }
        var next: Intent? = null
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (next == null && System.nanoTime() < end) {
            shadowOf(locations).simulateLocation(fix)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            next = shadowOf(suggest).nextStartedActivity ?: shadowOf(application).nextStartedActivity
            Thread.sleep(50)
        }
        assertEquals(LIST, next?.component?.className)
    }

    @Test
    fun `home's neighbourhood guide entry opens the guide's home`() {
        val home = openLink("lantevex://home", HOME)
        click(home, application.getString(com.fenlelia.lantevex.home.ui.components.R.string.entry_point_geoadvisor_button))

        open(nextScreen(home), GEOADVISOR_HOME)
    }

    @Test
    fun `the search screen's filters button opens the filters screen`() {
        val search = openLink("lantevex://map", SEARCH) as ComponentActivity
        // What the filter bar's button calls: under Robolectric the scaffold lays its body (the
        // bar's LazyRow) out at no size, so the button is not there to click.
        val viewModel = search.viewModelStore.keys().map { search.viewModelStore[it] }.filterIsInstance<SearchViewModel>().single()
        viewModel.onFiltersButtonClicked()

        // The form that the app carries (FormDiskRepository reads res/raw/filter_form_new.json)
        // lays its fields out with their labels and the values stored for the search, and the
        // button counts the ads that the back end finds for them.
        val filters = open(nextScreen(search), FILTERS)
        waitForViewTexts(filters) { texts ->
            texts.containsAll(listOf("Operation", "Buy", "Property type", "Homes", "Bedrooms")) &&
                texts.any { Regex("Show [1-9][0-9,]* results?").matches(it) }
        }

        // The count's button applies the form: the screen saves the filter and reports it applied.
        buttons(filters.window.decorView).first { Regex("Show [1-9][0-9,]* results?").matches(it.text) }.performClick()
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (!filters.isFinishing && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertEquals(FILTERS_APPLIED, shadowOf(filters).resultCode)
    }

    @Test
    fun `the referral link opens the referral screen, whose share hands the user's code to the share sheet`() {
        AppScreens(application, server.url()).login("alice@example.com", "secret1")
        val referral = openLink("lantevex://ad-referral", REFERRAL)
        click(referral, text("referrals_header_button"))

        val chooser = nextScreen(referral)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The code is alice's user id (1001 at the back end) and the moment of the share.
        assertTrue(shared, shared!!.startsWith(application.getString(com.fenlelia.lantevex.referrals.R.string.referrals_share_modal_text, "1001")))
    }

    @Test
    fun `the referral screen recreated as on a rotation still opens the login for a guest's share`() {
        // Frames run as the looper idles, so the recreated screen's window gets its first one.
        ShadowChoreographer.setPaused(false)
        val screen = Class.forName(REFERRAL).asSubclass(Activity::class.java)
        val referral = Robolectric.buildActivity(screen, Intent().setClassName(application, REFERRAL)).setup().recreate().get()
        click(referral, text("referrals_header_button"))

        assertEquals(AUTH, nextScreen(referral)?.component?.className)
    }

    @Test
    fun `the blog's link opens the app's web view`() {
        val post = "https://www.lantevex.es/lantevex-life/compraventa/que-gastos-que-tendre-que-pagar-siendo-propietario-de-una-vivienda/"
        assertEquals(post, openLink(post, WEB_VIEW).intent.getStringExtra("url"))
    }

    /** As Android hands a link to the manifest's activity; each screen that starts another is followed. */
    private fun openLink(link: String, target: String): Activity {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        var intent: Intent? = view.setClassName(application, application.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        val seen = mutableListOf<String>()
        // Frames come only as the clock moves, so an endless animation can't hold the main looper.
        ShadowChoreographer.setPaused(true)
        while (intent != null && seen.size < MAX_HOPS) {
            val activity = open(intent, null)
            seen += activity.javaClass.name
            if (activity.javaClass.name == target) return activity
            intent = nextScreen(activity)
        }
        throw AssertionError("$link opened $seen, not $target")
    }

    private fun open(intent: Intent?, expected: String?): Activity {
        assertNotNull("no screen was started", intent)
        val name = intent!!.component!!.className
        expected?.let { assertEquals(it, name) }
        val type = Class.forName(name).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Clicks what shows the text (or its nearest clickable parent), once the screen shows it. */
    private fun click(activity: Activity, text: String) {
        val node = waitFor(activity) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        assertNotNull("nothing clickable shows $text", clickable)
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** Types into the text field with the tag (the field itself or the editable node inside it). */
    private fun typeIn(activity: Activity, tag: String, text: String) {
        val field = waitFor(activity) { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        val editable = (listOf(field) + descendants(field)).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        editable.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ShadowLooper.idleMainLooper()
    }

    private fun waitFor(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            roots(activity.window.decorView).flatMap { listOf(it) + descendants(it) }.firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("${activity.javaClass.simpleName} shows ${texts(activity)}")
    }

    private fun waitForTexts(activity: Activity, match: (List<String>) -> Boolean): List<String> {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            texts(activity).takeIf(match)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("${activity.javaClass.simpleName} shows ${texts(activity)}")
    }

    private fun waitForViewTexts(activity: Activity, match: (List<String>) -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (match(viewTexts(activity.window.decorView))) return
            Thread.sleep(50)
        }
        throw AssertionError("${activity.javaClass.simpleName} shows ${viewTexts(activity.window.decorView)}")
    }

    private fun viewTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun buttons(view: View): List<TextView> = when (view) {
        is android.widget.Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    // Compose roots, and those of the views that a compose screen hosts.
    private fun roots(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) listOf(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun descendants(node: SemanticsNode): List<SemanticsNode> = node.children.flatMap { listOf(it) + descendants(it) }

    private fun texts(activity: Activity): List<String> = roots(activity.window.decorView)
        .flatMap { listOf(it) + descendants(it) }
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        private const val SUGGEST = "com.zalsafen.lantevex.suggest.view.SuggestActivity"
        private const val LIST = "com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity"
        private const val SEARCH = "com.fenlelia.lantevex.search.presentation.SearchActivity"
        private const val GEOADVISOR_HOME = "com.fenlelia.lantevex.geoadvisor.presentation.ui.home.GeoAdvisorHomeActivity"
        private const val FILTERS = "com.zalsafen.lantevex.filter.view.FiltersActivity"
        private const val REFERRAL = "com.fenlelia.lantevex.referrals.presentation.ReferralActivity"
        private const val AUTH = "com.zalsafen.lantevex.account.view.ui.AuthActivity"
        private const val WEB_VIEW = "com.fenlelia.lantevex.preferences.presentation.webview.PreferencesWebViewActivity"
        // FiltersFragment.goBack's result for a submitted form (FilterLauncherImpl reads it as applied).
        private const val FILTERS_APPLIED = 7003
        private const val WAIT_SECONDS = 15L
        private const val MAX_HOPS = 5
    }
}
