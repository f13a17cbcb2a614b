/*
 * Connects the two link views of ViewInfoNewSearch to its click methods: lnkSearchInVisibleZone to
 * searchinVisibleZone and lnkNoSearch to clickCloseView. findRequiredView fails if an id is
 * missing from the inflated layout. DebouncingOnClickListener drops clicks that come too quickly
 * one after another.
 */
package com.pelvoria.lantevex.v5.map.view.polygon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class ViewInfoNewSearch$$ViewBinder<T extends ViewInfoNewSearch> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lnkSearchInVisibleZone, "method 'searchinVisibleZone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchinVisibleZone();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lnkNoSearch, "method 'clickCloseView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCloseView();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
