/*
 * Shows a screen where the user picks how often an alert fires, as a column of radio buttons built
 * from options the presenter supplies. onCreate inflates the binding and sets up the toolbar. It
 * then binds the presenter and loads it with the alert id and initial frequency read from the
 * intent extras. The presenter answers through showFrequencyOptions or one of the error methods.
 * On back or up, the checked radio's frequency goes back to the caller, but only if it differs
 * from the initial one.
 */
package com.zalsafen.lantevex.demands.frequency.view.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.putExtraParcelable
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.demands.frequency.view.AlertsFrequencyConfigurationView
import com.zalsafen.lantevex.demands.frequency.view.model.FrequencyOptionViewModel
import com.zalsafen.lantevex.demands.frequency.view.presenter.AlertsFrequencyConfigurationPresenter
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments
import com.zalsafen.lantevex.savedsearchui.R
import com.zalsafen.lantevex.savedsearchui.databinding.AlertsFrequencyConfigurationViewBinding
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setTitleOnCreate
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import com.zalsafen.lantevex.uikit.RadioButton
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent
import org.koin.android.ext.android.inject
import com.zalsafen.lantevex.baseui.R as BaseUiR

class AlertsFrequencyConfigurationActivity : BottomBarActivity(), AlertsFrequencyConfigurationView {

    override val tab = Tab.Alerts

    private val presenter: AlertsFrequencyConfigurationPresenter by inject()

    private lateinit var binding: AlertsFrequencyConfigurationViewBinding

    override val viewProvider = ViewProvider.ByViewBinding { binding }

    private val toolbar: Toolbar
        get() = binding.toolbar.root

    /**
     * The extra keys here must match the ones createIntent writes.
     */
    private val alertId: String by StringExtraDelegate("alertId")
    private val initialFrequency: AlertFrequencyArgument by ExtraDelegate("initialFrequency")

    /**
     * Returns the first checked radio's frequency, or null when none is checked. It relies on each
     * radio's tag being the AlertFrequency stored by showFrequencyOptions.
     */
    private fun getSelectedFrequency() = binding.containerRadios.children
        .mapNotNull { it as? RadioButton }
        .map { radio -> radio to radio.tag as AlertFrequency }
        .firstOrNull { (radio, _) -> radio.checked }
        ?.let { (_, model) -> model }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate because viewProvider's lambda reads the lateinit binding,
        // which would throw if accessed while unassigned.
        binding = AlertsFrequencyConfigurationViewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setUpToolbar(toolbar)
        toolbar.setTitleOnCreate(getString(R.string.configure_your_alert))

        presenter.bindView(this)
        // The presenter must be bound before onLoad so its callbacks reach this view.
        presenter.onLoad(AlertsFrequencyConfigurationArguments(alertId, initialFrequency))

        // On back, return the selected frequency only when it differs from the initial one
        addBackPressedCallback {
            // The result code is RESULT_OK even when nothing changed, so the caller must check
            // whether "new_frequency" is present. For example, if the initial frequency is Daily
            // and the user picks Immediate, the extra holds Immediate. If the user re-picks Daily,
            // no extra is added.
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    // Maps the data-layer frequency to the navigation argument type so it can be
                    // compared with initialFrequency.
                    val newFrequency = when (getSelectedFrequency()) {
                        AlertFrequency.Immediate -> AlertFrequencyArgument.Immediate
                        AlertFrequency.Daily -> AlertFrequencyArgument.Daily
                        null -> null
                    }
                    if (newFrequency != null && newFrequency != initialFrequency) {
                        putExtraParcelable("new_frequency", newFrequency)
                    }
                }
            )
            finish()
        }
    }

    override fun showFrequencyOptions(options: List<FrequencyOptionViewModel>) {
        val context = toolbar.context
        // Builds one radio per option, keeping the option's checked state.
        val models = options.map { model ->
            RadioButton(context).apply {
                title.text = model.title
                description.text = model.description
                // The tag carries the option's id, which getSelectedFrequency and onClick cast
                // back to AlertFrequency.
                tag = model.id
                checked = model.checked
            }
        }

        // Unchecks every other radio so at most one stays checked, leaving the clicked one as it
        // is, then reports the choice to the presenter.
        val onClick: (RadioButton) -> Unit = { selected ->
            models.filter { it != selected }
                .forEach { it.checked = false }

            val model: AlertFrequency = selected.tag as AlertFrequency
            presenter.onFrequencySelected(model)
        }

        models.forEach { radio ->
            radio.setOnClickListener { onClick(radio) }
        }
        // Clears old radios so a repeated call replaces the list instead of appending to it.
        binding.containerRadios.removeAllViews()

        models.forEach { binding.containerRadios.addView(it) }
    }

    /**
     * Routes toolbar up through the back dispatcher, so it runs the same result-setting callback.
     */
    override fun onSupportNavigateUp(): Boolean = true.also {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun showGenericError() {
        // Shows the error message in the hint component inside this screen's layout.
        HintViewComponent.Builder(binding.hint)
            .withMessage(BaseUiR.string.banner_feedback_error_message)
            .showError(true)
    }

    override fun showInternetError() {
        HintViewComponent.Builder(binding.hint)
            .withMessage(BaseUiR.string.connectionInternetFailed)
            .showError(true)
    }

    companion object {
        /**
         * Writes the extras that alertId and initialFrequency read back through their delegates.
         */
        fun createIntent(context: Context, arguments: AlertsFrequencyConfigurationArguments): Intent =
            Intent(context, AlertsFrequencyConfigurationActivity::class.java).apply {
                putExtra("alertId", arguments.alert)
                putExtraParcelable("initialFrequency", arguments.initialFrequency)
            }
    }
}
