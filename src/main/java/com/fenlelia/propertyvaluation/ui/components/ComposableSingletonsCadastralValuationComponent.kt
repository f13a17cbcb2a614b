/*
 * Exposes one composable lambda that calls CadastralValuationComponent with a fixed address and
 * cadastral ID, leaves viviendas, lugarCon and localesComerciales empty, and passes the bare
 * Modifier.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val cadastralValuationPreview: @Composable (() -> Unit)
    get() = {
        CadastralValuationComponent(
            address = "Calle Ejemplo, 1, 1-1, 00000, Ciudad Ejemplo, Provincia Ejemplo",
            cadastrialID = "1234567AB1234C0001XY",
            viviendas = "",
            lugarCon = "",
            localesComerciales = "",
            modifier = Modifier
        )
    }
