package com.zalsafen.lantevex.start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The start command (README): the app under Robolectric from the manifest's application
 * (LantevexApplication) and its launcher activity, or, given -Dlantevex.deeplink=URI, the activity
 * that Android would resolve for that link. Follows the activities that each screen starts, prints
 * the text that the last one shows and saves a PNG of it under target/start/.
 * Run only by name (build/start.sh); the test suite leaves it out.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LantevexStart {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("application: ${context.javaClass.name}")
        val link = System.getProperty("lantevex.deeplink").orEmpty()
        val intent = if (link.isEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("the manifest has no launcher activity")
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).also { view ->
                val found = context.packageManager.resolveActivity(view, 0)
                    ?: error("no activity of the manifest takes $link")
                view.setClassName(context, found.activityInfo.name)
            }
        }
        // Frames come only as the clock moves, so a screen's endless animation can't hold the
        // main looper.
        ShadowChoreographer.setPaused(true)
        var activity: Activity = launch(intent)
        repeat(MAX_HOPS) {
            val next = nextScreen(activity, context) ?: return@repeat
            // The system's permission dialog is not the app's: the user declines it there.
            val asked = shadowOf(activity).lastRequestedPermission
            if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS && asked != null) {
                println("declined: ${asked.requestedPermissions.joinToString()}")
                activity.onRequestPermissionsResult(
                    asked.requestCode,
                    asked.requestedPermissions,
                    IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
                )
                return@repeat
            }
            activity = launch(next)
        }
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        val out = File(System.getProperty("lantevex.start.out", "target/start")).apply { mkdirs() }
        val png = File(out, activity.javaClass.simpleName + ".png")
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: ${png.absolutePath}")
    }

    /**
     * Lets the clock run, a tenth of a second at a time, while the screen's background work (the
     * network on this machine's back end) goes on in real time, until it starts another screen or
     * WAIT_SECONDS have passed.
     */
    private fun nextScreen(activity: Activity, context: android.app.Application): Intent? {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(context).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun launch(intent: Intent): Activity {
        // An implicit intent goes to the activity that Android would resolve for it.
        val component = intent.component?.className
            ?: ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
                .resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("no activity of the manifest takes $intent")
        val type = Class.forName(component).asSubclass(Activity::class.java)
        println("start: ${type.name} ${intent.dataString.orEmpty()}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semantics(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { semantics(it) }

    private companion object {
        const val MAX_HOPS = 5
        const val WAIT_SECONDS = 15L
    }
}
