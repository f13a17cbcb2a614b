/*
 * Shows a screen for one property with its reference, a highlight product that sends a prepared
 * SMS, and buttons to go home or to the property list. openActivity passes the property id as an
 * intent extra, and the delegated field reads it back under the same key. onCreate sets the
 * layout, wires clicks to the presenter, binds itself and then calls onRender. The presenter calls
 * back renderView, and on non-mobile devices also hideHighLightProduct.
 */
package com.zalsafen.lantevex.pta.products.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.activity.bindView
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.pta.products.view.PtaProductsSmsView
import com.zalsafen.lantevex.pta.products.view.presenter.PtaProductsSmsPresenter
import com.zalsafen.lantevex.sms.SmsSender
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject

class PtaProductsSmsActivity : BaseActivity(), PtaProductsSmsView {

    private val toolbar: Toolbar? by bindOptionalView(com.zalsafen.lantevex.baseui.R.id.toolbar_widget)
    private val ptaProductSmsAdvReference: TextView by bindView(R.id.pta_product_sms_adv_reference)
    private val ptaBtnGoMyProperties: TextView by bindView(R.id.pta_btn_go_my_properties)
    private val ptaStnSmsHighlight: TextView by bindView(R.id.pta_btn_sms_highlight)
    private val ptaProductHighlight: View by bindView(R.id.pta_product_highlight)
    private val ptaBtnGoNome: TextView by bindView(R.id.pta_btn_go_home)

    private val smsSender: SmsSender by inject()
    private val presenter: PtaProductsSmsPresenter by inject()
    /**
     * This key must match the one written in openActivity, or the id would not be found.
     */
    private val propertyId: String by StringExtraDelegate("PropertyId")

    companion object {
        fun openActivity(context: Context, propertyId: String) {
            val intent = Intent(context, PtaProductsSmsActivity::class.java).apply {
                putExtra("PropertyId", propertyId)
            }

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pta_product_sms)

        setUpToolbar(toolbar)

        createElements()
        // Hides the up arrow on the action bar set up above.
        disabledHomeOfActionBar()

        // The presenter reaches this screen only through its null-checked view, so binding must
        // come before onRender or the rendering calls would be skipped.
        presenter.bindView(this)
        // The device type comes from an integer resource, which lets the presenter tell mobile
        // from other devices.
        presenter.onRender(propertyId, resources.getInteger(com.zalsafen.lantevex.base.R.integer.DeviceType))
    }

    private fun createElements() {
        ptaStnSmsHighlight.setOnClickListener {
            presenter.btnSendSmshightLigtedClick()
        }

        ptaBtnGoMyProperties.setOnClickListener {
            presenter.onOpenMyProperties()
        }

        ptaBtnGoNome.setOnClickListener {
            presenter.onOpenHome()
        }
    }

    override fun close() {
        finish()
    }

    private fun disabledHomeOfActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun renderView(propertyId: String) {
        renderActionBarTitle()
        renderPropertyId(propertyId)
    }

    private fun renderActionBarTitle() {
        toolbar?.title = getString(R.string.PTAHeaderadvPublish)
    }

    private fun renderPropertyId(propertyId: String) {
        // Two spaces separate the label from the id; for id 123 the text is the label, two spaces,
        // then 123.
        ptaProductSmsAdvReference.text = getString(R.string.PTAReference) + "  " + propertyId
    }

    override fun sendSmsHighLight(propertyId: String) {
        // The body is the fixed word followed by the id, so id 123 gives "DESTACAM 123", and it is
        // sent to the fixed destination number.
        smsSender.sendSms(context = this, smsBody = "DESTACAM $propertyId", destinationNumber = "27575")
    }

    override fun hideHighLightProduct() {
        ptaProductHighlight.visibility = View.GONE
    }

    override fun showGenericError() {
    }

    override fun showInternetError() {
    }
}
