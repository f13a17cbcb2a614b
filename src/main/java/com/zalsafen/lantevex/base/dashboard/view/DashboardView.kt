/*
 * Operations a dashboard view implements: going home and showing the manage-your-alert tooltip.
 */
package com.zalsafen.lantevex.base.dashboard.view

interface DashboardView {

    fun goToHome()
    fun showManageYourAlertTooltip()
}
