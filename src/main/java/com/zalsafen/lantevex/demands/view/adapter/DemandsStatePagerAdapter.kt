/*
 * Feeds a two-page ViewPager2: FragmentStateAdapter calls createFragment for each page, which
 * builds a fresh DemandsFragment for position 0 and a DemandsSearchHistoryFragment for position 1
 * through their newInstance factories.
 */
package com.zalsafen.lantevex.demands.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalsafen.lantevex.demands.view.ui.DemandsFragment
import com.zalsafen.lantevex.demands.view.ui.DemandsSearchHistoryFragment

class DemandsStatePagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    private fun instantiateFragment(position: Int): Fragment {
        // Any position other than 0 or 1 falls back to a DemandsFragment.
        return when (position) {
            0 -> {
                DemandsFragment.newInstance()
            }
            1 -> {
                DemandsSearchHistoryFragment.newInstance()
            }
            else -> DemandsFragment.newInstance()
        }
    }

    /**
     * Keep this in step with the branches in instantiateFragment.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        instantiateFragment(position)
}
