/*
 * Shows the consent notice as a non-cancelable bottom sheet dialog whose sheet opens fully
 * expanded. ConsentNoticeFragmentHelper fills the inflated layout and reports button taps to the
 * callback, which forwards them to the injected view model or opens the preferences screen.
 * Between onResume and onPause the fragment watches the notice state from UIProvider and dismisses
 * itself when that state becomes false.
 */
package io.didomi.sdk.notice.mobile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.didomi.sdk.Didomi
import io.didomi.sdk.R
import io.didomi.sdk.core.injection.DidomiComponentProvider
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.notice.mobile.helper.ConsentNoticeFragmentHelper
import io.didomi.sdk.ui.UIProvider
import io.didomi.sdk.utils.extension.registerStateFlow
import javax.inject.Inject
import kotlinx.coroutines.Job

internal class ConsentNoticeBottomFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var uiProvider: UIProvider

    @Inject
    lateinit var model: ConsentNoticeViewModel

    private var noticeStateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onCreateView and onResume read the lateinit model and
        // uiProvider, which would throw if they were read first.
        DidomiComponentProvider.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_consent_notice, container, false)
        ConsentNoticeFragmentHelper(view, model, callback).setupView()
        requireDialog().setOnShowListener {
            // Expansion waits until the dialog is shown, so the sheet view found by id belongs to
            // the displayed dialog.
            expandBottomSheet(it)
        }
        return view
    }

    override fun onResume() {
        super.onResume()

        // Close this notice as soon as the notice is no longer visible
        noticeStateJob = registerStateFlow(uiProvider.getNoticeState()) { isNoticeVisible ->
            if (!isNoticeVisible) dismiss()
        }
    }

    override fun onPause() {
        // Stops the visibility watch while paused; onResume registers a fresh job.
        noticeStateJob?.cancel()
        super.onPause()
    }

    /**
     * Initialized with the instance, so it is ready when onCreateView passes it on; a
     * DidomiNotReadyException from showPreferences is only printed.
     */
    private val callback = object : ConsentNoticeFragmentHelper.Callback {
        override fun onAgree() {
            model.onAgreeButtonClicked()
        }

        override fun onDisagree() {
            model.onDisagreeButtonClicked()
        }

        override fun onLearnMore() {
            model.onLearnMoreButtonClicked()
            try {
                Didomi.getInstance().showPreferences(activity)
            } catch (e: DidomiNotReadyException) {
                e.printStackTrace()
            }
        }

        override fun onGoToVendors() {
            try {
                Didomi.getInstance().showPreferences(activity, "vendors")
            } catch (e: DidomiNotReadyException) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        fun show(fragmentManager: FragmentManager) {
            val dialogFragment = ConsentNoticeBottomFragment()
            // With isCancelable false, back presses and outside taps don't dismiss the notice;
            // commitAllowingStateLoss allows showing it after the activity has saved its state.
            dialogFragment.isCancelable = false
            fragmentManager.beginTransaction()
                .add(dialogFragment, "io.didomi.dialog.CONSENT_BOTTOM")
                .commitAllowingStateLoss()
        }

        private fun expandBottomSheet(dialogInterface: DialogInterface) {
            (dialogInterface as BottomSheetDialog).let {
                bottomSheetDialog ->
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    val coordinator = bottomSheet.parent as CoordinatorLayout
                    val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    // Peek at the full height of the bottom sheet
                    sheetBehavior.peekHeight = bottomSheet.height
                    coordinator.parent.requestLayout()
                }
            }
        }
    }
}
