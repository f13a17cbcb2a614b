/*
 * Keeps a list of entry view models and lets the RecyclerView display them through it.
 * getItemViewType asks the factory for a type per entry, and onCreateViewHolder passes that type
 * and the column count back to the factory. onBindViewHolder then casts the holder to
 * PropertyEntryViewHolder and fills it. The entries list is the only changing state, shared by the
 * RecyclerView callbacks and the public mutators.
 */
package com.pelvoria.lantevex.v5.propertyCard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelvoria.lantevex.v5.propertyCard.PropertyEntryViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.factory.PropertyListEntryViewHolderFactory;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link PropertyEntryViewModel}.
 */
public class PropertyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PropertyEntryViewModel> entries = new ArrayList<>();
    private final int numColums;
    private final PropertyListEntryViewHolderFactory propertyViewHolderFactory;

    public PropertyListAdapter(int numColums, PropertyListEntryViewHolderFactory propertyViewHolderFactory) {
        this.numColums = numColums;
        this.propertyViewHolderFactory = propertyViewHolderFactory;
    }

    @Override
    public int getItemViewType(int position) {
        PropertyEntryViewModel propertyEntry = entries.get(position);
        // The value returned here is the one later handed to onCreateViewHolder, so the factory
        // must classify and build for the same set of values.
        return propertyViewHolderFactory.getType(propertyEntry);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return propertyViewHolderFactory.create(parent, numColums, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder the factory builds to be a PropertyEntryViewHolder, or
        // binding throws a ClassCastException.
        PropertyEntryViewHolder propertyEntryViewHolder = (PropertyEntryViewHolder) holder;
        PropertyEntryViewModel propertyEntryViewModel = entries.get(position);
        propertyEntryViewHolder.fillHolder(propertyEntryViewModel);
    }


    @Override
    public int getItemCount() {
        return entries.size();
    }

    public void remove(int index) {
        entries.remove(index);
        // notifyItemRemoved lets the RecyclerView update just the removed row; an index outside
        // the list makes List.remove throw before any notification.
        notifyItemRemoved(index);
    }

    public int size() {
        return entries.size();
    }

    public Object getItem(int index) {
        return entries.get(index);
    }

    public void addAll(List<? extends PropertyEntryViewModel> listProperties) {
        // No notify call is made here or in clear, so the RecyclerView only shows the change after
        // a caller notifies it.
        entries.addAll(listProperties);
    }

    public void clear() {
        entries.clear();
    }
}
