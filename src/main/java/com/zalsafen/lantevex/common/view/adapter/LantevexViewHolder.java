/*
 * Base RecyclerView holder that pairs an abstract bind(T) with click forwarding. A click reaches
 * onClick, which passes the clicked view and the holder's adapter position to whatever listener
 * was set. Nothing here registers the holder as a click listener, so a subclass must attach it to
 * a view for clicks to be forwarded.
 */
package com.zalsafen.lantevex.common.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class LantevexViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected OnItemClickedListener onItemClickedListener;

    public LantevexViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data);

    @Override
    public void onClick(View view) {
        if (onItemClickedListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout update is
            // pending, so listeners should check for it.
            onItemClickedListener.onItemViewClicked(view, getAdapterPosition());
        }
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public interface OnItemClickedListener {
        void onItemViewClicked(View view, int position);
    }
}
