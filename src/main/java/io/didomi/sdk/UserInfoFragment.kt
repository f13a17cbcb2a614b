/*
 * Shows a bottom-sheet dialog with the view model's title and content text, and copies that text
 * to the clipboard when its button is tapped. Injection in onCreate must finish before
 * onCreateView reads the model. Each copy swaps the image for the copied label and restarts a 2000
 * ms Timer whose task swaps them back on the UI thread. The views and the timer are released in
 * onDestroyView.
 */
package io.didomi.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.didomi.sdk.common.extension.fadeIn
import io.didomi.sdk.common.extension.fadeOut
import io.didomi.sdk.core.injection.DidomiComponentProvider
import io.didomi.sdk.userinfo.UserInfoViewModel
import io.didomi.sdk.utils.PreferencesTitleUtil.displayPreferencesTitle

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

internal class UserInfoFragment : BottomSheetDialogFragment() {

    private var copiedImage: ImageView? = null
    private var copiedText: TextView? = null
    /**
     * Holds the pending reset countdown; it is replaced on each copy and cancelled when the view
     * is destroyed.
     */
    private var resetTimer: Timer? = null

    @Inject
    lateinit var model: UserInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because reading the lateinit model before injection would
        // throw.
        DidomiComponentProvider.component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            View.inflate(context, R.layout.fragment_user_info, null)!!.also { view ->
                view.displayPreferencesTitle(model.appTitle)

                view.findViewById<ImageButton>(R.id.button_preferences_close).setOnClickListener {
                    onCloseClicked(it)
                }

                view.findViewById<TextView>(R.id.user_info_title).text = model.contentTitle
                view.findViewById<TextView>(R.id.user_info_content_text).text = model.contentText
                view.findViewById<View>(R.id.user_info_content_button).setOnClickListener {
                    onCopyClicked(it)
                }
                this.copiedImage = view.findViewById(R.id.user_info_copied_image)
                // Starts INVISIBLE rather than GONE, so it keeps its layout space and fadeIn has a
                // non-visible view to animate on the first copy.
                this.copiedText = view.findViewById<TextView>(R.id.user_info_copied_text).also {
                    it?.text = model.copiedLabel
                    it?.visibility = View.INVISIBLE
                }
            }
        return view
    }

    override fun onDestroyView() {
        // Dropping the view references and cancelling the timer stops a pending reset from
        // touching destroyed views.
        copiedText = null
        copiedImage = null
        resetTimer?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        this.dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)

            // Make sure bottom sheet is always full height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false
            behavior.peekHeight = 5000
        }
    }

    private fun onCopyClicked(view: View) {
        copyToClipboard()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun copyToClipboard() {
        // The image fades out to GONE, the default, while the label fades in; either call does
        // nothing if the view is already in its target state.
        copiedImage?.fadeOut(50)
        copiedText?.fadeIn(50)

        // The clip is labelled with the content title and holds the content text; nothing is
        // copied if the service lookup returns null.
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)?.setPrimaryClip(
            ClipData.newPlainText(
                model.contentTitle,
                model.contentText
            )
        )

        // Cancelling first lets repeated taps restart the window, e.g. taps at 0 and 1500 ms reset
        // the label at about 3500 ms.
        resetTimer?.cancel()
        resetTimer = Timer().also { resetTimer ->
            resetTimer.schedule(object : TimerTask() {
                override fun run() {
                    resetCopiedState()
                }
            }, 2000)
        }
    }

    private fun resetCopiedState() {
        // TimerTask runs on the timer's background thread, so view changes are posted to the UI
        // thread; the label fades to INVISIBLE to keep its space.
        requireActivity().runOnUiThread {
            copiedText?.fadeOut(50, View.INVISIBLE)
            copiedImage?.fadeIn(50)
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = UserInfoFragment()
            dialog.show(fragmentManager, "io.didomi.dialog.USER_INFO")
        }
    }
}
