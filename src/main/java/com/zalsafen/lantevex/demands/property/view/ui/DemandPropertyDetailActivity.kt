/*
 * Shows the detail screen of a property opened from demands, with the property key passed in as an
 * intent extra. onCreate sets up the optional toolbar, builds the portrait or landscape elements
 * from the current orientation, and only then binds the injected presenter to this activity. Every
 * onStart sends the key to the presenter again, and the not-found action is handed to it too.
 */
package com.zalsafen.lantevex.demands.property.view.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.fenlelia.android.extensions.activity.bindOptionalView
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.demands.property.view.presenter.DemandPropertyDetailPresenter
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class DemandPropertyDetailActivity : DetailBaseActivity() {

    companion object {
        fun open(context: Context, propertyKeyViewModel: PropertyKeyViewModel) {
            val intent = Intent(context, DemandPropertyDetailActivity::class.java)
            // This key must match the one read by propertyKeyViewModel below.
            intent.putExtra("EXTRA_PROPERTY_KEY_VIEW_MODEL", propertyKeyViewModel)
            context.startActivity(intent)
        }
    }

    /**
     * Koin resolves the presenter lazily, passing this activity as its parameter.
     */
    private val presenter: DemandPropertyDetailPresenter by inject { parametersOf(this) }
    private val propertyKeyViewModel by ExtraDelegate<PropertyKeyViewModel>("EXTRA_PROPERTY_KEY_VIEW_MODEL")
    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar)
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            createElements()
        } else {
            createElementsLandscape()
        }
        presenter.bindView(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, not only after first creation.
        presenter.onViewShown(propertyKeyViewModel)
    }

    override fun onNotFoundPressed() {
        presenter.onNotFoundPressed()
    }
}
