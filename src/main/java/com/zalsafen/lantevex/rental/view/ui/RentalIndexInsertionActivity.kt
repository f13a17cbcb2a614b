/*
 * Hosts a Compose screen for entering a rental index and finishes with a result for the activity
 * that launched it. The screen's clicks go to the view model, and the view model's side effects
 * come back here to either navigate or finish. An optional argument arrives as an intent extra. It
 * is handed back when the screen closes, while a valid index returns the entered values instead.
 * The navigator is assigned in onCreate before side effects are collected, since three of the side
 * effects call it.
 */
package com.zalsafen.lantevex.rental.view.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.pta.RentalIndexInsertionNavigator
import com.zalsafen.lantevex.phoneValidation.view.ui.screens.RentalIndexInsertScreen
import com.fenlelia.lantevex.pta.presentation.models.RentalIndexArgument
import com.zalsafen.lantevex.rental.view.viewmodel.RentalIndexInsertionSideEffect
import com.zalsafen.lantevex.rental.view.viewmodel.RentalIndexInsertionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RentalIndexInsertionActivity : BaseActivity(), BasePresenter.View {

    companion object {
        /**
         * The extra is added only when the argument is non-null, so in that case close() later
         * reads null and returns a null extra.
         */
        fun getIntent(context: Context, rentalIndexArgument: RentalIndexArgument?): Intent =
            Intent(context, RentalIndexInsertionActivity::class.java).also { intent ->
                rentalIndexArgument?.let { intent.putExtra("EXTRA_RENTAL_INDEX_INTENT_MODEL", rentalIndexArgument) }
            }
    }

    private val viewModel: RentalIndexInsertionViewModel by viewModel()

    private lateinit var navigator: RentalIndexInsertionNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigator is resolved from the Koin scope with this activity as its parameter; being
        // lateinit, any access before this line throws.
        navigator = getKoinScope().get { parametersOf(this) }

        setContent {
            RETheme {
                RentalIndexInsertScreen(
                    onLink1Clicked = viewModel::onLink1Clicked,
                    onLink2Clicked = viewModel::onLink2Clicked,
                    onLink3Clicked = viewModel::onLink3Clicked,
                    onContinueClick = viewModel::onContinueClicked,
                    onCloseClick = ::close,
                )
            }
        }

        viewModel.onViewShowed()

        // Collection is tied to lifecycleScope, so side effects are handled only while this
        // activity's lifecycle is alive.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                RentalIndexInsertionSideEffect.OnClose -> close()
                is RentalIndexInsertionSideEffect.OnValidRentalIndex -> onValidRentalIndex(
                    sideEffect.rentPriceIndex,
                    sideEffect.lastRentPrice
                )
                RentalIndexInsertionSideEffect.NavToMunicipalitiesAffected -> {
                    navigator.goToMunicipalitiesAffected()
                }

                RentalIndexInsertionSideEffect.NavToRentalIndexCalculation -> {
                    navigator.goToRentalIndexCalculation()
                }

                RentalIndexInsertionSideEffect.ShowRentalIndexHelpDialog -> {
                    navigator.showRentalIndexHelpDialog()
                }
            }
        }

        // Back presses take the same path as the close button, finishing with RESULT_CANCELED and
        // the echoed argument.
        addBackPressedCallback { close() }
    }

    override fun showInternetError() {
    }

    override fun showGenericError() {
    }

    /**
     * The argument is read under the launch key and returned under a different key,
     * EXTRA_RENTAL_INDEX_ARGUMENT, so the caller gets back what it passed in, or null if nothing
     * was passed.
     */
    fun close() {
        val intent = intent.extras?.getParcelable<RentalIndexArgument>("EXTRA_RENTAL_INDEX_INTENT_MODEL")
        Intent().let {
            it.putExtra("EXTRA_RENTAL_INDEX_ARGUMENT", intent)
            setResult(Activity.RESULT_CANCELED, it)
            finish()
        }
    }

    /**
     * Both values are returned as strings under separate keys with RESULT_OK; the launch argument
     * is not included in this result.
     */
    fun onValidRentalIndex(rentPriceIndex: String, lastRentPrice: String) {
        Intent().apply {
            putExtra("EXTRA_RENTAL_INDEX_RENT_INDEX", rentPriceIndex)
            putExtra("EXTRA_RENTAL_INDEX_LAST_RENT_PRICE", lastRentPrice)
        }.also {
            setResult(Activity.RESULT_OK, it)
            finish()
        }
    }
}
