/*
 * Shows the search filter form as a fragment and connects its buttons, menu and results to a
 * FiltersPresenter. onCreate gets the presenter from FiltersObjectLocator and keeps a typed
 * reference when it is a FiltersPresenter. onCreateView inflates the themed layout, binds the
 * clear button and only then registers itself with the presenter. A location picked in the Suggest
 * activity comes back as a filter model; its bounding box and polygon are replaced before it is
 * passed on. After submit, the fragment opens List when the launching intent's ListFilter extra
 * names that class, and otherwise lets the presenter choose between map and list.
 */
package com.pelvoria.lantevex.v5.filter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.suggest.Suggest;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.presenter.FiltersPresenter;
import com.pelvoria.lantevex.v5.filter.view.adapter.LantevexFieldsAdapterCardDesign;
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.pelvoria.lantevex.v5.map.utilities.MapCoordinateTranslator;
import com.pelvoria.lantevex.v5.microsite.list.view.List;
import com.google.android.gms.maps.model.LatLngBounds;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formui.adapter.FieldsAdapter;
import com.oblera.formui.fragment.FormBuilderFragment;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.ArrayList;

public class FiltersViewImp extends FormBuilderFragment implements FiltersView {

    /**
     * Assigned by the view binder in onCreateView, so it is null until the view has been created.
     */
    @Bind(R.id.button_filter_clear)
    Button buttonFilterClear;

    /**
     * The same object as the inherited presenter, typed for the filter-specific calls. It stays
     * null when the locator returns another presenter type.
     */
    protected FiltersPresenter filtersPresenter;
    /**
     * Class name passed by the launching activity. When it contains List's canonical name, a
     * submit opens the list screen.
     */
    private String listFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enables onCreateOptionsMenu, which wires the accept action to submit.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // Both the intent extra and the presenter need the host activity, so both are skipped when
        // there is none.
        if (getActivity() != null) {
            if (getActivity().getIntent().hasExtra("ListFilter")) {
                listFilter = getActivity().getIntent().getStringExtra("ListFilter");
            }
            FiltersObjectLocator objectLocator = new FiltersObjectLocator(getActivity());
            presenter = objectLocator.provideFormBuilderPresenter();
            if (presenter instanceof FiltersPresenter) {
                filtersPresenter = (FiltersPresenter) presenter;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are inflated through a wrapper that applies AppThemeWithActionBar_Lantevex, so
        // they take their styled attributes from that theme.
        Context contextThemeWrapper =
                new ContextThemeWrapper(getActivity(), R.style.AppThemeWithActionBar_Lantevex);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        View rootView;
        rootView = localInflater.inflate(R.layout.filters_form_fragment, container, false);
        initializeUI(rootView);
        initializeUIActionButtons(rootView);
        // Binding comes after inflation and before the click listener below, which needs
        // buttonFilterClear to be set.
        ButterKnife.bind(this, rootView);

        buttonFilterClear.setOnClickListener(view -> filtersPresenter.clearForm());

        // The view is attached to the presenter last, after the widgets are bound and wired.
        presenter.setView(this);
        return rootView;
    }

    @Override
    protected void initializeUIActionButtons(View rootView) {
        actionButton = (AppCompatButton) rootView.findViewById(R.id.actionButton);
        actionButton.setOnClickListener(view -> {
            closeKeyboard();
            presenter.loadNextFormPage();
        });
    }

    /**
     * Hides the soft keyboard for the view that has focus. It does nothing when there is no
     * activity or no focused view.
     */
    protected void closeKeyboard() {
        View view = null;
        if (getActivity() != null) {
            view = getActivity().getCurrentFocus();
        }
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filters, menu);
        // The accept item comes from menu_filters. If that menu has no such item, no submit action
        // is wired.
        MenuItem itemButton = menu.findItem(R.id.action_accept);
        if (itemButton != null) {
            itemButton.setOnMenuItemClickListener(menuItem -> {
                presenter.onSubmit();
                // Returning true marks the click as handled.
                return true;
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so each return to this screen is tracked again.
        trackClick("search_filter");
    }

    @Override
    public void onStop() {
        filtersPresenter.stop();
        super.onStop();
    }

    /**
     * The older engine's adapter hook; the built FormBuilderFragment picks its rows through a
     * FieldViewSelector and does not call it.
     */
    protected FieldsAdapter provideFieldAdapter() {
        return new LantevexFieldsAdapterCardDesign(presenter);
    }

    @Override
    public void onSubmitForm() {
        super.onSubmitForm();
        trackClick("c_homepage_search_filter_button");
    }

    @Override
    public void onFormSubmited(Object model, Form form) {
        super.onFormSubmited(model, form);
        // The check uses contains, not equals, so any extra that includes List's canonical name
        // matches. When the extra was absent, listFilter is null and the presenter decides.
        if (listFilter != null && listFilter.contains(List.class.getCanonicalName())) {
            Intent intent = new Intent(getActivity(), List.class);
            startActivity(intent);
        } else {
            filtersPresenter.navigateToMapOrList(getActivity());
        }
    }

    @Override
    public void onClearForm() {
        super.onClearForm();
        trackClick("20-SearchClearFilter");
    }

    @Override
    public void loadLocationActivity() {
        Intent intent = new Intent(getActivity(), Suggest.class);
        // 1891 is the request code that onActivityResult checks for. Results with other codes are
        // ignored there.
        startActivityForResult(intent, 1891);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filters change only on a successful result with request code 1891 and the
        // EXTRA_SUGGEST_LOCATION_VALUE extra. A cancelled result leaves them as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1891) {
                if (data != null && data.hasExtra("EXTRA_SUGGEST_LOCATION_VALUE")) {
                    filtersPresenter.deleteLastMapLocalPreferences();
                    FilterDomainModel filters = (FilterDomainModel) data.getSerializableExtra("EXTRA_SUGGEST_LOCATION_VALUE");
                    // A radial result gets a box computed from its center and radius. Any other
                    // result gets BoundingBoxDomainModel.Companion.any().
                    filters.setMapBoundingBox(filters.isRadial() ? getBoundingBoxFromLatLngAndRadius(filters.getLatitude(), filters.getLongitude(), filters.getRadius()) : BoundingBoxDomainModel.Companion.any());
                    // The polygon is emptied so that an earlier polygon no longer counts as a
                    // location in FilterLocationChecker.
                    filters.setPolygon(new ArrayList<>());
                    filtersPresenter.setLocalizationValues(filters);
                }
            }
        }
    }

    /**
     * Does the same corner-to-box conversion as FilterGpsLocationSetter: north latitude, west
     * longitude, east longitude, then south latitude.
     */
    private BoundingBoxDomainModel getBoundingBoxFromLatLngAndRadius(String latitude, String longitude, String radius) {
        LatLngBounds boundsFromLatLngAndRadius = MapCoordinateTranslator.getBoundsFromLatLngAndRadius(latitude, longitude, radius);
        return new BoundingBoxDomainModel(boundsFromLatLngAndRadius.northeast.latitude, boundsFromLatLngAndRadius.southwest.longitude, boundsFromLatLngAndRadius.northeast.longitude, boundsFromLatLngAndRadius.southwest.latitude);
    }

    private void trackClick(String track) {
        // Tracking is skipped while the fragment has no activity, because the tracker call takes
        // the activity as its context.
        if (getActivity() != null) {
            Track.sendTrackerClick(getActivity(), track);
        }
    }
}
