/*
 * Builds a shared list straight on the back end as user 1001: a favourite, a list, the favourite's
 * assignment to that list, and an access token whose collaborativeUrl is the invitation link. The
 * test then signs another user in through the app and follows the link to LISTS. There it accepts
 * the invitation in the modal and follows the next screen to LIST. The list's title and the
 * favourite's street must show there. call and get reach the back end with their own OkHttp
 * clients, outside the app.
 */
package com.zalsafen.lantevex.favorites

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.lists.collaborative.ui.components.R
import com.google.gson.JsonParser
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Alice shares one of her lists; Bob, logged in through the app, opens her invitation link.
 * FavoritesNavigation hands its token to FavoritesListsActivity, the back end answers that the
 * invitation waits for Bob (PENDING), the invitation modal asks him, and once he accepts the list
 * opens (FavoritesListDetailActivity) with Alice's favourite, read from her favourites.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class CollaborativeListFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `an invitation link lets another user join the list and see its favourites`() {
        val app = AppScreens(application, server.url())
        app.post("/users/1001/favorites", """{"propertyId":"41000100"}""")
        // The new list's id is only in the back end's answer, so this request goes through call,
        // which returns the parsed JSON body.
        val list = call("/users/1001/favoritesLists", """{"title":"Para visitar"}""").get("favoritesListId").asString
        // Index 0 assumes the favourite just posted is the first entry of the favourites array.
        val favorite = JsonParser.parseString(get("/users/1001/favorites")).asJsonObject
            .getAsJsonArray("favorites")[0].asJsonObject.get("favoriteUId").asString
        // The assignment puts the favourite in the list, so the invitee has something to see in
        // it.
        app.post("/users/1001/favorites/$favorite/assignations", """{"assignations":[{"favoritesListId":"$list","action":"ASSIGN"}]}""")
        val link = call("/users/1001/favoritesLists/access-token", """{"favoritesListId":"$list"}""").get("collaborativeUrl").asString

        // The setup calls above name user 1001 in their paths, so they do not depend on who is
        // signed in.
        app.login("bob@example.com", "secret2")
        ShadowChoreographer.setPaused(true)
        var activity = app.follow(app.open(link), LISTS)
        val accept = application.getString(R.string.collaborative_accept_invitation_modal_ok_button)
        // The accept button is in a modal, so its label is looked for among the dialog texts, not
        // the activity's.
        assertTrue("modal: ${app.dialogTexts()}", app.waitFor(activity) { accept in app.dialogTexts() })

        app.click(activity, accept)
        activity = app.follow(app.nextScreen(activity), LIST)
        // Matching by substring lets the shown text hold more than the street.
        assertTrue("list: ${app.texts(activity)}", app.waitFor(activity) { app.texts(activity).any { TITLE in it } })
        assertTrue("Para visitar" in app.texts(activity))
    }

    /**
     * Posts the JSON and parses the answer as an object; use closes the response, and body!! fails
     * on an empty answer.
     */
    private fun call(path: String, json: String) =
        OkHttpClient().newCall(
            Request.Builder().url(server.url() + path).post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun get(path: String) =
        OkHttpClient().newCall(Request.Builder().url(server.url() + path).build()).execute().use { it.body!!.string() }

    companion object {
        private const val LISTS = "com.zalsafen.lantevex.favorites.ui.list.view.FavoritesListsActivity"
        private const val LIST = "com.zalsafen.lantevex.favorites.ui.list.view.FavoritesListDetailActivity"
        private const val TITLE = "Calle de Atocha 13"
    }
}
