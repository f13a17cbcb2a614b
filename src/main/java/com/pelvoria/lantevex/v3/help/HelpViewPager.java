/*
 * Paging view that registers a page-change listener and loads its pages as soon as it is
 * constructed. LoadData reads the market-dependent string array into _helpPages and installs a
 * FragmentStatePagerAdapter. That adapter builds one HelpPageFragment for each entry, in array
 * order. Each page selection is forwarded to delegate, which stays null until the owner assigns it
 * after inflation.
 */
package com.pelvoria.lantevex.v3.help;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.Enums;

import java.util.ArrayList;
import java.util.List;

public class HelpViewPager extends ViewPager {

    /**
     * HelpViewPagerDelegate callback interface
     */
    public interface HelpViewPagerDelegate {

        public void ChangeHelpPage(int position);
    }

    /**
     * Page keys in array order, rebuilt from scratch by each LoadData call; position N in the
     * pager shows entry N.
     */
    private List<String> _helpPages;
    /**
     * Assigned by the owning activity after construction, so the listener checks it for null
     * before calling.
     */
    public HelpViewPagerDelegate delegate;

    /**
     * Constructor
     */
    public HelpViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateMethodsViewPager();
        LoadData();
    }


    /**
     * Constructor
     */
    public HelpViewPager(Context context) {
        super(context);
        CreateMethodsViewPager();
        LoadData();
    }

    /**
     * Initializate event
     */
    @SuppressWarnings("deprecation")
    private void CreateMethodsViewPager() {
        // Setting the listener replaces any earlier one. The deprecation warning for this setter
        // is suppressed above.
        setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (delegate != null) {
                    delegate.ChangeHelpPage(position);
                }
            }
        });
    }

    /**
     * Load data
     */
    public void LoadData() {
        _helpPages = new ArrayList<String>();
        Resources res = getResources();
        int pagesHelpResource;
        if (ConstantsCompilation.Market == Enums.MarketPlatform.Samsung)
            pagesHelpResource = R.array.pagesHelpSamsung;
        else if (ConstantsCompilation.Market == Enums.MarketPlatform.AmazonKindle || ConstantsCompilation.Market == Enums.MarketPlatform.AmazonMobil)
            pagesHelpResource = R.array.pagesHelpAmazonKindle;
        else
            pagesHelpResource = R.array.pagesHelp;
        // Copies each array entry in order; for example, an array with 7 keys yields 7 pages.
        for (int x = 0; x < res.getStringArray(pagesHelpResource).length; x++) {
            _helpPages.add(res.getStringArray(pagesHelpResource)[x]);
        }

        // The view's context must be a FragmentActivity, otherwise this cast throws. The adapter
        // uses that activity's support fragment manager.
        ImageAdapter _adapter = new ImageAdapter(((FragmentActivity) getContext()).getSupportFragmentManager());
        setAdapter(_adapter);
    }

    /**
     * Internal class to agrupate and load the page images
     */
    private class ImageAdapter extends FragmentStatePagerAdapter {
        public ImageAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every existing page as removed on a
            // data change, so all fragments are rebuilt.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            return null;
        }

        @Override
        public int getCount() {
            // The page count is the number of loaded keys.
            return _helpPages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for each requested position. The state adapter may destroy
            // it and request it again as the user pages away and back.
            return HelpPageFragment.newInstance(_helpPages.get(position));
        }
    }
}
