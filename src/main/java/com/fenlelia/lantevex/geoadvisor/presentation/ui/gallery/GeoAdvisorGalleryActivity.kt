/*
 * Shows a list of photo strings in a full-screen Compose gallery. Callers build the launch Intent
 * with createIntent, which stores the list as a string array under the "photos" key. onCreate
 * reads that key back and hands the list to GeoAdvisorGalleryScreen.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity

private const val PHOTOS_EXTRA = "photos"

class GeoAdvisorGalleryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra throws IllegalStateException through error, so the activity must be
        // started with that array; an empty array gives an empty gallery.
        val photos = intent.getStringArrayExtra("photos")?.toList() ?: error("No 'photos' extra")

        setContent {
            RETheme {
                GeoAdvisorGalleryScreen(
                    photos = photos,
                    onUpPressed = onBackPressedDispatcher::onBackPressed
                )
            }
        }
    }

    companion object {

        fun createIntent(context: Context, photos: List<String>): Intent {
            return Intent(context, GeoAdvisorGalleryActivity::class.java).apply {
                putExtra("photos", photos.toTypedArray())
            }
        }
    }
}
