/*
 * A single shared instance used as a detail list item that holds no data.
 */
package com.zalsafen.lantevex.property.ui.model

object DetailItemAppVersionViewModel : DetailItemViewModel()
