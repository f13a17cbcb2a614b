package com.pelvoria.lantevex.v3.utilities;

import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Base of the old list screens (Menu_ListActivity): an action-bar activity whose layout holds a
 * ListView with the id android.R.id.list, handled as ListActivity handles it. The side menu itself
 * is the DrawerLayout that Menu_ListActivity fills with MenuApplication.
 */
public class SlidingFragmentListActivity extends ActionBarActivity {

	private ListView _listView;

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		_listView = null;
		getListView();
	}

	/**
	 * The layout's list; a row tap goes to onListItemClick.
	 */
	public ListView getListView() {
		if (_listView == null) {
			_listView = (ListView) findViewById(android.R.id.list);
			if (_listView != null) {
				_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						onListItemClick((ListView) parent, v, position, id);
					}
				});
			}
		}
		return _listView;
	}

	public void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
	}
}
