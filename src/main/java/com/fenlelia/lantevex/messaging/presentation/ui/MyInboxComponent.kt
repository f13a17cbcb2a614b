package com.fenlelia.lantevex.messaging.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.android.extensions.view.bindView
import com.fenlelia.lantevex.account.presentation.AccountActionCallbacks
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.messaging.presentation.MyInboxView
import com.fenlelia.lantevex.messaging.presentation.R
import com.fenlelia.lantevex.messaging.presentation.model.MessagesState
import com.fenlelia.lantevex.messaging.presentation.presenter.MyInboxPresenter
import com.fenlelia.messaging.core.inbox.ui.InboxFragment
import com.zalsafen.lantevex.account.benefits.view.ui.BenefitsFragment
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.ui.view.uiModel
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.notifications.view.model.UnreadNotificationModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.zalsafen.lantevex.baseui.R as BaseUiR

private const val BENEFITS_FRAGMENT = "BenefitsFragment"
private const val MESSAGING_INBOX_FRAGMENT = "MessageInboxFragment"

class MyInboxComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MyInboxView, KoinComponent,
    AccountActionCallbacks {

    private val presenter: MyInboxPresenter by inject()
    private val broadcastEventBus: BroadcastEventBus by inject()
    private val progressBar by bindView<View>(R.id.progress_bar)
    private val inboxContainer by bindView<View>(R.id.inbox_fragment_container)
    private val loginContainer by bindView<View>(R.id.inbox_login_container)
    /**
     * The host context must be a FragmentActivity, or construction throws ClassCastException.
     */
    private val activity = context as FragmentActivity
    /**
     * A fragment restored under the same tag is reused, so recreation does not leave two inboxes.
     * Otherwise a new one is created.
     */
    private val fragment: Fragment =
        activity.supportFragmentManager.findFragmentByTag(MESSAGING_INBOX_FRAGMENT)
            ?: InboxFragment()

    /**
     * A new instance is made per component, unlike the inbox fragment, which is looked up by tag
     * first.
     */
    private val benefitsFragment: BenefitsFragment = BenefitsFragment.newInstance(BenefitsType.INBOX)

    init {
        inflate(context, R.layout.my_inbox_component_content, this)
    }

    override var messagesState: MessagesState? by uiModel {

        // Each state shows exactly one of the three views. A null state matches none of them, so
        // all three stay hidden.
        progressBar.isVisible = it is MessagesState.Loading
        inboxContainer.isVisible = it is MessagesState.ChatsInboxLoadedSuccess
        loginContainer.isVisible = it is MessagesState.NotLoggedInboxLoadedSuccess

        when (it) {
            MessagesState.ChatsInboxLoadedSuccess      -> {
            }
            // The benefits fragment is attached only in this state. The inbox fragment is attached
            // at load whatever the state.
            MessagesState.NotLoggedInboxLoadedSuccess  -> bindNotLoggedView()
            MessagesState.Loading                      -> {
            }
        }
    }

    fun onLoad() {
        // The view is bound before the fragment commit, which runs asynchronously.
        presenter.bindView(this)

        bindMessages()
    }

    fun onShown() {
        presenter.onViewShown()
        presenter.subscribeBroadcastEvent()
    }

    fun onHide() {
        // A commit after state is saved throws, so the removal is skipped then and the fragment
        // stays attached.
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    private fun bindMessages() {
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.inbox_fragment_container, fragment, MESSAGING_INBOX_FRAGMENT)
            .commit()
    }

    private fun bindNotLoggedView() {
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.inbox_login_container, benefitsFragment, BENEFITS_FRAGMENT)
            .commit()
    }

    override suspend fun updateShortcutBadger(counter: Int) {
        broadcastEventBus.postEvent(
            UnreadNotificationModel(0)
        )
    }

    override fun showGenericError() {
        context.toast(BaseUiR.string.error_generic_title)
    }

    override fun showInternetError() {
        context.toast(BaseUiR.string.connectionInternetFailedTitle)
    }

    override fun onAuthSuccess() {
        presenter.onViewShown()
    }

    override fun onAuthError(authGenericError: Int?, bannerFeedbackUnderstoodButton: Int?) {
        showGenericError()
    }

    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * The lifecycle comes from the host context, which must also implement LifecycleOwner.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle
}
