/*
 * Runs the report flow for a signed-in user from a detail link. The test signs in, opens the ad's
 * detail and taps the report button. It then launches the screen that tap starts, picks the fraud
 * cause, writes a comment, ticks the check box and sends the report. Last, it reads the single
 * complaint the back end kept.
 */
package com.zalsafen.lantevex.detail

import android.app.Application
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * From a detail link, signed in: the report screen takes the user's name and e-mail; a report of
 * possible fraud asks for the good-intention box, and the report that reaches the back end says the
 * user ticked it (veracityCheck).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class ReportErrorFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a signed-in user's fraud report sends the ticked good-intention box`() {
        val screens = DetailScreens(application, server.url())
        // Signing in comes before the detail opens and the test never types an e-mail, so the
        // reporterEmail assertion below relies on this order.
        screens.app.login("alice@example.com", "secret1")
        val detail = screens.detail("41000100")
        val button = application.getString(R.string.ad_detail_report_error_button)
        // The section is the one whose texts include the button's label, and the tap goes to that
        // label inside it.
        screens.tap(screens.section(detail) { button in screens.texts(it) }, button)
        // The report screen is the activity the tap asked to start; the !! fails here if the tap
        // started nothing.
        val report = screens.launch(screens.app.nextScreen(detail)!!)

        val cause = "Property report error cause possible fraud"
        // Continue turns enabled once the chosen cause has been drawn.
        screens.app.waitFor(report) {
            // Each round retries the cause while it shows, so a tap that landed before Continue
            // was enabled is repeated; the loop ends when the fraud step's box label appears.
            if (cause in screens.app.texts(report)) screens.app.click(report, cause)
            if ("Continue next" in screens.app.texts(report)) screens.app.click(report, "Continue next")
            "Good intention check" in screens.app.texts(report)
        }
        screens.type(report, "Comment field hint", "The advertiser asks for a deposit before any visit")
        // The first checkbox node on this step is taken as the good-intention box, and its click
        // action runs directly.
        screens.waitForNode(report) { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        screens.app.click(report, "Send")

        // The wait's result is asserted so that a report that never arrives fails here, not inside
        // single().
        assertTrue(screens.app.waitFor(report) { server.complaints().isNotEmpty() })
        val sent = server.complaints().single()
        assertEquals("FRAUD", sent.get("openingComplaintReason").asString)
        assertEquals("alice@example.com", sent.get("reporterEmail").asString)
        assertTrue(sent.toString(), sent.get("veracityCheck").asBoolean)
    }
}
