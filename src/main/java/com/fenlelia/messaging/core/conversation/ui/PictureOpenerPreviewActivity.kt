/*
 * Full-screen viewer for the pictures attached to one message. It reads the image URIs, message
 * text, date, status and starting position from the launching intent, and pages through the images
 * with a ViewPager. A thumbnail strip appears when there is more than one image. The date and
 * status are handed to the presenter for formatting, and showMessageDate and showMessageStatus are
 * the Ui methods that put formatted strings on screen. Tapping an image toggles between an
 * immersive mode and a mode that shows the action and info bars.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.ViewPager

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.utils.getNavigationBarHeight
import com.fenlelia.messaging.core.common.ui.utils.getNavigationBarLandscapeHeight
import com.fenlelia.messaging.core.common.ui.utils.getStatusBarHeight
import com.fenlelia.messaging.core.conversation.ui.presenters.PictureOpenerPreviewPresenter
import com.google.android.material.tabs.TabLayout

import java.util.Date

internal class PictureOpenerPreviewActivity : AppCompatActivity(), PictureOpenerPreviewPresenter.Ui {

    /**
     * Built during construction, before onCreate, with this activity passed both as context and as
     * the Ui. The view properties below are looked up lazily, so they are only usable after
     * setContentView has run in onCreate.
     */
    private val pictureOpenerPreviewPresenter: PictureOpenerPreviewPresenter =
        MessagingUI.objectLocator.providePictureOpenerPreviewPresenter(this, this)

    private val rootViewGroup by lazy { findViewById<ConstraintLayout>(R.id.mc_picture_opener_preview_container) }
    private val imageViewPager by lazy { findViewById<ViewPager>(R.id.mc_picture_opener_preview_image_view_pager) }
    private val messageTextView by lazy { findViewById<TextView>(R.id.mc_picture_opener_preview_message_text_text_view) }
    private val messageDateTextView by lazy { findViewById<TextView>(R.id.mc_picture_opener_preview_message_date_text_view) }
    private val messageStatusTextView by lazy { findViewById<TextView>(R.id.mc_picture_opener_preview_message_status_text_view) }
    private val actionBarViewGroup by lazy { findViewById<ConstraintLayout>(R.id.mc_picture_opener_preview_action_bar) }
    private val infoBarViewGroup by lazy { findViewById<ConstraintLayout>(R.id.mc_picture_opener_preview_message_info_bar) }
    private val closeActionImageView by lazy { findViewById<ImageView>(R.id.mc_picture_opener_preview_close_image_view) }
    private val imageThumbnailsTabLayout by lazy { findViewById<TabLayout>(R.id.mc_picture_opener_preview_tab_layout) }
    /**
     * Assigned in initViews; the pager callbacks read it afterwards to decide whether paging can
     * be locked.
     */
    private lateinit var imageUriList: List<Uri>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mc_picture_opener_preview_activity)
        initViews(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the visible page so that a recreated activity, for example after rotation,
        // reopens on the same image.
        outState.putInt(IMAGE_LIST_CURRENT_ITEM_KEY, imageViewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    private fun initViews(savedInstanceState: Bundle?) {
        with(messageTextView) {
            movementMethod = ScrollingMovementMethod()
            // A missing extra leaves the view with empty text, which makes the check below hide
            // it.
            text = intent.getStringExtra("PICTURE_OPENER_PREVIEW_MESSAGE_TEXT")
            // The date extra is cast without a null check, so the launching intent must carry a
            // Date or this line throws.
            pictureOpenerPreviewPresenter.transformMessageDateToString(
                intent.getSerializableExtra("PICTURE_OPENER_PREVIEW_MESSAGE_DATE") as Date
            )
            // The status falls back to 0 when the intent has no status extra.
            pictureOpenerPreviewPresenter.transformMessageStatusToString(
                this@PictureOpenerPreviewActivity,
                intent.getIntExtra("PICTURE_OPENER_PREVIEW_MESSAGE_STATUS", 0)
            )
        }
        closeActionImageView.setOnClickListener { finish() }
        if (messageTextView.text.isEmpty()) messageTextView.visibility = View.GONE
        // A missing list becomes empty, so the pager shows no pages instead of failing.
        imageUriList = intent.getParcelableArrayListExtra<Uri>("PICTURE_OPENER_PREVIEW_IMAGE_LIST") ?: emptyList()
        // While an image is zoomed, paging is disabled so that drags pan the picture instead of
        // switching pages. This only happens with several images, since a single image has nothing
        // to page to.
        imageViewPager.adapter = ImagePreviewPagerAdapter(
            this, imageUriList,
            onImageMoved = { zoomed -> if (imageUriList.size > 1) imageViewPager.isEnabled = !zoomed },
            toggleSystemUI = { toggleSystemUI() }
        )
        // With zero or one image, the thumbnail strip keeps its layout visibility.
        if (imageUriList.size > 1) {
            with(imageThumbnailsTabLayout) {
                visibility = View.VISIBLE
                // Creates one tab per pager page and keeps the selected tab in step with the
                // current page.
                setupWithViewPager(imageViewPager, true)
                for (index in 0 until tabCount) {
                    getTabAt(index)?.apply {
                        // Each tab shows the adapter's thumbnail for that index, built with the
                        // tab's current selection state.
                        customView =
                            (imageViewPager.adapter as ImagePreviewPagerAdapter).getTabView(index, isSelected)
                        customView?.apply {
                            // Height and width use the same dimension, so every thumbnail is
                            // square.
                            layoutParams.height = resources.getDimensionPixelSize(
                                R.dimen.mc_picture_opener_preview_image_thumbnail_size
                            )
                            layoutParams.width = resources.getDimensionPixelSize(
                                R.dimen.mc_picture_opener_preview_image_thumbnail_size
                            )
                            val padding = resources.getDimensionPixelSize(
                                R.dimen.mc_picture_opener_preview_image_thumbnail_padding
                            )
                            setPadding(padding, padding, padding, padding)
                        }
                    }
                }
            }
        }
        // A saved position wins over the intent's. If neither is present the default is 0, the
        // first image.
        imageViewPager.currentItem = savedInstanceState?.getInt(IMAGE_LIST_CURRENT_ITEM_KEY)
            ?: intent.getIntExtra("PICTURE_OPENER_PREVIEW_IMAGE_LIST_SELECTED_POSITION", 0)
    }

    /**
     * The date string is parsed as HTML in legacy mode, so any markup in it is rendered as styled
     * text.
     */
    override fun showMessageDate(date: String) {
        messageDateTextView.text = HtmlCompat.fromHtml(date, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun showMessageStatus(status: String) {
        messageStatusTextView.text = status
    }

    private fun toggleSystemUI() {
        // Shows the bars only when both are gone. If either one is still visible, for example only
        // the info bar, the call hides both.
        if (infoBarViewGroup.visibility == View.GONE && actionBarViewGroup.visibility == View.GONE) showSystemUI()
        else hideSystemUI()
    }

    private fun hideSystemUI() {
        infoBarViewGroup.visibility = View.GONE
        actionBarViewGroup.visibility = View.GONE
        // Hides the status and navigation bars; IMMERSIVE keeps them hidden until the user swipes
        // from an edge.
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // Without bars there is nothing to avoid, so the content takes the whole screen.
        rootViewGroup.setPadding(0, 0, 0, 0)
    }

    private fun showSystemUI() {
        infoBarViewGroup.visibility = View.VISIBLE
        actionBarViewGroup.visibility = View.VISIBLE
        // The LAYOUT flags still lay content out beneath the now visible bars, which is why
        // padding is added below.
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
        val isPortraitMode = resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
        // The top padding always equals the status bar height. In portrait the navigation bar is
        // at the bottom, giving bottom padding of getNavigationBarHeight and no right padding. In
        // landscape the right padding is getNavigationBarLandscapeHeight and the bottom is 0.
        rootViewGroup.setPadding(
            0, getStatusBarHeight(this), if (isPortraitMode) 0 else getNavigationBarLandscapeHeight(this),
            if (isPortraitMode) getNavigationBarHeight(this) else 0)
    }
}
