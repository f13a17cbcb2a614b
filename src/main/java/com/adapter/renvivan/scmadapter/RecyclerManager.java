/*
 * Grid layout manager that makes ad slots span the whole row, while every other item takes one
 * column.
 */
package com.adapter.renvivan.scmadapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class RecyclerManager extends GridLayoutManager
{

	private int spanCount = 1;

	public RecyclerManager(Context context, int spanCount)
	{
		super(context, spanCount);
		this.spanCount = spanCount;
		setSpanSizeLookup(new SpanSizeLookup() {
			@Override
			public int getSpanSize(int position)
			{

				// Repeats the adapter's page math with spanCount as the column count, so it must
				// equal the adapter's numColumns; with 2 columns, positions 4, 23 and 42 span both
				// columns.
				return RecyclerManager.this.isItemAPublicity(position, RecyclerManager.this.spanCount) ? RecyclerManager.this.spanCount : 1;
			}
		});
	}
	
	private int getPageSize(int numColumns)
	{
		return numColumns * ((Constants.ROWS_FOR_PAGE - 1)) + 1;
	}

	private int getPublicityPosition(int numColumns)
	{
		return numColumns * Constants.PUBLI_POSISTION_1;
	}

	private boolean isItemAPublicity(int position, int numColumns)
	{
		return position % getPageSize(numColumns) == getPublicityPosition(numColumns);
	}
	

}
