/*
 * Shows a Compose screen where the user confirms an address passed in through intent extras, and
 * returns the outcome to the calling activity as an activity result. getIntent packs latitude,
 * longitude, address and a sharing flag into extras, and the lazy properties read them back under
 * the same keys. onCreate tells the view model the screen is shown, asks it to load the location,
 * then renders each state it receives and listens for side effects. Every exit (validated,
 * cancelled, closed or load failure) sets a result code and finishes, and only validation returns
 * data.
 */
package com.zalsafen.lantevex.addressvalidation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.addressvalidation.presentation.ValidateAddressSideEffect
import com.zalsafen.lantevex.addressvalidation.presentation.ValidateAddressViewModel
import com.zalsafen.lantevex.addressvalidation.ui.ValidateAddressScreen
import com.zalsafen.lantevex.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ValidateAddressActivity : BaseActivity() {

    /**
     * parametersOf(this) hands this activity to the Koin definition that builds the view model.
     */
    private val viewModel: ValidateAddressViewModel by viewModel { parametersOf(this) }

    /**
     * Extras are read lazily on first use, after the intent is available; a missing coordinate
     * becomes 0.0, so loadLocation would receive (0.0, 0.0).
     */
    val latitude: Double by lazy { intent.getDoubleExtra("EXTRA_LATITUDE", 0.0) }
    val longitude: Double by lazy { intent.getDoubleExtra("EXTRA_LONGITUDE", 0.0) }
    /**
     * A missing address yields an empty string rather than null.
     */
    val address: String by lazy { intent.getStringExtra("EXTRA_ADDRESS").orEmpty() }
    /**
     * Defaults to false; it is forwarded to the view model on the validated, cancelled and closed
     * paths.
     */
    private val isSharingContent by lazy { intent.getBooleanExtra("EXTRA_IS_SHARING_CONTENT", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onShown is called before loadLocation, so it runs before any location request is made.
        with(viewModel) {
            onShown()
            loadLocation(latitude, longitude)
        }

        // setContent runs again for each new state, rebuilding the screen from the latest uiState;
        // edge-to-edge setup is reapplied afterwards only when a current view exists.
        handleState(viewModel.state, lifecycleScope, lifecycle) { uiState ->
            setContent {
                RETheme {
                    ValidateAddressScreen(
                        modifier = Modifier.padding(top = topPadding),
                        uiState = uiState,
                        userAddress = address,
                        onAddressValidated = { formattedAddress, lat, lon ->
                            onAddressValidated(formattedAddress, lat, lon)
                        },
                        onCancelAddressValidation = {
                            onAddressValidationCancelled()
                        },
                        onCloseAddressValidation = {
                            onAddressValidationClosed()
                        }
                    )
                }
            }

            currentView?.let {
                configureEdgeToEdge(it)
            }
        }

        // LoadLocationError is the only side effect handled, and it ends the screen with the
        // failure code.
        handleSideEffect(viewModel.sideEffect, lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is ValidateAddressSideEffect.LoadLocationError -> {
                    onAddressValidationFailed()
                }
            }
        }
    }

    /**
     * The view model is notified first, because propagateAddress finishes the activity.
     */
    private fun onAddressValidated(address: String, latitude: Double, longitude: Double) {
        viewModel.onAddressValidated(isSharingContent)
        propagateAddress(address, latitude, longitude)
    }

    private fun onAddressValidationFailed() {
        // Custom result code telling the caller that the location could not be loaded
        setResult(-100)
        finish()
    }

    private fun propagateAddress(address: String, latitude: Double, longitude: Double) {
        // The result uses the same keys as the input extras, so the caller reads the confirmed
        // address the same way it sent it.
        val returnIntent = Intent().apply {
            putExtra("EXTRA_ADDRESS", address)
            putExtra("EXTRA_LATITUDE", latitude)
            putExtra("EXTRA_LONGITUDE", longitude)
            // This flag is always true on the success path.
            putExtra("EXTRA_MODIFY_ADDRESS", true)
        }
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun onAddressValidationCancelled() {
        viewModel.cancelAddressValidation(isSharingContent)
        // Cancel and close both return RESULT_CANCELED, so the caller cannot tell them apart from
        // the result code alone.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onAddressValidationClosed() {
        viewModel.closeAddressValidation(isSharingContent)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        /**
         * These keys must match the ones read by the lazy properties above.
         */
        fun getIntent(
            context: Context,
            latitude: Double,
            longitude: Double,
            formattedAddress: String,
            isSharingContent: Boolean
        ): Intent =
            Intent(context, ValidateAddressActivity::class.java).apply {
                putExtra("EXTRA_LATITUDE", latitude)
                putExtra("EXTRA_LONGITUDE", longitude)
                putExtra("EXTRA_ADDRESS", formattedAddress)
                putExtra("EXTRA_IS_SHARING_CONTENT", isSharingContent)
            }
    }
}
