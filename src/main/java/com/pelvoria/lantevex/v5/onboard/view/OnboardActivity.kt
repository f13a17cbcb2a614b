/*
 * Shows the onboarding slides in a ViewPager and forwards page changes, bottom-bar button taps and
 * back presses to the injected presenter, which calls back through the OnboardView methods. Each
 * selected page rebinds the two bottom buttons from that slide's model and reports the slide type.
 * A SmartLock delegate handles activity results it recognizes and passes a retrieved credential to
 * the presenter for login. The presenter's view reference is set in onCreate and cleared in
 * onDestroy.
 */
package com.pelvoria.lantevex.v5.onboard.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.fenlelia.android.extensions.activity.bindView
import com.pelvoria.lantevex.easing.ScaledDurationScroller
import com.pelvoria.lantevex.v5.onboard.R
import com.pelvoria.lantevex.v5.onboard.presenter.OnboardPresenter
import com.pelvoria.lantevex.v5.onboard.view.adapter.OnboardSlideHolder
import com.pelvoria.lantevex.v5.onboard.view.adapter.OnboardSlidesPagerAdapter
import com.pelvoria.lantevex.v5.onboard.view.model.OnboardSlideViewModel
import com.zalsafen.lantevex.account.view.SmartLockLoadAccountActivityDelegate
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.throwable.UnknownResultCodeException
import com.zalsafen.lantevex.base.utils.extensions.setScroller
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class OnboardActivity : BaseActivity(), OnboardView, NavigationAwareView {

    private val slidesViewPager by bindView<ViewPager>(R.id.viewPager)
    private val leftButtonText by bindView<TextView>(R.id.onboardLeftButtonText)
    private val leftButtonArea by bindView<View>(R.id.onboardLeftButton)
    private val rightButtonText by bindView<TextView>(R.id.onboardRightButtonText)
    private val rightButtonArea by bindView<View>(R.id.onboardRightButton)

    private val slidesAdapter = OnboardSlidesPagerAdapter()
    /**
     * Both getters read the pager's position on every access instead of caching it, so they always
     * follow the page currently shown.
     */
    private val currentSlide: OnboardSlideViewModel get() = slidesAdapter.getItemAt(slidesViewPager.currentItem)
    private val currentSlideIndex: Int get() = slidesViewPager.currentItem

    /**
     * Koin resolves the presenter lazily on first access, passing this activity as its parameter.
     */
    private val presenter: OnboardPresenter by inject { parametersOf(this) }
    /**
     * The delegate's callbacks send a chosen credential to the presenter, ignore cancellation by
     * the user and log unknown result codes as errors.
     */
    private val smartLockLoadAccountActivityDelegate: SmartLockLoadAccountActivityDelegate by inject { parametersOf(
        SmartLockLoadAccountActivityDelegate.Configuration(
            onCredentialsRetrieved = { credential ->
                presenter.onCredentialToLoginChosen(credential)
            },
            onCanceledByTheUser = {},
            onUnknownResultCode = { resultCode ->
                Timber.e(UnknownResultCodeException("Unknown result code: $resultCode"), "Unkown Smartlock path detected in OnboardActivity")
            }
        )
    )}

    companion object {
        /**
         * Data is assigned even when null, while extras are copied only when a bundle is given.
         */
        fun createIntent(context: Context, data: Uri?, extras: Bundle?) = Intent(context, OnboardActivity::class.java).apply {
            this.data = data
            if (extras != null) {
                this.putExtras(extras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboard)

        // Keeps two pages on either side of the current one retained, so neighbouring slides
        // already exist when the transformer animates them.
        slidesViewPager.offscreenPageLimit = 2
        slidesViewPager.adapter = slidesAdapter

        slidesViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) { onPageSelected() }
        })
        // Assumes each page view's tag is an OnboardSlideHolder, resets the layer type, then lets
        // the holder animate for the given scroll progress.
        slidesViewPager.setPageTransformer(false, { view, progress ->
            view.setLayerType(View.LAYER_TYPE_NONE, null)
            (view.tag as OnboardSlideHolder).applyAnimation(progress)
        })

        // Slows down page transitions; a failure to set the scroller is only logged
        slidesViewPager.setScroller(ScaledDurationScroller(5f, this)) { Timber.w(it, "Could not set onboard slow scrolling") }

        // The view is attached before onViewShown so that any callback the presenter makes during
        // that call reaches this activity.
        presenter.view = this
        presenter.onViewShown()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The delegate gets the first chance at every result; only results it does not handle
        // reach the base class.
        val handled = smartLockLoadAccountActivityDelegate.onActivityResult(requestCode, resultCode, data)
        if (handled) Timber.d("Activity result handled by SmartLock")
        else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The base back behaviour is not called; the presenter receives the current index and
        // decides what happens.
        presenter.onBackPressed(currentSlideIndex)
    }

    private fun onPageSelected() {
        // showSlides also calls this directly, so the first page gets its buttons bound and its
        // type reported without a page change.
        bindBottomBar(currentSlide)
        presenter.onSlideShown(currentSlide.type)
    }

    private fun bindBottomBar(slide: OnboardSlideViewModel) {
        val leftButton = slide.leftButton
        leftButtonText.text = leftButton?.text ?: ""

        val rightButton = slide.rightButton
        rightButtonText.text = rightButton?.text ?: ""

        // A missing button is made INVISIBLE rather than GONE, so it keeps its space in the bar;
        // an earlier click listener stays set, but an invisible view receives no taps.
        leftButtonArea.visibility = if (leftButton == null) View.INVISIBLE else View.VISIBLE
        leftButton?.let { button -> leftButtonArea.setOnClickListener { presenter.onButtonPressed(button.action) } }

        rightButtonArea.visibility = if (rightButton == null) View.INVISIBLE else View.VISIBLE
        rightButton?.let { button -> rightButtonArea.setOnClickListener { presenter.onButtonPressed(button.action) } }
    }

    override fun showSlides(slides: List<OnboardSlideViewModel>) {
        slidesAdapter.items = slides
        onPageSelected()
    }

    override fun showNextSlide() {
        showSlideAtPosition(slidesViewPager.currentItem + 1)
    }

    override fun showPreviousSlide() {
        showSlideAtPosition(slidesViewPager.currentItem - 1)
    }

    private fun showSlideAtPosition(index: Int) {
        // Clamps to the adapter range: with 5 slides, next from index 4 asks for 5 and stays at 4,
        // and previous from 0 stays at 0. With no items the upper bound is -1 and coerceIn throws
        // on the empty range.
        slidesViewPager.setCurrentItem(index.coerceIn(0, slidesAdapter.count - 1), true)
    }

    override fun showGenericError() {
        // Both error methods show a toast whose text comes from the shared base UI string
        // resources.
        toast(BaseUiR.string.error_generic_title)
    }

    override fun showInternetError() {
        toast(BaseUiR.string.connectionInternetFailedTitle)
    }

}
