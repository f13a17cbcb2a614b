/*
 * Shows a favorite toggle button whose icon depends on whether its FavoriteIconButtonUiModel is
 * Selected, and hands clicks to an injected IconFavoritePresenter. The presenter is bound when the
 * view attaches to a window. It then calls back through the FavoriteIconView methods to store a
 * new model, animate, show errors or ask for removal confirmation. setFavoriteData must run before
 * any click or presenter callback, because every path reads the lateinit model. Changes the
 * presenter confirms are passed on to changeStatusIconFavoriteListener.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.button.MaterialButton
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.view.onAnimationStart
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class FavoriteIconViewComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr), FavoriteIconView, KoinComponent {

    /**
     * Resolved lazily on first use, with this view's context as the injection parameter.
     */
    private val confirmRemoveFavoriteDialog: ConfirmRemoveFavoriteDialog by inject { parametersOf(this.context) }

    var changeStatusIconFavoriteListener: (FavoriteIconButtonUiModel) -> Unit = {}

    /**
     * Drawable ids are read on each icon update, so a caller who changes them sees the new icon on
     * the next update, not at once.
     */
    var iconNotActive: Int = R.drawable.ic_icons_bold_love_it

    var iconActive: Int = R.drawable.ic_icons_bold_love_it_active

    private val presenter: IconFavoritePresenter by inject { parametersOf(context) }

    /**
     * Reading this before setFavoriteData has stored a model throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var favoriteIconButtonUiModel: FavoriteIconButtonUiModel

    private fun init() {
        // A transparent background and ripple leave only the icon visible.
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
        setRippleColorResource(R.color.color_transparent)
        // Debounced click: the button stays disabled for 300 ms after each click
        setOnClickListener {
            if (this.isEnabled) {
                this.isEnabled = false

                postDelayed({
                    this.isEnabled = true
                }, 300)

                favoritePropertyClick()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The layout editor preview skips listener setup and presenter binding, so no injected
        // object is resolved there.
        if (isInEditMode.not()) {
            init()

            presenter.bindView(this)
        }
    }

    /**
     * A null id maps the current model to its unselected form, and any other id maps it to a
     * selected one carrying that id, so a model must already be set.
     */
    fun setFavoriteData(favoriteId: String?) {
        if (favoriteId == null)
            setFavoriteData(favoriteIconButtonUiModel.toUnselected())
        else
            setFavoriteData(favoriteIconButtonUiModel.toSelected(favoriteId))
    }

    fun setFavoriteData(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        this.favoriteIconButtonUiModel = favoriteIconButtonUiModel
        this.initIconImage(favoriteIconButtonUiModel)
    }

    /**
     * Called after a status change succeeds: the stored model and icon are updated before the
     * listener is told.
     */
    override fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        setFavoriteData(favoriteIconButtonUiModel)
        changeStatusIconFavoriteListener.invoke(favoriteIconButtonUiModel)
    }

    /**
     * Puts back the icon of the given model, so a failed toggle shows its earlier state again.
     */
    override fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        this.initIconImage(favoriteIconButtonUiModel)
        context.longToast(R.string.favorite_property_error_change_status)
        Timber.w("Error change the status of favorite")
    }

    override fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        this.initIconImage(favoriteIconButtonUiModel)
        context.longToast(R.string.favorite_property_error_change_status)
        Timber.w("Error change the status of favorite")
    }

    private fun animation(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.favorite_animation)
        // With fillAfter false the view returns to its normal transform when the animation ends,
        // while the new icon, set at animation start, remains.
        animation.fillAfter = false
        animation.onAnimationStart {
            this.setIconResource(getIconResourceId(favoriteIconButtonUiModel))
        }
        startAnimation(animation)
    }

    override fun applyAnimation() {
        animation(favoriteIconButtonUiModel)
    }

    private fun initIconImage(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        this.setIconResource(getIconResourceId(favoriteIconButtonUiModel))
    }

    /**
     * Generic and internet errors both reuse the add-error path with the stored model.
     */
    override fun showGenericError() {
        showErrorAddingFavorite(favoriteIconButtonUiModel)
    }

    override fun favoritePropertyClick() {
        presenter.onClickFavorite(favoriteIconButtonUiModel)
    }

    /**
     * Clicks only when the model is not Selected, so calling this again does not toggle the
     * favorite off.
     */
    fun onAddToFavoriteIfAlreadyNot() {
        if (favoriteIconButtonUiModel !is FavoriteIconButtonUiModel.Selected) favoritePropertyClick()
    }

    fun onAddFavorite() {
        presenter.onFavoriteAdded(favoriteIconButtonUiModel)
    }

    override fun showInternetError() = showGenericError()

    /**
     * Uses the context if it is a LifecycleOwner, then the view tree owner, and throws if neither
     * exists.
     */
    override val lifecycle: Lifecycle
        get() = context
            .let { it as? LifecycleOwner }?.lifecycle
            ?: findViewTreeLifecycleOwner()?.lifecycle
            ?: throw IllegalStateException("No lifecycle found")

    /**
     * Requires the hosting context to be a BaseActivity, otherwise the cast throws.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * The dialog gets the model turned Selected with the id, while both callbacks keep the model
     * as passed in.
     */
    override fun showConfirmRemoveFavorite(favoriteId: String, favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        confirmRemoveFavoriteDialog.show(
            selectedFavoriteIconButtonUiModel = favoriteIconButtonUiModel.toSelected(favoriteId),
            onUnAssignFavoriteFromAllListsSuccess = { presenter.onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel) },
            onUnAssignFavoriteFromAllListsError = { showErrorRemovingFavorite(favoriteIconButtonUiModel) }
        )
    }

    /**
     * Any variant other than Selected gets the inactive icon.
     */
    private fun getIconResourceId(favoriteIconButtonUiModel: FavoriteIconButtonUiModel): Int =
        when (favoriteIconButtonUiModel) {
            is FavoriteIconButtonUiModel.Selected -> this.iconActive
            else -> this.iconNotActive
        }
}
