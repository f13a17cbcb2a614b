/*
 * Shows one listing's detail screen and lets the user step through a result list kept in the
 * Navegation singleton. onCreate stores the starting index from the intent, builds the portrait or
 * landscape layout and loads the listing. Next and Previous move that shared index, write it back
 * into the intent and fetch the new listing through DetailCall, or start a search call when the
 * index is at an end of the list. The title and the visibility of the previous/next menu items are
 * derived from the same index and the selected-record total. On resume in microsite mode, the
 * listing at the current index is fetched again.
 */
package com.pelvoria.lantevex.v3.detail;

import android.content.res.Configuration;
import android.os.Bundle;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.objects.FavoritesShared;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.RadialSearch;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.Search;
import com.pelvoria.lantevex.v3.ws.objects.Property;

import java.text.DecimalFormat;

public class Detail extends DetailBase
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detalle);

        AddSlidingMenu();

        // A missing "IndexList" extra leaves the index at -1. ChangeStatusButtonsBars then hides
        // both arrows, and SetTitle skips the list title.
        Navegation.getInstance().set_currentIndex(getIntent().getIntExtra("IndexList", -1));

        // The current orientation picks which element builder lays out the screen, so portrait and
        // landscape use separate layouts.
        int screenLayout = getResources().getConfiguration().orientation;
        if (screenLayout == Configuration.ORIENTATION_PORTRAIT)
            CreateElements();
        else
            CreateElementsLandScape();

        LoadAdv(getIntent());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Only microsite searches refetch on resume. LoadLastSearch runs first, so the saved
        // search is restored before the index is read.
        if (ParametersSearch.getInstance().getSearchType().equals(Enums.SearchType.Microsite))
        {
            ParametersSearch.getInstance().LoadLastSearch(this);
            int indexAdv = Navegation.getInstance().get_currentIndex();
            String advId;
            String x;
            String y;
            String offerTypeId;
            String periodicityId;

            // _adUserFavorite decides which shared list the index points into. All five values
            // passed to DetailCall come from that single entry.
            if (_adUserFavorite)
            {
                advId = FavoritesShared.getInstance().getFavorites().get(indexAdv).getId();
                x = FavoritesShared.getInstance().getFavorites().get(indexAdv).getX();
                y = FavoritesShared.getInstance().getFavorites().get(indexAdv).getY();
                offerTypeId = FavoritesShared.getInstance().getFavorites().get(indexAdv).getOfferTypeId();
                periodicityId = FavoritesShared.getInstance().getFavorites().get(indexAdv).getPeriodicityId();
            }
            else
            {
                advId = PropertiesShared.getInstance().getProperties().get(indexAdv).getId();
                x = PropertiesShared.getInstance().getProperties().get(indexAdv).getX();
                y = PropertiesShared.getInstance().getProperties().get(indexAdv).getY();
                offerTypeId = PropertiesShared.getInstance().getProperties().get(indexAdv).getOfferTypeId();
                periodicityId = PropertiesShared.getInstance().getProperties().get(indexAdv).getPeriodicityId();
            }

            DetailCall(advId, x, y, offerTypeId, periodicityId);
        }
    }

    @Override
    public void onScrollChanged(ScrollViewCustom scrollView, int x, int y, int oldx, int oldy, boolean isScrolling)
    {
        // Only portrait passes the scroll on to the base handler. In landscape, DetailBase never
        // sees the event.
        int screenLayout = getResources().getConfiguration().orientation;
        if (screenLayout == Configuration.ORIENTATION_PORTRAIT)
            super.onScrollChanged(scrollView, x, y, oldx, oldy, isScrolling);

        // Photo callbacks are removed while scrolling in portrait, or in any orientation on the
        // 10" and 7" tablet device types. A mobile device in landscape is left alone.
        if (isScrolling && (screenLayout == Configuration.ORIENTATION_PORTRAIT
                || getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet10.getDeviceType()
                || getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet7.getDeviceType()))
            _detailPhotos.HandleRemoveCallbacks();
    }

    protected void RadialSearchCall()
    {
        // Both search calls ask for Navegation's next page. The delegate is set before Start so
        // that results are reported back to this activity.
        _radialSearchCall = new RadialSearch(this, Navegation.getInstance().get_nextPage());
        _radialSearchCall.delegate = this;
        _radialSearchCall.Start(36);
    }

    protected void SearchCall()
    {
        _searchCall = new Search(this, Navegation.getInstance().get_nextPage());
        _searchCall.delegate = this;
        _searchCall.Start();
    }

    @Override
    protected void SetTitle()
    {
        // The index is zero-based, so one is added for display. For example, index 0 of 1234
        // selected records formats as "1" and "1,234", using the default locale's grouping
        // separator.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0");
        String currentIndex = String.valueOf(decimalFormat.format(Navegation.getInstance().get_currentIndex() + 1));
        String totalRegisters = String.valueOf(decimalFormat.format(Navegation.getInstance().get_totalRegistersSelect()));
        String text;
        // A preview always gets the fixed preview title. Otherwise the list title is set only for
        // a non-negative index, so index -1 keeps whatever title was there.
        if (getIntent().getBooleanExtra("preview", false))
        {
            text = getString(R.string.DetailPreviewTitle);
            getSupportActionBar().setTitle(text);
        }
        else
        {
            text = String.format(getString(R.string.DetailTitle), currentIndex, totalRegisters);
            if (Navegation.getInstance().get_currentIndex() > -1)
                getSupportActionBar().setTitle(text);
        }
    }

    @Override
    protected void ChangeStatusButtonsBars()
    {
        if (_detailBaseMenu != null)
        {
            // Previous is hidden at index -1 or 0. Next is hidden at -1 or at the last selected
            // index; with 5 selected records, that is index 4.
            if (Navegation.getInstance().get_currentIndex() == -1)
                _detailBaseMenu.DisabledItemMenuPrevious();
            else
                if (Navegation.getInstance().get_currentIndex() == 0)
                    _detailBaseMenu.DisabledItemMenuPrevious();
                else _detailBaseMenu.EnabledItemMenuPrevious();

            if (Navegation.getInstance().get_currentIndex() == -1)
                _detailBaseMenu.DisabledItemMenuNext();
            else
                if (Navegation.getInstance().get_currentIndex() == (Navegation.getInstance().get_totalRegistersSelect() - 1))
                    _detailBaseMenu.DisabledItemMenuNext();
                else _detailBaseMenu.EnabledItemMenuNext();
        }
    }

    @Override
    protected void NextAdvertisement()
    {
        // The coordinates stay "0" unless the search has a positive radius; in that case they are
        // the search's X and Y.
        String x = "0";
        String y = "0";

        if (ParametersSearch.getInstance().get_Radio() > 0)
        {
            x = ParametersSearch.getInstance().get_X().toString();
            y = ParametersSearch.getInstance().get_Y().toString();
        }

        // The condition means index < totalRegisters - 1. With 20 records, index 18 moves to 19
        // and loads that entry from get_list. At 19 the else branch starts a search instead, and a
        // larger index does nothing. Unlike the menu, this uses get_totalRegisters, not the
        // selected total.
        if ((Navegation.getInstance().get_currentIndex() + 1) <= (Navegation.getInstance().get_totalRegisters() - 1))
        {
            Navegation.getInstance().set_currentIndex(Navegation.getInstance().get_currentIndex() + 1);
            // Writing the index back into the intent means that onCreate reads the new position if
            // the activity is recreated.
            getIntent().putExtra("IndexList", Navegation.getInstance().get_currentIndex());

            Property prop = Navegation.getInstance().get_list().get(Navegation.getInstance().get_currentIndex());

            DetailCall(prop.getId(), x, y, prop.getOfferTypeId(), prop.getPeriodicityId());
        }
        else if (Navegation.getInstance().get_currentIndex() == (Navegation.getInstance().get_totalRegisters() - 1))
        {
            if (ParametersSearch.getInstance().get_Radio() > 0)
                RadialSearchCall();
            else
                SearchCall();
        }
    }

    @Override
    protected void PreviousAdvertisement()
    {
        String x = "0";
        String y = "0";
        if (ParametersSearch.getInstance().get_Radio() > 0)
        {
            x = ParametersSearch.getInstance().get_X().toString();
            y = ParametersSearch.getInstance().get_Y().toString();
        }

        // An index above 0 steps back and loads that entry. Exactly 0 starts the same radial or
        // plain search call as the end branch of NextAdvertisement, and -1 does nothing.
        if (Navegation.getInstance().get_currentIndex() > 0)
        {
            Navegation.getInstance().set_currentIndex(Navegation.getInstance().get_currentIndex() - 1);
            getIntent().putExtra("IndexList", Navegation.getInstance().get_currentIndex());

            Property prop = Navegation.getInstance().get_list().get(Navegation.getInstance().get_currentIndex());

            DetailCall(prop.getId(), x, y, prop.getOfferTypeId(), prop.getPeriodicityId());
        }
        else if (Navegation.getInstance().get_currentIndex() == 0)
        {
            if (ParametersSearch.getInstance().get_Radio() > 0)
                RadialSearchCall();
            else
                SearchCall();
        }
    }
}
