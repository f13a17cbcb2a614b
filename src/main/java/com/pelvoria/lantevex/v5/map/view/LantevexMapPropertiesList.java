/*
 * A LinearLayout that shows map property details in a horizontal, paged RecyclerView, fades itself
 * in and out, and remembers the id of the selected property. Paging records the new id, marks that
 * position as selected in the adapter and tells the select listener. renderMapDetails swaps in a
 * new adapter and restores the remembered selection by scrolling to it, fading the list in first
 * if it is hidden. Item clicks are forwarded to the click listener. Both constructors start a
 * fade-out, so the list begins hidden.
 */
package com.pelvoria.lantevex.v5.map.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.map.view.adapter.MapDetailAdapter;
import com.pelvoria.lantevex.v5.map.view.model.MapDetailViewModel;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.List;

public class LantevexMapPropertiesList extends LinearLayout implements MapDetailAdapter.DetailViewHolderClickListener {

    /**
     * Sentinel meaning no property is remembered; recoverLastPropertySelected compares against it.
     */
    private static final long NO_PROPERTY_ID = -1;

    @Bind(R.id.map_detail_layout) LinearLayout mapPropertiesLayout;
    @Bind(R.id.map_detail_recycler) RecyclerViewPager recyclerViewDetails;

    /**
     * Replaced on each renderMapDetails call, so it is not final; the page listener reads this
     * field and so always acts on the current adapter.
     */
    private MapDetailAdapter mapDetailAdapter = new MapDetailAdapter();
    private final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

    /**
     * Id of the last paged-to or requested property; clearRecycler and renderMapDetails keep it,
     * so the selection can be restored after the data is reloaded.
     */
    private long propertyIdToMark = NO_PROPERTY_ID;

    private MapDetailViewClickListener mapDetailViewClickListener;
    private MapDetailViewSelectListener mapDetailViewSelectListener;

    public LantevexMapPropertiesList(Context context) {
        super(context);
        initCollaborators(context);
        showHideList(false);
    }

    public LantevexMapPropertiesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCollaborators(context);
        showHideList(false);
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind can find the two views,
     * and the binding must exist before recyclerViewDetails is configured.
     */
    private void initCollaborators(Context context) {
        loadLayout(context);
        ButterKnife.bind(this);
        initializeRecyclerViewDetails();
    }

    private void loadLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout.
        layoutInflater.inflate(R.layout.map_properties_list, this, true);
    }

    private void initializeRecyclerViewDetails() {
        recyclerViewDetails.setLayoutManager(linearLayoutManager);
        recyclerViewDetails.setHasFixedSize(true);
        recyclerViewDetails.setAdapter(mapDetailAdapter);

        // Redraws the new page as selected. Only when the page actually moved does it also redraw
        // the old item so it loses its mark, and notify the select listener. Example: paging from
        // 0 to 2 redraws items 2 and 0 and reports the id at position 2.
        recyclerViewDetails.addOnPageChangedListener((oldPosition, newPosition) -> {
                    propertyIdToMark = mapDetailAdapter.getPropertyId(newPosition);
                    mapDetailAdapter.setPositionForSetAsSelected(newPosition);
                    mapDetailAdapter.notifyItemChanged(newPosition);
                    if (oldPosition != newPosition) {
                        if (oldPosition != RecyclerView.NO_POSITION) {
                            mapDetailAdapter.notifyItemChanged(oldPosition);
                        }
                        if (mapDetailViewSelectListener != null) {
                            mapDetailViewSelectListener.onMapDetailViewSelect(propertyIdToMark);
                        }
                    }
                }
        );
    }

    /**
     * Empties the list and starts hiding it, but keeps propertyIdToMark.
     */
    public void clearProperties() {
        clearRecycler();

        hideDetailProperties();
    }

    public void hideDetailProperties() {
        showHideList(false);
    }

    public void clearRecycler() {
        mapDetailAdapter.clear();
        mapDetailAdapter.notifyDataSetChanged();
        // Also removes child views still attached to the recycler after the adapter is emptied.
        recyclerViewDetails.removeAllViews();
    }

    private void showDetailProperties(MapPropertiesVisibilityListener mapPropertiesVisibilityListener) {
        showHideList(true, mapPropertiesVisibilityListener);
    }

    /**
     * Each call builds a fresh adapter wired to this view for clicks, discarding the old one and
     * its selected position. Only adapters made here get the click listener, not the initial field
     * adapter.
     */
    public void renderMapDetails(List<MapDetailViewModel> mapDetails) {
        mapDetailAdapter = new MapDetailAdapter();
        mapDetailAdapter.setDetailViewHolderClickListener(this);
        mapDetailAdapter.add(mapDetails);

        recyclerViewDetails.setAdapter(mapDetailAdapter);

        recoverLastPropertySelected();
    }

    /**
     * With no remembered id, the new adapter's selected position is reset; otherwise the
     * remembered property is scrolled into view.
     */
    private void recoverLastPropertySelected() {
        if(propertyIdToMark != NO_PROPERTY_ID) {
            setMapDetailElementAsVisible(propertyIdToMark);
        } else {
            mapDetailAdapter.resetPositionForSetAsSelected();
        }
    }

    public void setMapDetailElementAsVisible(long propertyId) {
        // If this is RecyclerView.NO_POSITION, scrollToPosition does nothing, but a hidden list is
        // still faded in.
        int position = mapDetailAdapter.getPosition(propertyId);

        if (!isVisible()) {
            // Scroll once the list has finished fading in
            showDetailProperties(() -> scrollToPosition(position));
        } else {
            scrollToPosition(position);
        }
    }

    private void scrollToPosition(int position) {
        if(position != RecyclerView.NO_POSITION)
            recyclerViewDetails.scrollToPosition(position);
    }

    /**
     * The layout becomes VISIBLE when a fade-in starts and GONE only when a fade-out ends, so this
     * stays true while a fade-out is running.
     */
    public boolean isVisible() {
        return mapPropertiesLayout.getVisibility() == View.VISIBLE;
    }

    private void showHideList(boolean show) {
        showHideList(show, null);
    }

    /**
     * The listener runs when either animation ends. Only showDetailProperties passes a non-null
     * one; the no-listener overload passes null.
     */
    private void showHideList(boolean show, MapPropertiesVisibilityListener mapPropertiesVisibilityListener) {

        if (show) {
            Animation fade_in_complete = AnimationUtils.loadAnimation(getContext(), R.anim.fadein_complete);
            // Keeps the final alpha after the animation ends instead of reverting to the starting
            // state.
            fade_in_complete.setFillAfter(true);
            fade_in_complete.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // The layout may be GONE from an earlier fade-out, so it is made visible
                    // before the fade-in is drawn.
                    mapPropertiesLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mapPropertiesVisibilityListener != null)
                        mapPropertiesVisibilityListener.onPropertiesVisible();
                }
            });
            if (mapPropertiesLayout != null)
                mapPropertiesLayout.startAnimation(fade_in_complete);

        } else {
            Animation fade_out_complete = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout_complete);
            fade_out_complete.setFillAfter(true);
            fade_out_complete.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    //empty
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    //empty
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE frees the layout's space and makes isVisible return false.
                    mapPropertiesLayout.setVisibility(View.GONE);
                    if (mapPropertiesVisibilityListener != null)
                        mapPropertiesVisibilityListener.onPropertiesVisible();
                }
            });
            if (mapPropertiesLayout != null)
                mapPropertiesLayout.startAnimation(fade_out_complete);
        }
    }

    /**
     * Called by adapters created in renderMapDetails; the click is dropped when no click listener
     * is set.
     */
    @Override
    public void onDetailViewHolderClick(MapDetailViewModel mapDetailViewModel) {
        if (mapDetailViewClickListener != null)
            mapDetailViewClickListener.onMapDetailViewClick(mapDetailViewModel);
    }

    public long getPropertyIdToMark() {
        return propertyIdToMark;
    }

    /**
     * A value set here makes the next renderMapDetails scroll to that property.
     */
    public void setPropertyIdToMark(long propertyId) {
        propertyIdToMark = propertyId;
    }

    /**
     * After this, the next renderMapDetails clears the adapter's selected position instead of
     * scrolling.
     */
    public void resetPropertyIdToMark() {
        propertyIdToMark = NO_PROPERTY_ID;
    }

    public void setMapDetailViewClickListener(MapDetailViewClickListener mapDetailViewClickListener) {
        this.mapDetailViewClickListener = mapDetailViewClickListener;
    }

    public void setMapDetailViewSelectListener(MapDetailViewSelectListener mapDetailViewSelectListener) {
        this.mapDetailViewSelectListener = mapDetailViewSelectListener;
    }

    public interface MapDetailViewClickListener {
        void onMapDetailViewClick(MapDetailViewModel mapDetailViewModel);
    }

    public interface MapDetailViewSelectListener {
        void onMapDetailViewSelect(long idProperty);
    }

    /**
     * Invoked when the fade-in ends, and also when the fade-out ends.
     */
    public interface MapPropertiesVisibilityListener {
        void onPropertiesVisible();
    }
}
