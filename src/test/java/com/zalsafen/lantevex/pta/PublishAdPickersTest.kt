/*
 * Checks pieces of the ad insertion flow in isolation. It covers the extras that
 * LocationPickerActivity.Builder writes, with and without a starting point, and the getPaths
 * extension on picked URIs. It also hosts a NumericFieldComponent in a bare ComponentActivity,
 * clears its text through semantics, and records what the field passes to its callback.
 */
package com.zalsafen.lantevex.pta

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.pta.presentation.getPaths
import com.fenlelia.lantevex.pta.uicomponents.pta.NumericFieldComponent
import com.fenlelia.lantevex.theme.LantevexThemeProvider
import com.fenlelia.realestate.theme.ProvideREElements
import com.zalsafen.lantevex.start.editables
import com.zalsafen.lantevex.start.nodes
import com.fenlelia.leku.LocationPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J-PTA (publish an ad): what the insertion screen hands to the location picker, how the
 * image picker's result becomes the paths the form uploads, and what a number field reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublishAdPickersTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the location picker opens at the ad's point in the user's search zone`() {
        val intent = LocationPickerActivity.Builder(context)
            .withSearchZone("es_ES")
            .withSolidBottomColor()
            .withLocation(40.4, -3.7)
            .build()

        assertEquals(LocationPickerActivity::class.java.name, intent.component?.className)
        // A delta of 0.0 demands exact equality with the coordinates given to the builder.
        assertEquals(40.4, intent.getDoubleExtra(LocationPickerActivity.LATITUDE, 0.0), 0.0)
        assertEquals(-3.7, intent.getDoubleExtra(LocationPickerActivity.LONGITUDE, 0.0), 0.0)
        // The extras are read by raw key, so these tests pin the key names.
        assertEquals("es_ES", intent.getStringExtra("search_zone"))
        assertTrue(intent.getBooleanExtra("solid_bottom_color", false))
    }

    @Test
    fun `without a point the picker gets no start location`() {
        // A builder with no options set.
        val intent = LocationPickerActivity.Builder(context).build()

        assertFalse(intent.hasExtra(LocationPickerActivity.LATITUDE))
        // The default passed is true, so a false result shows the builder writes the extra as
        // false rather than leaving it out.
        assertFalse(intent.getBooleanExtra("solid_bottom_color", true))
    }

    @Test
    fun `picked images keep their order as paths`() {
        val uris = listOf(Uri.parse("content://media/1"), Uri.parse("content://media/2"))

        // Two URIs in, the same two strings out, in the same order.
        assertEquals(listOf("content://media/1", "content://media/2"), uris.getPaths())
    }

    @Test
    fun `clearing a number field without a label reports 0`() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val screen = controller.get()
        // -1 is never a value the field reports here, so seeing 0 proves the callback ran with 0.
        var reported = -1
        screen.setContent {
            // The component is wrapped in the theme providers so it has colours and typography to
            // read.
            ProvideREElements(LantevexThemeProvider.colors(false), LantevexThemeProvider.typography()) {
                // The field starts with "12". Its callback stores whatever number it reports, and
                // it has no label.
                NumericFieldComponent(mutableStateOf("12"), { reported = it }, tag = "rooms")
            }
        }
        // Idling lets the first composition finish before the semantics nodes are searched.
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing sets the text to the empty string; with "12" as the start text, the field must
        // report 0.
        nodes(screen).flatMap { editables(it) }.first().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
        // The focused field's cursor keeps asking for frames: end the screen so later tests' frames run.
        controller.pause().stop().destroy()
        // This runs any work still posted after the destroy before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, reported)
    }
}
