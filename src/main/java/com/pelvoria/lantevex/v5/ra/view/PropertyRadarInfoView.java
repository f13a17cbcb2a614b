/*
 * Info panel for a point picked on the augmented-reality radar, adding separate renders for the
 * image, details, products and favorite icon to the generic PointInfoView callback.
 */
package com.pelvoria.lantevex.v5.ra.view;

import com.pelvoria.lantevex.v5.ra.model.PropertyARViewModel;
import com.pelvoria.lantevex.v5.ra.raModule.view.components.PointInfoView;
import com.pelvoria.lantevex.v5.ra.raModule.view.model.AugmentedRealityGenericPoint;
import com.zalsafen.lantevex.base.presenter.BasePresenter;
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel;

public interface PropertyRadarInfoView extends BasePresenter.View, PointInfoView {
    void initializeViewToClick(AugmentedRealityGenericPoint point);

    void renderPropertyImage(AugmentedRealityGenericPoint point);

    void renderPropertyInfo(AugmentedRealityGenericPoint point);

    void renderProducts(AugmentedRealityGenericPoint point);

    void renderIconFavorite(FavoriteIconButtonUiModel favoriteIconViewModel);

    /**
     * Layer visibility is set by separate calls: this one shows the info layer, and
     * hideInstructionsLayer hides the instructions.
     */
    void showInfoLayer();

    void goToDetail(PropertyARViewModel propertyDetailViewModel);

    void hideInstructionsLayer();
}
