/*
 * Drives a mortgage calculator screen for one property. On show, it turns the view's property key
 * into a domain key, loads the default mortgage, maps it by argument variant, and renders it.
 * Later user edits arrive as whole condition snapshots. Each snapshot is converted to domain
 * conditions, recalculated, and only the summary is re-rendered. Failures either become per-field
 * corrections when they are a MortgageError, or a generic error that is also tracked; every view
 * call is null-safe, so a detached view silently drops updates.
 */
package com.zalsafen.lantevex.mortgage.view.presenter

import arrow.core.Either

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.utils.extensions.round
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.mortgage.domain.model.MortgageConditions
import com.zalsafen.lantevex.mortgage.domain.model.MortgageError
import com.zalsafen.lantevex.mortgage.domain.usecase.CalculatePropertyMortgageUseCase
import com.zalsafen.lantevex.mortgage.domain.usecase.GetPropertyDefaultMortgageUseCase
import com.zalsafen.lantevex.mortgage.view.model.MortgageArguments
import com.zalsafen.lantevex.mortgage.view.model.MortgageConditionsViewModel
import com.zalsafen.lantevex.mortgage.view.model.MortgageViewModel
import com.zalsafen.lantevex.mortgage.view.model.mapper.MortgageDomainViewMapper
import com.zalsafen.lantevex.mortgage.view.model.mapper.MortgageSummaryDomainViewMapper
import com.zalsafen.lantevex.mortgage.view.tracker.MortgageTracker
import com.zalsafen.lantevex.mortgage.view.ui.MortgageView
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigator
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.domain.model.Price
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

import kotlin.math.roundToLong

class MortgagePresenter(
    private val calculatePropertyMortgageUseCase: CalculatePropertyMortgageUseCase,
    private val getPropertyDefaultMortgageUseCase: GetPropertyDefaultMortgageUseCase,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val mortgageSummaryDomainViewMapper: MortgageSummaryDomainViewMapper,
    private val mortgageDomainViewMapper: MortgageDomainViewMapper,
    private val tracker: MortgageTracker,
    private val navigator: MortgageNavigator
) : BaseCoroutinesPresenter<MortgageView>() {

    /**
     * Runs in a coroutine; only a Right result renders and tracks the view as shown, while a Left
     * goes through the same per-field error handling as recalculation.
     */
    fun onViewShown(arguments: MortgageArguments) {
        launch {
            val propertyKey =
                propertyKeyViewDomainMapper.map(arguments.propertyKey)

            when (val mortgageUseCaseResult = getPropertyDefaultMortgageUseCase(propertyKey)) {
                is Either.Right -> {
                    val mortgage = mortgageUseCaseResult.value
                    // The argument variant decides the model variant, and only the DeepLink one
                    // carries property info that render shows additionally.
                    val mortgageViewModel = when (arguments) {
                        is MortgageArguments.Standard -> mortgageDomainViewMapper.mapToStandard(mortgage)
                        is MortgageArguments.DeepLink -> mortgageDomainViewMapper.mapToDeepLink(mortgage)
                    }

                    render(mortgageViewModel)
                    tracker.trackOnViewShown()
                }

                is Either.Left -> handleError(mortgageUseCaseResult.value)
            }
        }
    }

    /**
     * Summary, conditions with their allowed ranges, and marketplace are rendered for every
     * variant; property info is rendered only for the DeepLink variant.
     */
    private fun render(mortgageViewModel: MortgageViewModel) {
        view?.renderSummary(mortgageViewModel.summary)
        view?.renderConditions(
            mortgageViewModel.conditions,
            mortgageViewModel.conditionsRangesValues
        )
        view?.renderMarketplace(mortgageViewModel.marketplace)

        if (mortgageViewModel is MortgageViewModel.DeepLink) {
            view?.renderPropertyInfo(mortgageViewModel.propertyInfo)
        }
    }

    /**
     * Conversion and calculation share one try, so anything thrown by either reaches handleError
     * instead of the coroutine's unhandled path. On success only the summary is redrawn; the
     * condition fields keep what the user entered.
     */
    fun calculateMortgage(mortgageConditions: MortgageConditionsViewModel) {
        launch {
            try {

                val mortgageConditionsDomain = toMortgageConditions(mortgageConditions)

                val mortgageSummaryDomain =
                    calculatePropertyMortgageUseCase(mortgageConditionsDomain)
                val mortgageSummaryViewModel =
                    mortgageSummaryDomainViewMapper.map(mortgageSummaryDomain)
                view?.renderSummary(mortgageSummaryViewModel)
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    /**
     * Every cause in the error is handled, so several fields can be flagged and reset in one pass.
     * Each field is pushed back to a bound: savings to the minLoanAmount constant or the cause's
     * maxSavings, years to the cause's limit, and interest to the static min or max. Any other
     * throwable shows the generic error and is tracked.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is MortgageError) {
            for (cause in throwable.errorCause) {
                when (cause) {
                    MortgageError.Cause.SavingsTooLow -> {
                        view?.showSavingsError()
                        view?.setSavings(MortgageConditions.Savings.minLoanAmount.value)
                    }
                    is MortgageError.Cause.SavingsTooHigh -> {
                        view?.showSavingsError()
                        view?.setSavings(cause.maxSavings)
                    }
                    is MortgageError.Cause.LoanLengthTooLow -> {
                        view?.showYearsError()
                        view?.setYears(cause.minYears.value)
                    }
                    is MortgageError.Cause.LoanLengthTooHigh -> {
                        view?.showYearsError()
                        view?.setYears(cause.maxYears.value)
                    }
                    is MortgageError.Cause.InterestsTooLow -> {
                        view?.showInterestsError()
                        view?.setInterestRate(MortgageConditions.InterestRate.min.value)
                    }
                    is MortgageError.Cause.InterestsTooHigh -> {
                        view?.showInterestsError()
                        view?.setInterestRate(MortgageConditions.InterestRate.max.value)
                    }
                }
            }
        } else {
            view?.showGenericError()
            tracker.trackGenericError()
        }
    }

    /**
     * The same four value objects feed both branches; only the interest type picks the Fixed or
     * Variable domain class.
     */
    private fun toMortgageConditions(mortgageConditions: MortgageConditionsViewModel): MortgageConditions {
        val priceDomain = Price(mortgageConditions.price)
        val yearsDomain = MortgageConditions.Years(mortgageConditions.years)
        val savingsDomain = MortgageConditions.Savings(mortgageConditions.savings)
        val interestRateDomain = MortgageConditions.InterestRate(mortgageConditions.interestRate)

        return when (mortgageConditions.interestType) {
            MortgageConditionsViewModel.InterestType.FIXED ->
                MortgageConditions.Fixed(
                    propertyPrice = priceDomain,
                    years = yearsDomain,
                    savings = savingsDomain,
                    interestRate = interestRateDomain
                )
            MortgageConditionsViewModel.InterestType.VARIABLE ->
                MortgageConditions.Variable(
                    propertyPrice = priceDomain,
                    years = yearsDomain,
                    savings = savingsDomain,
                    interestRate = interestRateDomain
                )
        }
    }

    /**
     * The copied conditions are passed straight to calculation, so the result uses the variable
     * default rate without reading the field back from the view. The view field is then updated to
     * match.
     */
    fun onClickInterestRateVariable(mortgageConditions: MortgageConditionsViewModel) {
        val newMortgageConditions = mortgageConditions.copy(
            interestRate = MortgageConditions.InterestRate.defaultVariable.value,
            interestType = MortgageConditionsViewModel.InterestType.VARIABLE
        )
        calculateMortgage(newMortgageConditions)
        view?.setInterestRate(newMortgageConditions.interestRate)
    }

    /**
     * Mirrors the variable case with the fixed default rate and type.
     */
    fun onClickInterestRateFixed(mortgageConditions: MortgageConditionsViewModel) {
        val newMortgageConditions = mortgageConditions.copy(
            interestRate = MortgageConditions.InterestRate.defaultFixed.value,
            interestType = MortgageConditionsViewModel.InterestType.FIXED
        )
        calculateMortgage(newMortgageConditions)
        view?.setInterestRate(newMortgageConditions.interestRate)
    }

    /**
     * The text is parsed and rounded to two decimals. At or below the minimum, the rate is clamped
     * to the minimum, an error is shown and no recalculation is asked for. Otherwise one hundredth
     * is subtracted and the view is asked to recalculate, e.g. 1.50 becomes 1.49.
     */
    fun onDecreaseInterest(interestRate: String) {
        val roundedInterestRate = interestRate.toDoubleOrDefault().round(2)
        when {
            roundedInterestRate <= MortgageConditions.InterestRate.min.value -> {
                view?.setInterestRate(MortgageConditions.InterestRate.min.value)
                view?.showInterestsError()
            }
            else -> {
                view?.setInterestRate(roundedInterestRate - 0.01.round(2))
                view?.calculateMortgage()
            }
        }
    }

    /**
     * Symmetric to onDecreaseInterest: at or above the maximum it clamps and shows the error;
     * otherwise it adds one hundredth, e.g. 1.50 becomes 1.51, and asks the view to recalculate.
     */
    fun onIncreaseInterest(interestRate: String) {
        val roundedInterestRate = interestRate.toDoubleOrDefault().round(2)
        when {
            roundedInterestRate >= MortgageConditions.InterestRate.max.value -> {
                view?.setInterestRate(MortgageConditions.InterestRate.max.value)
                view?.showInterestsError()
            }
            else -> {
                view?.setInterestRate(roundedInterestRate + 0.01.round(2))
                view?.calculateMortgage()
            }
        }
    }

    /**
     * The tracking event is sent before navigation, so it is recorded even if navigation leaves
     * the screen.
     */
    fun onGoToOpenBankOffers(marketplace: MortgageMarketplace) {
        tracker.trackOpenBankOffers()
        navigator.goToBankOffers(marketplace)
    }

    /**
     * Gives the same generic error and tracking as handleError's non-MortgageError branch; it
     * covers throwables not caught inside a launched block, such as those in onViewShown, which
     * has no try.
     */
    override fun onUnhandledThrowable(throwable: Throwable) {
        view?.showGenericError()
        tracker.trackGenericError()
    }

    /**
     * roundToLong rounds halves upward, so progress 12499 gives 12.499, then 12, then 12000.
     * Progress 12500 gives 12.5, then 13, then 13000. The rounded value is used for both the
     * calculation and the savings field.
     */
    fun onProgressSavingsChanged(progress: Int, mortgageConditions: MortgageConditionsViewModel) {
        // Round the savings to the nearest thousand
        val savings = (progress.toDouble() / 1000).roundToLong() * 1000
        val newMortgageConditions = mortgageConditions.copy(
            savings = savings
        )
        calculateMortgage(newMortgageConditions)
        view?.setSavings(newMortgageConditions.savings)
    }

    /**
     * The key is passed through unchanged; no tracking happens here, unlike the bank offers path.
     */
    fun onGoToProperty(propertyKey: PropertyKeyPresentationModel) {
        navigator.goToProperty(propertyKey)
    }
}
