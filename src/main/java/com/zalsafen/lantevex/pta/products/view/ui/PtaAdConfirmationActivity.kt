/*
 * Android confirmation screen for a property: it reads the property id from its launching intent,
 * binds itself to the injected presenter and asks it to render. The presenter calls back
 * renderView, which sets the toolbar title and the reference text. Button taps go to the
 * presenter, which navigates and, for my properties, calls close to finish the activity.
 */
package com.zalsafen.lantevex.pta.products.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.activity.bindView
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.pta.products.view.PtaAdConfirmationView
import com.zalsafen.lantevex.pta.products.view.presenter.PtaAdConfirmationPresenter
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject

class PtaAdConfirmationActivity : BaseActivity(), PtaAdConfirmationView {

    /**
     * Optional binding, so a layout without the toolbar widget leaves this null and the title is
     * skipped.
     */
    private val toolbar: Toolbar? by bindOptionalView(com.zalsafen.lantevex.baseui.R.id.toolbar_widget)
    private val ptaAdConfirmationPropertyReference: TextView by bindView(R.id.pta_ad_confirmation_property_reference)
    private val ptaBtnGoMyProperties: TextView by bindView(R.id.pta_btn_go_my_properties)
    private val ptaBtnGoHome: TextView by bindView(R.id.pta_btn_go_home)

    private val presenter: PtaAdConfirmationPresenter by inject()

    /**
     * Read under the same "PropertyId" key that openActivity writes; the two strings must match.
     */
    private val propertyId : String by StringExtraDelegate("PropertyId")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pta_ad_confirmation)

        setUpToolbar(toolbar)
        createElements()
        // Turns off the up arrow, so the action bar offers no back-to-parent button.
        disabledHomeOfActionBar()
        // Bind first: onRender reaches renderView only through a non-null view, so rendering
        // before binding would show nothing.
        presenter.bindView(this)
        presenter.onRender(propertyId)
    }

    private fun createElements() {
        with(ptaBtnGoMyProperties) {
            setOnClickListener {
                presenter.onOpenMyProperties()
            }
        }

        with(ptaBtnGoHome) {
            setOnClickListener {
                presenter.onOpenHome()
            }
        }
    }

    override fun close() {
        finish()
    }

    companion object {

        /**
         * Starts this screen from any context, putting the id in the extra that propertyId reads.
         */
        fun openActivity(context : Context, propertyId: String) {
            val intent = Intent(context, PtaAdConfirmationActivity::class.java)
            intent.putExtra("PropertyId", propertyId)
            context.startActivity(intent)
        }

    }

    private fun disabledHomeOfActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Both error hooks are empty, so this screen shows no error messages.
     */
    override fun showGenericError() {
    }

    override fun showInternetError() {
    }

    override fun renderView(propertyId: String) {
        renderActionBarTitle()
        renderPropertyId(propertyId)
    }

    private fun renderActionBarTitle(){
        toolbar?.title = getString(R.string.PTAHeaderadvPublish)
    }

    private fun renderPropertyId(propertyId: String) {
        // The id fills the argument of the PTAReference format string.
        ptaAdConfirmationPropertyReference.text = getString(R.string.PTAReference, propertyId)
    }

}
