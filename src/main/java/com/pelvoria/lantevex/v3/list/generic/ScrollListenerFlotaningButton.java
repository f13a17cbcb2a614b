/*
 * Decides whether a floating action button should hide or show while a list scrolls. Between calls
 * it keeps the last first-visible position and the top offset of the first child.
 */
package com.pelvoria.lantevex.v3.list.generic;

import android.view.View;
import android.widget.AbsListView;

import com.pelvoria.lantevex.R;
import com.melnykov.fab.FloatingActionButton;

public class ScrollListenerFlotaningButton
{

	// Members Fields.
	private int mLastScrollY;
	private int mPreviousFirstVisibleItem;

	// Methods

	public void onScroll(final AbsListView view, final int firstVisibleItem, final int totalItemCount, final FloatingActionButton btnFlotant)
	{
		// Do nothing if list is empty.
		if (totalItemCount == 0)
			return;

		// Same row.
		else if (isSameRow(firstVisibleItem))
		{
			final int newScrollY = getTopItemScrollY(view);
			// Example: with a 10 px threshold, a top moving from 0 to -40 gives a delta of 40, so
			// the button hides because the old offset is greater.
			final boolean isSignificantDelta = Math.abs(mLastScrollY - newScrollY) > view.getResources().getDimension(R.dimen.fab_scroll_threshold);
			if (isSignificantDelta)
			{
				if (mLastScrollY > newScrollY)
					btnFlotant.hide();
				else
					btnFlotant.show();
			}
			mLastScrollY = newScrollY;
		}

		// Different row.
		else
		{
			if (firstVisibleItem > mPreviousFirstVisibleItem)
				btnFlotant.hide();
			else
				btnFlotant.show();
			// Resets the reference offset so the next same-row check measures from the new row's
			// top.
			mLastScrollY = getTopItemScrollY(view);
			mPreviousFirstVisibleItem = firstVisibleItem;
		}
	}

	private boolean isSameRow(final int firstVisibleItem)
	{
		return firstVisibleItem == mPreviousFirstVisibleItem;
	}

	private int getTopItemScrollY(final AbsListView mListView)
	{
		if (mListView == null || mListView.getChildAt(0) == null)
			return 0;

		final View topChild = mListView.getChildAt(0);
		return topChild.getTop();
	}
}
