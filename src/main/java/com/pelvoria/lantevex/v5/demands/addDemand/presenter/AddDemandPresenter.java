/*
 * Drives the add-demand flow for a bound view. goToAddDemand loads the current filter, and
 * onGetFilter then chooses one of three outcomes. A filter without locations gets the demand
 * dialog, and a guest with an empty user id gets the login dialog. Only otherwise is the loading
 * indicator shown and the demand sent, with success going to renderData and failure to showError.
 * Because every callback reaches the view through getView, setView must be called before
 * goToAddDemand.
 */
package com.pelvoria.lantevex.v5.demands.addDemand.presenter;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v5.demands.addDemand.domain.usecase.AddDemandUseCase;
import com.pelvoria.lantevex.v5.demands.addDemand.view.AddDemandView;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.zalsafen.lantevex.common.presenter.LantevexPresenter;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class AddDemandPresenter extends LantevexPresenter<AddDemandView> {

    private final GetFilterUseCase getFilterUseCase;
    private final AddDemandUseCase addDemandUseCase;

    public AddDemandPresenter(GetFilterUseCase getFilterUseCase, AddDemandUseCase addDemandUseCase) {
        this.getFilterUseCase = getFilterUseCase;
        this.addDemandUseCase = addDemandUseCase;
    }

    /**
     * Passes the subscribe and observe schedulers to the parent class; the two-argument
     * constructor instead uses the parent's no-argument constructor.
     */
    public AddDemandPresenter(GetFilterUseCase getFilterUseCase, AddDemandUseCase addDemandUseCase, Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
        this.getFilterUseCase = getFilterUseCase;
        this.addDemandUseCase = addDemandUseCase;
    }

    public void setView(AddDemandView view) {
        bindView(view);
    }

    @Override
    public void stop() {
        unbindView();
    }

    public void goToAddDemand() {

        if (getFilterUseCase != null) {
            executeUseCaseForSubscription(getFilterUseCase(),
                    (Action1<FilterDomainModel>) this::onGetFilter);
        }
        
    }

    private Observable<FilterDomainModel> getFilterUseCase(){
        return getFilterUseCase.getFilter();
    }
    
    final void onGetFilter(FilterDomainModel filter) {

        if (!filterHasLocation(filter)) {
            getView().showDemandDialog();
        }else if(UserGuestConstant.getUserId().isEmpty()){
            getView().showLoginDialog();
        }else{
            if(addDemandUseCase != null){
                getView().showLoading();
                executeUseCaseForSubscription(getAddDemandUseCase(filter), (Action1<String>) this::onAddDemandCompleted, (Action1<Throwable>) this::onAddDemandError);
            }
        }
    }

    private Observable<String> getAddDemandUseCase(FilterDomainModel filter){
        // The stored user id goes through Utilities.CalculateEncryption before sending, and the
        // fixed strings "109" and "4" fill the origin and platform id arguments.
        return addDemandUseCase.addDemand(filter, "109", "4", Utilities.CalculateEncryption(UserGuestConstant.getUserId()));
    }

    /**
     * Only the throwable's message is passed on to the view.
     */
    final void onAddDemandError(Throwable throwable) {
        getView().showError(throwable.getMessage());
    }

    final void onAddDemandCompleted(String demandId) {
        getView().renderData(demandId);
    }

     /**
      * A null list and an empty list both count as having no location, and either one sends
      * onGetFilter to the demand dialog.
      */
     public boolean filterHasLocation(FilterDomainModel filter){
        return  filter.getLocations() != null && !filter.getLocations().isEmpty();
    }
}
