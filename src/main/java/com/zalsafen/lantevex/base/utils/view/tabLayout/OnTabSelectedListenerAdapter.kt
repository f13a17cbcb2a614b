/*
 * Gives no-op defaults for reselect and unselect, so implementers of this TabLayout listener only
 * need to write onTabSelected.
 */
package com.zalsafen.lantevex.base.utils.view.tabLayout

import com.google.android.material.tabs.TabLayout

interface OnTabSelectedListenerAdapter : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
      // Ignored by default
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
      // Ignored by default
    }
}
