/*
 * Shows property details page by page and hands data loading and paging to a DetailPresenter.
 * onCreate sets up the toolbar, binds the presenter and builds either the portrait or the
 * landscape elements. onStart then passes the launch arguments to the presenter. Previous and next
 * navigation run the base class step before asking the presenter for the adjacent detail.
 */
package com.zalsafen.lantevex.property.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.fenlelia.android.extensions.activity.bindView
import com.pelvoria.lantevex.v5.property.presenter.DetailPresenter
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar

import androidx.appcompat.widget.Toolbar

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PropertyDetailActivity : DetailBaseActivity() {

    private val toolbar: Toolbar by bindView(R.id.tb_property)
    /**
     * Koin resolves this lazily with this activity as its parameter, so it is first created by the
     * bindView call in onCreate.
     */
    private val presenter: DetailPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar)
        presenter.bindView(this)
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            createElements()
        } else {
            createElementsLandscape()
        }
    }

    /**
     * Without an arguments extra, as when the intent was not built by getIntent, this falls back
     * to FromList().
     */
    private fun buildArguments(): PropertyDetailArguments =
        intent.extras?.getParcelable(INTENT_EXTRA_ARGUMENTS)
            ?: PropertyDetailArguments.FromList()


    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity comes back to the foreground, so the presenter
        // receives the arguments again after every restart, not only once.
        presenter.onViewShown(buildArguments())
    }

    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        val title = if (isTitlePreview) {
            getString(R.string.detail_title_preview)
        } else {
            // currentIndex is zero-based: index 0 of 25 properties gives the counter values 1 and
            // 25.
            getString(
                R.string.detail_pages_counter_header_VK_3,
                (currentIndex + 1).toDecimalFormat(),
                totalProperties.toDecimalFormat()
            )
        }

        overrideTitle(title)
    }

    override fun initializeButtonsBars() {
        presenter.onMenuShown()
    }

    override fun previousAdvertisement() {
        super.previousAdvertisement()
        presenter.getPreviousDetail()
    }

    override fun nextAdvertisement() {
        super.nextAdvertisement()
        presenter.getNextDetail()
    }

    fun onNotFoundPressed() {
        presenter.onNotFoundPressed()
    }

    fun onPromotionTypologyClick(propertyId: String) {
        presenter.showSelectedTypologyDetail(propertyId)
    }

    companion object {

        private val INTENT_EXTRA_ARGUMENTS = "arguments"

        fun getIntent(context: Context, arguments: PropertyDetailArguments): Intent {
            return Intent(context, PropertyDetailActivity::class.java)
                .also { it.putExtra(INTENT_EXTRA_ARGUMENTS, arguments) }
        }
    }
}
