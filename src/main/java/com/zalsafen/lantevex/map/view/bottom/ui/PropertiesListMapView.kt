/*
 * Shows map property items in a snapping RecyclerView inside a vertical LinearLayout and keeps one
 * item marked as selected, reporting its id when the selection moves. Selection changes come
 * either from the snap helper settling on a position or from showProperty, and both paths go
 * through onSelectedPropertyChanged. Favorite taps go to IconFavoritePresenter, which answers
 * through the FavoriteIconComposeView callbacks such as changeStatusFavorite, the error methods
 * and showConfirmRemoveFavorite. The tapped item is kept in propertyFavoriteClicked between those
 * calls. Discard taps go through DiscardPropertyDelegate, which runs on a MainScope that is
 * cancelled when the host activity is destroyed.
 */
package com.zalsafen.lantevex.map.view.bottom.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.discard.add.DiscardPropertyDelegate
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.ConfirmRemoveFavoriteDialog
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.map.R
import com.zalsafen.lantevex.map.databinding.MapPropertiesListBinding
import com.zalsafen.lantevex.map.view.bottom.PropertyMapView
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.tracker.LantevexMapTracker
import com.zalsafen.lantevex.map.view.ui.adapter.MapPropertiesListAdapter
import com.zalsafen.lantevex.map.view.ui.utilities.PropertyItemMapFieldFormatter
import com.zalsafen.lantevex.tracking.model.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PropertiesListMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PropertyMapView<List<PropertyItemMapViewModel>>, KoinComponent, FavoriteIconComposeView {

    /**
     * Koin's inject is lazy, so each collaborator is resolved on first use, and the context-bound
     * ones receive this view's context.
     */
    private val propertyItemMapFieldFormatter: PropertyItemMapFieldFormatter by inject()
    private val discardPropertyDelegate: DiscardPropertyDelegate by inject { parametersOf(context) }
    private val iconFavoritePresenter: IconFavoritePresenter by inject { parametersOf(context) }
    private val mapDetailAdapter: MapPropertiesListAdapter by lazy {
        MapPropertiesListAdapter(propertyItemMapFieldFormatter)
    }
    private val confirmRemoveFavoriteDialog: ConfirmRemoveFavoriteDialog by inject { parametersOf(context) }
    private val lantevexMapTracker: LantevexMapTracker by inject()

    /**
     * Receives the property id whenever the selection moves to a different position.
     */
    var onPropertyItemMapSelect: (String) -> Unit = {}

    /**
     * Its return value decides whether the list intercepts a touch stream.
     */
    override var onBottomViewTouchEvent: (MotionEvent) -> Boolean = { false }

    var onPropertyViewClickedListener: (PropertyItemMapViewModel) -> Unit = {}
    var onPropertyFavoriteClicked: (PropertyItemMapViewModel) -> Unit = {}
    var onPropertyDiscardedClicked: (PropertyItemMapViewModel) -> Unit = {}

    private val scope: CoroutineScope = MainScope()

    /**
     * The item whose favorite icon was last tapped; presenter callbacks and favoritePropertyClick
     * read it, and it stays null until the first tap.
     */
    private var propertyFavoriteClicked: PropertyItemMapViewModel? = null

    private val propertyClickGestureDetector =
        GestureDetector(context, object : OnPropertyClickListener() {
            // Reads clickedPosition when called, so it uses the position that onTouchEvent stored
            // just before it passed the event on.
            override fun onPropertyClick(): Boolean {
                return binding.mapAdList.let {
                    it.scrollToPosition(clickedPosition)

                    true
                }
            }
        })
    /**
     * Declared after the detector, which is fine because the detector only reads it inside its
     * callback.
     */
    private var clickedPosition = 0

    // Lets the bottom view decide on interception; clicks on list items go to the gesture detector.
    private val recyclerOnItemTouchListener: RecyclerView.OnItemTouchListener =
        object : RecyclerView.OnItemTouchListener {
            // RecyclerView sends the rest of a stream to onTouchEvent only after this returns
            // true, so item clicks are seen only for streams the bottom view intercepts.
            override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
                return onBottomViewTouchEvent(motionEvent)
            }

            override fun onTouchEvent(rv: RecyclerView, motionEvent: MotionEvent) {
                // Events over gaps between children find no view, and -1 means the child has no
                // adapter position yet, so both are dropped before they reach the detector.
                rv.findChildViewUnder(motionEvent.x, motionEvent.y)
                    ?.let {
                        val position = rv.getChildAdapterPosition(it)
                        if (position != -1) {
                            clickedPosition = position
                            propertyClickGestureDetector.onTouchEvent(motionEvent)
                        }
                    }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }

    /**
     * Must stay below recyclerOnItemTouchListener, because init(mapAdList) runs during this
     * initializer and would otherwise attach a listener that is still null; orientation inside
     * apply sets it on this LinearLayout.
     */
    private val binding = MapPropertiesListBinding.inflate(LayoutInflater.from(context), this).apply {
        orientation = VERTICAL
        init(mapAdList)
    }

    /**
     * Runs after binding is built. The scope is only cancelled when the context is a BaseActivity.
     */
    init {
        iconFavoritePresenter.bindView(this)
        discardPropertyDelegate.onInit(scope)
        (context as? BaseActivity)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) scope.cancel()
        })
    }

    private fun init(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = mapDetailAdapter
        recyclerView.addOnItemTouchListener(recyclerOnItemTouchListener)
        // The snap helper calls onSelectedPropertyChanged with the adapter position each time it
        // settles on an item.
        val snapHelper = GravitySnapHelper(
            Gravity.START,
            true,
            ::onSelectedPropertyChanged
        )
        snapHelper.setSnapToPadding(true)
        // A fraction of 1.0 lets one fling travel up to the full size of the RecyclerView.
        snapHelper.setMaxFlingSizeFraction(1.0f)
        snapHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * These overrides only choose which inherited default to use, because more than one supertype
     * declares the same member.
     */
    override fun applyAnimation() {
        super<FavoriteIconComposeView>.applyAnimation()
    }

    override fun showInternetError() {
        super<FavoriteIconComposeView>.showInternetError()
    }

    override fun showGenericError() {
        super<FavoriteIconComposeView>.showGenericError()
    }

    override fun getKoin(): Koin {
        return super<KoinComponent>.getKoin()
    }

    /**
     * Example: when the selection was 2 and the snap lands on 5, item 5 gets the "holder_selected"
     * payload, item 2 gets "holder_unselected", and the id at 5 is reported. When it lands on 5
     * again, only item 5 is rebound and no id is reported. -1 means nothing was selected.
     */
    private fun onSelectedPropertyChanged(newPosition: Int) {
        val oldPosition = mapDetailAdapter.positionForSetAsSelected
        mapDetailAdapter.positionForSetAsSelected = newPosition
        mapDetailAdapter.notifyItemChanged(newPosition, "holder_selected")
        if (oldPosition != newPosition) {
            if (oldPosition != -1)
                mapDetailAdapter.notifyItemChanged(oldPosition, "holder_unselected")

            onPropertyItemMapSelect(mapDetailAdapter.getPropertyId(newPosition))
        }
    }

    override fun clearView() {
        mapDetailAdapter.clear()
        binding.mapAdTitle.visibility = View.GONE
    }

    /**
     * Replaces the whole item list and rebinds it with notifyDataSetChanged. The click callbacks
     * are reassigned on every render, but the stored selection position is not reset here.
     */
    override fun renderData(
        dataToRender: List<PropertyItemMapViewModel>,
        isPromotion: Boolean
    ) {
        if (isPromotion) {
            // The title is filled and the list scrolled to the start only for promotions;
            // otherwise the title is just hidden.
            binding.mapAdTitle.text =
                context.getString(R.string.properties_in_this_promotion, dataToRender.size.toString())
            binding.mapAdList.scrollToPosition(0)
        }
        binding.mapAdTitle.visibility = if (isPromotion) View.VISIBLE else View.GONE

        mapDetailAdapter.items.clear()
        mapDetailAdapter.items.addAll(dataToRender)

        mapDetailAdapter.onPropertySelected = {
            onPropertyViewClickedListener(it)
        }

        // The item is stored before the presenter is called, so changeStatusFavorite and
        // favoritePropertyClick can find it when the presenter calls back.
        mapDetailAdapter.onPropertyFavorite = {
            propertyFavoriteClicked = (it)
            iconFavoritePresenter.onClickFavorite(it.favoriteIcon)
            lantevexMapTracker.trackActionValueClick(
                Event.MapTrackingTypeName.MINI_CARROUSEL, Event.ActionValue.FAVOURITE
            )
        }

        // The delegate decides whether applyDiscard runs, so onPropertyDiscardedClicked fires only
        // when the delegate accepts the discard.
        mapDetailAdapter.onPropertyDiscarded = {
            discardPropertyDelegate.discardProperty(
                discardIconUiModel = it.discardIcon,
                applyDiscard = {
                    onPropertyDiscardedClicked(it)
                }
            )
        }

        mapDetailAdapter.notifyDataSetChanged()
    }

    override fun showProperty(propertyId: String) {
        // -1 means the id is not in the current list; in that case the stored selection is reset
        // without rebinding any row.
        val newPosition = mapDetailAdapter.getPosition(propertyId)

        if (newPosition != -1) {
            binding.mapAdList.scrollToPosition(newPosition)
            onSelectedPropertyChanged(newPosition)
        } else {
            mapDetailAdapter.resetPositionForSetAsSelected()
        }
    }

    override fun changePropertyFavorite(propertyId: String, favoriteId: String?) {
        // The lambda runs with the stored item as receiver, so copy replaces only its favorite
        // icon. A non-null favoriteId marks the icon as selected, and null marks it as unselected.
        mapDetailAdapter.updateProperty(propertyId) {
            copy(
                favoriteIcon = if (favoriteId != null) favoriteIcon.toSelected(favoriteId)
                else favoriteIcon.toUnselected()
            )
        }
        val position = mapDetailAdapter.getPosition(propertyId)
        mapDetailAdapter.notifyItemChanged(position)
    }

    /**
     * Always the host activity's lifecycle, which assumes the context is a BaseActivity.
     */
    override val lifecycle: Lifecycle
        get() = (context as BaseActivity).lifecycle

    /**
     * Sends the updated copy to the listener, keeps it as the new tapped item, and then redraws
     * the matching row by its property key.
     */
    override fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        propertyFavoriteClicked?.let {
            val updatedProperty = it.copy(favoriteIcon = favoriteIconButtonUiModel)
            onPropertyFavoriteClicked(updatedProperty)
            propertyFavoriteClicked = updatedProperty
        }
        changePropertyFavorite(
            propertyId = favoriteIconButtonUiModel.propertyKey.propertyId,
            favoriteId = favoriteIconButtonUiModel.favoriteIdOrNull
        )
    }

    /**
     * Redraws the row from the state in the model that was passed in, so the icon goes back to
     * what that model holds.
     */
    override fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        context.longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
        changePropertyFavorite(
            propertyId = favoriteIconButtonUiModel.propertyKey.propertyId,
            favoriteId = favoriteIconButtonUiModel.favoriteIdOrNull
        )
    }

    override fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        context.longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
        changePropertyFavorite(
            propertyId = favoriteIconButtonUiModel.propertyKey.propertyId,
            favoriteId = favoriteIconButtonUiModel.favoriteIdOrNull
        )
    }

    override fun showConfirmRemoveFavorite(
        favoriteId: String,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ) {
        // The dialog view is attached as the last child at full width only when it is not already
        // a child, so repeated calls do not add it twice.
        when (indexOfChild(binding.removeConfirmationComposeDialog)) {
            -1 -> binding.removeConfirmationComposeDialog.let {
                val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                attachViewToParent(it, childCount, lp)
            }
        }

        // The icon passed to the dialog is marked as selected with favoriteId. A failed unassign
        // is shown the same way as a failed removal. On close, the dialog view is detached again
        // only if it is still a child.
        confirmRemoveFavoriteDialog.show(
            selectedFavoriteIconButtonUiModel = favoriteIconButtonUiModel.toSelected(favoriteId),
            onUnAssignFavoriteFromAllListsSuccess = {
                iconFavoritePresenter.onUnAssignFavoriteFromAllListsSuccess(
                    favoriteIconButtonUiModel
                )
            },
            onUnAssignFavoriteFromAllListsError = {
                showErrorRemovingFavorite(favoriteIconButtonUiModel = favoriteIconButtonUiModel)
            },
            onDialogClosed = {
                // Detach the dialog view again if it is still attached
                when (val indexComposeDialog = indexOfChild(binding.removeConfirmationComposeDialog)) {
                    -1 -> null
                    else -> indexComposeDialog
                }?.let { detachViewFromParent(it) }
            }
        )
    }

    /**
     * Replays the favorite click with the stored item's current icon, and does nothing if no
     * favorite has been tapped yet.
     */
    override fun favoritePropertyClick() {
        propertyFavoriteClicked?.favoriteIcon?.let {
            iconFavoritePresenter.onClickFavorite(it)
        }
    }

    override fun logout() {
        (context as BaseActivity).logout()
    }
}
