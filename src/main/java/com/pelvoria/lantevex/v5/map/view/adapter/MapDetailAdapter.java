/*
 * Feeds a RecyclerView of property detail cards from models keyed by property id. add stores each
 * model in a map and records first-seen ids in a list, and that list fixes each card's position.
 * onBindViewHolder turns a position into an id and then a model, and marks the card at the
 * selected position. Card clicks come back through the view holder and go on to an optional
 * DetailViewHolderClickListener.
 */
package com.pelvoria.lantevex.v5.map.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.map.view.model.MapDetailViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapDetailAdapter extends RecyclerView.Adapter<MapDetailViewHolder> implements MapDetailViewHolder.ViewHolderClickListener {

    public static final int INVALID_POSITION = -1;
    /**
     * Static, so every adapter instance shares one selected position, and it stays set until it is
     * reset or cleared.
     */
    private static int positionForSetAsSelected = INVALID_POSITION;

    @SuppressLint("UseSparseArrays")
    private Map<Long, MapDetailViewModel> mapDetailViewModels = new HashMap<>();
    private List<Long> propertyIdList = new ArrayList<>();
    private DetailViewHolderClickListener detailViewHolderClickListener;

    @Override
    public MapDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View rowView = LayoutInflater.from(context).inflate(R.layout.map_detail_view, parent, false);
        MapDetailViewHolder mapDetailViewHolder = new MapDetailViewHolder(rowView, context);
        mapDetailViewHolder.setViewHolderClickListener(this);

        return mapDetailViewHolder;
    }

    @Override
    public void onBindViewHolder(MapDetailViewHolder holder, int position) {
        // Position maps to an id through the list, then to the model through the map.
        Long propertyId = propertyIdList.get(position);
        MapDetailViewModel mapDetailViewModel = mapDetailViewModels.get(propertyId);

        holder.render(mapDetailViewModel, position);

        if (position == positionForSetAsSelected) {
            holder.markAsSelected();
        } else {
            holder.markAsUnselected();
        }
    }

    @Override
    public int getItemCount() {
        // The map size matches the list size because add puts an id in the list only when the map
        // lacks it.
        return mapDetailViewModels.size();
    }

    public void add(List<MapDetailViewModel> mapDetailViewModelList) {
        for (MapDetailViewModel mapDetailViewModel: mapDetailViewModelList) {
            add(mapDetailViewModel);
        }
    }

    /**
     * A repeated id replaces the model but keeps its position. For example, adding ids 7, 9, then
     * 7 again gives list [7, 9], a count of 2 and the newer model for 7.
     */
    public void add(MapDetailViewModel mapDetailViewModel) {
        if (!mapDetailViewModels.containsKey(mapDetailViewModel.getPropertyId())) {
            propertyIdList.add(mapDetailViewModel.getPropertyId());
        }

        mapDetailViewModels.put(mapDetailViewModel.getPropertyId(), mapDetailViewModel);

    }

    public void setPositionForSetAsSelected(int position) {
        MapDetailAdapter.positionForSetAsSelected = position;
    }

    /**
     * An unknown id falls back to position 0, the first card.
     */
    public int getPosition(Long selectedPropertyId) {
        if (propertyIdList.contains(selectedPropertyId)) {
            return propertyIdList.indexOf(selectedPropertyId);
        } else {
            return 0;
        }
    }

    /**
     * A position at or past the end gives 0L instead of throwing.
     */
    public long getPropertyId(int newPosition) {
        long propertyId = 0L;
        if (newPosition < propertyIdList.size()){
            propertyId = propertyIdList.get(newPosition);
        }
        return propertyId;
    }

    public void resetPositionForSetAsSelected() {
        MapDetailAdapter.positionForSetAsSelected = INVALID_POSITION;
    }

    /**
     * Clearing also resets the shared selection so no stale index stays highlighted.
     */
    public void clear() {
        mapDetailViewModels.clear();
        propertyIdList.clear();
        positionForSetAsSelected = INVALID_POSITION;
    }

    @Override
    public void onViewHolderClick(MapDetailViewModel mapDetailViewModel) {
        // A click with no listener set is dropped.
        if (detailViewHolderClickListener != null) {
            detailViewHolderClickListener.onDetailViewHolderClick(mapDetailViewModel);
        }
    }

    public void setDetailViewHolderClickListener(DetailViewHolderClickListener detailViewHolderClickListener) {
        this.detailViewHolderClickListener = detailViewHolderClickListener;
    }

    public interface DetailViewHolderClickListener {

        void onDetailViewHolderClick(MapDetailViewModel mapDetailViewModel);

    }
}
