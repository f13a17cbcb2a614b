/*
 * Binds ListSuggestedAds.recycler to the view with id ListAdsSuggested, failing when that view is
 * absent or is not a RecyclerView, and sets the field back to null on unbind.
 */
package com.pelvoria.lantevex.v3.contact.suggestedAds;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

public class ListSuggestedAds$$ViewBinder<T extends ListSuggestedAds> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.ListAdsSuggested, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.ListAdsSuggested, "field 'recycler'");
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
    }
}
