/*
 * Shows a live camera preview with a full-screen DrawableLayout overlay on top, and acts as the
 * view that AugmentedRealityPresenter drives. The presenter sends the device location and property
 * points to renderData, which passes them to the overlay. Tapping a point opens MapDetailActivity
 * with that property's key and coordinates. The presenter also toggles the progress spinner
 * through showSpinner and hideSpinner.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view

import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.pelvoria.lantevex.R
import com.pelvoria.lantevex.v5.ra.model.PropertiesARViewModel
import com.pelvoria.lantevex.v5.ra.model.PropertyARViewModel
import com.pelvoria.lantevex.v5.ra.presenter.AugmentedRealityPresenter
import com.pelvoria.lantevex.v5.ra.raModule.view.camera.CameraSurfaceView
import com.pelvoria.lantevex.v5.ra.raModule.view.camera.CameraViewTextureView
import com.pelvoria.lantevex.v5.ra.view.PropertyRadarInfoLayout
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.baseui.R as RBaseUi
import com.zalsafen.lantevex.map.view.ui.MapDetailActivity
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject

open class AugmentedRealityActivity : BaseActivity(), AugmentedRealityView {

    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar)

    private lateinit var drawableLayout: DrawableLayout

    private val presenter: AugmentedRealityPresenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentAugmentedRealityView()
        setUpToolbar(toolbar)
        // Binding comes last, so drawableLayout is already assigned if the presenter renders right
        // away; an earlier renderData would hit an uninitialized lateinit.
        presenter.bindView(this)
    }

    private fun setContentAugmentedRealityView() {
        // Order matters: setContentView replaces all content, so the camera must be set first and
        // the overlay then added above it.
        setContentViewCamera()
        setContentViewLayoutDrawable()
    }

    // Devices up to Lollipop use the SurfaceView-based camera preview
    @Suppress("DEPRECATION")
    private fun setContentViewCamera() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            setContentView(CameraSurfaceView(applicationContext))
        } else {
            setContentView(CameraViewTextureView(application))
        }
    }

    private fun setContentViewLayoutDrawable() {
        drawableLayout = DrawableLayout(this)
        // addContentView stacks the overlay over the camera view instead of replacing it.
        addContentView(
            drawableLayout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so all menu selections count as handled, while only home
        // closes the screen.
        return true
    }

    override fun renderData(propertiesARViewModel: PropertiesARViewModel, currentLocation: Location) {
        // The click listener assumes every point came from properties as a PropertyARViewModel;
        // any other point type would throw ClassCastException.
        drawableLayout.initializeAugmentedReality(
            deviceLocation = currentLocation,
            collectionOfPoints = propertiesARViewModel.properties,
            view = PropertyRadarInfoLayout(this),
            listenerMapMarkerClick = { augmentedRealityGenericPoint ->
                goToDetail(
                    augmentedRealityGenericPoint as PropertyARViewModel
                )
            }
        )
    }

    private fun goToDetail(model: PropertyARViewModel) {
        // Passes the coordinates as separate latitude and longitude values.
        MapDetailActivity.open(
            this, model.propertyKeyViewModel, model.latLng.latitude,
            model.latLng.longitude
        )
    }

    override fun showSpinner() {
        findViewById<View>(RBaseUi.id.progress_bar).visibility = View.VISIBLE
    }

    override fun hideSpinner() {
        findViewById<View>(RBaseUi.id.progress_bar).visibility = View.GONE
    }

    override fun showGenericError() {
    }

    override fun showInternetError() {
    }
}
