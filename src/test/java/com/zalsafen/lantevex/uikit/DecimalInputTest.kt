/*
 * Types "12345.67" into an EditText one character at a time through DecimalDigitsInputFilter(5, 3)
 * and checks what the filter lets through.
 */
package com.zalsafen.lantevex.uikit

import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.base.ui.formatter.DecimalDigitsInputFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A field limited by DecimalDigitsInputFilter, typed into one character at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DecimalInputTest {

    @Test
    fun `a digit past the limit before the dot is refused and the decimals can still be typed`() {
        val field = EditText(ApplicationProvider.getApplicationContext<Application>())
        field.filters = arrayOf(DecimalDigitsInputFilter(5, 3))

        "12345.67".forEach { field.append(it.toString()) }

        // Each append goes through the filter: the fifth digit before the dot is refused, while
        // the dot and both decimals still go in.
        assertEquals("1234.67", field.text.toString())
    }
}
