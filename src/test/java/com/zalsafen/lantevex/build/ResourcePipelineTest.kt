package com.zalsafen.lantevex.build

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.FileProvider
import com.fenlelia.android.common.lib.frombuilder.formui.databinding.FormbuilderFieldPickerColorItemBinding
import com.google.android.material.button.MaterialButton
import com.zalsafen.lantevex.savedsearchui.databinding.DemandNotAvailableActivityBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import com.pelvoria.lantevex.R as AppR
import com.zalsafen.lantevex.baseui.R as BaseUiR

/** A constant through the small R's inheritance (Java switch and Kotlin const need one). */
private const val SPLASH_THEME = BaseUiR.style.Theme_Splashscreen_NoLogo

/**
 * The resource side of the build: src/main/res linked by build/aapt2.sh (ids pinned by
 * res/values/public.xml) and read by Robolectric through test_config.properties. A plain
 * Application keeps the app's own start (Koin, SDKs) out of this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), BaseUiR.style.UiKitTheme)

    @Test
    fun bindingLayoutInflatesWithTheViewsItsBindingLooksUp() {
        // Material and AppCompat views, three <include>s, each looked up by the binding's bind()
        val binding = DemandNotAvailableActivityBinding.inflate(LayoutInflater.from(context))
        assertEquals(AppR.id.newSearchButton, binding.newSearchButton.id)
        assertEquals(AppR.id.demand_not_available_toolbar, binding.demandNotAvailableToolbar.root.id)
        assertSame(binding.demandNotAvailableToolbar.root, binding.demandNotAvailableToolbar.toolbarWidget)
        assertEquals(AppR.id.progress_bar_layout, binding.progressBarLayout.root.id)
        assertSame(binding.newSearchButton, binding.root.findViewById<MaterialButton>(AppR.id.newSearchButton))

        // a root that is also a field of its binding
        val item = FormbuilderFieldPickerColorItemBinding.inflate(LayoutInflater.from(context))
        assertSame(item.root, item.item)
        assertEquals(AppR.id.color_text, item.colorText.id)
    }

    @Test
    fun generatedIdsEqualTheTreesRFiles() {
        // com/zalsafen/lantevex/baseui/R.java
        assertEquals(2132018458, SPLASH_THEME)
        assertEquals(0x7f0d02f6, BaseUiR.layout.view_hint)
        assertEquals(0x7f0a00b5, BaseUiR.id.bannerContentIconView)
        // com/zalsafen/lantevex/properties/R.java keeps the id that filter/R$string.java also claims
        assertEquals(0x7f1300d7, com.zalsafen.lantevex.properties.R.string.alert_guest_created_title)
        // the small per-package R classes extend the manifest package's
        assertEquals(AppR.id.newSearchButton, com.zalsafen.lantevex.savedsearchui.R.id.newSearchButton)
        assertEquals("newSearchButton", context.resources.getResourceEntryName(AppR.id.newSearchButton))
    }

    @Test
    fun literalIdsInCodeResolve() {
        // getString(2131886225) in GetDiscardedPropertiesActivity: connectionInternetFailedTitle
        assertEquals(context.getString(AppR.string.connectionInternetFailedTitle), context.getString(0x7f120091))
        // menuInflater.inflate(2131623939, menu)
        val popup = PopupMenu(context, View(context))
        popup.menuInflater.inflate(0x7f0e0003, popup.menu)
        assertEquals("lit_menu", context.resources.getResourceEntryName(0x7f0e0003))
        // setImageResource(2131231036), getColorCompat(2131099725), overridePendingTransition(2130772019, ...)
        assertEquals("drawable", context.resources.getResourceTypeName(0x7f08013c))
        assertEquals("color", context.resources.getResourceTypeName(0x7f06004d))
        assertEquals("anim", context.resources.getResourceTypeName(0x7f010033))
    }

    @Test
    fun manifestDeclaresTheLauncherDeepLinksAndTheMessagingFileProvider() {
        val pm = context.packageManager
        for (link in listOf("lantevex://home", "https://www.lantevex.es/es/vivir-en-espana")) {
            val found = pm.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0)
            assertEquals(link, "com.zalsafen.lantevex.main.MainActivity", found?.activityInfo?.name)
        }
        val file = File(context.cacheDir, "attachment.jpg").apply { writeText("") }
        val uri = FileProvider.getUriForFile(context, "com.pelvoria.lantevex.imagesprovider", file)
        assertEquals("content", uri.scheme)
    }
}
