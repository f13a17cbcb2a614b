/*
 * Connects the six annotated DetailPhoto fields to views in its inflated layout, and clears them
 * again. ButterKnife.bind(this) and ButterKnife.unbind(this) on a DetailPhoto arrive at bind and
 * unbind here. Binding must therefore come after the layout is inflated.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

public class DetailPhoto$$ViewBinder<T extends DetailPhoto> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up as a required view and then cast to the field's type. The quoted text
     * names the target field, so a missing id or a wrong view type fails with that name in the
     * error instead of leaving the field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.DetailPhotosPaginationContainer, "field 'paginationContainer'");
        target.paginationContainer = finder.castView(view, R.id.DetailPhotosPaginationContainer, "field 'paginationContainer'");
        view = finder.findRequiredView(source, R.id.DetailViewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.DetailViewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.DetailPhotosText, "field 'pagination'");
        target.pagination = finder.castView(view, R.id.DetailPhotosText, "field 'pagination'");
        view = finder.findRequiredView(source, R.id.DetailPhotosTextPrice, "field 'price'");
        target.price = finder.castView(view, R.id.DetailPhotosTextPrice, "field 'price'");
        view = finder.findRequiredView(source, R.id.DetailPhotosTextDiffPrice, "field 'diffPrice'");
        target.diffPrice = finder.castView(view, R.id.DetailPhotosTextDiffPrice, "field 'diffPrice'");
        view = finder.findRequiredView(source, R.id.DetailPhotosIconFavorite, "field 'iconFavorite'");
        target.iconFavorite = finder.castView(view, R.id.DetailPhotosIconFavorite, "field 'iconFavorite'");
    }

    /**
     * Only the field references are dropped; the views stay in the hierarchy, and any later access
     * to these fields sees null.
     */
    @Override public void unbind(T target) {
        target.paginationContainer = null;
        target.viewPager = null;
        target.pagination = null;
        target.price = null;
        target.diffPrice = null;
        target.iconFavorite = null;
    }
}
