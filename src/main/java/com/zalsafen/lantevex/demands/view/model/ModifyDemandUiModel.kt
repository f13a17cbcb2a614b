/*
 * MyDemandsUiModel variant holding a title, a subtitle and optional button text.
 */
package com.zalsafen.lantevex.demands.view.model

data class ModifyDemandUiModel(val title: String, val subtitle: String, val buttonText: String?) :
    MyDemandsUiModel() {

    companion object
}
