/*
 * Pager adapter whose pages are inflated item_onboard_slide views. Each is bound to its slide when
 * the pager asks for it and removed from the container when destroyed. The view itself is the page
 * key, which is why isViewFromObject compares by identity.
 */
package com.pelvoria.lantevex.v5.onboard.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.pelvoria.lantevex.v5.onboard.R
import com.pelvoria.lantevex.v5.onboard.view.model.OnboardSlideViewModel

/**
 * One page per slide. Each page view carries its OnboardSlideHolder as its tag, which the
 * activity's page transformer reads.
 */
class OnboardSlidesPagerAdapter : PagerAdapter() {

    var items: List<OnboardSlideViewModel> = emptyList()
        set(value) {
            field = value
            // Assigning a new list tells the pager to refresh its page count.
            notifyDataSetChanged()
        }

    /**
     * Throws for a position outside the current list, as the list index does.
     */
    fun getItemAt(position: Int): OnboardSlideViewModel = items[position]

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_onboard_slide, container, false)
        val holder = OnboardSlideHolder(view)
        holder.bind(items[position])
        view.tag = holder
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
