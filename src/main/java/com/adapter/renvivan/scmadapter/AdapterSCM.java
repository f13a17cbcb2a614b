/*
 * Backs a RecyclerView grid that inserts one ad slot into every page of data rows, mapping between
 * recycler positions and indexes in the data list. Subclasses create and bind data rows through
 * onCreateViewHolderApp and onBindViewHolderApp, which receive list indexes, while this class
 * fills ad rows from a page-keyed PublicitySCM cache. A page has numColumns*(ROWS_FOR_PAGE-1)+1
 * slots, with the ad at slot numColumns*PUBLI_POSISTION_1. Asking the type of a page's first slot
 * starts that page's ad load, and onAdFinish refreshes the ad row whose position was stored in the
 * view's tag.
 */
package com.adapter.renvivan.scmadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvivan.pao.AdListener;
import com.renvivan.pao.FilterPAO;
import com.renvivan.pao.WebViewPAO;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterSCM extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdListener
{
	private final static int ROW_TYPE_PUBLICITY = 0;
	private final static int ROW_OTHER_TYPE = 1;
	private final static int NO_PUBLICITY = 0;
	private final static int ADD_PUBLICITY = 1;

	/**
	 * Set to null by destroy, after which binding and ad loading can no longer run.
	 */
	private PublicitySCM publiCacheList = new PublicitySCM();
	private Context context;
	protected int numColumns;
	private ParametersPublicity parameters;

	public OnItemClickListener onItemClickListener;

	protected List<Object> list = new ArrayList<Object>();

	public interface OnItemClickListener
	{
		public void onItemClick(PropertyItemHolder viewHolder, int position);
	}

	public void destroy()
	{
		if (publiCacheList != null)
			publiCacheList.destroy();
		publiCacheList = null;
	}

	/**
	 * Only a new query replaces the parameters and drops cached ads; a new site with the same
	 * query is ignored.
	 */
	public void updateParametersPublicity(ParametersPublicity parameters)
	{
		if (!this.parameters.getQuery().equals(parameters.getQuery()))
		{
			this.parameters = parameters;
			publiCacheList.clearPublicities();
		}
	}

	public AdapterSCM(Context context, int numColums, ParametersPublicity parameters)
	{
		this.context = context;
		publiCacheList.getPublicity(NO_PUBLICITY);
		numColumns = numColums;
		this.parameters = parameters;
	}

	public void initializeList()
	{
		list.clear();
	}

	public void addElements(List<?> list)
	{
		this.list.addAll(list);
	}

	public void addElementInPosition(Object element, int position)
	{
		list.add(getElementPositionInAdapterList(position), element);
	}

	public void removeElementByPosition(int position)
	{
		list.remove(getElementPositionInAdapterList(position));
	}

	public void updateElementByPosition(int position, Object element)
	{
		// Takes a list index, unlike the insert and remove methods, which map a recycler position.
		this.list.set(position, element);
	}

	public int getNumberOfElemenstInList()
	{
		return list.size();
	}

	/**
	 * Subtracts one for each earlier page and one more if the position lies past this page's ad
	 * slot. With 2 columns a page is 19 slots and the ad is slot 4, so position 20 is page 1, slot
	 * 1, and list index 19.
	 */
	public int getElementPositionInAdapterList(int positionInRecycler)
	{
		int pageByPosition = getPageByPosition(positionInRecycler);
		int positionInsideThePage = positionInRecycler % getItemsForPage();
		return positionInRecycler - (pageByPosition + (positionInsideThePage > getPublicityPosition() ? ADD_PUBLICITY : NO_PUBLICITY));
	}

	/**
	 * Inverse mapping: with 2 columns a page holds 18 data items, so index 4 becomes 5 and index
	 * 18 becomes 19.
	 */
	public int getElementPositionInRecycler(int positionInAdapterList)
	{
		int elementsForPage = getItemsForPage() - ADD_PUBLICITY;
		int pageByPosition = positionInAdapterList / elementsForPage;
		int positionInsideTheAdapterList = positionInAdapterList % elementsForPage;
		return positionInAdapterList + (pageByPosition + (positionInsideTheAdapterList >= getPublicityPosition() ? ADD_PUBLICITY : NO_PUBLICITY));
	}

	public Object getElementByPosition(int position)
	{
		return list.get(position);
	}

	@Override
	public int getItemViewType(int position)
	{
		if (position % getItemsForPage() == 0)
			loadNextVisibilityPublicity(position);
		return isItemAPublicity(position) ? ROW_TYPE_PUBLICITY : ROW_OTHER_TYPE;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder holder = null;
		View v = null;
		switch (viewType)
		{
		case ROW_TYPE_PUBLICITY:
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_publi2, parent, false);
			holder = new PubliHolder(v);
			break;
		default:
			holder = onCreateViewHolderApp(parent, viewType);
			break;
		}
		return holder;
	}

	protected abstract RecyclerView.ViewHolder onCreateViewHolderApp(ViewGroup parent, int viewType);

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (!isItemAPublicity(position))
			onBindViewHolderApp(holder, getElementPositionInAdapterList(position));
		else
		{
			((PubliHolder) holder).ContentData.removeAllViews();
			if (publiCacheList.getPublicity(getPageByPosition(position)) != null)
			{
				// An Android view can have only one parent, so the cached ad is first detached
				// from the LinearLayout it was last shown in.
				if (publiCacheList.getPublicity(getPageByPosition(position)).getParent() != null)
				{
					LinearLayout container = (LinearLayout) publiCacheList.getPublicity(getPageByPosition(position)).getParent();
					container.removeAllViews();
				}
				((PubliHolder) holder).ContentData.addView(publiCacheList.getPublicity(getPageByPosition(position)));
			}
		}
	}

	protected abstract void onBindViewHolderApp(RecyclerView.ViewHolder holder, int position);

	@Override
	public int getItemCount()
	{
		int totalItemsList = list.size();
		// With 2 columns there are 18 data cells per page: 40 items give 2 ads, since the
		// remainder 4 does not pass ad slot 4, so 42 rows; 41 items give 3 ads and 44 rows.
		int cellsperpage = numColumns * ((Constants.ROWS_FOR_PAGE - 1));
		int numPublis = totalItemsList / cellsperpage;
		numPublis += lastPageShouldIncludePublicity(totalItemsList, cellsperpage) ? ADD_PUBLICITY : NO_PUBLICITY;
		if (numPublis > 0)
			totalItemsList += numPublis;
		return totalItemsList;
	}

	private boolean lastPageShouldIncludePublicity(int totalItemsList, int cellsperpage)
	{
		// The last partial page gets an ad only if it has items past the ad slot.
		return (totalItemsList % (cellsperpage) > (numColumns * (Constants.PUBLI_POSISTION_1)));
	}

	public class PropertyItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		private AdapterSCM parent;

		public PropertyItemHolder(View itemView, AdapterSCM parent)
		{
			super(itemView);
			itemView.setOnClickListener(this);
			this.parent = parent;
		}

		@Override
		public void onClick(View v)
		{
			if (parent.onItemClickListener != null)
				parent.onItemClickListener.onItemClick(this, getElementPositionInAdapterList(getPosition()));
		}

	}

	private class PubliHolder extends RecyclerView.ViewHolder
	{
		public LinearLayout ContentData;

		public PubliHolder(View itemView)
		{
			super(itemView);
			ContentData = (LinearLayout) itemView.findViewById(R.id.publiPao2);
		}
	}

	private int getItemsForPage()
	{
		return numColumns * ((Constants.ROWS_FOR_PAGE - 1)) + ADD_PUBLICITY;
	}

	private int getPublicityPosition()
	{
		return numColumns * Constants.PUBLI_POSISTION_1;
	}

	private boolean isItemAPublicity(int position)
	{
		return position % getItemsForPage() == getPublicityPosition();
	}

	private int getPageByPosition(int position)
	{
		return position / getItemsForPage();
	}

	private void loadNextVisibilityPublicity(int position)
	{
		int page = getPageByPosition(position);
		// A miss reserves the page in the cache, so its ad is requested once while the page stays
		// cached.
		if (!publiCacheList.loadPublicity(page))
		{
			WebViewPAO pao = new WebViewPAO(context);
			// The tag holds the ad slot's recycler position, which with 2 columns is 19*page + 4,
			// so page 1 gives 23; onAdFinish uses it.
			pao.setTag(getIndexOfPublicityByPage(page));
			publiCacheList.setWebViewPaoToPage(page, pao);
			updatePublicity(page, pao);
		}
	}

	private int getIndexOfPublicityByPage(int page)
	{
		return (getItemsForPage() * page) + (ADD_PUBLICITY * (numColumns * Constants.PUBLI_POSISTION_1));
	}

	private void updatePublicity(int page, WebViewPAO pao)
	{
		pao.setAdListener(this);
		FilterPAO l_filter = new FilterPAO();
		l_filter.setSite(parameters.getSite());
		l_filter.setQuery(parameters.getQuery());
		l_filter.setPage("parrilla");
		l_filter.setNumPage(Long.toString(page + 1));
		l_filter.setPosition("x65");
		l_filter.setTypeOpenAd(FilterPAO.eTypeOpenAd.APP);
		pao.setAd(l_filter);
	}


	@Override
	public void onAdStarted(WebViewPAO webViewPAO)
	{
	}

	@Override
	public void onAdFinish(WebViewPAO webViewPAO)
	{
		notifyItemChanged((Integer) webViewPAO.getTag());
	}

	@Override
	public void onAdClick(WebViewPAO webViewPAO, String url)
	{
		webViewPAO.getWebViewClientPAO().openAd(webViewPAO, url);
	}
}
