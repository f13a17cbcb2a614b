/*
 * Shows the consent notice as a non-cancelable centered dialog with the Didomi dialog theme, built
 * by ConsentNoticeFragmentHelper with the same callback wiring as the bottom sheet variant.
 * onStart sizes the window: it is full width on displays narrower than the configured maximum and
 * exactly that maximum otherwise, and its height wraps the content. Between onResume and onPause
 * the fragment watches the notice state and dismisses itself when that state becomes false.
 */
package io.didomi.sdk.notice.mobile

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import io.didomi.sdk.Didomi
import io.didomi.sdk.R
import io.didomi.sdk.core.injection.DidomiComponentProvider
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.notice.mobile.helper.ConsentNoticeFragmentHelper
import io.didomi.sdk.ui.UIProvider
import io.didomi.sdk.utils.extension.registerStateFlow
import javax.inject.Inject
import kotlinx.coroutines.Job

internal class ConsentNoticePopupFragment : AppCompatDialogFragment() {

    @Inject
    lateinit var uiProvider: UIProvider

    @Inject
    lateinit var model: ConsentNoticeViewModel

    private var noticeStateJob: Job? = null

    override fun getTheme(): Int {
        return R.style.Theme_Didomi_Dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before onCreateView and onResume use model and uiProvider.
        DidomiComponentProvider.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_consent_notice, container, false)
        ConsentNoticeFragmentHelper(view, model, callback).setupView()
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
        noticeStateJob?.cancel()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // If there is no window, there is no dialog layout to size, so the default size is kept.
        val window = requireDialog().window ?: return

        val display = Point()
        requireActivity().windowManager.defaultDisplay.getSize(display)
        val maxWidth = requireContext().resources.getDimensionPixelOffset(R.dimen.didomi_notice_popup_max_width)

        // For example, with a maximum of 600 px a 480 px wide display gets MATCH_PARENT, while a
        // 1080 px wide display gets a 600 px wide window.
        window.setLayout(
            if (display.x < maxWidth) ViewGroup.LayoutParams.MATCH_PARENT else maxWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Initialized at construction, so it is ready when onCreateView passes it to the helper; a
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
            val dialogFragment = ConsentNoticePopupFragment()
            // Disabling cancel means back presses and outside taps don't close the notice;
            // commitAllowingStateLoss permits showing it after the activity's state was saved.
            dialogFragment.isCancelable = false

            fragmentManager.beginTransaction()
                .add(dialogFragment, "io.didomi.dialog.CONSENT_POPUP")
                .commitAllowingStateLoss()
        }
    }
}
