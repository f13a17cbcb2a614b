/*
 * Hosts a Compose image picker that takes preselected image URIs from its launch intent, requests
 * the media and camera permissions that suit the device's API level, and returns the chosen images
 * to the caller. onCreate reads the URI list from the intent extras and renders Content, which
 * places AssetPicker inside PickerPermissions. Picking assets turns their uri strings into Uris
 * and hands them to setActivityResult. Closing the picker or dismissing the permission prompt
 * finishes the activity without setting a result. When state is saved, the photo location is
 * written to the bundle and any selection is written back into the intent.
 */
package com.fenlelia.realestate.imagepicker.presentation

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlelia.realestate.imagepicker.domain.model.AssetInfo
import com.fenlelia.realestate.imagepicker.ui.imagepicker.screens.AssetPicker
import com.fenlelia.realestate.imagepicker.ui.permissions.PickerPermissions
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity

class ImagePickerActivity : BaseActivity() {

    val picturesSelected: MutableList<Uri> = mutableListOf()

    /**
     * Only one of these two is saved: the path on devices below API 29, the Uri on API 29 and
     * above.
     */
    private var currentPhotoPath: String? = null
    private var currentPhotoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An absent or empty extra gives an empty list, so the picker opens with nothing
        // preselected.
        val picturesSelected = intent.extras?.getPicturesSelected() ?: emptyList()

        setContent {
            Content(picturesSelected)
        }
        val view = getCurrentView()
        view?.let {
            configureEdgeToEdge(it)
        }
    }

    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savePhotoPath(outState)
        // The selection is kept in the launch intent, which onCreate reads back.
        if (picturesSelected.isNotEmpty()) {
            val arrayList = ArrayList<Uri>()
            arrayList.addAll(picturesSelected)
            intent.putParcelableArrayListExtra(IMAGE_URIS, ArrayList(arrayList))
        }
        outState.putInt(IMAGES_LIMIT, 30)
    }

    private fun savePhotoPath(outState: Bundle) {
        // Both branches write under the same PHOTO_PATH key, once as a Parcelable Uri and once as
        // a String, so a reader must use the type that matches the API level. A null value writes
        // nothing.
        if (isApi29OrHigher()) {
            currentPhotoUri?.let { uri -> outState.putParcelable(PHOTO_PATH, uri) }
        } else {
            currentPhotoPath?.let { outState.putString(PHOTO_PATH, it) }
        }
    }

    private fun isApi29OrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * An empty list sets no result, so the caller receives the default RESULT_CANCELED. Two picked
     * assets give RESULT_OK with a two-item IMAGE_URIS list.
     */
    private fun setActivityResult(images: List<Uri>) {
        val intent = Intent()
        if (images.isNotEmpty()) {
            val arrayList = ArrayList<Uri>()
            arrayList.addAll(images)
            intent.putParcelableArrayListExtra(IMAGE_URIS, ArrayList(arrayList))
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    @Composable
    private fun Content(images: List<Uri>) {
        RETheme {
            PickerPermissions(
                permissions = requiredPermissions(),
                onNoPermissionsDismiss = { finish() },
            ) {
                AssetPicker(
                    modifier = Modifier.padding(top = topPadding),
                    onPicked = { assets: List<AssetInfo> ->
                        val uris = assets.map {
                            // Keeps the order of the assets, so the result Uris follow the same
                            // order.
                            Uri.parse(it.uriString)
                        }
                        setActivityResult(uris)
                    },
                    onClose = { _: List<AssetInfo> ->
                        finish()
                    },
                    onNoPermissionsDismiss = { finish() },
                    preselectedImages = images
                )
            }
        }
    }

    /**
     * Returns an empty list when the key is missing or the stored list reads back as null. API 33
     * and above uses the typed getter.
     */
    private fun Bundle.getPicturesSelected(): List<Uri> {
        if (!containsKey(IMAGE_URIS)) return listOf()

        val bundleArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayList(IMAGE_URIS, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayList<Uri>(IMAGE_URIS)
        }

        return bundleArray ?: listOf()
    }

    /**
     * On API 34 the user-selected partial-access permission is added. API 33 drops it. API 29 to
     * 32 use only READ_EXTERNAL_STORAGE and CAMERA. Below API 29, WRITE_EXTERNAL_STORAGE is also
     * added.
     */
    private fun requiredPermissions(): List<String> {
        return when {
            Build.VERSION.SDK_INT >= 34 -> listOf(
                READ_MEDIA_VISUAL_USER_SELECTED,
                READ_MEDIA_IMAGES,
                CAMERA,
            )

            Build.VERSION.SDK_INT == 33 -> listOf(
                READ_MEDIA_IMAGES,
                CAMERA,
            )

            Build.VERSION.SDK_INT >= 29 -> listOf(
                READ_EXTERNAL_STORAGE,
                CAMERA,
            )

            else -> listOf(
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE,
                CAMERA,
            )
        }
    }

    companion object {
        private const val PHOTO_PATH = "PHOTO_PATH"
        /**
         * The same key is used for the preselected input extras and for the result extras.
         */
        const val IMAGE_URIS = "IMAGE_URIS"
        const val IMAGES_LIMIT = "IMAGES_LIMIT"
    }
}
