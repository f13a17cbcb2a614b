/*
 * Finds four views in the source by resource id and assigns them to the matching fields of the
 * target fragment, and clears those same fields again on unbind.
 */
package com.pelvoria.lantevex.v5.messaging.inbox.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class InboxFragment$$ViewBinder<T extends InboxFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is first looked up as required and then cast to its field's type; the quoted field
     * name is passed along so a missing or mismatched id is reported against that field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ListError, "field 'layoutError'");
        target.layoutError = finder.castView(view, R.id.ListError, "field 'layoutError'");
        view = finder.findRequiredView(source, R.id.ListDataError, "field 'layoutDataError'");
        target.layoutDataError = finder.castView(view, R.id.ListDataError, "field 'layoutDataError'");
        view = finder.findRequiredView(source, R.id.linearProgressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.linearProgressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    /**
     * Nulls each of the four fields set in bind, so the target stops referencing those views.
     */
    @Override public void unbind(T target) {
        target.layoutError = null;
        target.layoutDataError = null;
        target.progressBar = null;
        target.recyclerView = null;
    }
}
