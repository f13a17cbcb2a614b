/*
 * Builds an isolated Koin application from the two navigation modules on a bare Robolectric
 * activity. It sends deep-link intents through DeepLinkHandler and MainRouterImpl, then reads the
 * intent that Robolectric recorded as started and checks its class, type, data and extras. The
 * other tests call PropertiesListNavigation and the installed latest searches navigator directly,
 * and inspect the intents they start in the same way.
 */
package com.zalsafen.lantevex.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlelia.lantevex.deeplink.handler.DeepLinkHandler
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.infrastructure.di.demandsInstalledModule
import com.zalsafen.lantevex.infrastructure.di.propertiesNavigationModule
import com.zalsafen.lantevex.main.view.navigation.MainRouterImpl
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.searches.view.navigator.DemandsLatestSearchesNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The results list opens through the app's own navigation: propertiesNavigationModule binds
 * PropertiesListNavigation and its deep links, whose contracts the launcher's router follows to
 * PropertiesListActivity; the list types put the extras the list reads; the installed latest
 * searches navigator (demandsInstalledModule) opens the list. A plain Application hosts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PropertiesListNavigationTest {

    /**
     * One plain activity is both Koin's Android context and the starter whose started intents
     * shadowOf records for every test.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * koinApplication, unlike startKoin, registers nothing in the global context, so these
     * bindings stay local to this test instance.
     */
    private val koin = koinApplication {
        androidContext(activity.application)
        modules(propertiesNavigationModule, demandsInstalledModule)
    }.koin

    /**
     * All launchers the two modules bind; the first test requires there to be exactly one.
     */
    private val launchers = koin.getAll<DeepLinkLauncher>()

    private val router = MainRouterImpl(
        context = activity,
        deepLinkLaunchers = launchers,
        uriNavigation = object : UriNavigation {
            // This navigation does nothing, so a link the router handed to it instead of to a
            // launcher would start no activity and fail the checks on the started intent.
            override fun startFrom(context: Context, url: String, contentType: UriNavigation.UriContentType?) = Unit
        },
    )

    private fun open(url: String): Intent {
        // The handler matches the URL against the contracts of every launcher and returns the id,
        // URL and query parameters that are given to the router.
        val result = DeepLinkHandler(launchers.flatMap { it.deepLinkContracts() })
            .handle(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        router.openDeepLink(result.id, result.url, result.queryParams)
        // nextStartedActivity removes the intent it returns from Robolectric's record, so each
        // call sees only what was started since the previous one, which lets one test check
        // several starts in turn.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Compares class names; a null component fails as a mismatch instead of throwing.
     */
    private fun Intent.opensTheList() =
        assertEquals(PropertiesListActivity::class.java.name, component?.className)

    @Test
    fun `the results list navigation is the launcher of its deep links`() {
        // Checks identity, not equality: both lookups must return one and the same object.
        assertTrue(launchers.single() === koin.get<PropertiesListNavigation>())
    }

    @Test
    fun `a list search link opens the list with the search type and its parameters`() {
        // The link's query parameters reach the intent as string extras under the same names, and
        // its listSearch path becomes the intent type.
        val intent = open("lantevex://dynamic_deeplink/listSearch?locationId=0-EU-ES-28&operation=sale")
        intent.opensTheList()
        assertEquals("listSearch", intent.type)
        assertEquals("0-EU-ES-28", intent.getStringExtra("locationId"))
        assertEquals("sale", intent.getStringExtra("operation"))
    }

    @Test
    fun `an assistant search link opens the list with the assistant type`() {
        // A different host yields a different type, while the prompt parameter passes through as
        // an extra.
        val intent = open("lantevex://assistantsearch?prompt=flat")
        intent.opensTheList()
        assertEquals("assistantSearch", intent.type)
        assertEquals("flat", intent.getStringExtra("prompt"))
    }

    @Test
    fun `a shared alert link opens the list on the link`() {
        // An https link is matched as well, and the list receives the whole link as the intent's
        // data instead of as extras.
        val url = "https://www.example.es/es/alertemail?id=7&isShareAlert=true"
        val intent = open(url)
        intent.opensTheList()
        assertEquals(Uri.parse(url), intent.data)
    }

    @Test
    fun `the list types put the extras the list reads`() {
        val navigation = koin.get<PropertiesListNavigation>()

        navigation.startFrom(activity, PropertiesListArguments(PropertiesListArguments.ListType.Microsite("42"), agencyId = "42"))
        shadowOf(activity).nextStartedActivity.let {
            it.opensTheList()
            assertEquals("microsite", it.getStringExtra("listType"))
            assertEquals("42", it.getStringExtra("agencyId"))
        }

        // GuestDemands is marked by a boolean extra instead of a listType string; assertEquals on
        // the whole flags value means FLAG_ACTIVITY_NEW_TASK must be the only flag set.
        navigation.startFrom(activity, PropertiesListArguments(PropertiesListArguments.ListType.GuestDemands))
        shadowOf(activity).nextStartedActivity.let {
            assertTrue(it.getBooleanExtra("EXTRA_LIST_MY_GUEST_DEMAND_LIST", false))
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, it.flags)
        }

        navigation.startFrom(activity, PropertiesListArguments(PropertiesListArguments.ListType.DemandNotAvailable(true)))
        // Only the listType name is checked here; the true argument is not read back from the
        // intent.
        assertEquals("demandNotAvailableProperty", shadowOf(activity).nextStartedActivity.getStringExtra("listType"))
    }

    @Test
    fun `the installed latest searches navigator opens the list`() {
        // The anonymous view hands the navigator the test activity as its context, so the started
        // intent lands in that activity's record.
        koin.get<DemandsLatestSearchesNavigator>().goToProperties(object : NavigationAwareView {
            override val navigationContext: Context = activity
        })
        shadowOf(activity).nextStartedActivity.opensTheList()
    }
}
