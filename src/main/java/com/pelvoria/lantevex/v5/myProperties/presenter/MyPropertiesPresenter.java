package com.pelvoria.lantevex.v5.myProperties.presenter;

import com.pelvoria.lantevex.v5.myProperties.domain.usecase.GetMyPropertiesUseCase;
import com.pelvoria.lantevex.v5.myProperties.domain.usecase.RemoveMyPropertyUseCase;
import com.pelvoria.lantevex.v5.myProperties.view.MyPropertiesView;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.zalsafen.lantevex.common.presenter.LantevexPresenter;

import rx.functions.Action1;

/**
 * Presenter of the v5 my-ads screen (MyPropertiesViewImp): loads the user's ads page by page and
 * removes one. The screen opens each load or removal with start() and closes it with stop().
 */
public class MyPropertiesPresenter extends LantevexPresenter<MyPropertiesView<PropertiesListDomainModel>> {

    private final GetMyPropertiesUseCase getMyPropertiesUseCase;
    private final RemoveMyPropertyUseCase removeMyPropertyUseCase;

    public MyPropertiesPresenter(GetMyPropertiesUseCase getMyPropertiesUseCase, RemoveMyPropertyUseCase removeMyPropertyUseCase) {
        this.getMyPropertiesUseCase = getMyPropertiesUseCase;
        this.removeMyPropertyUseCase = removeMyPropertyUseCase;
    }

    /**
     * Ends the subscriptions of the finished load or removal; the view stays bound.
     */
    @Override
    public void stop() {
        unsubscribeAll();
    }

    public void getAccountProperties(int page, int sort) {
        getView().showLoading();
        executeUseCaseForSubscription(getMyPropertiesUseCase.getMyProperties(page, sort),
                (Action1<PropertiesListDomainModel>) this::onAccountPropertiesLoaded);
    }

    final void onAccountPropertiesLoaded(PropertiesListDomainModel propertiesList) {
        getView().hideLoading();
        // No ads shows the empty state rather than an empty list.
        if (propertiesList.getProperties() == null || propertiesList.getProperties().isEmpty()) {
            getView().renderEmptyData();
        } else {
            getView().renderData(propertiesList);
        }
    }

    /**
     * The server answers false when it did not remove the ad; that is shown as the removal error.
     */
    public void removeAccountProperty(long propertyId) {
        getView().showLoading();
        executeUseCaseForSubscription(removeMyPropertyUseCase.removeMyProperty(propertyId),
                (Action1<Boolean>) this::onAccountPropertyRemoved, (Action1<Throwable>) throwable -> onAccountPropertyRemoved(false));
    }

    final void onAccountPropertyRemoved(boolean removed) {
        getView().hideLoading();
        if (removed) {
            getView().propertyDeleted();
        } else {
            getView().propertyDeletedError();
        }
    }
}
