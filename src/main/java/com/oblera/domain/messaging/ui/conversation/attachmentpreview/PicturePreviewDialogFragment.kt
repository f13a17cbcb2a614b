/*
 * Shows picked pictures in a full-screen dialog where the user can page through them, delete some,
 * type a message and send. onCreate fills pictureUriList from saved state or from the intent in
 * the arguments, and onAttach takes the parent fragment as the listener. onCreateDialog hands off
 * to showImage, which wires the buttons and lets loadViewPagerAndTabLayout decide what is visible
 * from the list size. removeItem shrinks the list and reruns that same method. Sending puts the
 * current list on the original intent and passes it, with the typed text, to the listener.
 */
package com.oblera.domain.messaging.ui.conversation.attachmentpreview

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.view.KeyboardAwareConstraintLayout
import com.oblera.domain.messaging.ui.conversation.ImagePreviewPagerAdapter
import com.oblera.domain.messaging.ui.conversation.views.SimpleKeyboardAnimator

import kotlin.LazyThreadSafetyMode

internal class PicturePreviewDialogFragment : DialogFragment() {
    /**
     * Assigned in onAttach and used only by the send button, which passes it the message text and
     * the intent.
     */
    private lateinit var conversationFragment: AttachmentPreviewListener
    /**
     * The intent from the arguments; the send button adds the URI list to this same object before
     * returning it.
     */
    private var data: Intent? = null
    /**
     * Pages in the pager follow this list's order, so removeItem can use the pager's current index
     * to remove an entry.
     */
    internal var pictureUriList: ArrayList<Uri> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getParcelable("ATTACHMENT_PREVIEW_DATA_INTENT")
            // A saved list takes priority over the intent, so deletions survive recreation; a
            // missing saved entry gives an empty list, which later dismisses the dialog.
            pictureUriList = savedInstanceState?.let {
                it.getParcelableArrayList("PICTURE_PREVIEW_URI_LIST") ?: arrayListOf()
            } ?: run {
                data?.let {
                    // Clip data from a multi-select is used when present; with 12 clip items only
                    // indexes 0 to 9 are added.
                    it.clipData?.let { clipData ->
                        // At most 10 pictures are taken from the picked clip data
                        (0 until clipData.itemCount).takeWhile { index -> index < 10 }.forEach { index ->
                            pictureUriList.add(clipData.getItemAt(index).uri)
                        }
                    } ?: run {
                        // Only without clip data is the intent's single data URI used.
                        it.data?.let { uri ->
                            pictureUriList.add(uri)
                        }
                    }
                }
                // The block returns the list it just filled, so the assignment keeps those
                // entries.
                pictureUriList
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the current list, including any deletions, for the restore branch in onCreate.
        outState.putParcelableArrayList("PICTURE_PREVIEW_URI_LIST", pictureUriList)
        super.onSaveInstanceState(outState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The catch rethrows with a message that names the interface the parent must
            // implement.
            conversationFragment = parentFragment as AttachmentPreviewListener
        } catch(e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement AttachmentPreviewListener interface")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the context, activity or intent is missing, a plain dialog with no preview is
        // returned instead.
        return context?.let { dialogContext ->
            activity?.let { dataActivity ->
                data?.let { intent ->
                    showImage(dialogContext, dataActivity, intent)
                }
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Show the image in the custom preview dialog
     * @param dialogContext Context
     * @param dataActivity FragmentActivity, This activity is used for inflating the layout
     * @param intentData Intent
     * @return Dialog, return the dialog
     */
    @SuppressLint("InflateParams")
    private fun showImage(dialogContext: Context, dataActivity: FragmentActivity, intentData: Intent): Dialog {
        // Stops the fragment from being cancelled on an outside touch; the back key is handled by
        // the override below.
        isCancelable = false
        // Back press dismisses the dialog even though it is not cancelable
        val pictureDialog = object : Dialog(dialogContext, R.style.mcAttachmentPreviewDialog) {
            // Back closes the dialog itself, bypassing the non-cancelable setting.
            override fun onBackPressed() {
                dismiss()
            }
        }
        // No parent view is given because the inflated view becomes the dialog's content view at
        // the end of this block.
        val dialogView = dataActivity.layoutInflater.inflate(R.layout.mc_picture_preview, null)
        dialogView.run {
            val keyboardAwareLayout = findViewById<KeyboardAwareConstraintLayout>(
                    R.id.mc_picture_preview_keyboard_aware_relative_layout)
            val pictureDialogCancelView = findViewById<ImageView>(R.id.mc_picture_preview_cancel_button)
            val pictureDialogDeleteView = findViewById<ImageView>(R.id.mc_picture_preview_delete_button)
            val pictureDialogButtonView = findViewById<ImageButton>(R.id.mc_picture_preview_send_button)
            val pictureDialogEditText = findViewById<EditText>(R.id.mc_picture_preview_message_text)
            val pictureViewPager = findViewById<ViewPager>(R.id.mc_picture_preview_view_pager)
            val pictureTabLayout = findViewById<TabLayout>(R.id.mc_picture_preview_tab_layout)
            val pictureExceedLimitText = findViewById<TextView>(R.id.mc_picture_preview_exceed_limit_text)

            /** Dynamic binding function here that display the image for preview and ensure the tab layout only display when it is multiple pictures */
            loadViewPagerAndTabLayout(pictureViewPager, pictureTabLayout, pictureDialogDeleteView, pictureExceedLimitText)

            // Closes the fragment without calling the listener, so nothing is sent.
            pictureDialogCancelView.setOnClickListener {
                dismiss()
            }
            pictureDialogDeleteView.setOnClickListener {
                removeItem(pictureViewPager, pictureTabLayout, pictureDialogDeleteView, pictureExceedLimitText)
            }
            pictureDialogButtonView.setOnClickListener {
                // The extra holds the list as it is now, with any deleted pictures already gone.
                intentData.putParcelableArrayListExtra("PICTURE_PREVIEW_DATA_URI_LIST", pictureUriList)
                conversationFragment.onAttachmentConfirmed(pictureDialogEditText.text.toString(), intentData)
                this@PicturePreviewDialogFragment.dismiss()
            }

            // The thumbnails hide while the keyboard is shown and come back only for more than one
            // picture, as in the single-picture case of loadViewPagerAndTabLayout.
            keyboardAwareLayout.setListener {
                if (it) {
                    pictureTabLayout.visibility = View.GONE
                } else {
                    if (pictureUriList.size > 1) {
                        pictureTabLayout.visibility = View.VISIBLE
                    }
                }
            }

            pictureDialog.window?.let {
                // Reading value right away means this just creates and starts one animator for the
                // dialog window.
                lazy(LazyThreadSafetyMode.NONE) {
                    SimpleKeyboardAnimator(it)
                }.value.start()
            }

            // Inside run, this is the inflated dialogView.
            pictureDialog.setContentView(this)
        }
        return pictureDialog
    }

    private fun loadViewPagerAndTabLayout(viewPager: ViewPager, tabLayout: TabLayout, deleteButton: ImageView, exceedLimitText: TextView) {
        // Each call builds a new adapter over the shared list, so it reflects any removals.
        viewPager.adapter = context?.let {
            ImagePreviewPagerAdapter(it, pictureUriList)
        }
        when (pictureUriList.size) {
            // Ten is the cap applied in onCreate, so a full list shows the limit text, for example
            // with 10 and 10 as the arguments.
            10 -> {
                exceedLimitText.text = context?.getString(R.string.mc_picture_preview_image_exceed_limit, pictureUriList.size, 10)
                exceedLimitText.visibility = View.VISIBLE
                initTabLayout(viewPager, tabLayout)
            }

            // With one picture there are no thumbnails and no delete button, so the last picture
            // can't be removed.
            1 -> {
                tabLayout.visibility = View.GONE
                deleteButton.visibility = View.GONE
                exceedLimitText.visibility = View.GONE
            }

            // An empty list, such as an empty restored one, closes the dialog.
            0 -> dismiss()

            else -> {
                exceedLimitText.visibility = View.GONE
                initTabLayout(viewPager, tabLayout)
            }
        }
    }

    private fun initTabLayout(viewPager: ViewPager, tabLayout: TabLayout){
        // Creates one tab per adapter page and then replaces each tab's view with the adapter's
        // thumbnail view, built for that tab's selected state.
        tabLayout.setupWithViewPager(viewPager, true)
        for (tabIndex in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(tabIndex)?.let {
                it.customView = (viewPager.adapter as ImagePreviewPagerAdapter)
                        .getTabView(tabIndex, it.isSelected)
                it.customView?.run {
                    // Each thumbnail is square, with its side set by one dimension and equal
                    // padding on all sides.
                    layoutParams.height = resources.getDimensionPixelSize(R.dimen.mc_picture_preview_image_thumbnail_size)
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen.mc_picture_preview_image_thumbnail_size)
                    val padding = resources.getDimensionPixelSize(R.dimen.mc_picture_preview_image_thumbnail_padding)
                    setPadding(padding, padding, padding, padding)
                }
            }
        }
    }

    /**
     * Remove one image from the view pager
     * @param viewPager ViewPager , This View Pager is displaying a set of images
     * @param tabLayout TabLayout, This tab layout refers to the tab in ViewPager
     * @param deleteButton ImageView, This is a delete button on the image
     * @param exceedLimitText TextView, The Tip text of exceeding limit
     */
    private fun removeItem(viewPager: ViewPager, tabLayout: TabLayout, deleteButton: ImageView, exceedLimitText: TextView){
        // Takes out the picture on the visible page; with 3 pictures, deleting page 1 leaves 2,
        // and the thumbnails stay.
        pictureUriList.removeAt(viewPager.currentItem)
        // Drops the old adapter before loadViewPagerAndTabLayout attaches a new one over the
        // shorter list and resets what is visible.
        viewPager.adapter = null
        loadViewPagerAndTabLayout(viewPager, tabLayout, deleteButton, exceedLimitText)
    }
}
