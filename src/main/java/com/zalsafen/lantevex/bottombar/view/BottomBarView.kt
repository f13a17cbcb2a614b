/*
 * View contract the bottom bar presenter drives: it reads the current tab and section, and pushes
 * account icons and badge counts back.
 */
package com.zalsafen.lantevex.bottombar.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.bottombar.TabSection
import com.zalsafen.lantevex.navigation.bottombar.Tab

interface BottomBarView : BasePresenter.View {
    val selectedTab: Tab?
    val tabSection: TabSection

    fun setAccountNotLoggedIcon()
    fun setAccountLoggedIcon()
    fun setInboxBadge()
    fun setMessagesBadge(count: Int)
    fun setAlertsBadge(count: Int)
    fun setUserBadge(count: Int)
}
