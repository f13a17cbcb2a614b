/*
 * Shows the pictures from an incoming intent in a swipeable pager with thumbnail tabs, and lets
 * the user delete pictures, cancel, or send them with a typed message. onCreate fills
 * pictureUriList from the intent's clip data or single data URI, or restores the list from saved
 * state. onAttach binds the parent fragment as the listener, and onCreateDialog builds the views.
 * Each delete removes the current URI from the shared list and rebuilds the pager through
 * loadViewPagerAndTabLayout. Send writes the remaining list back into the original intent and
 * hands it, with the message, to the parent.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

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

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout
import com.fenlelia.messaging.core.conversation.ui.ImagePreviewPagerAdapter
import com.fenlelia.messaging.core.conversation.ui.views.BaseKeyboardAnimator
import com.fenlelia.messaging.core.conversation.ui.views.SimpleKeyboardAnimator
import com.google.android.material.tabs.TabLayout

import kotlin.LazyThreadSafetyMode

class PicturePreviewDialogFragment : DialogFragment() {

    private var data: Intent? = null
    /**
     * Assigned in onAttach from the parent fragment, so it is set before any send click can reach
     * it.
     */
    private lateinit var conversationFragment: AttachmentPreviewListener
    /**
     * The adapter is built over this same list, and it is saved in onSaveInstanceState so that
     * deletions survive recreation.
     */
    internal var pictureUriList: ArrayList<Uri> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            data = args.getParcelable("ATTACHMENT_PREVIEW_DATA_INTENT")
            // A restored list takes priority over re-reading the intent, so pictures the user
            // already removed do not come back.
            if (savedInstanceState != null) {
                pictureUriList =
                    savedInstanceState.getParcelableArrayList("PICTURE_PREVIEW_URI_LIST") ?: arrayListOf()
            } else {
                data?.let { intent ->
                    intent.clipData?.let { clip ->
                        val count = clip.itemCount.coerceAtMost(MAX_NUMBER_OF_PICTURES)
                        for (index in 0 until count)
                            // The loop runs up to count, which is never more than
                            // MAX_NUMBER_OF_PICTURES.
                            pictureUriList.add(clip.getItemAt(index).uri)
                    } ?: intent.data?.let { uri ->
                        pictureUriList.add(uri)
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("PICTURE_PREVIEW_URI_LIST", pictureUriList)
        super.onSaveInstanceState(outState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast failure is rethrown with a message that names the interface the parent must
            // implement.
            conversationFragment = parentFragment as AttachmentPreviewListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement AttachmentPreviewListener interface")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an intent in the arguments there is nothing to preview, so a plain default
        // dialog is returned.
        return if (context != null && activity != null && data != null) {
            showImage(
                context!!,
                activity!!,
                data!!
            )
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    private fun showImage(context: Context, activity: FragmentActivity, intentData: Intent): Dialog {
        // Turns off the fragment's own cancel handling, but the overridden onBackPressed below
        // still closes the dialog on back.
        isCancelable = false

        val dialog = object : Dialog(context, R.style.mcAttachmentPreviewDialog) {
            override fun onBackPressed() {
                dismiss()
            }
        }

        val layout = activity.layoutInflater.inflate(R.layout.mc_picture_preview, null)
        val keyboardAwareRelativeLayout = layout.findViewById<KeyboardAwareConstraintLayout>(R.id.mc_picture_preview_keyboard_aware_relative_layout)
        val cancelButton = layout.findViewById<ImageView>(R.id.mc_picture_preview_cancel_button)
        val removeButton = layout.findViewById<ImageView>(R.id.mc_picture_preview_delete_button)
        val sendButton = layout.findViewById<ImageButton>(R.id.mc_picture_preview_send_button)
        val messageText = layout.findViewById<EditText>(R.id.mc_picture_preview_message_text)
        val viewPager = layout.findViewById<ViewPager>(R.id.mc_picture_preview_view_pager)
        val tabLayout = layout.findViewById<TabLayout>(R.id.mc_picture_preview_tab_layout)
        val limitExceedText = layout.findViewById<TextView>(R.id.mc_picture_preview_exceed_limit_text)

        // This runs before the listeners are attached, and an empty list dismisses the dialog here
        // during creation.
        loadViewPagerAndTabLayout(viewPager, tabLayout, removeButton, limitExceedText)

        cancelButton.setOnClickListener {
            dismiss()
        }

        removeButton.setOnClickListener {
            removeItem(viewPager, tabLayout, removeButton, limitExceedText)
        }

        sendButton.setOnClickListener {
            // Mutates the intent taken from the arguments, so the parent receives only the
            // pictures that were not deleted.
            intentData.putParcelableArrayListExtra("PICTURE_PREVIEW_DATA_URI_LIST", pictureUriList)
            conversationFragment.onAttachmentConfirmed(
                messageText.text.toString(),
                intentData
            )
            dismiss()
        }

        // Hide the thumbnails while the keyboard is open
        keyboardAwareRelativeLayout.addListener { keyboardOpen ->
            if (keyboardOpen) tabLayout.visibility = View.GONE
            else {
                // Tabs come back only when there is more than one picture, matching the
                // single-picture case in loadViewPagerAndTabLayout.
                if (pictureUriList.size > 1) tabLayout.visibility = View.VISIBLE
            }
        }

        dialog.window?.let {
            // The animator is created and started on the dialog window before the content view is
            // set.
            val simpleKeyboardAnimator: BaseKeyboardAnimator by lazy(LazyThreadSafetyMode.NONE) { SimpleKeyboardAnimator(it) }
            simpleKeyboardAnimator.start()
        }

        dialog.setContentView(layout)
        return dialog
    }

    private fun loadViewPagerAndTabLayout(
        viewPager: ViewPager,
        tabLayout: TabLayout,
        removeButton: ImageView,
        limitExceedText: TextView
    ) {
        // The adapter is null when the fragment has no context.
        viewPager.adapter = context?.let { context ->
            ImagePreviewPagerAdapter(
                context,
                pictureUriList
            )
        }

        // With 0 pictures the dialog closes; with 1, the tabs, delete button and limit text are
        // hidden; with more, tabs are built.
        when (pictureUriList.size) {
            0 -> dismiss()
            1 -> {
                tabLayout.visibility = View.GONE
                removeButton.visibility = View.GONE
                limitExceedText.visibility = View.GONE
            }
            else -> {
                when (pictureUriList.size) {
                    // Only an exact match shows the notice, because onCreate caps the list at the
                    // maximum and deletions only shrink it. For example, 10 pictures show the
                    // notice, and after one delete, 9 hide it.
                    MAX_NUMBER_OF_PICTURES -> {
                        limitExceedText.text =
                            context?.getString(
                                R.string.mc_picture_preview_image_exceed_limit,
                                pictureUriList.size,
                                MAX_NUMBER_OF_PICTURES
                            )

                        limitExceedText.visibility = View.VISIBLE
                    }
                    else -> {
                        limitExceedText.visibility = View.GONE
                    }
                }
                initTabLayout(viewPager, tabLayout)
            }
        }
    }

    private fun initTabLayout(viewPager: ViewPager, tabLayout: TabLayout) {
        // Tabs mirror the pager's pages, and each tab then gets a custom thumbnail view sized and
        // padded from dimension resources.
        tabLayout.setupWithViewPager(viewPager, true)
        (0 until tabLayout.tabCount).forEach { index ->
            tabLayout.getTabAt(index)?.run {
                customView = (viewPager.adapter as ImagePreviewPagerAdapter).getTabView(index, isSelected)
                customView?.run {
                    this.layoutParams.height = resources.getDimensionPixelSize(R.dimen.mc_picture_preview_image_thumbnail_size)
                    this.layoutParams.width = resources.getDimensionPixelSize(R.dimen.mc_picture_preview_image_thumbnail_size)
                    val padding = resources.getDimensionPixelSize(R.dimen.mc_picture_preview_image_thumbnail_padding)
                    this.setPadding(
                        padding, padding, padding, padding
                    )
                }
            }
        }
    }

    private fun removeItem(
        viewPager: ViewPager,
        tabLayout: TabLayout,
        removeButton: ImageView,
        limitExceedText: TextView
    ) {
        // Removes the page being viewed. For example, with 3 pictures on page 1 the list drops to
        // 2 and the tabs are rebuilt. Going from 2 to 1 hides the delete button, so the last
        // picture cannot be removed.
        pictureUriList.removeAt(viewPager.currentItem)
        // Clearing the adapter forces a fresh adapter and fresh tab views over the shortened list.
        viewPager.adapter = null
        loadViewPagerAndTabLayout(viewPager, tabLayout, removeButton, limitExceedText)
    }
}
