/*
 * Loads recommendation lists for a RecommenderListView through GetRecommendations, either for a
 * named page or from the cache, and sends each result to zeroResults or to addRecommendations.
 * executeUseCaseForSubscription from LantevexPresenter runs the use case, and failures arrive in
 * the showError override. setSelectIndex passes the position of the card the user picked on to the
 * use case.
 */
package com.pelvoria.lantevex.v5.recommender.list.presenter;

import com.pelvoria.lantevex.v5.recommender.list.view.base.RecommenderListView;
import com.pelvoria.lantevex.v5.throwables.NoMoreDataThrowable;
import com.pelvoria.lantevex.v5.throwables.UserNoLoggedThrowable;
import com.zalsafen.lantevex.common.presenter.LantevexPresenter;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.domain.model.RecommendationList;
import com.zalsafen.lantevex.core.recommender.domain.interactor.GetRecommendations;

 public class RecommenderPresenter extends LantevexPresenter<RecommenderListView> {

    private GetRecommendations recommendations;


    public RecommenderPresenter(GetRecommendations recommendations){
        this.recommendations = recommendations;
    }


    /**
     * Asks for the given page with the fixed arguments 1 and 0. A total of zero goes to
     * zeroResults. Any other total hands over the properties together with the total, the selected
     * index and the recommendation id.
     */
    public void getRecommendations(String pageName){
        executeUseCaseForSubscription(recommendations.getRecommendations(pageName, 1, 0),
                (RecommendationList propertiesList) ->  {
                    if(propertiesList.getTotalProperties()==0) {
                        getView().zeroResults();
                    }else {
                        int selectedIndex = propertiesList.getIndexSelected();

                        getView().addRecommendations(propertiesList.getProperties(),
                                propertiesList.getTotalProperties(), propertiesList.getIndexSelected(),
                                propertiesList.getRecommendationId());

                    }
                });
    }

    /**
     * Maps each failure type to a view callback. Only NoMoreDataThrowable produces no view change
     * and returns false; every other type returns true to the caller to report that an error was
     * presented.
     */
    @Override
    protected boolean showError(Throwable e) {
        boolean isErrorShown = true;
        if (e instanceof ErrorNetworkConnectionThrowable){
            getView().showNetworkConnectionError();
        } else if (e instanceof UserNoLoggedThrowable){
            getView().userNoLogged();
        } else if(e instanceof NoMoreDataThrowable){
            isErrorShown=false;
        } else {
            getView().showError();
        }
        return isErrorShown;
    }


    /**
     * Follows the same branching as getRecommendations, but reads through
     * getRecommendationsFromCache instead of requesting a page.
     */
    public void getRecommendationsLoaded(){
        executeUseCaseForSubscription(recommendations.getRecommendationsFromCache(), (RecommendationList propertiesList) -> {
                    if (propertiesList.getTotalProperties() == 0) {
                        getView().zeroResults();
                    } else {

                        getView().addRecommendations(propertiesList.getProperties(),
                                propertiesList.getTotalProperties(),
                                propertiesList.getIndexSelected(),
                                propertiesList.getRecommendationId());
                    }
                });
    }

    public void setSelectIndex(int index) {
        recommendations.setCurrentIndex(index);
    }
}
