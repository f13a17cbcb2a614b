/*
 * Listens to the wrapped adapter and replays each change on the wrapping adapter. Positions are
 * translated through ProductAdapterHelper so that ad rows mixed into the wrapper are counted.
 * Range changes, inserts and removals become wrapper ranges, while full changes and moves fall
 * back to a full refresh.
 */
package com.renvivan.adplacementmanager.view.adapter;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivan.adplacementmanager.view.adapter.provider.ProductAdapterHelper;

/**
 *
 * Class to redirect all dataSet changes from original adapter to the wrapping adapter
 *
 */
public class ForwardingDataSetObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Receives the replayed notifications. ProductListAdapterWrapper passes itself here.
     */
    private RecyclerView.Adapter adapter;
    private ProductAdapterHelper helper;

    public ForwardingDataSetObserver(RecyclerView.Adapter adapter, ProductAdapterHelper helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Both ends are mapped, so the wrapper count includes any ad rows inside the range. For
        // example, if 2 maps to 2 and 5 maps to 6, changed items 2–4 become wrapper rows 2–5, a
        // count of 4.
        int wrappedPositionStart = helper.getPositionInWrapper(positionStart);
        int wrappedPositionEnd = helper.getPositionInWrapper(positionStart + itemCount);
        adapter.notifyItemRangeChanged(wrappedPositionStart, wrappedPositionEnd - wrappedPositionStart);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Uses the same mapping as range changes, with the end taken from the first position after
        // the range.
        int wrappedPositionStart = helper.getPositionInWrapper(positionStart);
        int wrappedPositionEnd = helper.getPositionInWrapper(positionStart + itemCount);
        adapter.notifyItemRangeInserted(wrappedPositionStart, wrappedPositionEnd - wrappedPositionStart);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        // Removed items are mapped the same way. The helper must still give their old wrapper
        // positions, since the wrapper's count has already dropped.
        int wrappedPositionStart = helper.getPositionInWrapper(positionStart);
        int wrappedPositionEnd = helper.getPositionInWrapper(positionStart + itemCount);
        adapter.notifyItemRangeRemoved(wrappedPositionStart, wrappedPositionEnd - wrappedPositionStart);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Moves are not translated, and the whole wrapper list is refreshed instead.
        adapter.notifyDataSetChanged();
    }
}
