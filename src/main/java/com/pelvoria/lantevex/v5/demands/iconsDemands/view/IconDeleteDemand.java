/*
 * A button that asks for a demand's deletion when clicked and reports the result to an optional
 * listener. Callers set the demand id and its list index beforehand. Each click builds a fresh
 * chain of API, repository, interactor and presenter, hands this button to the presenter, then
 * requests removal. The view callback removeDemand, from IconDemandDeleteView, passes the stored
 * index and id on to listener.
 */
package com.pelvoria.lantevex.v5.demands.iconsDemands.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.pelvoria.lantevex.v5.demands.iconsDemands.interactor.DemandInteractor;
import com.pelvoria.lantevex.v5.demands.iconsDemands.interactor.DemandInteractorImp;
import com.pelvoria.lantevex.v5.demands.iconsDemands.presenter.IconDemandDeletePresenter;
import com.pelvoria.lantevex.v5.demands.iconsDemands.presenter.IconDemandDeletePresenterImp;
import com.pelvoria.lantevex.v5.demands.iconsDemands.repository.DemandRepository;
import com.pelvoria.lantevex.v5.demands.iconsDemands.repository.DemandRepositoryImp;
import com.pelvoria.lantevex.v5.demands.iconsDemands.repository.api.DemandApi;
import com.pelvoria.lantevex.v5.demands.iconsDemands.repository.api.DemandApiImp;
import com.pelvoria.lantevex.v5.demands.iconsDemands.view.base.IconDemandDeleteView;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;

public class IconDeleteDemand extends Button implements IconDemandDeleteView {
    private long demandId;
    /**
     * Public and may be null, in which case a reported deletion reaches no one.
     */
    public IconDeleteDemandListener listener;
    private int index;

    public IconDeleteDemand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createButtonListener();
    }

    public IconDeleteDemand(Context context, AttributeSet attrs) {
        super(context, attrs);

        createButtonListener();
    }

    public IconDeleteDemand(Context context) {
        super(context);

        createButtonListener();
    }

    /**
     * All three constructors call this, so the click handler is in place however the button is
     * created or inflated.
     */
    private void createButtonListener() {
        this.setOnClickListener(view -> {
            deleteDemand();
        });
    }

    /**
     * Until this is called demandId stays 0, and a click requests removal of id 0.
     */
    public void setDemandData(long idDemand){
        this.demandId=idDemand;
    }

    public void setIndexOfPropertyInArray(int indexInArray) {
        this.index = indexInArray;
    }

    /**
     * Nothing is kept between clicks, so every click builds a new chain. start(this) runs before
     * removeDemand so the presenter holds this view before the request begins.
     */
    private void deleteDemand() {
        final RetrofitBase retrofitBase = new RetrofitBase("109", "4");
        DemandApi demandApi = new DemandApiImp(getContext(), retrofitBase);
        DemandRepository demandRepository = new DemandRepositoryImp(demandApi);
        DemandInteractor demandInteractor = new DemandInteractorImp(demandRepository);
        IconDemandDeletePresenter demandPresenter = new IconDemandDeletePresenterImp(demandInteractor);
        demandPresenter.start(this);
        demandPresenter.removeDemand(demandId);
    }

    /**
     * Passes the index from setIndexOfPropertyInArray and the current demandId. For example, row 3
     * with id 42 gives onDemandDeletedOk(3, 42).
     */
    @Override
    public void removeDemand() {
        if(listener!=null) {
            listener.onDemandDeletedOk(index, demandId);
        }
    }

    /**
     * Receives the list index and demand id once a deletion is reported.
     */
    public interface IconDeleteDemandListener {
        void onDemandDeletedOk(int indexInArray, long idDemand);
    }
}
