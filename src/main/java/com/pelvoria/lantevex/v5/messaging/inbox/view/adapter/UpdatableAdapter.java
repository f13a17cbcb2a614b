/*
 * Keeps an adapter's rows in its own list and serves the row count and items from it. Items are
 * matched with equals for append, prepend, update, replace and delete, but by identity in
 * getPositionOfConversationInList. Single-row changes send item notifications only while a
 * RecyclerView observes, whereas clear, replaceList and the public prepend methods always notify
 * the whole data set.
 */
package com.pelvoria.lantevex.v5.messaging.inbox.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class UpdatableAdapter<HOLDER extends RecyclerView.ViewHolder, ITEM_TYPE>
    extends RecyclerView.Adapter<HOLDER> {
    private final List<ITEM_TYPE> items = new ArrayList<>();

    protected UpdatableAdapter(final List<ITEM_TYPE> items) {
        // Copies the references into its own list, so later changes to the caller's list do not
        // reach the adapter.
        this.items.addAll(items);
    }

    public void appendOrUpdate(final List<ITEM_TYPE> items) {
        for (int i = 0; i < items.size(); i++) {
            appendOrUpdate(items.get(i));
        }
    }

    public void appendOrUpdate(final ITEM_TYPE item) {
        // An equal item already present is swapped in at its place; otherwise the item goes to the
        // end.
        final int currentPosition = items.indexOf(item);
        if (currentPosition >= 0) {
            items.set(currentPosition, item);
            if (hasObservers()) {
                notifyItemChanged(currentPosition);
            }
        } else {
            items.add(item);
            if (hasObservers()) {
                notifyItemInserted(items.size() - 1);
            } else {
                Log.d("UpdatableAdapter", "Not has observers");
            }
        }
    }

    public void prependOrUpdate(final List<ITEM_TYPE> items) {
        // Example: list [X, B], input [A, B]. A is new and goes to index 0, giving [A, X, B]; B
        // sits at 2, not 1, so it moves to 1, giving [A, B, X]. The input order ends up at the
        // front.
        for (int i = 0; i < items.size(); i++) {
            prependOrUpdate(items.get(i), i);
        }
        notifyDataSetChanged();
    }

    public void prependOrUpdate(final ITEM_TYPE item) {
        prependOrUpdate(item, 0);
        notifyDataSetChanged();
    }

    public void update(final ITEM_TYPE item) {
        final int currentPosition = items.indexOf(item);
        if (currentPosition >= 0) {
            items.set(currentPosition, item);
            if (hasObservers()) {
                notifyItemChanged(currentPosition);
            }
        }
    }

    private void prependOrUpdate(final ITEM_TYPE item, final int endPosition) {
        final int currentPosition = items.indexOf(item);
        // Item already at the target slot: only the stored object is replaced.
        if (currentPosition == endPosition) {
            items.set(currentPosition, item);
        } else if (currentPosition >= 0) {
            items.remove(currentPosition);
            items.add(endPosition, item);
        } else {
            items.add(endPosition, item);
            if (hasObservers()) {
                notifyItemInserted(endPosition);
            }
        }
    }

    public void delete(final ITEM_TYPE conversation) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(conversation)) {
                items.remove(i);
                if (hasObservers()) {
                    notifyItemRemoved(i);
                }
            }
        }
    }

    public void replace(ITEM_TYPE freshItem, ITEM_TYPE currentItem) {
        int indexOfCurrent = items.indexOf(currentItem);
        if (indexOfCurrent >= 0) {
            items.set(indexOfCurrent, freshItem);
            if (hasObservers()) {
                notifyItemChanged(indexOfCurrent);
            }
        }
    }

    protected ITEM_TYPE get(int position) {
        // Positions at or past the end yield null instead of throwing; a negative position still
        // throws.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void replaceList(final List<ITEM_TYPE> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getPositionOfConversationInList(ITEM_TYPE conversationItem) {
        boolean found = false;
        int result = -1;
        for (int i = 0; i < items.size() && !found; i++) {
            // Compares references, not equals, and stops at the first match; -1 means not present.
            if (items.get(i) == conversationItem) {
                found = true;
                result = i;
            }
        }
        return result;
    }


}
