package com.zalsafen.lantevex.search

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.search.presentation.SearchActivity
import com.fenlelia.lantevex.search.presentation.SearchViewModel
import com.oblera.formui.tagview.TagsView
import com.oblera.formui.view.multipicker.MultiPickerFieldView
import com.zalsafen.lantevex.filter.view.FiltersActivity
import com.zalsafen.lantevex.formbuilder.view.ui.CustomPickerButtonColumnFieldView
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * From the start: the filters screen that the search screen opens lays out its whole form, the
 * pickers as tag grids (operation...) and the multipickers last (features, condition, floor...); a
 * tapped operation tag becomes the picked one, a value picked in the features' dialog shows as a tag
 * of the field, and its delete icon takes it off again. Applied, the picked filter is kept in the
 * filter file.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h3000dp")
class FiltersMultipickerFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the filters' pickers and multipickers show the values picked as tags`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val search = app.follow(app.open("lantevex://map"), SearchActivity::class.java.name) as ComponentActivity
        // What the filter bar's button calls (Robolectric lays the compose bar out at no size).
        search.viewModelStore.keys().map { search.viewModelStore[it] }.filterIsInstance<SearchViewModel>().single()
            .onFiltersButtonClicked()
        val filters = app.follow(app.nextScreen(search), FiltersActivity::class.java.name)

        val list = find<RecyclerView>(filters.window.decorView).single()
        assertTrue(app.waitFor(filters) { (list.adapter?.itemCount ?: 0) > 0 })
        // The operation's tag grid: a tapped tag is set on the form, which shows it as the picked one.
        val operation = { find<CustomPickerButtonColumnFieldView>(list).single { "Operation" in texts(it) } }
        val tag = { text: String -> find<TextView>(operation()).single { it.text == text } }
        assertTrue(app.waitFor(filters) { tag("Buy").currentTextColor == Color.WHITE })
        (tag("Rent").parent as View).performClick()
        assertTrue(app.waitFor(filters) { tag("Rent").currentTextColor == Color.WHITE && tag("Buy").currentTextColor != Color.WHITE })
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val features = { find<MultiPickerFieldView>(list).firstOrNull { "Features" in texts(it) } }
        assertTrue(app.waitFor(filters) { features() != null })

        // The field's add button opens the dialog of its values; a checked one becomes a tag.
        features()!!.findViewById<View>(com.fenlelia.android.common.lib.frombuilder.formui.R.id.multipicker_add_element).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 2, 2)
        dialog.dismiss()
        val tags = find<TagsView>(features()!!).single()
        assertTrue(app.waitFor(filters) { texts(tags) == listOf("Parking") })

        // The tag's delete icon takes the value off the field.
        find<TextView>(tags).single().performClick()
        assertTrue(app.waitFor(filters) { tags.tagListSize() == 0 })
        assertEquals(emptyList<String>(), texts(tags))

        // Applied, the filter is kept in the file that the encrypted origin names (a key that AES
        // refuses leaves an empty text to hash: md5 of "").
        filters.findViewById<View>(com.fenlelia.android.common.lib.frombuilder.formui.R.id.previousButton).performClick()
        val file = { application.cacheDir.listFiles()!!.singleOrNull { it.name.startsWith("Filter_") } }
        assertTrue(app.waitFor(filters) { file()?.readText()?.contains("\"offerType\":\"RENT\"") == true })
        assertNotEquals("Filter_d41d8cd98f00b204e9800998ecf8427e.ser", file()!!.name)
    }

    @Test
    fun `the filters screen loads its form again after it is recreated`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val intent = FiltersActivity.getIntent(application, "")
        val first = Robolectric.buildActivity(FiltersActivity::class.java, intent).setup()
        val loaded = { activity: Activity -> { (find<RecyclerView>(activity.window.decorView).single().adapter?.itemCount ?: 0) > 0 } }
        assertTrue(app.waitFor(first.get(), loaded(first.get())))

        // As on a configuration change: the saved state restores the form fragment in a new activity.
        val state = Bundle()
        first.saveInstanceState(state).pause().stop().destroy()
        val second = Robolectric.buildActivity(FiltersActivity::class.java, intent).setup(state).get()
        assertTrue(app.waitFor(second, loaded(second)))
    }

    private inline fun <reified T : View> find(view: View): List<T> = views(view).filterIsInstance<T>()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = find<TextView>(view).filter { it.isShown }.mapNotNull { it.text?.toString()?.takeIf(String::isNotBlank) }
}
