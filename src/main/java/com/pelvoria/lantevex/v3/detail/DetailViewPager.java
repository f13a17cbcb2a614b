/*
 * A ViewPager that reports each selected page to an optional delegate, so an owner can track which
 * photo is shown. Both constructors install the same page-change listener, so the reporting works
 * whether the pager is inflated from XML or built in code.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class DetailViewPager extends ViewPager {


    //region Delegado

    public interface DetailViewPagerDelegate {
        void ChangePhoto(int index);
    }

    /**
     * Set by the owner after construction; while it is null, page changes are simply not reported.
     */
    public DetailViewPagerDelegate delegate;

    //endregion

    // region Constructors

    public DetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateMethodsViewPager();
    }

    public DetailViewPager(Context context) {
        super(context);
        CreateMethodsViewPager();
    }

    //endregion

    //region Private methods

    private void CreateMethodsViewPager(){

        this.setOnPageChangeListener(new SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The index passed is one-based: selecting page 0 reports 1, page 4 reports 5.
                if (delegate != null)
                    delegate.ChangePhoto(position+1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
    //endregion
}
