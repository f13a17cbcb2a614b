/*
 * Image view that shows a favorite toggle icon, sends clicks to an injected presenter and redraws
 * itself from the model the presenter hands back. Callers must call setFavoriteData before any
 * click or animation, because the model field is lateinit. The presenter is bound when the view
 * attaches to a window, except in the layout editor. On success the view swaps the icon and
 * reports the new selected state to changeStatusIconFavoriteListener. On error it redraws the last
 * stored model and shows a toast.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.view.onAnimationStart
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel
import com.zalsafen.lantevex.share.view.ui.ShareAfterFavoriteDialog
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class FavoriteIconComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), FavoriteIconView, KoinComponent,
    NavigationAwareView {

    /**
     * Receives true when the new model is Selected and false otherwise; by default it does
     * nothing.
     */
    var changeStatusIconFavoriteListener = { _: Boolean -> }
    /**
     * Drawable resource ids that callers can replace; iconActive is drawn for Selected models and
     * iconNotActive for all others.
     */
    var iconNotActive = R.drawable.icon_love_it_fill
    var iconActive = R.drawable.icon_love_it_fill_active

    /**
     * Holds the last model from setFavoriteData or the presenter; reading it before either call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var favoriteIconViewModel: FavoriteIconViewModel

    private val presenter: IconFavoritePresenter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Resolved lazily with this view's context as its parameter, so it is created only on the
     * first showShareAfterFavorite call.
     */
    private val shareAfterFavoriteDialog: ShareAfterFavoriteDialog by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) { parametersOf(context) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Skipped in the layout editor preview, so no click handler or presenter binding exists
        // there.
        if (!isInEditMode) {
            createEventClick()

            presenter.bindView(this)
        }
    }

    private fun createEventClick() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
        // Debounced click: the view stays disabled for 300 ms after each click
        setOnClickListener {
            if (isEnabled) {
                isEnabled = false
                postDelayed({ isEnabled = true }, 300)
                favoritePropertyClick()
            }
        }
    }

    fun setFavoriteData(favoriteIconViewModel: FavoriteIconViewModel) {
        this.favoriteIconViewModel = favoriteIconViewModel
        initializeIconFavoriteImage(favoriteIconViewModel)
    }

    override fun changeStatusFavorite(favoriteIconViewModel: FavoriteIconViewModel) {
        this.favoriteIconViewModel = favoriteIconViewModel
        initializeIconFavoriteImage(favoriteIconViewModel)
        changeStatusIconFavoriteListener(favoriteIconViewModel is FavoriteIconViewModel.Selected)
    }

    override fun errorToChangeStatusFavorite() {
        // The stored model was not replaced, so this redraw undoes any icon that applyAnimation
        // toggled in advance.
        initializeIconFavoriteImage(favoriteIconViewModel)
        context.longToast(R.string.favorite_property_error_change_status)
        Timber.w("Error change the status of favorite")
    }

    private fun animation(model: FavoriteIconViewModel) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.favorite_animation)
        // With fillAfter false, the view returns to its untransformed state when the animation
        // ends.
        animation.fillAfter = false
        // Shows the toggled icon as soon as the animation starts
        animation.onAnimationStart {
            // Draws the opposite of the model's state, so a Selected model shows the inactive icon
            // before the presenter confirms the change.
            setImageDrawable(getIconDrawable(model !is FavoriteIconViewModel.Selected))
        }
        startAnimation(animation)
    }

    override fun applyAnimation() {
        animation(favoriteIconViewModel)
    }

    private fun initializeIconFavoriteImage(model: FavoriteIconViewModel) {
        setImageDrawable(getIconDrawable(model is FavoriteIconViewModel.Selected))
    }

    private fun getIconDrawable(selected: Boolean): Drawable? {
        return ResourcesCompat.getDrawable(
            resources,
            if (selected) iconActive else iconNotActive, null
        )
    }

    override fun showGenericError() {
        // Generic and internet errors both end in the same revert-and-toast path.
        errorToChangeStatusFavorite()
    }

    override fun favoritePropertyClick() {
        presenter.onClickFavorite(favoriteIconViewModel)
    }

    override fun showInternetError() {
        showGenericError()
    }

    override fun getLifecycle(): Lifecycle {
        // The hosting context must be a LifecycleOwner; any other context throws
        // ClassCastException here.
        return (context as LifecycleOwner).lifecycle
    }

    override fun logout() {
        (context as BaseActivity).logout()
    }

    override fun showShareAfterFavorite(iconShare: PropertyIconShareViewModel) {
        shareAfterFavoriteDialog.show(iconShare)
    }
}
