/*
 * Lists the locations for one hierarchy level, lets the user filter them by typing, and writes the
 * chosen one into LocationValuesSelected before finishing with RESULT_OK. The levelId extra
 * (default 2) and the pars extra start a web call, and its LocationsDelegate callbacks fill the
 * list. Picks at levels 2 and 8 finish at once. Picks at 5 and 7 start a follow-up call for the
 * next level, whose reply reports through EXTRA_LOCATIONS_LOCATION_NEXT_LEVEL whether that call
 * came back without an error. locations is the displayed, filtered list, and locationsCopy is the
 * full result it is filtered from.
 */
package com.pelvoria.lantevex.v3.suggest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.ItemLocation;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.ArrayList;

public class Locations extends Menu_Activity implements com.pelvoria.lantevex.v3.ws.calls.Locations.LocationsDelegate {

    /**
     * Intent extra keys shared with the activity that starts this screen and reads its result.
     */
    public static final String EXTRA_LOCATIONS_LEVEL_ID = "levelId";
    public static final String EXTRA_LOCATIONS_LEVEL_SELECTED = "locationSelected";
    public static final String EXTRA_LOCATIONS_LOCATION_NEXT_LEVEL = "locationSelectedNextLevel";
    public static final String EXTRA_LOCATIONS_PARAMETERS = "pars";

    //Level
    int level = 0;

    private com.pelvoria.lantevex.v3.ws.calls.Locations locationCall;

    private com.pelvoria.lantevex.v3.ws.objects.Locations locations;
    private com.pelvoria.lantevex.v3.ws.objects.Locations locationsCopy;

    private LocationAdapter adapter;

    private EditText searchText;

    /**
     * Set once a level 5 or 7 item is picked. After that, BeforeLocations skips the loading
     * indicator and LocationsOk returns the next-level check instead of filling the list.
     */
    boolean searchNextLevelLocation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_locations);

        createToolBar();

        // Level 2 is used when the caller passes no levelId.
        level = getIntent().getIntExtra(Locations.EXTRA_LOCATIONS_LEVEL_ID, 2);

        locationCall = new com.pelvoria.lantevex.v3.ws.calls.Locations(this);
        // The delegate is set before Start so that the call's callbacks reach this activity;
        // onDestroy clears it again.
        locationCall.delegate = this;
        locationCall.Start(level, getIntent().getStringExtra(EXTRA_LOCATIONS_PARAMETERS));

        // Both lists start empty so the adapter and the text filter can run before the first
        // result arrives.
        locations = new com.pelvoria.lantevex.v3.ws.objects.Locations();
        locations.setLocations(new ArrayList<ItemLocation>());

        locationsCopy = new com.pelvoria.lantevex.v3.ws.objects.Locations();
        locationsCopy.setLocations(new ArrayList<ItemLocation>());

        createElements();
        Track.sendTracker(this, "search_filter_location");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        locationCall.delegate = null;
        locationCall = null;

        adapter = null;
        locations.setLocations(null);
        locations = null;
        locationsCopy.setLocations(null);
        locationsCopy = null;

        searchText = null;

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button steps back a level through goPreviousPage; every item returns
        // true.
        switch (item.getItemId()) {
            case android.R.id.home:
                goPreviousPage();
                break;
        }
        return true;
    }

    private void createElements()
    {
        ListView list = (ListView)findViewById(R.id.ListLocations);
        list.setOnItemClickListener((adapterView, view, position, id) -> {
            // Reads the ItemLocation that getView stored as the row's tag rather than using the
            // position, so filtering cannot shift which item is picked.
            ItemLocation item = (ItemLocation)view.getTag();
            // Levels 2 and 8 store the pick and finish immediately, while levels 5 and 7 store it
            // and query the next level first. Any other level ignores the click.
            if (level == 2)
            {
                LocationValuesSelected.province = item.getValue();
                // Keys are parsed as integers, so a non-numeric key throws NumberFormatException
                // inside the click handler.
                LocationValuesSelected.provinceId = Integer.parseInt(item.getKey());
                LocationValuesSelected.longitude = item.getLongitude();
                LocationValuesSelected.latitude = item.getLatitude();
                Intent intent = new Intent();
                intent.putExtra(EXTRA_LOCATIONS_LEVEL_SELECTED, level);
                setResult(RESULT_OK, intent);
                finish();
            }
            else if (level == 5)
            {
                LocationValuesSelected.town = item.getValue();
                LocationValuesSelected.townId = Integer.parseInt(item.getKey());
                LocationValuesSelected.longitude = item.getLongitude();
                LocationValuesSelected.latitude = item.getLatitude();
                searchNextLevelLocation = true;
                // The reply arrives in LocationsOk with searchNextLevelLocation set, so the
                // activity finishes instead of showing a new list.
                locationCall.Start(7, "724,0," + LocationValuesSelected.provinceId + ",0,0," + LocationValuesSelected.townId);
            }
            else if (level == 7)
            {
                LocationValuesSelected.district = item.getValue();
                LocationValuesSelected.districtId = Integer.parseInt(item.getKey());
                LocationValuesSelected.longitude = item.getLongitude();
                LocationValuesSelected.latitude = item.getLatitude();
                searchNextLevelLocation = true;
                locationCall.Start(8, "724,0," + LocationValuesSelected.provinceId + ",0,0," + LocationValuesSelected.townId + ",0," + LocationValuesSelected.districtId);
            }
            else if (level == 8)
            {
                LocationValuesSelected.neighborhood = item.getValue();
                LocationValuesSelected.neighborhoodId = Integer.parseInt(item.getKey());
                LocationValuesSelected.longitude = item.getLongitude();
                LocationValuesSelected.latitude = item.getLatitude();
                Intent intent = new Intent();
                intent.putExtra(EXTRA_LOCATIONS_LEVEL_SELECTED, level);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter = new LocationAdapter();
        list.setAdapter(adapter);

        searchText = (EditText)findViewById(R.id.LocationsTextSearch);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty query restores the full list from locationsCopy. Otherwise the list is
                // rebuilt from the copy, keeping entries whose name contains the query after both
                // pass through Utilities.toLowerCase.
                if (searchText.getText().toString().equals(""))
                {
                    // The list is cleared and refilled, never replaced, because the adapter reads
                    // it through the activity's field on every call.
                    locations.getLocations().clear();
                    locations.getLocations().addAll(locationsCopy.getLocations());
                }
                else
                {
                    locations.getLocations().clear();

                    for (int j = 0; j < locationsCopy.getLocations().size(); j++)
                    {
                        if (Utilities.toLowerCase(locationsCopy.getLocations().get(j).getValue()).contains(Utilities.toLowerCase(searchText.getText().toString())))
                            locations.getLocations().add(locationsCopy.getLocations().get(j));
                    }

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (level == 2)
        {
            getSupportActionBar().setTitle(R.string.SuggestProvincia);
            searchText.setHint(getString(R.string.SuggestProvincia));
        }
        else if (level == 5)
        {
            getSupportActionBar().setTitle(R.string.SuggestMunicipio);
            searchText.setHint(getString(R.string.SuggestMunicipio));
        }
        else if (level == 7)
        {
            getSupportActionBar().setTitle(R.string.SuggestBarrio);
            searchText.setHint(getString(R.string.SuggestBarrio));
        }
    }

    @Override
    public void BeforeLocations() {

        // The loading indicator appears only for the first list load, not for the next-level
        // check.
        if (!searchNextLevelLocation)
            spinner.showSpinner();
    }

    @Override
    public void GetLocations() {

    }

    @Override
    public void LocationsOk(int level, com.pelvoria.lantevex.v3.ws.objects.Locations locations) {
        spinner.stopSpinner();

        if (!searchNextLevelLocation)
        {
            // The first reply becomes the unfiltered source, and its items are appended to the
            // displayed list.
            locationsCopy = locations;
            this.locations.getLocations().addAll(locations.getLocations());
            adapter.notifyDataSetChanged();
        }
        else {
            // A next-level reply with no error yields 1, and any error object yields -1; either is
            // sent back together with the level that was picked.
            int existNextLevel = -1;
            if (locations.getError() == null)
                existNextLevel = 1;
            Intent i = new Intent();
            i.putExtra(EXTRA_LOCATIONS_LEVEL_SELECTED, this.level);
            i.putExtra(EXTRA_LOCATIONS_LOCATION_NEXT_LEVEL, existNextLevel);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void LocationsError() {
        // A failed call still finishes with RESULT_OK, reporting -1 as the next-level flag, the
        // same value that an error reply produces.
        spinner.stopSpinner();
        Intent i = new Intent();
        i.putExtra(EXTRA_LOCATIONS_LEVEL_SELECTED, level);
        i.putExtra(EXTRA_LOCATIONS_LOCATION_NEXT_LEVEL, -1);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Steps the level back one stage (8 to 7 to 5 to 2 to 0), clears the selections from the level
     * being left downward along with the coordinates, and finishes with the new level as the
     * result. For example, at level 7 the district and neighborhood are cleared and 5 is returned.
     */
    public void goPreviousPage()
    {
        if (level == 2)
        {
            level = 0;
            LocationValuesSelected.province = "";
            LocationValuesSelected.provinceId = 0;
            LocationValuesSelected.town = "";
            LocationValuesSelected.townId = 0;
            LocationValuesSelected.district = "";
            LocationValuesSelected.districtId = 0;
            LocationValuesSelected.neighborhood = "";
            LocationValuesSelected.neighborhoodId = 0;
        }
        else if (level == 5)
        {
            level = 2;
            LocationValuesSelected.town = "";
            LocationValuesSelected.townId = 0;
            LocationValuesSelected.district = "";
            LocationValuesSelected.districtId = 0;
            LocationValuesSelected.neighborhood = "";
            LocationValuesSelected.neighborhoodId = 0;
        }
        else if (level == 7)
        {
            level = 5;
            LocationValuesSelected.district = "";
            LocationValuesSelected.districtId = 0;
            LocationValuesSelected.neighborhood = "";
            LocationValuesSelected.neighborhoodId = 0;
        }
        else if (level == 8)
        {
            level = 7;
            LocationValuesSelected.neighborhood = "";
            LocationValuesSelected.neighborhoodId = 0;
        }
        LocationValuesSelected.longitude = "";
        LocationValuesSelected.latitude = "";
        Intent i = new Intent();
        i.putExtra(EXTRA_LOCATIONS_LEVEL_SELECTED, level);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Reads the activity's locations field on each call, so after notifyDataSetChanged it reflects
     * the current filter.
     */
    public class LocationAdapter extends BaseAdapter
    {
        @Override
        public int getCount() {
            return locations.getLocations().size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView;

            if (convertView == null)
            {
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with the parent and false gives the row the list's layout params
                // without attaching it.
                rowView = inflater.inflate(R.layout.row_suggest, parent, false);
            }
            else
            {
                rowView = convertView;
            }

            ItemLocation item = locations.getLocations().get(position);
            // The click listener reads this tag back, so it is set on every bind, recycled rows
            // included.
            rowView.setTag(item);

            TextViewCustom text = (TextViewCustom)rowView.findViewById(R.id.RowSuggestDescription);
            ImageView img = (ImageView)rowView.findViewById(R.id.RowSuggestImage);

            text.setText(item.getValue());

            img.setVisibility(View.GONE);

            return rowView;
        }
    }
}
