/*
 * Shows a mortgage calculator screen for one property, letting the user adjust years, savings and
 * interest type while a MortgagePresenter does the calculations and calls back into the
 * MortgageView methods here. onCreate builds the arguments (a deep-link property id or the
 * property key extra) and hands them to the presenter, which later calls renderConditions,
 * renderSummary, renderPropertyInfo and renderMarketplace. Input listeners are only attached
 * inside renderConditions, after the initial values are written. Every recalculation reads the
 * current form state through mortgageConditions, so the edit texts and chips are the single source
 * of the values sent to the presenter.
 */
package com.zalsafen.lantevex.mortgage.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.realestate.core.utils.UriParser
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.toDecimalFormat
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.onFocusChange
import com.zalsafen.lantevex.base.utils.extensions.onImeActionDone
import com.zalsafen.lantevex.base.utils.extensions.round
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toLongOrDefault
import com.zalsafen.lantevex.base.utils.view.seekbar.SeekBarChangeListenerAdapter
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.mortgage.R
import com.zalsafen.lantevex.mortgage.databinding.ActivityMortgageBinding
import com.zalsafen.lantevex.mortgage.databinding.ViewMortgageAdvertisingBinding
import com.zalsafen.lantevex.mortgage.databinding.ViewMortgageConditionsBinding
import com.zalsafen.lantevex.mortgage.databinding.ViewPropertyInfoBinding
import com.zalsafen.lantevex.mortgage.databinding.ViewPropertyMortgageSummaryBinding
import com.zalsafen.lantevex.mortgage.view.model.MortgageArguments
import com.zalsafen.lantevex.mortgage.view.model.MortgageConditionsViewModel
import com.zalsafen.lantevex.mortgage.view.model.MortgageConditionsViewModel.InterestType
import com.zalsafen.lantevex.mortgage.view.model.MortgagePropertyInfoViewModel
import com.zalsafen.lantevex.mortgage.view.model.MortgageSummaryViewModel
import com.zalsafen.lantevex.mortgage.view.model.MortgageViewModel
import com.zalsafen.lantevex.mortgage.view.presenter.MortgagePresenter
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MortgageActivity : BaseActivity(), MortgageView {

    /**
     * The four child bindings below are derived from this one in initBinding and must not be
     * touched before onCreate has run it.
     */
    private lateinit var binding: ActivityMortgageBinding
    private lateinit var bindingSummary: ViewPropertyMortgageSummaryBinding
    private lateinit var bindingAdvertising: ViewMortgageAdvertisingBinding
    private lateinit var bindingConditions: ViewMortgageConditionsBinding
    private lateinit var bindingPropertyInfo: ViewPropertyInfoBinding

    /**
     * The presenter receives this activity both through the injection parameter and through
     * bindView in onCreate.
     */
    internal val presenter: MortgagePresenter by inject { parametersOf(this) }
    private val uriParser by inject<UriParser>()
    private val imageLoader by inject<ImageLoader> { parametersOf(this) }

    private val propertyKey: PropertyKeyPresentationModel by ExtraDelegate(EXTRA_MORTGAGE_PROPERTY_KEY)

    /**
     * Order matters: bindings must exist before the toolbar is set up and before the presenter can
     * call any render method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setUpToolbar(binding.mortgageToolBar.toolbarWidget)
        presenter.bindView(this)
        presenter.onViewShown(buildArguments())
    }

    private fun initBinding() {
        binding = ActivityMortgageBinding.inflate(layoutInflater)
        // The summary and advertising bindings are bound against the root view, so their views are
        // looked up by id inside the main layout rather than through an included binding.
        bindingSummary = ViewPropertyMortgageSummaryBinding.bind(binding.root)
        bindingAdvertising = ViewMortgageAdvertisingBinding.bind(binding.root)
        bindingConditions = binding.viewMortgageConditionsLayout
        bindingPropertyInfo = binding.viewPropertyInfoLayout
        setContentView(binding.root)
    }

    /**
     * Focus changes and the IME done action both recalculate from the whole form; the two arrow
     * images only forward the raw interest text to the presenter.
     */
    private fun initInterestRateListener() {
        bindingConditions.interestRateEditText.onFocusChange {
            calculateMortgage()
        }
        bindingConditions.interestRateEditText.onImeActionDone {
            calculateMortgage()
        }
        bindingConditions.interestDecreaseImage.setOnClickListener { onDecreaseInterest() }
        bindingConditions.interestIncreaseImage.setOnClickListener { onIncreaseInterest() }
        bindingConditions.interestRateFixedChip.setOnClickListener { onClickInterestRateFixed() }
        bindingConditions.interestRateVariableChip.setOnClickListener { onClickInterestRateVariable() }
    }

    private fun initSavingsListener() {
        bindingConditions.savingsEditText.onFocusChange {
            calculateMortgage()
        }
        bindingConditions.savingsEditText.addTextChangedListener(MoneyTextWatcher(bindingConditions.savingsEditText))
        bindingConditions.savingsEditText.onImeActionDone {
            calculateMortgage()
        }
    }

    private fun initYearsListener() {
        bindingConditions.yearsEditText.onFocusChange {
            calculateMortgage()
        }
        bindingConditions.yearsEditText.onImeActionDone {
            calculateMortgage()
        }
    }

    /**
     * Both chips are set by hand so only one stays checked, and this happens before
     * mortgageConditions is read so its interestType already reflects the new choice.
     */
    private fun onClickInterestRateVariable() {
        bindingConditions.interestRateVariableChip.isChecked = true
        bindingConditions.interestRateFixedChip.isChecked = false
        presenter.onClickInterestRateVariable(mortgageConditions)
    }

    private fun onClickInterestRateFixed() {
        bindingConditions.interestRateFixedChip.isChecked = true
        bindingConditions.interestRateVariableChip.isChecked = false
        presenter.onClickInterestRateFixed(mortgageConditions)
    }

    override fun renderMarketplace(marketplace: MortgageMarketplace) {
        bindingAdvertising.mortgageAdvertisingButton.setOnClickListener {
            presenter.onGoToOpenBankOffers(marketplace)
        }
    }

    /**
     * The property title link and the image both open the same property.
     */
    override fun renderPropertyInfo(propertyInfo: MortgagePropertyInfoViewModel) {
        bindingPropertyInfo.root.visibility = View.VISIBLE
        bindingPropertyInfo.mortgagePropertyInfoTitle.text = propertyInfo.title
        bindingPropertyInfo.mortgagePropertyHeaderLink.setOnClickListener {
            presenter.onGoToProperty(propertyInfo.propertyKey)
        }
        bindingPropertyInfo.mortgagePropertyInfoImage.setOnClickListener {
            presenter.onGoToProperty(propertyInfo.propertyKey)
        }
        imageLoader.loadRemoteImage(
            propertyInfo.photo.url,
            bindingPropertyInfo.mortgagePropertyInfoImage
        )
    }

    /**
     * Passes the unparsed field text, not the rounded value that mortgageConditions produces.
     */
    private fun onIncreaseInterest() {
        presenter.onIncreaseInterest(bindingConditions.interestRateEditText.text.toString())
    }

    private fun onDecreaseInterest() {
        presenter.onDecreaseInterest(bindingConditions.interestRateEditText.text.toString())
    }

    override fun calculateMortgage() {
        presenter.calculateMortgage(mortgageConditions)
    }

    internal val mortgageConditions
        get() = MortgageConditionsViewModel(
            bindingConditions.propertyPriceTextView.text.toString().toIntOrDefault(),
            bindingConditions.yearsEditText.text.toString().toIntOrDefault(),
            bindingConditions.savingsEditText.text.toString().toLongOrDefault(),
            bindingConditions.interestRateEditText.text.toString().toDoubleOrDefault().round(2),
            if (bindingConditions.interestRateFixedChip.isChecked)
                InterestType.FIXED
            else
                InterestType.VARIABLE
        )

    private fun initSavingsSeekBarListener() {
        // Keyboard or D-pad steps on the savings bar move the progress by 1000 at a time.
        bindingConditions.savingsSeekBar.keyProgressIncrement = SAVINGS_STEP_VALUE
        bindingConditions.savingsSeekBar.setOnSeekBarChangeListener(object :
            SeekBarChangeListenerAdapter() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The new progress is passed separately because mortgageConditions still holds the
                // old savings text at this point.
                presenter.onProgressSavingsChanged(progress, mortgageConditions)
            }
        })
    }

    private fun initYearsSeekBarListener() {
        bindingConditions.yearsSeekBar.setOnSeekBarChangeListener(object :
            SeekBarChangeListenerAdapter() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The text is written before recalculating because mortgageConditions reads years
                // from the edit text, not from the seek bar. Since setYears changes the bar's
                // progress, a call to it after the listeners are attached also triggers this
                // callback and a new calculation.
                bindingConditions.yearsEditText.setText(progress.toString())
                calculateMortgage()
            }
        })
    }

    /**
     * Makes the toolbar up arrow behave like the back action; returning true marks the navigation
     * as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun renderSummary(mortgageSummary: MortgageSummaryViewModel) {
        // The monthly fee is shown twice: inside the formatted title string and as the plain value
        // below it.
        val monthlyFeeTitle = resources.getString(
            R.string.mortgage_summary_monthly_instalment_title, mortgageSummary.monthlyFee
        )
        binding.monthlyFeeTitleTextView.text = monthlyFeeTitle
        bindingSummary.monthlyFeeTextView.text = mortgageSummary.monthlyFee
        bindingSummary.transactionTotalPriceTextView.text = mortgageSummary.transactionTotalPrice
        bindingSummary.expensiveTextView.text = mortgageSummary.expenses
        bindingSummary.interestsTextView.text = mortgageSummary.interests
    }

    override fun renderConditions(
        conditions: MortgageConditionsViewModel,
        conditionsRangesValues: MortgageViewModel.ConditionsRangesValues
    ) {
        // Ranges are applied before the values so the seek bars accept the progress being set, and
        // listeners are attached last so writing the initial values does not fire recalculations.
        render(conditionsRangesValues)
        render(conditions)
        initControlsListener()
    }

    private fun render(conditionsRangesValues: MortgageViewModel.ConditionsRangesValues) {
        bindingConditions.yearsMaxTextView.text =
            resources.getString(R.string.mortgage_conditions_maximum_years, conditionsRangesValues.maxYears)
        bindingConditions.yearsMinTextView.text =
            resources.getString(R.string.mortgage_conditions_minimum_years, conditionsRangesValues.minYears)
        // Max is assigned before min for both bars; SeekBar clamps progress to the current range
        // on each assignment.
        bindingConditions.yearsSeekBar.max = conditionsRangesValues.maxYears
        bindingConditions.yearsSeekBar.min = conditionsRangesValues.minYears
        // The minimum savings label uses plain toString while the maximum uses toDecimalFormat, so
        // only the maximum gets the decimal formatting.
        bindingConditions.savingsMinTextView.text =
            resources.getString(
                R.string.mortgage_conditions_minimum_euros,
                conditionsRangesValues.minSavings.toString()
            )
        bindingConditions.savingsMaxTextView.text =
            resources.getString(
                R.string.mortgage_conditions_maximum_euros,
                conditionsRangesValues.maxSavings.toDecimalFormat()
            )
        // maxSavings is converted with toInt() because SeekBar ranges are Int, while minSavings is
        // assigned directly.
        bindingConditions.savingsSeekBar.max = conditionsRangesValues.maxSavings.toInt()
        bindingConditions.savingsSeekBar.min = conditionsRangesValues.minSavings
    }

    private fun render(conditions: MortgageConditionsViewModel) {
        // The price is shown through a format string here and later parsed back from this same
        // text view by mortgageConditions.
        bindingConditions.propertyPriceTextView.text =
            resources.getString(R.string.mortgage_property_price_value, conditions.price.toDecimalFormat())
        setYears(conditions.years)
        setSavings(conditions.savings)
        setInterestRate(conditions.interestRate)
        // Only the matching chip is set to checked; the other chip's state is not changed here.
        when (conditions.interestType) {
            InterestType.FIXED -> bindingConditions.interestRateFixedChip.isChecked = true
            InterestType.VARIABLE -> bindingConditions.interestRateVariableChip.isChecked = true
        }
    }

    private fun initControlsListener() {
        initSavingsSeekBarListener()
        initYearsSeekBarListener()
        initSavingsListener()
        initYearsListener()
        initInterestRateListener()
    }

    override fun setInterestRate(interest: Double) {
        // Written with Double.toString, so for example 3.5 shows as "3.5".
        bindingConditions.interestRateEditText.setText(interest.toString())
    }

    override fun showSavingsError() {
        // Only ever made visible; nothing in this activity hides the savings error again.
        bindingConditions.savingsError.visibility = View.VISIBLE
    }

    override fun setSavings(savings: Long) {
        // The field gets the decimal-formatted text while the seek bar gets the raw amount as an
        // Int.
        bindingConditions.savingsEditText.setText(savings.toDecimalFormat())
        bindingConditions.savingsSeekBar.progress = savings.toInt()
    }

    override fun showYearsError() {
        bindingConditions.yearsError.visibility = View.VISIBLE
    }

    override fun setYears(years: Int) {
        bindingConditions.yearsEditText.setText(years.toString())
        bindingConditions.yearsSeekBar.progress = years
    }

    override fun showInterestsError() {
        bindingConditions.interestRateError.visibility = View.VISIBLE
    }

    override fun showGenericError() {
        longToast(BaseUiR.string.error_generic_description)
    }

    override fun showInternetError() {
        longToast(BaseUiR.string.connectionInternetFailed)
    }

    // A deep link carrying a property id takes precedence over the property key extra
    private fun buildArguments(): MortgageArguments {
        // A missing extras bundle or uri extra becomes an empty string through orEmpty, and a null
        // parse result leaves deepLinkPropertyId null.
        val uri = uriParser.parse(intent?.extras?.getString(EXTRA_MORTGAGE_URI).orEmpty())
        val deepLinkPropertyId = uri?.getQueryParameter("id")

        // An empty id counts as absent. The deep-link branch always uses OfferType.Sale, and the
        // propertyKey delegate is only read in the Standard branch, so a deep-link launch does not
        // need the key extra.
        return if (deepLinkPropertyId != null && deepLinkPropertyId.isNotEmpty())
            MortgageArguments.DeepLink(
                PropertyKeyPresentationModel(
                    deepLinkPropertyId,
                    OfferType.Sale
                )
            )
        else
            MortgageArguments.Standard(propertyKey)
    }

    companion object {
        private const val EXTRA_MORTGAGE_PROPERTY_KEY = "EXTRA_MORTGAGE_PROPERTY_KEY"
        private const val EXTRA_MORTGAGE_URI = "uri"
        /**
         * Step size in savings units for key presses on the savings seek bar.
         */
        private const val SAVINGS_STEP_VALUE = 1000
        /**
         * Only the property key extra is set, so an intent built here leads to
         * MortgageArguments.Standard in buildArguments unless a "uri" extra carrying an id is
         * added as well.
         */
        fun getIntent(context: Context, propertyKey: PropertyKeyPresentationModel): Intent {
            return Intent(context, MortgageActivity::class.java).apply {
                putExtra(EXTRA_MORTGAGE_PROPERTY_KEY, propertyKey)
            }
        }
    }
}
