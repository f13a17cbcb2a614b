/*
 * Declares checks for user demands or discarded properties, plus tutorial visibility toggles.
 */
package com.zalsafen.lantevex.properties.view.ui

interface TutorialSharedPreferences {
    fun userHaveDemands(): Boolean
    fun userHaveDiscardedProperties(): Boolean
    fun showDemandViewTutorial()
    fun hideDemandViewTutorial()
    fun hideDiscardedViewTutorial()
}
