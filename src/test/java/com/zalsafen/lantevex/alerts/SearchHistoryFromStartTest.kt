package com.zalsafen.lantevex.alerts

import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The search history: a search run from a list-search link is kept in the app's search history
 * (Room); Home's search box then opens the suggest, which shows it among the latest searches.
 */
@Config(qualifiers = "w411dp-h891dp")
class SearchHistoryFromStartTest : AlertsFromStart() {

    @Test
    fun `a search is kept and shown among the latest searches`() {
        val list = open("lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Madrid&region_level2=Madrid%20provincia")
        assertTrue("the list shows ${texts(list.window.decorView)}", waitFor(list) { texts -> texts.any { "Calle" in it } })
        val home = open("lantevex://home")
        assertTrue(waitFor(home) { application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText) in it })
        click(home, application.getString(com.zalsafen.lantevex.baseui.R.string.SuggestSearchText))
        val suggest = follow(nextStarted(home))
        val shown = waitFor(suggest) { texts -> "Suggest search latest search" in texts && texts.any { it.contains("madrid", ignoreCase = true) } }
        assertTrue("the suggest shows ${texts(suggest.window.decorView)}", shown)
    }
}
