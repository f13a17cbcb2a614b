/*
 * Renders TrustSignals items in a RecyclerView through TrustSignalsRenderer. Each renderer's
 * presenter is registered with a PresenterLifeCycleBinder when the view holder is created.
 * onDestroy terminates that binder, so the owner has to call it when it is finished with the
 * adapter.
 */
package com.oblera.domain.messaging.ui.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.oblera.domain.messaging.model.TrustSignals
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.PresenterLifeCycleBinder
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.conversation.renderers.TrustSignalsRenderer

internal class TrustSignalsAdapter(
    private val glideRequestManager: RequestManager
) : UpdatableAdapter<RendererViewHolder<TrustSignals>, TrustSignals>() {
    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<TrustSignals> =
        TrustSignalsRenderer(
            LayoutInflater.from(parent.context).inflate(R.layout.mc_conversation_trust_signals, parent, false),
            MessagingUI.imageResourceProvider,
            glideRequestManager
        ).apply {
            // Registered at creation rather than at bind time, so each holder's presenter is added
            // once no matter how often the holder is rebound.
            presenterLifeCycleBinder.add(trustSignalsPresenter)
        }

    override fun onBindViewHolder(holder: RendererViewHolder<TrustSignals>, position: Int) {
        get(position)?.let { holder.initialise(it) }
    }

    /**
     * The id comes from the item's hashCode, so equal items share an id; a position with no item
     * gives -1.
     */
    override fun getItemId(position: Int): Long = get(position)?.hashCode()?.toLong() ?: -1

    fun onDestroy() {
        presenterLifeCycleBinder.terminate()
    }
}
