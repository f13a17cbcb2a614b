/*
 * Adapts a RecyclerView list so that an optional footer sits at position 0, the data items follow
 * it, and an optional header takes the position after the last item. getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder all rely on the same position tests. A
 * row classified as header or footer is therefore created and bound with the matching holder, and
 * every other row goes to the subclass's item hooks. List diffs from syncList pass through a
 * batching callback that shifts the reported item positions before it notifies. A header or footer
 * counts as present when its value is non-null.
 */
package com.oblera.domain.messaging.ui.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter;
import com.oblera.domain.messaging.ui.base.adapters.UpdatedValues;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import java.util.List;

public abstract class HeaderFooterRecyclerViewAdapter
        <ITEM_TYPE extends Diff<ITEM_TYPE>,
                HEADER, FOOTER,
                ITEM_HOLDER extends ViewHolder,
                FOOTER_HOLDER extends ViewHolder,
                HEADER_HOLDER extends ViewHolder>
        extends UpdatableAdapter<ViewHolder, ITEM_TYPE> {

    /**
     * These are negative view-type markers, so getInternalItemViewType must not return -1 or -2,
     * or those rows would get header or footer holders.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    /**
     * Diff positions arrive as item indices; the batching wrapper merges consecutive operations
     * and the inner callback converts them to adapter positions.
     */
    private final ListUpdateCallback callback = new BatchingListUpdateCallback(new ListAdapterUpdateCallback());
    private final LinearLayoutManager layoutManager;

    private HEADER header;
    private FOOTER footer;

    /**
     * Starts with the given header and no footer, so no footer row exists until setFooter receives
     * a non-null value.
     */
    protected HeaderFooterRecyclerViewAdapter(final List<ITEM_TYPE> dataSource,
                                              final HEADER header,
                                              final LinearLayoutManager layoutManager) {
        super(dataSource);
        this.layoutManager = layoutManager;
        this.header = header;
    }

    @Override
    public final void onBindViewHolder(final ViewHolder holder, final int position) {
        // The casts hold only because getItemViewType classifies positions with the same two
        // tests, in the same order, as this method.
        if (isHeaderPositionAndHasHeader(position)) {
            onBindHeaderViewHolder((HEADER_HOLDER) holder);
        } else if (isFooterPositionAndHasFooter(position)) {
            onBindFooterViewHolder((FOOTER_HOLDER) holder);
        } else {
            onBindItemViewHolder((ITEM_HOLDER) holder, position);
        }
    }


    @Override
    public final ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return TYPE_HEADER == viewType ? onCreateHeaderViewHolder(parent) :
                TYPE_FOOTER == viewType ? onCreateFooterViewHolder(parent) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // For example, 3 items with both a header and a footer give 5 rows: the footer at 0, the
        // items at 1 to 3 and the header at 4.
        int count = super.getItemCount();
        if (hasHeader()) {
            count++;
        }
        if (hasFooter()) {
            count++;
        }

        return count;
    }

    @Override
    public ITEM_TYPE get(final int index) {
        // With a footer, each position above 0 maps back by one, so position 2 reads item 1;
        // without a footer, item positions pass through unchanged.
        return super.get(hasItems() && (isHeaderPositionAndHasHeader(index) || (hasFooter() && index > 0)) ? index - 1 : index);
    }

    @Override
    public final int getItemViewType(final int position) {
        if (isHeaderPositionAndHasHeader(position)) {
            return TYPE_HEADER;
        } else if (isFooterPositionAndHasFooter(position)) {
            return TYPE_FOOTER;
        } else {
            return getInternalItemViewType(position);
        }
    }

    public boolean isHeaderPositionAndHasHeader(final int position) {
        // The header follows the last item, so with 3 items it is at position 4 when there is a
        // footer and at position 3 when there is none.
        return hasHeader() && ((super.getItemCount() + (hasFooter() ? 1 : 0)) == position);
    }

    public boolean isLastElementWithoutHeaderAndFooter(final int position) {
        // Converts the adapter position to an item index by removing the footer offset, then
        // compares it with the last index; with a footer and 3 items, position 3 becomes 2 and the
        // method returns true.
        int positionAux = hasFooter() && hasItems() && position > 0 ? position - 1 : position;
        return super.getItemCount() - 1 == positionAux;
    }

    public boolean isFooterPositionAndHasFooter(final int position) {
        return hasFooter() && position == 0;
    }

    @Override
    public void syncList(final UpdatedValues<ITEM_TYPE> values) {
        super.syncList(values, callback);
    }

    protected HEADER getHeader() {
        return header;
    }

    public void setHeader(HEADER header) {
        final HEADER currentHeader = this.header;
        // Notifies only when the old header is null or not equal to the new one; the position it
        // notifies is the item count.
        if (currentHeader == null || !currentHeader.equals(header)) {
            notifyItemChanged(super.getItemCount());
        }
        this.header = header;
    }


    protected boolean hasHeader() {
        return MessagingExtensionsKt.isNotNull(getHeader());
    }

    protected FOOTER getFooter() {
        return footer;
    }

    public void setFooter(final FOOTER footer) {
        // Only a change between null and non-null alters the row count, so replacing one footer
        // value with another sends no notification here.
        final boolean wasFooterNull = this.footer == null;
        final boolean isFooterNull = footer == null;
        final boolean changeVisibility = wasFooterNull != isFooterNull;
        // The footer is assigned before notifying, so getItemCount already reflects it when the
        // RecyclerView reacts; without observers, notifying and scrolling are both skipped.
        this.footer = footer;
        if (changeVisibility && hasObservers()) {
            if (isFooterNull) {
                notifyItemRemoved(0);
            } else {
                notifyItemInserted(0);
            }
            scrollToFirstPositionIfFirstItemIsVisible();
        }
    }

    public void scrollToFirstPositionIfFirstItemIsVisible() {
        // Scrolls to position 0 only when the list already shows that position, so rows inserted
        // at the top stay in view.
        if (MessagingExtensionsKt.isNotNull(layoutManager) && layoutManager.findFirstVisibleItemPosition() == 0) {
            layoutManager.scrollToPosition(0);
        }
    }


    protected boolean hasFooter() {
        return MessagingExtensionsKt.isNotNull(getFooter());
    }

    private boolean hasItems() {
        return super.getItemCount() > 0;
    }

    /**
     * Receives the raw adapter position, which still includes the footer offset.
     */
    public abstract int getInternalItemViewType(final int position);

    public abstract HEADER_HOLDER onCreateHeaderViewHolder(final ViewGroup parent);

    protected void onBindHeaderViewHolder(final HEADER_HOLDER viewHolder) {
    }

    public abstract FOOTER_HOLDER onCreateFooterViewHolder(final ViewGroup parent);

    protected void onBindFooterViewHolder(final FOOTER_HOLDER viewHolder) {
    }

    public abstract ITEM_HOLDER onCreateItemViewHolder(final ViewGroup parent, final int viewType);

    /**
     * Also receives the raw adapter position; get maps it back to the item.
     */
    protected abstract void onBindItemViewHolder(final ITEM_HOLDER viewHolder, final int position);

    private class ListAdapterUpdateCallback implements ListUpdateCallback {

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(adjustPosition(position), count);
            scrollToFirstPositionIfFirstItemIsVisible();
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(adjustPosition(position), count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(adjustPosition(fromPosition), adjustPosition(toPosition));
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(adjustPosition(position), count, payload);
        }

        private int adjustPosition(int position) {
            // Items follow the footer, so every position moves past it; without a footer the
            // header position moves back one, and other positions pass through unchanged.
            if (hasFooter()) {
                ++position;
            } else if (isHeaderPositionAndHasHeader(position)) {
                --position;
            }
            return position;
        }
    }
}
