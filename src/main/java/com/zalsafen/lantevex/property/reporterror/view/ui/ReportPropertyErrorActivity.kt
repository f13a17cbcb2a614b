/*
 * Shows a form for reporting an error in a property listing, using the property key and client
 * type carried in the intent extras. In onCreate the activity binds itself to an injected
 * presenter and passes it those arguments. The presenter then sends state back by assigning
 * viewModel, which fills the causes list and the email field. When Send is tapped, the latest view
 * model is copied with the chosen cause, the typed email and the extra details, and handed to
 * onFormSent. The presenter answers through the view callbacks: it toggles loading, shows inline
 * email errors, a cause banner or an error dialog, or finishes the activity with a result code.
 */
package com.zalsafen.lantevex.property.reporterror.view.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.activity.bindView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.base.ui.view.viewModel
import com.zalsafen.lantevex.base.utils.extensions.clearErrorOnFocused
import com.zalsafen.lantevex.base.utils.view.hideKeyboard
import com.zalsafen.lantevex.property.reporterror.R
import com.zalsafen.lantevex.property.reporterror.view.ReportPropertyErrorView
import com.zalsafen.lantevex.property.reporterror.view.model.ReportPropertyErrorViewModel
import com.zalsafen.lantevex.property.reporterror.view.presenter.ReportPropertyErrorArguments
import com.zalsafen.lantevex.property.reporterror.view.presenter.ReportPropertyErrorPresenter
import com.zalsafen.lantevex.property.reporterror.view.ui.adapter.PropertyErrorCauseAdapter
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent
import org.koin.android.ext.android.inject

class ReportPropertyErrorActivity : BaseActivity(), ReportPropertyErrorView {

    /**
     * The binding is optional, so this layout does not have to contain the shared toolbar;
     * setUpToolbar gets whatever the lookup returns.
     */
    private val toolbar by bindOptionalView<Toolbar>(com.zalsafen.lantevex.baseui.R.id.toolbar_widget)
    private val progressBar: View by bindView(com.zalsafen.lantevex.baseui.R.id.progress_bar)

    private val reportPropertyErrorSend: Button by bindView(R.id.reportPropertyErrorSend)
    private val propertyRegisterErrorMail: TextInputEditText by bindView(R.id.propertyRegisterErrorMail)
    private val propertyRegisterErrorMailLayout: TextInputLayout by bindView(R.id.propertyRegisterErrorMailLayout)
    private val propertyRegisterErrorCauseMoreInfo: TextInputEditText by bindView(R.id.propertyRegisterErrorCauseMoreInfo)
    private val propertyErrorCauses: RecyclerView by bindView(R.id.propertyErrorCauses)
    private val propertyErrorBannerFeedback: BannerViewComponent by bindView(R.id.propertyErrorBannerFeedback)

    /**
     * Holds the last error dialog so onDestroy can dismiss it. Each showGenericError call replaces
     * it, so only the newest dialog is kept.
     */
    private var dialogInterface: DialogInterface? = null

    /**
     * One adapter instance is shared by initCauseItemAdapter, bind and the send click, so the
     * selection read on send comes from the same list that was rendered.
     */
    private val propertyErrorCauseAdapter: PropertyErrorCauseAdapter by lazy {
        PropertyErrorCauseAdapter()
    }

    private val presenter: ReportPropertyErrorPresenter by inject()

    private val propertyKey: PropertyKeyViewModel by ExtraDelegate(EXTRA_PROPERTY_REPORT_ERROR_PROPERTY_KEY)
    private val clientType: String by StringExtraDelegate(EXTRA_PROPERTY_REPORT_ERROR_CLIENT_TYPE)

    /**
     * getIntent stores clientType.name, and valueOf turns it back into the constant. A string that
     * matches no constant makes valueOf throw IllegalArgumentException. Being lazy, this is first
     * evaluated in onCreate.
     */
    private val arguments by lazy { ReportPropertyErrorArguments(propertyKey, ClientType.valueOf(clientType)) }

    /**
     * Assignments go through the viewModel delegate, whose block hands its receiver to render.
     */
    override var viewModel: ReportPropertyErrorViewModel? by viewModel { render(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initUI reads bound views, so the layout must be set before it runs.
        setContentView(R.layout.activity_property_report_error)

        initUI()
        // The view is bound before onViewShown so that the presenter can call back into this
        // activity as soon as it reacts.
        presenter.bindView(this)
        presenter.onViewShown(arguments)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Dismisses any error dialog that is still open as the activity is destroyed.
        dialogInterface?.dismiss()
    }

    /**
     * Up navigation acts the same as the back button.
     */
    public override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        // Send stays disabled until hideLoading, which blocks a second submit while one is in
        // flight.
        reportPropertyErrorSend.isEnabled = false
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
        reportPropertyErrorSend.isEnabled = true
    }

    private fun initUI() {
        setUpToolbar(toolbar)
        initCauseItemAdapter()
        reportPropertyErrorSend.setOnClickListener {
            it?.hideKeyboard()
            // Taps only reach the presenter once a view model has been assigned. Before the first
            // render, Send just hides the keyboard.
            viewModel?.let {
                reportPropertyErrorSendOnClick(it)
            }
        }
    }

    override fun showMustSpecifyACause() {
        BannerViewComponent.Builder(propertyErrorBannerFeedback)
            .withMessage(R.string.property_report_error_cause_required)
            .withRightButton(R.string.property_report_error_understood_button)
            .showError()
    }

    override fun showEmptyEmailMessage() {
        propertyRegisterErrorMailLayout.error = getString(R.string.property_report_error_email_requiered)
        // Clears the end icon so that only the error message remains on the email field.
        propertyRegisterErrorMailLayout.endIconDrawable = null
    }

    override fun showInvalidEmailMessage() {
        propertyRegisterErrorMailLayout.error = getString(R.string.property_report_error_invalid_email)
        propertyRegisterErrorMailLayout.endIconDrawable = null
    }

    override fun exceededDailyLimitOfSentReport() {
        // The caller tells the two outcomes apart by result code: 24 here, 23 on success.
        setResult(REPORT_PROPERTY_ERROR_SEND_LIMIT_EXCEEDED)
        finish()
    }

    override fun reportSentSuccessfully() {
        setResult(REPORT_PROPERTY_ERROR_SEND_SUCCESS)
        finish()
    }

    override fun showGenericError() {
        // The dialog cannot be cancelled by back or an outside tap, so its button is the only way
        // to close it.
        dialogInterface =
            MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setMessage(R.string.property_report_error_not_sent)
            .setPositiveButton(getString(com.zalsafen.lantevex.baseui.R.string.DialogManagementBtn1)) { dialog, _ ->
                dialog.cancel()
            }.show()
    }

    override fun showInternetError() {
        // A connectivity failure shows the same dialog as a generic error.
        showGenericError()
    }

    private fun reportPropertyErrorSendOnClick(reportPropertyError: ReportPropertyErrorViewModel) {
        // copy keeps every other field of the last rendered model, such as causes, and replaces
        // only the selection, email and extra-details fields with what is on screen.
        presenter.onFormSent(reportPropertyError.copy(
            causeSelected = propertyErrorCauseAdapter.causeItemSelected,
            emailField = ReportPropertyErrorViewModel.EmailField(propertyRegisterErrorMail.text.toString()),
            causeMoreInfo = propertyRegisterErrorCauseMoreInfo.text.toString()
        ))
        propertyRegisterErrorMailLayout.clearErrorOnFocused()
    }

    private fun initCauseItemAdapter() {
        // The adapter is attached before the selection tracker is set up on the same RecyclerView.
        propertyErrorCauses.setHasFixedSize(true)
        propertyErrorCauses.adapter = propertyErrorCauseAdapter
        propertyErrorCauseAdapter.initSelectionTracker(propertyErrorCauses)
    }

    private fun render(viewModel: ReportPropertyErrorViewModel) {
        bind(viewModel)
    }

    private fun bind(reportPropertyError: ReportPropertyErrorViewModel) {
        with(reportPropertyError) {
            // Each render appends the model's causes to the adapter's list and refreshes the whole
            // list.
            propertyErrorCauseAdapter.items.addAll(causes)
            propertyErrorCauseAdapter.notifyDataSetChanged()
            propertyRegisterErrorMailLayout.isEnabled = emailField.enable
            // The email text is overwritten with the model's value on every render, and the
            // field's layout is disabled when emailField.enable is false.
            propertyRegisterErrorMail.setText(emailField.text)
        }
    }

    companion object {
        private const val EXTRA_PROPERTY_REPORT_ERROR_PROPERTY_KEY = "EXTRA_PROPERTY_REPORT_ERROR_PROPERTY_KEY"
        private const val EXTRA_PROPERTY_REPORT_ERROR_CLIENT_TYPE = "EXTRA_PROPERTY_REPORT_ERROR_CLIENT_TYPE"
        private const val REPORT_PROPERTY_ERROR_SEND_SUCCESS = 23
        private const val REPORT_PROPERTY_ERROR_SEND_LIMIT_EXCEEDED = 24

        fun getIntent(
            context: Context,
            propertyKey: PropertyKeyViewModel,
            clientType: ClientType
        ): Intent {
            val intent = Intent(context, ReportPropertyErrorActivity::class.java)
            with(intent) {
                // The key and client type are stored under the same private extra names that the
                // delegates read back. The client type is stored as its constant name.
                putExtra(EXTRA_PROPERTY_REPORT_ERROR_PROPERTY_KEY, propertyKey)
                putExtra(EXTRA_PROPERTY_REPORT_ERROR_CLIENT_TYPE, clientType.name)
            }

            return intent
        }
    }
}
