/*
 * Opens FullscreenGalleryActivity in two ways. One is as an ActivityResultContract, which callers
 * register through the contract property; the other is directly through startForResultFrom with a
 * fixed request code. Both paths build the same intent, mapping GalleryArguments into the
 * activity's own Arguments and converting the contact bar with ContactArgumentsViewMapper. Only
 * the contract path decodes the outcome through parseResult.
 */
package com.zalsafen.lantevex.image.gallery.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactArgumentsViewMapper
import com.zalsafen.lantevex.image.gallery.FullscreenGalleryActivity
import com.zalsafen.lantevex.navigation.property.GalleryNavigation
import com.zalsafen.lantevex.navigation.property.GalleryResultCallback
import com.zalsafen.lantevex.navigation.property.model.GalleryArguments

class GalleryNavigationImpl(
    private val contactArgumentsViewMapper: ContactArgumentsViewMapper
) : ActivityResultContract<GalleryArguments, GalleryResultCallback?>(), GalleryNavigation {
    private fun toActivityArgs(arguments: GalleryArguments): FullscreenGalleryActivity.Arguments {
        return FullscreenGalleryActivity.Arguments(
            contactBar = contactArgumentsViewMapper.mapToContactBarView(
                contactArguments = arguments.contactArguments
            ),
            index = arguments.index,
            propertyImages = arguments.images,
            isDescriptionPlan = arguments.isDescriptionPlan
        )
    }

    override fun createIntent(context: Context, input: GalleryArguments): Intent {
        val intent = Intent(context, FullscreenGalleryActivity::class.java)
        // FullscreenGalleryActivity must read its arguments back under this exact key.
        intent.putExtra("gallery_extra_arguments", toActivityArgs(input))
        return intent
    }

    /**
     * Result code 20006 together with an intent yields a callback; any other code, or a missing
     * intent, yields null. For example, with extra favoriteId 42 the result is
     * OnContactSentWithFavorite(42), and without that extra it is OnContactSent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): GalleryResultCallback? {
        return if (20006 == resultCode && intent != null) {
            if (intent.hasExtra("favoriteId")) {
                // The sender must store favoriteId as a non-null String. Otherwise getStringExtra
                // returns null and the !! throws.
                val favoriteId = intent.getStringExtra("favoriteId")!!
                GalleryResultCallback.OnContactSentWithFavorite(favoriteId)
            } else {
                GalleryResultCallback.OnContactSent
            }
        } else {
            null
        }
    }

    /**
     * Returns this instance, so the class itself can be passed to registerForActivityResult.
     */
    override val contract: GalleryNavigationImpl
        get() = this

    /**
     * This path skips parseResult. The result reaches the activity's onActivityResult with request
     * code 20005 and has to be decoded there.
     */
    override fun startForResultFrom(activity: Activity, arguments: GalleryArguments) {
        activity.startActivityForResult(
            createIntent(activity, arguments),
            Companion.REQUEST_CODE_GALLERY_ACTIVITY
        )
    }

    companion object {
        private const val REQUEST_CODE_GALLERY_ACTIVITY = 20005
    }
}
