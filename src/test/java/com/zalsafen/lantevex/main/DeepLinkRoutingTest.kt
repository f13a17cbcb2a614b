package com.zalsafen.lantevex.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.deeplink.DeepLinkConstants
import com.fenlelia.lantevex.deeplink.handler.DeepLinkHandler
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.main.view.navigation.MainRouterImpl
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesNavigation
import com.zalsafen.lantevex.navigation.map.MapNavigation
import com.zalsafen.lantevex.navigation.splash.SplashLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The routing rules of the start: which launcher's contract takes a link, the fallback to Splash,
 * and MainRouter starting the launcher whose contract has the id.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {

    private val started = mutableListOf<String>()
    private val context: Context = ApplicationProvider.getApplicationContext()

    private val home = object : HomeLauncher {
        override fun getIntent(context: Context, initializeSearch: Boolean) = Intent()
        override fun startFrom(context: Context, initializeSearch: Boolean) {
            started += "home"
        }
        override fun getIntent(context: Context, data: Uri?, extras: Bundle?) = Intent()
        override fun startFrom(context: Context, data: Uri?, extras: Bundle?) {
            started += "home"
        }
        override fun startFromDeepLink(context: Context, id: String, url: String, queryParams: Map<String, Any>) {
            started += "home:$id"
        }
        override fun startFromDeepLinkAndRedirect(context: Context, redirection: () -> Unit) {
            started += "home"
            redirection()
        }
    }

    private val map = object : MapNavigation {
        override fun startFrom(context: Context) {
            started += "map"
        }
        override fun startFromDeepLink(context: Context, id: String, url: String, queryParams: Map<String, Any>) {
            started += "map:$id"
        }
    }

    private val favorites = object : FavoritesNavigation {
        override fun startFrom(activity: android.app.Activity) {
            started += "favorites"
        }
        override fun startFromDeepLink(context: Context, id: String, url: String, queryParams: Map<String, Any>) {
            started += "favorites:$id"
        }
    }

    private val splash = object : SplashLauncher {
        override fun startFromDeepLink(context: Context, id: String, url: String, queryParams: Map<String, Any>) {
            started += "splash:$id"
        }
    }

    private val launchers: List<DeepLinkLauncher> = listOf(home, map, favorites, splash)

    private val handler = DeepLinkHandler(launchers.flatMap { it.deepLinkContracts() })

    private val router = MainRouterImpl(
        context = context,
        deepLinkLaunchers = launchers,
        uriNavigation = object : UriNavigation {
            override fun startFrom(context: Context, url: String, contentType: UriNavigation.UriContentType?) {
                started += "uri:$url"
            }
        },
    )

    private fun link(url: String?) = Intent(Intent.ACTION_VIEW, url?.let(Uri::parse))

    @Test
    fun `the home link is taken by the home launcher`() {
        assertEquals(HomeLauncher.DEEPLINK_ID_HOME, handler.handle(link("lantevex://home")).id)
    }

    @Test
    fun `the map link is taken by the map launcher`() {
        assertEquals("MapDeepLink", handler.handle(link("lantevex://map?zoom=3")).id)
    }

    @Test
    fun `a favorites list link on the web is taken by the favorites launcher`() {
        assertEquals("Lists", handler.handle(link("https://www.example.es/favorites-list")).id)
    }

    @Test
    fun `a link no launcher takes falls back to Splash`() {
        assertEquals(DeepLinkConstants.FallbackContractId, handler.handle(link("lantevex://nowhere")).id)
    }

    @Test
    fun `a start without a link falls back to Splash`() {
        assertEquals(DeepLinkConstants.FallbackContractId, handler.handle(Intent(Intent.ACTION_MAIN)).id)
    }

    @Test
    fun `the link's query and the intent's string extras reach the launcher`() {
        val result = handler.handle(link("lantevex://map?zoom=3").putExtra("origin", "push"))
        assertEquals(mapOf("zoom" to "3", "origin" to "push"), result.queryParams)
    }

    @Test
    fun `the router starts the launcher whose contract has the id`() {
        val result = handler.handle(link("lantevex://map"))
        router.openDeepLink(result.id, result.url, result.queryParams)
        assertTrue(started.toString(), "map:MapDeepLink" in started)
    }

    @Test
    fun `the router starts Splash for the fallback`() {
        val result = handler.handle(Intent(Intent.ACTION_MAIN))
        router.openDeepLink(result.id, result.url, result.queryParams)
        assertTrue(started.toString(), "splash:${DeepLinkConstants.FallbackContractId}" in started)
    }

    @Test
    fun `the router opens the home link without a second home underneath`() {
        val result = handler.handle(link("lantevex://home"))
        router.openDeepLink(result.id, result.url, result.queryParams)
        assertEquals(listOf("home:${HomeLauncher.DEEPLINK_ID_HOME}"), started)
    }
}
