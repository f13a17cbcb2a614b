/*
 * Holds a listing view's content items and optional filter alongside the ContentViewData base
 * fields, and stores gizmoId in this class's own category field. Items can come through the
 * constructor or be added with addItem. hasItems and hasFilters treat null and empty alike.
 */
package com.oblera.spt.tracking.sdk.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.spt.tracking.sdk.schema.objects.Content;
import com.oblera.spt.tracking.sdk.schema.objects.ListingFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListingViewData extends ContentViewData{

    @Nullable
    public List<Content> items;
    @Nullable
    public ListingFilter filter;
    @NonNull
    public String category;

    public ListingViewData(String moduleId, String gizmoId, List<Content> items, ListingFilter filter) {
        this(moduleId, gizmoId, items, filter, null);
    }

    public ListingViewData(String moduleId, String gizmoId, List<Content> items, ListingFilter filter, HashMap<String, Object> properties) {
        super(moduleId, gizmoId, properties);
        this.category = gizmoId;
        this.items = items;
        this.filter = filter;
    }

    /**
     * Creates the list on first use; when the constructor was given a list, the item goes into
     * that same list the caller passed.
     */
    public void addItem(Content item){
        if(items==null) items = new ArrayList<>();
        items.add(item);
    }

    public ListingFilter getFilter() {
        return filter;
    }

    public List getItems() {
        return items;
    }

    public boolean hasFilters(){
        return filter != null && !filter.isEmpty();
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }
}
