/*
 * Shows the current search's results as a list that grows page by page. onCreate, onNewIntent and
 * a new sort start again from page 1, and each Search call reports back through BeforeSearch, then
 * SearchOk or SearchError. Scrolling to the end fetches the next page while _currentPage is below
 * the total pages held in PropertiesShared. GenericListProperties, created on the first successful
 * answer, draws the rows.
 */
package com.pelvoria.lantevex.v3.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttonsIcon.BtnIconGallery;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.pelvoria.lantevex.v3.list.generic.GenericListProperties;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_ListActivity;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.Search;

import java.text.DecimalFormat;

/**
 * Results list of the search held by ParametersSearch (filled by the caller: home, last search,
 * voice search, map), paged as the user scrolls; the options menu sorts and filters it.
 */
public class List extends Menu_ListActivity implements Search.SearchCallDelegate, ListMenu.ListMenuDelegate,
		BtnIconGallery.BtnIconGalleryDelegate, GenericListProperties.GenericListPropertiesDelegate {

	/**
	 * StartSearch detaches the previous call's delegate before replacing it, so only the newest
	 * Search holds this activity as its delegate.
	 */
	private Search _searchCall;
	private GenericListProperties _listManagement;
	private RelativeLayout _layoutOk;
	private RelativeLayout _layoutError;
	private com.pelvoria.lantevex.v3.error.Error _layoutDataError;
	/**
	 * The 1-based page last requested; SearchCall resets it to 1.
	 */
	private int _currentPage;
	/** True while a page is being fetched, so scrolling asks for one page at a time. */
	private boolean _serachMoreResults;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		AddSlidingMenu();
		CreateActionBarDrawerToggle();
		CreateElements();
		// The type is set before the first search, which therefore runs as a general search.
		ParametersSearch.getInstance().set_SearchType(Enums.SearchType.General);
		SearchCall();
	}

	/** A new search (filters, voice, last search) reuses the running list. */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SearchCall();
	}

	@Override
	public void onDestroy() {
		// Detaching the delegate first means a search still in flight no longer points at this
		// activity.
		if (_listManagement != null) _listManagement.onDestroy();
		_listManagement = null;
		if (_searchCall != null) _searchCall.delegate = null;
		_searchCall = null;
		_layoutOk = null;
		_layoutError = null;
		_layoutDataError = null;
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ListMenu listMenu = new ListMenu();
		return super.onCreateOptionsMenu(listMenu.CreateMenu(menu, this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle gets the item first, so the home button opens the sliding menu rather
		// than reaching the base class.
		if (_drawerToggle != null && _drawerToggle.onOptionsItemSelected(item)) return true;
		return super.onOptionsItemSelected(item);
	}

	/** After the user signs in from a card's heart, the favourite is added. */
	public void AddFavorite() {
		if (_listManagement != null) _listManagement.ExecuteIconFavoriteBeforeLogin();
	}

	private void CreateElements() {
		_layoutOk = (RelativeLayout) findViewById(R.id.ListOK);
		_layoutError = (RelativeLayout) findViewById(R.id.ListError);
		_layoutDataError = (com.pelvoria.lantevex.v3.error.Error) findViewById(R.id.ListDataError);
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				ScrollingList(firstVisibleItem, visibleItemCount, totalItemCount);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
	}

	private void SearchCall() {
		_currentPage = 1;
		// The shared results are reinitialised only here, for a new search from page 1, and not
		// for the later pages.
		PropertiesShared.getInstance().initializeProperties();
		StartSearch();
	}

	private void StartSearch() {
		if (_searchCall != null) _searchCall.delegate = null;
		_searchCall = new Search(this, _currentPage);
		_searchCall.delegate = this;
		_searchCall.Start();
	}

	private void ScrollingList(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Four conditions must hold: no fetch running, a non-empty list, pages left, and the last
		// visible row at the end. For example, first 10 with 5 visible and 15 in total gives 15 >=
		// 15, so page 2 is fetched if there are at least 2 pages.
		if (!_serachMoreResults && totalItemCount > 0
				&& _currentPage < PropertiesShared.getInstance().get_totalPages()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Incremented before StartSearch, because the new Search is built with _currentPage.
			_currentPage++;
			StartSearch();
		}
	}

	private void LoadDataHeader() {
		// The pattern groups thousands, so a count of "12345" is shown as 12,345 in the locale's
		// separators; a count that is not an integer makes parseInt throw.
		DecimalFormat form = new DecimalFormat("#,###,##0");
		getSupportActionBar().setTitle(form.format(Integer.parseInt(PropertiesShared.getInstance().getInfo().getCount()))
				+ " " + getString(R.string.ListTitle));
	}

	private void ShowError(String icon, String text1, String text2) {
		_layoutDataError.FillDataError(icon, text1, text2, -1);
		// The error panel replaces the list until a later search succeeds.
		_layoutError.setVisibility(View.VISIBLE);
		_layoutOk.setVisibility(View.GONE);
	}

	@Override
	public void BeforeSearch() {
		// Set before any answer arrives, so scroll events cannot start a second fetch; the spinner
		// appears only for page 1, and later pages load in the background.
		_serachMoreResults = true;
		if (_currentPage == 1) {
			get_spinner().EstablecerTetxoSpinner(getString(R.string.LoadingData));
			get_spinner().ActivarSpinner();
		}
	}

	@Override
	public void SearchOk() {
		// An empty result shows the no-data panel instead of the list.
		if (PropertiesShared.getInstance().getProperties().size() == 0) {
			Track.SendTracker(this, "22-List_NoData");
			ShowError(getString(R.string.icon_search), getString(R.string.ListNoData1), getString(R.string.ListNoData2));
		} else {
			Track.SendTracker(this, "22-ListGalleryPhotos");
			_layoutError.setVisibility(View.GONE);
			_layoutOk.setVisibility(View.VISIBLE);
			LoadDataHeader();
			// The list manager is created once; later pages and searches only pass it the updated
			// results.
			if (_listManagement == null) {
				_listManagement = new GenericListProperties(this, false, true, getListView(), get_spinner(), _dialog);
				_listManagement.delegate = this;
			}
			_listManagement.UpdateList(PropertiesShared.getInstance().getProperties(),
					Integer.parseInt(PropertiesShared.getInstance().getInfo().getCount()));
		}
		// Cleared on success as on error, so scrolling can ask for pages again.
		_serachMoreResults = false;
		get_spinner().DesactivarSpinner();
	}

	@Override
	public void SearchError(Boolean internetError) {
		if (internetError)
			ShowError(getString(R.string.icon_sinConexion), getString(R.string.ListError1), getString(R.string.connectioInternetFailed));
		else
			ShowError(getString(R.string.icon_Error), getString(R.string.ListError1), getString(R.string.ListError2));
		_serachMoreResults = false;
		get_spinner().DesactivarSpinner();
		// The failed page is asked for again on the next scroll.
		_currentPage--;
	}

	/** A new sort order (stored in ParametersSearch by ListMenu) searches again from page 1. */
	@Override
	public void ActionSort() {
		// Restarts from page 1 with the sort order already saved by ListMenu.
		SearchCall();
	}

	@Override
	public void showPhotoList() {
		// Rebuilds the adapter over the results already held, without a new search.
		if (_listManagement != null)
			_listManagement.SetListAdapter(PropertiesShared.getInstance().getProperties(),
					Integer.parseInt(PropertiesShared.getInstance().getInfo().getCount()));
	}

	@Override
	public void DeleteFavoriteOk() {
	}
}
