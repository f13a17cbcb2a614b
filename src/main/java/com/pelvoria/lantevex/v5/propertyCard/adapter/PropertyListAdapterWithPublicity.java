/*
 * Shows the app's property entries inside an AdapterSCM, which decides each position's view type
 * from its ParametersPublicity. Positive types from the superclass are mapped to an index in the
 * shared list, and the entry there is reclassified by the factory; other types pass through
 * unchanged. The constructor leaves the factory null, so setPropertyViewHolderFactory must run
 * before the RecyclerView asks for view types or holders.
 */
package com.pelvoria.lantevex.v5.propertyCard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.adapter.renvivan.scmadapter.AdapterSCM;
import com.adapter.renvivan.scmadapter.ParametersPublicity;
import com.pelvoria.lantevex.v5.propertyCard.PropertyEntryViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.factory.PropertyListEntryViewHolderFactory;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link PropertyEntryViewModel}.
 */
public class PropertyListAdapterWithPublicity extends AdapterSCM {
    private PropertyListEntryViewHolderFactory propertyViewHolderFactory;

    public PropertyListAdapterWithPublicity(Context context, int numsColumns, ParametersPublicity parameters) {
        super(context, numsColumns, parameters);
    }

    public void setPropertyViewHolderFactory(PropertyListEntryViewHolderFactory propertyViewHolderFactory) {
        this.propertyViewHolderFactory = propertyViewHolderFactory;
    }

    public void changeSearch(ParametersPublicity parametersPublicity) {
        updateParametersPublicity(parametersPublicity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // Only positive types are remapped. Example: if the superclass returns 1 for position 5,
        // position 5 is converted to a list index, and the entry at that index decides the final
        // type; a zero or negative type is returned as it came.
        if (viewType > 0) {
            //Positive view types belong to the app's own entries
            int elementPositionInAdapterList = getElementPositionInAdapterList(position);
            PropertyEntryViewModel propertyEntry = (PropertyEntryViewModel) list.get(elementPositionInAdapterList);
            viewType = propertyViewHolderFactory.getType(propertyEntry);
        }
        return viewType;
    }

    public int getElementPositionInAdapter(int recyclerPosition){
        // Public wrapper so callers can turn a RecyclerView position into an index into list, for
        // example before calling getItem.
        return getElementPositionInAdapterList(recyclerPosition);
    }

    public Object getItem(int index) {
        return list.get(index);
    }

    public void addAll(List<? extends PropertyEntryViewModel> listProperties) {
        // Neither addAll nor clear notifies the RecyclerView.
        list.addAll(listProperties);
    }

    public void clear() {
        list.clear();
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderApp(ViewGroup parent, int viewType) {
        return propertyViewHolderFactory.create(parent, numColumns, viewType);
    }

    @Override
    protected void onBindViewHolderApp(RecyclerView.ViewHolder holder, int position) {
        PropertyEntryViewHolder propertyEntryViewHolder = (PropertyEntryViewHolder) holder;
        // position is used directly as an index into list, whereas getItemViewType converts its
        // RecyclerView position first.
        PropertyEntryViewModel propertyEntryViewModel = (PropertyEntryViewModel) list.get(position);
        propertyEntryViewHolder.fillHolder(propertyEntryViewModel);
    }
}
