/*
 * RecyclerView adapter for trust signal items. Each row is a TrustSignalsRenderer inflated from
 * its own layout and given the shared image resource provider and Glide request manager. The
 * presenter of every created renderer is collected in one PresenterLifeCycleBinder, so the owner
 * must call onDestroy to terminate them all.
 */
package com.fenlelia.messaging.core.conversation.ui

import androidx.recyclerview.widget.ListUpdateCallback
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AdapterListUpdateCallback

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.PresenterLifeCycleBinder
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.ui.renderers.TrustSignalsRenderer
import com.bumptech.glide.RequestManager

internal class TrustSignalsAdapter(
    private val glideRequestManager: RequestManager
) : UpdatableAdapter<RendererViewHolder<TrustSignals>, TrustSignals>() {

    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

    override fun syncList(updatedValues: UpdatedValues<TrustSignals>, callback: ListUpdateCallback) {
        // The callback passed in is ignored; updates are always sent as notify calls on this
        // adapter itself.
        super.syncList(updatedValues, AdapterListUpdateCallback(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<TrustSignals> {
        return TrustSignalsRenderer(
            LayoutInflater.from(parent.context).inflate(
                R.layout.mc_conversation_trust_signals, parent, false
            ), MessagingUI.imageResourceProvider, glideRequestManager
        ).also {
            // Registered once per created holder, not per bind, so recycled holders are not added
            // again.
            presenterLifeCycleBinder.add(it.trustSignalsPresenter)
        }
    }

    override fun onBindViewHolder(holder: RendererViewHolder<TrustSignals>, position: Int) {
        get(position)?.let(holder::initialise)
    }

    /**
     * The item's hashCode serves as its id, or -1 when no item exists at that position. Equal
     * items therefore get the same id.
     */
    override fun getItemId(position: Int): Long = get(position)?.hashCode()?.toLong() ?: -1

    fun onDestroy() {
        presenterLifeCycleBinder.terminate()
    }
}
