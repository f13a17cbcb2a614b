/*
 * Closed set of one-off events an agency property detail screen can emit: navigating to the
 * properties, loading and error signals, new detail data, and the shown property's position in its
 * list.
 */
package com.zalsafen.lantevex.property.view.viewmodels

import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel

public sealed interface AgencyPropertyDetailSideEffect {

    public data object NavToProperties : AgencyPropertyDetailSideEffect

    public data object OnLoading : AgencyPropertyDetailSideEffect

    public data object OnError : AgencyPropertyDetailSideEffect

    public data class OnUpdateDetailData(val propertyDetailViewModel: PropertyDetailViewModel) : AgencyPropertyDetailSideEffect

    public data class OnShowPropertyListPosition(val currentIndex: Int, val totalProperties: Int) : AgencyPropertyDetailSideEffect
}
