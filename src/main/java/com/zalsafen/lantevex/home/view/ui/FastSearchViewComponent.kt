/*
 * Builds a compound search bar from one inflated layout and turns its taps into calls on an
 * injected presenter and on two listeners set by the host. Tab selection keeps offerTypeSelected
 * current, and the new-purchase switch and the tab set reset each other so that Share and the
 * switch are not both left on. Search and suggest taps send the presenter the current offer type
 * plus a purchase type read from the switch. The presenter answers through view methods such as
 * showSearch, which forwards to the search listener.
 */
package com.zalsafen.lantevex.home.view.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.pelvoria.lantevex.databinding.FastSearchBinding
import com.pelvoria.lantevex.databinding.FastSearchButtonSearchBinding
import com.pelvoria.lantevex.databinding.FastSearchLocationBinding
import com.pelvoria.lantevex.databinding.FastSearchOffertypeButtonsBinding
import com.pelvoria.lantevex.databinding.FastSearchSwitchNewpurchaseBinding
import com.pelvoria.lantevex.lantevex.R
import com.google.android.material.tabs.TabLayout
import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.utils.extensions.isOrientationLandscape
import com.zalsafen.lantevex.base.utils.extensions.onSizeReady
import com.zalsafen.lantevex.base.utils.view.tabLayout.OnTabSelectedListenerAdapter
import com.zalsafen.lantevex.filter.domain.model.FilterPurchaseType
import com.zalsafen.lantevex.home.view.FastSearchView
import com.zalsafen.lantevex.home.view.presenter.FastSearchPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class FastSearchViewComponent : LinearLayout, FastSearchView, KoinComponent {

    private val binding: FastSearchBinding
    private val bindingLocation: FastSearchLocationBinding
    private val bindingOfferType: FastSearchOffertypeButtonsBinding
    private val bindingSearch: FastSearchButtonSearchBinding
    private val bindingON: FastSearchSwitchNewpurchaseBinding
    /**
     * Resolved lazily through Koin with this view's context as a parameter; its first use is
     * bindView in the constructor, so it is resolved during construction.
     */
    private val presenter by inject<FastSearchPresenter> { parametersOf(context) }
    private var fastSearchListener: FastSearchListener? = null
    private var myLocationPermissionListener: MyLocationPermissionListener? = null
    /**
     * Starts at Rent to match tab position 0, is changed only in selectOfferType, and is read
     * whenever search or suggest arguments are built.
     */
    private var offerTypeSelected: OfferType = OfferType.Rent

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing true attaches the inflated tree as children of this LinearLayout; the four
        // nested bindings below are taken from it, so they must be assigned after this call.
        binding = FastSearchBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        bindingLocation = binding.fastSearchLocationLayout
        bindingOfferType = binding.fastSearchOfferTypeLayout
        bindingSearch = binding.fastSearchButtonLayout
        bindingON = binding.fastSearchOnLayout
        // Only in landscape is the search button resized to the container's height.
        if (isOrientationLandscape(context)) {
            setButtonSearchHeight()
        }
        // The view is bound before any click listener exists, so no tap can reach the presenter
        // before it has a view.
        presenter.bindView(this)

        bindingOfferType.offerTypeOptions.addOnTabSelectedListener(
            object : OnTabSelectedListenerAdapter {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    selectOfferType(tab)
                }
            }
        )

        bindingLocation.homeSuggest.setOnClickListener {
            // The purchase type is derived from the switch: checked gives NewHousing, otherwise
            // All, so Sale with the switch on sends Sale and NewHousing.
            presenter.onOpenSuggest(
                offerType = offerTypeSelected,
                purchaseType = if (bindingON.homeSwitchNewPurchase.isChecked)
                    FilterPurchaseType.NewHousing
                else
                    FilterPurchaseType.All
            )
        }

        bindingSearch.btnSearch.setOnClickListener {
            presenter.onSearchClicked(
                offerType = offerTypeSelected,
                purchaseType = if (bindingON.homeSwitchNewPurchase.isChecked)
                    FilterPurchaseType.NewHousing
                else
                    FilterPurchaseType.All
            )
        }

        bindingLocation.btnMyLocation.setOnClickListener { selectCurrentPosition() }

        bindingON.homeSwitchNewPurchase.setOnCheckedChangeListener { _, isChecked ->
            changeCheckNewPurchase(
                isChecked
            )
        }
        // Tapping the container toggles the switch through performClick, which also fires the
        // checked-change listener above.
        bindingON.homeSwitchNewPurchaseContainer.setOnClickListener {
            bindingON.homeSwitchNewPurchase.performClick()
        }
    }

    fun fillData() {
        // Unchecking fires changeCheckNewPurchase with false, which does nothing, so the offer tab
        // stays as it is.
        bindingON.homeSwitchNewPurchase.isChecked = false
    }

    /**
     * pressGeoIcon and releaseGeoIcon swap the location button between two fixed image resource
     * ids.
     */
    fun pressGeoIcon() =
        bindingLocation.btnMyLocation.setImageResource(2131231067)

    fun releaseGeoIcon() =
        bindingLocation.btnMyLocation.setImageResource(2131231066)

    /**
     * Swaps the location button for a progress indicator and clears the text so that the hint
     * shows; stopSearchLocation reverses both visibilities.
     */
    fun showLoadingLocation() {
        with(bindingLocation) {
            progressMyLocation.visibility = View.VISIBLE
            btnMyLocation.visibility = View.GONE
            homeSuggest.text = ""
            homeSuggest.setHint(R.string.SuggestSearchingText)
        }
    }

    /**
     * Positions other than 0, 1 and 2 leave the selection unchanged. Choosing Share also unchecks
     * the new-purchase switch.
     */
    internal fun selectOfferType(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> {
                offerTypeSelected = OfferType.Rent
            }
            1 -> {
                offerTypeSelected = OfferType.Sale
            }
            2 -> {
                offerTypeSelected = OfferType.Share
                bindingON.homeSwitchNewPurchase.isChecked = false
            }
        }
    }

    /**
     * Turning the switch on while Share is selected selects tab 0, whose listener then sets
     * offerTypeSelected to Rent.
     */
    private fun changeCheckNewPurchase(isChecked: Boolean) {
        if (isChecked && offerTypeSelected == OfferType.Share) {
            bindingOfferType.offerTypeOptions.getTabAt(0)?.select()
        }
    }

    override fun getLifecycle(): Lifecycle {
        // Throws ClassCastException if the hosting context is not a LifecycleOwner.
        return (context as LifecycleOwner).lifecycle
    }

    override fun showGenericError() {
    }

    override fun showInternetError() {
    }

    override fun showSearch() {
        // Does nothing until setFastSearchListener has been called.
        fastSearchListener?.search(offerTypeSelected, bindingON.homeSwitchNewPurchase.isChecked)
    }

    override fun logout() {
    }

    /**
     * Works as a toggle: with my position active, it resets the search, restores the icon and
     * clears the text, otherwise it asks the permission listener to start a request.
     */
    private fun selectCurrentPosition() {
        if (fastSearchListener?.isMyPositionSelected() == true) {
            fastSearchListener?.resetMyLocationSearch()
            releaseGeoIcon()
            updateSuggestText("")
        } else {
            myLocationPermissionListener?.onMyLocationRequested()
        }
    }

    private fun setButtonSearchHeight() {
        // Once the container's size is known, its height is copied onto the search button layout's
        // params and those params are reassigned.
        this.findViewById<View>(R.id.fastSearchContainer).onSizeReady {
            bindingSearch.root.layoutParams = bindingSearch.root.layoutParams.apply {
                height = it.height
            }
        }
    }

    /**
     * Pairs the pressed icon with the suggest text; selectCurrentPosition undoes both.
     */
    fun setMyLocation(suggestText: String) {
        pressGeoIcon()
        updateSuggestText(suggestText)
    }

    fun updateSuggestText(text: String) {
        bindingLocation.homeSuggest.text = text
    }

    fun setFastSearchListener(fastSearchListener: FastSearchListener) {
        this.fastSearchListener = fastSearchListener
    }

    fun setMyLocationPermissionListener(myLocationPermissionListener: MyLocationPermissionListener) {
        this.myLocationPermissionListener = myLocationPermissionListener
    }

    fun initializeOfferType(offerTypeSelected: OfferType) {
        // Selection runs 100 ms later on the main thread; an unmatched type falls back to position
        // 0, which is Rent.
        Handler(Looper.getMainLooper()).postDelayed({

            val position = when {
                offerTypeSelected == OfferType.Rent -> 0
                offerTypeSelected == OfferType.Sale -> 1
                offerTypeSelected == OfferType.Share -> 2
                else -> 0
            }

            this.bindingOfferType.offerTypeOptions.getTabAt(position)?.select()
        }, 100)
    }

    interface MyLocationPermissionListener {
        fun onMyLocationRequested()
    }

    interface FastSearchListener {

        fun search(offerType: OfferType, newPurchase: Boolean)
        fun resetMyLocationSearch()
        fun isMyPositionSelected(): Boolean
    }

    override fun stopSearchLocation() {
        bindingLocation.btnMyLocation.visibility = View.VISIBLE
        bindingLocation.progressMyLocation.visibility = View.GONE
        // Restores the location hint from a fixed string resource id after searching ends.
        bindingLocation.homeSuggest.setHint(2131886134)
    }
}
