/*
 * Shows or hides a floating action button from list scroll events. It compares the first visible
 * item and the top offset of the first child with the values saved on the previous call. Both
 * fields start at 0 and are updated on each call with items, so one instance must serve one list.
 */
package com.pelvoria.lantevex.v5.properties.list.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.melnykov.fab.FloatingActionButton;

public class ScrollListenerFlotaningButton {

   private int mLastScrollY;

   private int mPreviousFirstVisibleItem;

   public void onScroll(RecyclerView view, int firstVisibleItem, int totalItemCount,
         FloatingActionButton btnFlotant) {
      // An empty list changes neither the button nor the saved state.
      if (totalItemCount == 0) {
         return;
      }

      // Within the same first item, only a move larger than fab_scroll_threshold counts. For
      // example, a top of -10 then -50 with a threshold of 20 gives a delta of 40, and since -10 >
      // -50 the content moved up and the button hides.
      if (isSameRow(firstVisibleItem)) {
         final int newScrollY = getTopItemScrollY(view);
         final boolean isSignificantDelta = Math.abs(mLastScrollY - newScrollY) >
               view.getResources().getDimension(R.dimen.fab_scroll_threshold);
         if (isSignificantDelta) {
            if (mLastScrollY > newScrollY) {
               btnFlotant.hide();
            } else {
               btnFlotant.show();
            }
         }
         // Saved even when the delta is too small, so each small step is measured from the last
         // reading, not from the last toggle.
         mLastScrollY = newScrollY;
      } else {
         // A higher first item index means scrolling further down the list, which hides the
         // button. An equal or lower index shows it.
         if (firstVisibleItem > mPreviousFirstVisibleItem) {
            btnFlotant.hide();
         } else {
            btnFlotant.show();
         }
         mLastScrollY = getTopItemScrollY(view);
         mPreviousFirstVisibleItem = firstVisibleItem;
      }
   }

   private boolean isSameRow(int firstVisibleItem) {
      return firstVisibleItem == mPreviousFirstVisibleItem;
   }

   /**
    * Returns the top of the first attached child in pixels, or 0 when there is no view or child.
    */
   private int getTopItemScrollY(RecyclerView mListView) {
      if (mListView == null || mListView.getChildAt(0) == null) {
         return 0;
      }
      View topChild = mListView.getChildAt(0);
      return topChild.getTop();
   }
}
