/*
 * Shows a property's photos full screen in a Compose screen hosted in a view-bound activity, with
 * a contact bar in portrait. Callers build the intent through getIntent with an Arguments parcel.
 * onCreate reads the parcel back and finishes at once if it is absent; otherwise it sets up the
 * Compose screen, binds itself to the presenter and fills the contact bar. Page swipes and back
 * presses go to the presenter, and the view methods the activity implements let it show error
 * toasts or finish.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.utils.extensions.ActivityExtensions
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import com.zalsafen.lantevex.property.databinding.ActivityFullscreenGalleryBinding
import com.zalsafen.lantevex.property.ui.presenter.FullScreenGalleryPresenter
import com.zalsafen.lantevex.property.ui.view.FullScreenGalleryView
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class FullscreenGalleryActivity : BaseActivity(), FullScreenGalleryView {

    private val presenter: FullScreenGalleryPresenter by inject()

    private val binding: ActivityFullscreenGalleryBinding by lazy {
        ActivityFullscreenGalleryBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily so the extra is parsed once. It is null when the extra is missing or of another
     * type, which both onCreate and setUpContactBar check.
     */
    private val arguments: Arguments? by lazy {
        intent.getParcelableExtra(ARGUMENTS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Every setup step needs the arguments, so a missing extra skips them all and finishes
        // instead.
        arguments?.let { nonNullArguments ->
            setupComposeView(nonNullArguments)
            ActivityExtensions.lockScreen(this, false)
            // Bound during onCreate, so the presenter has its view before any swipe or back press
            // reaches it.
            presenter.bindView(this)
            setUpContactBar()
        } ?: finish()
    }

    private fun setupComposeView(arguments: Arguments) {
        binding.fullGalleryView.setContent {
            LantevexTheme {
                // Each page change sends the property id from the contact bar's track data, the
                // new index and the whole image list. Back only notifies the presenter and does
                // not finish here.
                FullscreenGalleryScreen(
                    images = arguments.propertyImages,
                    initialIndex = arguments.index,
                    onBackPressed = {
                        presenter.onClosed()
                    },
                    onPageChangedListener = { currentIndex ->
                        presenter.onPhotoSwipe(
                            arguments.contactBar.contactTrack.propertyKeyViewModel.propertyId,
                            currentIndex,
                            arguments.propertyImages
                        )
                    }
                )
            }
        }
    }

    override fun showGenericError() {
        toast(R.string.error_generic_title)
    }

    override fun showInternetError() {
        toast(R.string.connectionInternetFailedTitle)
    }

    override fun close() {
        finish()
    }

    private fun setUpContactBar() {
        // The bar is hidden in landscape and filled only in portrait. This runs once from
        // onCreate, so it reflects the orientation at creation.
        if (ActivityExtensions.isOrientationLandscape(this)) {
            binding.galleryPropertyContactBar.visibility = View.GONE
        } else {
            arguments?.let { nonNullArguments ->
                binding.galleryPropertyContactBar.visibility = View.VISIBLE
                binding.galleryPropertyContactBar.loadData(nonNullArguments.contactBar)
            }
        }
    }

    /**
     * Parcelize generates the Parcelable code, so every field, contactBar included, must be a type
     * it can write. index is the page the screen first opens at.
     */
    @Parcelize
    data class Arguments(
        val contactBar: ContactBarViewModel,
        val index: Int,
        val propertyImages: List<String>
    ) : Parcelable

    companion object {
        /**
         * The same key writes the extra in getIntent and reads it in the arguments property.
         */
        private const val ARGUMENTS = "arguments"

        fun getIntent(context: Context, arguments: Arguments): Intent {
            return Intent(context, FullscreenGalleryActivity::class.java).apply {
                putExtra(ARGUMENTS, arguments)
            }
        }
    }
}
