/*
 * Shows a property's basic features as a list inside a RecyclerView row and acts as the view of an
 * injected DetailBasicFeaturesPresenter. The inner RecyclerView is set up once at construction
 * with a margin decorator, a layout manager from the adapter, and the adapter itself. On bind the
 * holder attaches itself to the presenter and passes the features. The presenter answers through
 * this view by filling or hiding the section, showing error toasts, or opening the energy
 * certificate dialog after the adapter reports a link tap.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.recycler.MarginItemDecorator
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.resources
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.databinding.ViewDetailBasicfeaturesBinding
import com.zalsafen.lantevex.property.ui.adapter.DetailBasicFeaturesAdapter
import com.zalsafen.lantevex.property.ui.model.BasicFeatureViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemBasicFeaturesViewModel
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateImageViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailBasicFeaturesPresenter
import com.zalsafen.lantevex.property.ui.screen.EnergyCertificateImageDialog

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DetailBasicFeaturesViewHolder(
        private val binding: ViewDetailBasicfeaturesBinding,
        private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root), DetailBasicFeaturesView, KoinComponent {

    /**
     * Spacing between list rows, read once in pixels from the size8 dimension.
     */
    private val rowMargin: Int = resources.getDimensionPixelSize(R.dimen.size8)

    /**
     * Forwards link taps from the list to the presenter.
     */
    private val basicFeaturesListListener = object : DetailBasicFeaturesAdapter.Listener {
        override fun onLinkPressed() {
            presenter.onShowEnergyCertificatePressed()
        }
    }
    private val detailBasicFeaturesAdapter =
            DetailBasicFeaturesAdapter(basicFeaturesListListener)
    /**
     * Resolved lazily by Koin on first use, which is the first bind or a link tap.
     */
    val presenter: DetailBasicFeaturesPresenter by inject()

    init {
        with(binding.detailBasicfeaturesList) {
            addItemDecoration(MarginItemDecorator(rowMargin = rowMargin))
            layoutManager = detailBasicFeaturesAdapter.initLayoutManager(context)
            adapter = detailBasicFeaturesAdapter
        }
    }

    fun bind(detailItemBasicFeaturesViewModel: DetailItemBasicFeaturesViewModel) {
        // The holder is attached first so the presenter has a view to answer the loadData call
        // through.
        presenter.bindView(this)
        presenter.loadData(detailItemBasicFeaturesViewModel.basicFeatures)
    }

    override fun loadVisibleFeatures(visibleFeatures: List<BasicFeatureViewModel>) {
        // All three views are made visible again because an earlier binding of this recycled
        // holder may have hidden them.
        with(binding) {
            detailBasicfeaturesMainTitle.visibility = View.VISIBLE
            detailBasicfeaturesList.visibility = View.VISIBLE
            detailBasicFeaturesLayout.visibility = View.VISIBLE
        }
        // The adapter's list is replaced in place and then fully redrawn.
        with(detailBasicFeaturesAdapter) {
            features.clear()
            features.addAll(visibleFeatures)
            notifyDataSetChanged()
        }
    }

    override fun hideBasicFeatures() {
        with(binding) {
            detailBasicfeaturesMainTitle.visibility = View.GONE
            detailBasicfeaturesList.visibility = View.GONE
            detailBasicFeaturesLayout.visibility = View.GONE
        }
    }

    override fun showGenericError() {
        context.toast(R.string.error_generic_title)
    }

    override fun showInternetError() {
        context.toast(R.string.connectionInternetFailedTitle)
    }

    /**
     * Casts the context, so this throws ClassCastException if the context is not a BaseActivity.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * Taken from the context, which must be a LifecycleOwner or this getter throws.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    override fun showEnergyCertificateImage(energyCertificateImageViewModel: EnergyCertificateImageViewModel) {
        // Each call builds a new dialog that shows the certificate's image data.
        EnergyCertificateImageDialog(context, imageLoader)
                .show(energyCertificateImageViewModel.imageData)
    }

    companion object {

        fun inflate(parent: ViewGroup, imageLoader: ImageLoader): DetailBasicFeaturesViewHolder {
            // The view is not attached to the parent here, because RecyclerView adds item views
            // itself.
            val binding = ViewDetailBasicfeaturesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            return DetailBasicFeaturesViewHolder(binding, imageLoader)
        }
    }
}
