/*
 * Adapts a plain RecyclerView adapter for RecyclerViewPager. Binding is forwarded straight to the
 * wrapped adapter with the same position, so that adapter's onBindViewHolder decides the content
 * of every page.
 */
package com.pelvoria.lantevex.v5.properties.list.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPagerAdapter;

public class LantevexRecyclerViewPagerAdapter<VH extends RecyclerView.ViewHolder> extends
      RecyclerViewPagerAdapter<VH> {

   /**
    * Kept here so that onBindViewHolder can forward to it.
    */
   private final RecyclerView.Adapter<VH> adapterDelegate;

   public LantevexRecyclerViewPagerAdapter(RecyclerViewPager mRecyclerView, RecyclerView.Adapter<VH> adapter) {
      super(mRecyclerView, adapter);
      this.adapterDelegate = adapter;
   }

   @Override public void onBindViewHolder(VH holder, int position) {
      adapterDelegate.onBindViewHolder(holder, position);
   }
}
