/*
 * Shows a paged list of properties that match a saved demand, reached by one of two paths chosen
 * in onCreate. When the intent carries a positive "demandsMatch" count, a DemandsMatches call
 * fetches the matches for a notification. Otherwise the demand's criteria are copied into the
 * ParametersSearch singleton and Search runs page by page. Both calls report back through delegate
 * callbacks, which read results from the PropertiesShared singleton, switch between the ok and
 * error layouts, and hand the list to one shared GenericListProperties instance. Scrolling near
 * the end asks for the next page, and the _serachMoreResults flag keeps only one page request in
 * flight.
 */
package com.pelvoria.lantevex.v3.demands;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttonsIcon.BtnIconGallery;
import com.pelvoria.lantevex.v3.buttonsIcon.BtnIconMap;
import com.pelvoria.lantevex.v3.commoncomponents.ToolbarList;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.pelvoria.lantevex.v3.list.generic.GenericListProperties;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_ListActivity;
import com.pelvoria.lantevex.v3.ws.calls.DemandsMatches;
import com.pelvoria.lantevex.v3.ws.calls.RadialSearch;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.Search;
import com.pelvoria.lantevex.v3.ws.objects.Demand;

import java.text.DecimalFormat;

public class ListDemandsResults extends Menu_ListActivity implements
		BtnIconGallery.BtnIconGalleryDelegate, DemandsMatches.DemandsMatchesDelegate,
		GenericListProperties.GenericListPropertiesDelegate, Search.SearchCallDelegate {

	/**
	 * Only set on the notification path; onDestroy detaches this activity as its delegate.
	 */
	private DemandsMatches _demandMatchesCall;
	private Search _searchCall;
	private RadialSearch _radialSearchCall;
	private com.pelvoria.lantevex.v3.error.Error _layoutDataError;
	private RelativeLayout _layoutError, _layoutOk;
	private boolean _listViewIsScrolling = false;
	private GenericListProperties _listManagement;
	private Demand _demand;
	/**
	 * One-based page of the latest search request. ScrollingList raises it before it asks for a
	 * page, and SearchError lowers it again so the same page can be requested once more.
	 */
	private int _currentPage;
	/**
	 * Set to true in BeforeSearch and cleared only in SearchOk's non-empty branch and in
	 * SearchError; while it is true, ScrollingList starts no new page.
	 */
	private boolean _serachMoreResults;
	/**
	 * Holds -1 when the extra is absent. A positive value selects the notification path and also
	 * turns off paging in ScrollingList.
	 */
	private int _demandsMatch = 0;
	private ToolbarList _toolbar;

	@Override
	public void onNewIntent(Intent intent) {
		// A new intent restarts the demand search from page 1 with the new demand and puts the
		// toolbar back on the gallery button.
		_currentPage = 1;
		_demand = (Demand) intent.getSerializableExtra("demand");
		_toolbar.unselect();
		((BtnIconGallery) _toolbar.findViewById(R.id.BtnIconGallery)).select();
		SearchCall(_currentPage);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_demands_results);

		AddSlidingMenu();

		// A missing extra gives -1, which sends onCreate down the search branch.
		_demandsMatch = getIntent().getIntExtra("demandsMatch", -1);
		_serachMoreResults = false;
		// The views must be looked up before either call starts, because every delegate callback
		// writes to _layoutOk, _layoutError and _layoutDataError.
		CerateElements();

		if (_demandsMatch > 0) {
			long notificationId = getIntent().getLongExtra("notificationId", -1);
			int offerTypeId = getIntent().getIntExtra("offerTypeId", -1);
			_demandMatchesCall = new DemandsMatches(this);
			_demandMatchesCall.delegate = this;
			_demandMatchesCall.Start(notificationId, offerTypeId, _demandsMatch);
		} else {	
			// On the search path the map button gets the demand and a different origin than the
			// "demands" value set in CerateElements.
			_demand = (Demand) getIntent().getSerializableExtra("demand");	
			((BtnIconMap) _toolbar.findViewById(R.id.BtnIconMap)).origin = "demandsSearch";
			((BtnIconMap) _toolbar.findViewById(R.id.BtnIconMap)).demand= _demand;
			_currentPage = 1;
			SearchCall(_currentPage);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Releases the list manager and drops view and call references before the superclass
		// teardown.
		if (_listManagement != null)
			_listManagement.onDestroy();
		_toolbar = null;
		if (_demandMatchesCall != null)
			_demandMatchesCall.delegate = null;
		_demandMatchesCall = null;
		if (_searchCall != null)
			_searchCall = null;
		_searchCall = null;
		if (_radialSearchCall != null)
			_radialSearchCall = null;
		_radialSearchCall = null;
		_layoutOk = null;
		_layoutError = null;
		_layoutDataError = null;
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBar actionBar = getSupportActionBar();
		// The up arrow shown here is handled in onOptionsItemSelected, which finishes the
		// activity.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including the ones not handled here.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return true;
	}

	private void CerateElements() {
		_toolbar = (ToolbarList) findViewById(R.id.ToolBarListDemandsResult);
		_toolbar.unselect();
		((BtnIconMap) _toolbar.findViewById(R.id.BtnIconMap)).origin = "demands";
		_toolbar.findViewById(R.id.BtnAddDemand).setVisibility(View.GONE);
		((BtnIconGallery) _toolbar.findViewById(R.id.BtnIconGallery)).select();
		_layoutOk = (RelativeLayout) findViewById(R.id.ListDemandsResultOK);
		_layoutError = (RelativeLayout) findViewById(R.id.ListDemandsResultError);
		_layoutDataError = (com.pelvoria.lantevex.v3.error.Error) findViewById(R.id.ListDemandsResultDataError);

		// The scroll listener drives paging through ScrollingList and, on older firmware,
		// orientation locking.
		getListView().setOnScrollListener(new OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				ScrollingList(firstVisibleItem, visibleItemCount, totalItemCount);
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					_listViewIsScrolling = false;
					break;
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					_listViewIsScrolling = false;
					break;
				case OnScrollListener.SCROLL_STATE_FLING:
					_listViewIsScrolling = true;
					break;
				default:
					_listViewIsScrolling = false;
					break;
				}
				// Below firmware 11, the current orientation is locked to portrait or landscape
				// during a fling and released to the sensor otherwise. A touch scroll counts as
				// not scrolling.
				if (Constants.FirmwareVersion < 11) {
					if (_listViewIsScrolling == false) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					} else {
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						} else {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						}
					}
				}
			}
		});
	}

	private void SearchCall(int page){
		// Clears the shared results and then fills the ParametersSearch singleton from the demand.
		// The Integer.parseInt and Double.parseDouble calls throw NumberFormatException if a
		// demand field is not a numeric string.
		PropertiesShared.getInstance().initializeProperties();
		ParametersSearch paramSearch = ParametersSearch.getInstance();
		paramSearch.set_X(Double.parseDouble(_demand.getX()));
		paramSearch.set_Y(Double.parseDouble(_demand.getY() ));
		paramSearch.set_CategoryTypeId(Integer.parseInt(_demand.getCategoryId()));
		paramSearch.set_SubcategoryTypes(_demand.getSubcategoryTypesId());
		paramSearch.set_OfferTypeId(Integer.parseInt(_demand.getOfferTypeId()));
		paramSearch.set_PurchaseTypeId(Integer.parseInt(_demand.getPurchaseTypeId()));
		paramSearch.set_Text("");
		paramSearch.set_Locations(_demand.getLocations());
		paramSearch.set_PriceFrom(_demand.getMinPrice());
		paramSearch.set_PriceTo(_demand.getMaxPrice());
		paramSearch.set_SurfaceFrom(_demand.getMinSurface());
		paramSearch.set_SurfaceTo(_demand.getMaxSurface());
		paramSearch.set_NRoomsFrom(Integer.parseInt(_demand.getMinRooms()));
		paramSearch.set_NRoomsTo(Integer.parseInt(_demand.getMaxRooms()));
		paramSearch.set_NBathrooms(Integer.parseInt(_demand.getNBathrooms()));
		paramSearch.set_ConservationStates(_demand.getConservationStates());
		paramSearch.set_Extras(_demand.getExtras());
		paramSearch.set_Radio(Integer.parseInt(_demand.getRadius()));
		//zoom fijo!!!
		paramSearch.set_Zoom(0);
		// The previous search is detached from this activity before a new Search replaces it.
		if (_searchCall != null) _searchCall.delegate = null;
		_searchCall = new Search(this,page);
		_searchCall.delegate = this;
		_searchCall.Start();
	}
	
	private void ScrollingList(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// True once the last visible row reaches the end, for example 30 first visible + 10
		// visible >= 40 total.
		boolean loadMore = (firstVisibleItem + visibleItemCount >= totalItemCount);
		PropertiesShared.getInstance();
		// Paging happens only on the search path and only while PropertiesShared reports more
		// pages than the current one.
		if (_demandsMatch <= 0 && _currentPage < PropertiesShared.getInstance().get_totalPages()) {
			if (loadMore && totalItemCount > 0) {
				if (!_serachMoreResults) {
					if (firstVisibleItem + visibleItemCount >= totalItemCount - 18) {
						// The next page reuses the criteria that SearchCall last left in
						// ParametersSearch. BeforeSearch then raises _serachMoreResults so further
						// scroll events do not start duplicates.
						_currentPage++;
						_searchCall = new Search(this,_currentPage);
						_searchCall.delegate = this;
						_searchCall.Start();
					}
				}
			}
		}
	}
	
	public void LoadDataHeader() {
		
		// Groups thousands using the default locale's separators, so a count of "1234567" shows as
		// 1,234,567 in an English locale.
		DecimalFormat formatInteger = new DecimalFormat("#,###,##0");

		// The total count is stored as a string in PropertiesShared's info, so it is parsed before
		// it is formatted into the title.
		getSupportActionBar().setTitle(
				formatInteger.format(Integer.parseInt(PropertiesShared.getInstance().getInfo()
								.getCount()))
						+ " " + getString(R.string.ListTitle));
	}	
	
	/********************************/
	/** Eventos delegados Métodos Llamada **/
	/********************************/
	@Override
	public void BeforeDemandsMatches() {
		// Unlike BeforeSearch, the spinner is always shown here, because this path loads a single
		// result set.
		get_spinner().EstablecerTetxoSpinner(getString(R.string.LoadingData));
		get_spinner().ActivarSpinner();
	}

	@Override
	public void GettingDemandsMatches() {

	}

	@Override
	public void DemandsMatchesOk() {
		// No results fills the error view with the no-data messages. Otherwise the title, the list
		// manager and the list are updated from the shared store.
		if (PropertiesShared.getInstance().getProperties().size() == 0) {
			_layoutDataError.FillDataError(getString(R.string.icon_Error),
					getString(R.string.ListNoData1),
					getString(R.string.ListNoData2), -1);
			_layoutError.setVisibility(View.VISIBLE);
			_layoutOk.setVisibility(View.GONE);
		} else {
			_layoutError.setVisibility(View.GONE);
			_layoutOk.setVisibility(View.VISIBLE);
			LoadDataHeader();
			// Created lazily and then reused for every later page and by showPhotoList, so a
			// single delegate stays attached.
			if (_listManagement == null) {
				_listManagement = new GenericListProperties(this, false, false,
						getListView(), get_spinner(), _dialog);
				_listManagement.delegate = this;
			}
			_listManagement.UpdateList(PropertiesShared.getInstance().getProperties(), Integer.parseInt(PropertiesShared.getInstance().getInfo().getCount()));
		}
		// Runs in both branches, so the spinner is hidden whether or not data came back.
		get_spinner().DesactivarSpinner();
	}

	@Override
	public void DemandsMatchesError(Boolean internetError) {
		// A connectivity failure gets the no-connection icon and message, and any other failure
		// gets the generic error text.
		if (internetError) {
			_layoutDataError.FillDataError(
					getString(R.string.icon_sinConexion),
					getString(R.string.ListError1),
					getString(R.string.connectioInternetFailed), -1);
		} else {
			_layoutDataError.FillDataError(getString(R.string.icon_Error),
					getString(R.string.ListError1),
					getString(R.string.ListError2), -1);
		}
		_layoutError.setVisibility(View.VISIBLE);
		_layoutOk.setVisibility(View.GONE);
		get_spinner().DesactivarSpinner();
	}

	@Override
	public void DeleteFavoriteOk() {

	}

	@Override
	public void BeforeSearch() {
		// Blocks further page requests until this one finishes. The spinner covers only the first
		// page, so later pages load while the current list stays visible.
		_serachMoreResults = true;
		if (_currentPage == 1) {
			get_spinner()
					.EstablecerTetxoSpinner(getString(R.string.LoadingData));
			get_spinner().ActivarSpinner();
		}
	}

	@Override
	public void SearchOk() {
		// An empty result is tracked and shown as no data, and in that case _serachMoreResults is
		// left true.
		if (PropertiesShared.getInstance().getProperties().size() == 0) {
			Track.SendTracker(this, "22-List_NoData");
			_layoutDataError.FillDataError(getString(R.string.icon_Error),
					getString(R.string.ListNoData1),
					getString(R.string.ListNoData2), -1);
			_layoutError.setVisibility(View.VISIBLE);
			_layoutOk.setVisibility(View.GONE);
		} else {
			Track.SendTracker(this, "22-ListGalleryPhotos");
			_layoutError.setVisibility(View.GONE);
			_layoutOk.setVisibility(View.VISIBLE);
			LoadDataHeader();
			if (_listManagement == null) {
				_listManagement = new GenericListProperties(this, false, false,
						getListView(), get_spinner(), _dialog);
				_listManagement.delegate = this;
			}
			// UpdateList receives the whole accumulated property list and the server's total count
			// as an int.
			_listManagement.UpdateList(PropertiesShared.getInstance().getProperties(), Integer.parseInt(PropertiesShared.getInstance().getInfo().getCount()));

			// Only a non-empty result reopens paging in ScrollingList.
			_serachMoreResults = false;
		}
		
		get_spinner().DesactivarSpinner();
	}

	@Override
	public void SearchError(Boolean internetError) {
		if (internetError) {
			_layoutDataError.FillDataError(
					getString(R.string.icon_sinConexion),
					getString(R.string.ListError1),
					getString(R.string.connectioInternetFailed), -1);
		} else {
			// Only non-connectivity failures are tracked, and they use the same "22-List_NoData"
			// event as an empty result.
			Track.SendTracker(this, "22-List_NoData");
			_layoutDataError.FillDataError(getString(R.string.icon_Error),
					getString(R.string.ListError1),
					getString(R.string.ListError2), -1);
		}
		_layoutError.setVisibility(View.VISIBLE);
		_layoutOk.setVisibility(View.GONE);
		_serachMoreResults = false;
		get_spinner().DesactivarSpinner();
		// Undoes the increment from ScrollingList so a later scroll retries the same page. A
		// failed first page leaves the counter at 0.
		_currentPage--;
	}

	@Override
	public void showPhotoList() {
		Track.SendTracker(this, "24-ListGalleryPhotosAlerts");
		// Switches the toolbar back to the gallery button and rebinds the adapter from the shared
		// store, creating the list manager if no result has done so yet.
		_toolbar.unselect();
		((BtnIconGallery) _toolbar.findViewById(R.id.BtnIconGallery)).select();
		if (_listManagement == null) {
			_listManagement = new GenericListProperties(this, false, false,
					getListView(), get_spinner(), _dialog);
			_listManagement.delegate = this;
		}
		_listManagement.SetListAdapter(PropertiesShared.getInstance().getProperties(), 0);
	}

}
