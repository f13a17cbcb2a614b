/*
 * Shows a screen with a paid button, a free-publish link and a close button, and passes each tap
 * to the presenter or closes the activity. The activity first renders the Compose tree, then binds
 * itself to the presenter as its view, so the presenter can report results back.
 * ProductHideAddressContent builds the scaffold and top bar, and BodyContent lays out the two
 * choices; both hold no state and only pass the callbacks down.
 */
package com.zalsafen.lantevex.products.view

import android.os.Bundle
import androidx.activity.compose.setContent
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.products.view.presenter.ProductHideAddressPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalsafen.lantevex.base.ui.compose.lantevexTypography
import com.fenlelia.lantevex.ui.components.LantevexButtons

class ProductHideAddressActivity : BaseActivity(), ProductHideAddressView {

    /**
     * Koin resolves the presenter lazily on first access and passes this activity as its
     * parameter. The first access is the bindView call in onCreate, because the click lambdas only
     * read the presenter when tapped.
     */
    private val presenter: ProductHideAddressPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LantevexTheme {
                ProductHideAddressContent(
                    onPayButtonPressed = { presenter.launchPurchaseFlow() },
                    onPublishLinkPressed = { presenter.publishPropertyWithCompleteAddress() },
                    onClosePressed = { finish() }
                )
            }
        }
        // Binding runs after setContent, and this is also where the lazy presenter is first
        // created.
        presenter.bindView(this)
    }

    /**
     * Shows the SKU string unchanged in a toast.
     */
    override fun showConsumedInAppProduct(productSku: String) {
        toast(productSku)
    }

    override fun showInternetError() {

    }

    override fun showGenericError() {

    }

    companion object
}

@Composable
fun ProductHideAddressContent(
    onPayButtonPressed: () -> Unit,
    onPublishLinkPressed: () -> Unit,
    onClosePressed: () -> Unit,
) {
    // The body gets the Scaffold's paddingValues, so it is laid out below the top bar instead of
    // under it.
    Scaffold(topBar = {
        TopAppBar(
            title = { Text("Selecciona la opción") },
            backgroundColor = LantevexTheme.colors.colorSurface,
            elevation = 0.dp,
            navigationIcon = {
                IconButton(onClick = onClosePressed) {
                    Icon(Icons.Filled.Close, contentDescription = "Icono de cerrar")
                }
            },
        )

    }) { paddingValues ->
        BodyContent(
            onPayButtonPressed = onPayButtonPressed,
            onPublishLinkPressed = onPublishLinkPressed,
            modifier = Modifier.padding(paddingValues)
        )
    }
}

@Composable
fun BodyContent(
    onPayButtonPressed: () -> Unit,
    onPublishLinkPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        color = LantevexTheme.colors.colorSurface
    ) {
        // The caller's modifier, which carries the scaffold padding, goes on the Column rather
        // than the Surface, so the surface is sized by the column and the contents start inside
        // that padding.
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The price label is a fixed string in the layout, not taken from product data.
            LantevexButtons.FilledLargeButton(
                modifier = Modifier.padding(16.dp),
                text = "Pagar 9,95€",
                onClick = onPayButtonPressed
            )
            // Padding comes before clickable, so only the text inside its 16dp margin is tappable,
            // not the margin itself.
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .clickable(onClick = onPublishLinkPressed),
                text = "Publicar gratis mostrando la dirección",
                color = LantevexTheme.colors.colorPrimary,
                style = lantevexTypography.link2,
            )
        }
    }
}
