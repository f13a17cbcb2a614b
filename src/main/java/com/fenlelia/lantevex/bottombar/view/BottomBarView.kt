/*
 * Contract a presenter uses to drive the bottom bar: reading and setting the selected tab and
 * section, and setting badge counts, account icon state, shadow visibility and errors.
 */
package com.fenlelia.lantevex.bottombar.view

import androidx.lifecycle.Lifecycle
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.bottombar.Tab

interface BottomBarView : BasePresenter.View {

    var selectedTab: Tab?

    override val lifecycle: Lifecycle

    val tabSection: TabSection

    fun setAlertsBadge(count: Int)

    fun setMessagesBadge(count: Int)

    fun setUserBadge(count: Int)

    fun setInboxBadge()

    fun setAccountLoggedIcon()

    fun setAccountNotLoggedIcon()

    override fun logout()

    fun setShadowVisibility(visible: Boolean)

    override fun showGenericError()

    override fun showInternetError()
}
