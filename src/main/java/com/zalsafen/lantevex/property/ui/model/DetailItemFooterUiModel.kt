/*
 * A footer entry that carries no data, with one shared instance.
 */
package com.zalsafen.lantevex.property.ui.model

object DetailItemFooterUiModel : DetailItemViewModel()
