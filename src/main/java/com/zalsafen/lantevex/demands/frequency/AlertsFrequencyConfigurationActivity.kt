/*
 * Screen where the user picks how often an alert is sent. It reads the alert id and the starting
 * frequency from intent extras and passes them to the presenter in onLoad. The presenter then
 * drives the view through showFrequencyOptions and the two error methods. Each click on an option
 * goes to the presenter straight away. On leaving the screen, the frequency of the checked radio
 * is returned as the activity result.
 */
package com.zalsafen.lantevex.demands.frequency

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.base.ui.bottombar.Tab
import com.zalsafen.lantevex.base.utils.extensions.putExtraParcelable
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.demands.frequency.model.AlertFrequency
import com.zalsafen.lantevex.demands.frequency.model.FrequencyOptionViewModel
import com.zalsafen.lantevex.demands.frequency.presenter.AlertsFrequencyConfigurationPresenter
import com.zalsafen.lantevex.savedsearch.R
import com.zalsafen.lantevex.savedsearch.databinding.AlertsFrequencyConfigurationViewBinding
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setTitleOnCreate
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import com.zalsafen.lantevex.uikit.RadioButton
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent
import org.koin.android.ext.android.inject

class AlertsFrequencyConfigurationActivity : BottomBarActivity(),
    AlertsFrequencyConfigurationView {

    private lateinit var binding: AlertsFrequencyConfigurationViewBinding
    private val presenter: AlertsFrequencyConfigurationPresenter by inject()
    /**
     * Read from the extra stored under EXTRA_ALERT_ID, which createIntent fills with
     * arguments.alert.
     */
    private val alertId: String by StringExtraDelegate(EXTRA_ALERT_ID)
    private val initialFrequency: AlertFrequency by ExtraDelegate<AlertFrequency>(EXTRA_FREQUENCY)

    companion object {
        // Builds the launch intent. Its keys must match the ones the alertId and initialFrequency
        // delegates read, or those properties won't find their values.
        fun createIntent(
            context: Context,
            arguments: AlertsFrequencyConfigurationPresenter.Arguments
        ): Intent {
            val intent = Intent(context, AlertsFrequencyConfigurationActivity::class.java)
            intent.putExtra(
                EXTRA_ALERT_ID,
                arguments.alert
            )
            intent.putExtraParcelable(
                EXTRA_FREQUENCY,
                arguments.initialFrequency
            )
            return intent
        }

        private const val EXTRA_FREQUENCY = "initialFrequency"
        private const val EXTRA_ALERT_ID = "alertId"
        // Key for the result extra set in onBackPressed. The extra is written only when some radio
        // is checked.
        private const val EXTRA_NEW_FREQUENCY = "new_frequency"
    }

    override val tab = Tab.Alerts

    private val toolbar: Toolbar
        get() = binding.toolbar.root

    /**
     * Reads the choice from the views instead of a stored field. It takes the first checked
     * RadioButton in the container and casts its tag to AlertFrequency, as showFrequencyOptions
     * sets it from model.id. It gives null when nothing is checked or the container is empty.
     */
    private val selectedFrequency: AlertFrequency?
        get() = binding.containerRadios.children.mapNotNull { it as? RadioButton }
            .map { Pair(it, it.tag as AlertFrequency) }
            .firstOrNull { (view, _) ->
                view.checked
            }
            ?.second

    override val viewProvider = ViewProvider.ByViewBinding { binding }

    override fun onCreate(bundle: Bundle?) {
        // Inflated before super.onCreate because viewProvider returns binding. Reading the
        // lateinit property before it is assigned would throw if the base class asks for the view
        // during its own onCreate.
        binding = AlertsFrequencyConfigurationViewBinding.inflate(layoutInflater)
        super.onCreate(bundle)
        setUpToolbar(toolbar)
        toolbar.setTitleOnCreate(getString(R.string.configure_your_alert))
        // The view is bound before onLoad so the presenter can call showFrequencyOptions or an
        // error method right away.
        presenter.bindView(this)
        presenter.onLoad(
            AlertsFrequencyConfigurationPresenter.Arguments(
                alertId,
                initialFrequency
            )
        )
    }

    override fun showFrequencyOptions(options: List<FrequencyOptionViewModel>) {
        val context = toolbar.context
        // Radios are built with the toolbar's context, one per option, in the order the presenter
        // gives them.
        val radios = options.map { model ->
            RadioButton(context).apply {
                title.text = model.title
                description.text = model.description
                tag = model.id
                checked = model.checked
            }
        }

        // The radios are not in a group, so only one stays checked by hand: a click clears every
        // other radio in this list, then passes the clicked radio's tag to the presenter. For
        // example, with Immediate checked, clicking Daily unchecks Immediate.
        fun onClick(selected: RadioButton) {
            radios.filter { it != selected }.forEach { it.checked = false }
            presenter.onFrequencySelected(selected.tag as AlertFrequency)
        }

        radios.forEach { radio -> radio.setOnClickListener { onClick(radio) } }
        // Cleared first so that calling this again replaces the options rather than adding a
        // second set.
        binding.containerRadios.removeAllViews()
        radios.forEach { radio -> binding.containerRadios.addView(radio) }
    }

    /**
     * The toolbar up arrow goes through onBackPressed so it returns the same result as the back
     * button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Both error methods fill the same binding.hint view and differ only in the message resource.
     */
    override fun showGenericError() {
        HintViewComponent.Builder(binding.hint)
            .withMessage(BaseUiR.string.banner_feedback_error_message)
            .showError(true)
    }

    override fun showInternetError() {
        HintViewComponent.Builder(binding.hint)
            .withMessage(BaseUiR.string.connectionInternetFailed)
            .showError(true)
    }

    /**
     * The result code is RESULT_OK even when no radio is checked. In that case the intent carries
     * no EXTRA_NEW_FREQUENCY extra.
     */
    override fun onBackPressed() {
        val intent = Intent()
        selectedFrequency?.let {
            intent.putExtraParcelable(EXTRA_NEW_FREQUENCY, it)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
