/*
 * Shows a message's pictures full screen, with the message text, date and status taken from the
 * launching intent. The images come from an intent list of URIs and are paged in a ViewPager. When
 * there is more than one image, a TabLayout of thumbnails is linked to the pager. The pager
 * adapter's callbacks let a pinch control paging and switch between the visible info and action
 * bars and an immersive mode with the bars hidden. The current page is saved across recreation and
 * restored before falling back to the position given in the intent.
 */
package com.oblera.domain.messaging.ui.conversation

import android.annotation.SuppressLint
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
import com.google.android.material.tabs.TabLayout
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.PictureOpenerPreviewPresenter
import com.oblera.domain.messaging.ui.utils.getNavigationBarHeight
import com.oblera.domain.messaging.ui.utils.getNavigationBarLandscapeHeight
import com.oblera.domain.messaging.ui.utils.getStatusBarHeight
import java.util.Date

internal class PictureOpenerPreviewActivity : AppCompatActivity(), PictureOpenerPreviewPresenter.Ui {
    /**
     * Built when the activity object is constructed, before onCreate; the activity itself is
     * passed for both arguments and implements the presenter's Ui.
     */
    private val pictureOpenerPreviewPresenter: PictureOpenerPreviewPresenter =
        MessagingUI.objectLocator.providePictureOpenerPreviewPresenter(this, this)
    /**
     * The lazy lookups run on first access, which must come after setContentView in onCreate,
     * because before that the views do not exist.
     */
    private val rootViewGroup: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.mc_picture_opener_preview_container) }
    private val imageViewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.mc_picture_opener_preview_image_view_pager) }
    private val messageTextView: TextView by lazy { findViewById<TextView>(R.id.mc_picture_opener_preview_message_text_text_view) }
    private val messageDateTextView: TextView by lazy { findViewById<TextView>(R.id.mc_picture_opener_preview_message_date_text_view) }
    private val messageStatusTextView: TextView by lazy { findViewById<TextView>(R.id.mc_picture_opener_preview_message_status_text_view) }
    private val actionBarViewGroup: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.mc_picture_opener_preview_action_bar) }
    private val infoBarViewGroup: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.mc_picture_opener_preview_message_info_bar) }
    private val closeActionImageView: ImageView by lazy { findViewById<ImageView>(R.id.mc_picture_opener_preview_close_image_view) }
    private val imageThumbnailsTabLayout: TabLayout by lazy { findViewById<TabLayout>(R.id.mc_picture_opener_preview_tab_layout) }

    /**
     * Assigned in initViews before the adapter is created; the pinch callback reads it later.
     */
    private lateinit var imageUriList: List<Uri>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before initViews, since every lazy view property resolves against this layout.
        setContentView(R.layout.mc_picture_opener_preview_activity)

        initViews(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so it is in the bundle that initViews later reads to restore the
        // page.
        outState.putInt("IMAGE_LIST_CURRENT_ITEM_KEY", imageViewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun initViews(savedInstanceState: Bundle?) {
        messageTextView.apply {
            movementMethod = ScrollingMovementMethod()
            // A missing extra gives an empty text, which the isEmpty check below turns into a
            // hidden view.
            text = intent.getStringExtra("PICTURE_OPENER_PREVIEW_MESSAGE_TEXT")
        }

        // The date extra is required, because the cast to a non-null Date does not accept a
        // missing value.
        pictureOpenerPreviewPresenter.transformMessageDateToString(
            intent.getSerializableExtra("PICTURE_OPENER_PREVIEW_MESSAGE_DATE") as Date
        )

        // A missing status extra is read as 0.
        pictureOpenerPreviewPresenter.transformMessageStatusToString(
            this,
            intent.getIntExtra("PICTURE_OPENER_PREVIEW_MESSAGE_STATUS", 0)
        )

        closeActionImageView.setOnClickListener { this@PictureOpenerPreviewActivity.finish() }

        // With no text, the view takes up no space at all, because it is GONE rather than
        // INVISIBLE.
        if (messageTextView.text.isEmpty()) {
            messageTextView.visibility = View.GONE
        }

        // A missing list becomes empty, so the size checks below see 0 and no thumbnails are
        // built.
        imageUriList = intent.getParcelableArrayListExtra("PICTURE_OPENER_PREVIEW_IMAGE_LIST") ?: listOf()

        imageViewPager.adapter = ImagePreviewPagerAdapter(this@PictureOpenerPreviewActivity,
            imageUriList,
            { isPinching: Boolean ->
                if (imageUriList.size > 1) {
                    // With several images, the pager is enabled only while no pinch is in
                    // progress; with a single image, isEnabled is never changed.
                    imageViewPager.isEnabled = !isPinching
                }
            },
            { toggleSystemUI() }
        )

        // Thumbnails appear only for two or more images; otherwise the tab layout keeps the
        // visibility set in the layout file.
        if (imageUriList.size > 1) {
            imageThumbnailsTabLayout.visibility = View.VISIBLE
            // Linking with autoRefresh true creates one tab per adapter page, so tabCount here
            // equals the number of images.
            imageThumbnailsTabLayout.setupWithViewPager(imageViewPager, true)

            for (i in 0 until imageThumbnailsTabLayout.tabCount) {
                imageThumbnailsTabLayout.getTabAt(i)?.apply {
                    // Each tab gets an adapter-built view that reflects whether that tab is
                    // selected right now.
                    customView =
                        (imageViewPager.adapter as ImagePreviewPagerAdapter).getTabView(i, isSelected)
                    customView?.apply {
                        // Height and width use the same dimension, so each thumbnail is square,
                        // and the padding below is equal on all four sides.
                        layoutParams.height =
                            customView!!.resources.getDimensionPixelSize(R.dimen.mc_picture_opener_preview_image_thumbnail_size)
                        layoutParams.width =
                            customView!!.resources.getDimensionPixelSize(R.dimen.mc_picture_opener_preview_image_thumbnail_size)

                        val paddingSize =
                            customView!!.resources.getDimensionPixelSize(R.dimen.mc_picture_opener_preview_image_thumbnail_padding)
                        setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
                    }
                }
            }
        }

        // A saved position wins over the intent extra. Without either, the pager opens at index 0,
        // the first image. ViewPager clamps an index past the last page.
        imageViewPager.currentItem = savedInstanceState?.getInt("IMAGE_LIST_CURRENT_ITEM_KEY")
            ?: intent.getIntExtra("PICTURE_OPENER_PREVIEW_IMAGE_LIST_SELECTED_POSITION", 0)
    }

    override fun showMessageDate(date: String) {
        // Flag 0 is the legacy HTML mode, so the date string may contain markup that is shown as
        // styled text.
        messageDateTextView.text = HtmlCompat.fromHtml(date, 0)
    }

    override fun showMessageStatus(status: String) {
        messageStatusTextView.text = status
    }

    private fun toggleSystemUI() {
        // The bars are shown again only when both are GONE; if just one is hidden, the call hides
        // both.
        if (infoBarViewGroup.visibility == View.GONE && actionBarViewGroup.visibility == View.GONE) {
            showSystemUI()
        } else {
            hideSystemUI()
        }
    }

    @Suppress("DEPRECATION")
    private fun hideSystemUI() {
        infoBarViewGroup.visibility = View.GONE
        actionBarViewGroup.visibility = View.GONE

        // Immersive mode: hide both the status bar and the navigation bar
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)

        // With the bars hidden, the padding reserved for them is removed so the pager fills the
        // whole screen.
        rootViewGroup.setPadding(0, 0, 0, 0)
    }

    @Suppress("DEPRECATION")
    private fun showSystemUI() {
        infoBarViewGroup.visibility = View.VISIBLE
        actionBarViewGroup.visibility = View.VISIBLE

        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // In portrait the navigation bar sits at the bottom, so it pads the bottom edge; in
        // landscape it pads the right edge. The status bar always pads the top.
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // The layout still draws behind the system bars, so pad it by their size
        rootViewGroup.setPadding(
            0,
            getStatusBarHeight(this),
            if (!isPortrait) getNavigationBarLandscapeHeight(this) else 0,
            if (isPortrait) getNavigationBarHeight(this) else 0
        )
    }
}
