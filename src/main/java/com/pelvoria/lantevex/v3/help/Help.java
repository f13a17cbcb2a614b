/*
 * Shows a paged help screen. onCreate inflates the layout, adds the sliding menu, hides the action
 * bar and then connects the pager and the dot indicator. Page selections flow from HelpViewPager
 * back through ChangeHelpPage, which moves the highlighted dot. The dot count comes from the same
 * market-dependent string array that the pager loads its pages from.
 */
package com.pelvoria.lantevex.v3.help;

import android.os.Bundle;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.DotsPaginator;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;

/**
 * Help Activity
 */
public class Help extends Menu_Activity implements HelpViewPager.HelpViewPagerDelegate {

    private HelpViewPager _viewPage;
    private DotsPaginator _paginator;

    /**
     * Oncreate method Activity class
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        AddSlidingMenu();
        getSupportActionBar().hide();
        // CreateElements must run after setContentView, because it finds the pager and paginator
        // by id in the inflated layout.
        CreateElements();
    }

    /**
     * OnResume method Activity class
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * OnPause method Activity class
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * OnDestroy method Activity class
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Create all UI elements
     */
    private void CreateElements() {
        int pagesHelpResource;
        // This must pick the same array as HelpViewPager.LoadData, otherwise the number of dots
        // and the number of pages differ.
        if (ConstantsCompilation.Market == Enums.MarketPlatform.Samsung)
            pagesHelpResource = R.array.pagesHelpSamsung;
        else if (ConstantsCompilation.Market == Enums.MarketPlatform.AmazonKindle || ConstantsCompilation.Market == Enums.MarketPlatform.AmazonMobil)
            pagesHelpResource = R.array.pagesHelpAmazonKindle;
        else
            pagesHelpResource = R.array.pagesHelp;

        _viewPage = (HelpViewPager) findViewById(R.id.HelpViewPager);
        // Registering as delegate routes each onPageSelected from the pager to ChangeHelpPage
        // below.
        _viewPage.delegate = this;

        _paginator = (DotsPaginator) findViewById(R.id.HelpDotsPaginator);
        _paginator.LoadPageDots(getResources().getStringArray(pagesHelpResource).length);

        // The first dot is marked here because the pager opens on page 0.
        _paginator.SelectPage(0);
    }

    /**
     * callback ChangeHelpPage
     */
    @Override
    public void ChangeHelpPage(int position) {
        // position is the zero-based index of the newly selected page, so dot N matches page N.
        _paginator.SelectPage(position);
    }

}
