/*
 * Loads the logged-in user's demands as a DemandsView and turns a chosen demand into a saved
 * filter, both through RxJava Observables. getDemands checks login first, then passes the user,
 * device token and language id to the repository and wraps its list with that list's size.
 * initializeFilterByDemand looks up coordinates for the demand's location text, writes them into
 * that same DemandWS, then maps it to a FilterDomainModel and saves it.
 */
package com.pelvoria.lantevex.v5.demands.demands.interactor;

import com.pelvoria.lantevex.v5.demands.demands.model.DemandsView;
import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandWS;
import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandsWS;
import com.pelvoria.lantevex.v5.demands.demands.repository.ListDemandsRepositoryImp;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.pelvoria.lantevex.v5.system.interactor.SystemInteractorImp;
import com.pelvoria.lantevex.v5.throwables.UserNoLoggedThrowable;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.data.locations.agent.GetLatLngAgent;
import com.zalsafen.lantevex.data.locations.agent.model.LatLngDto;

import java.util.List;

import rx.Observable;

public class ListDemandsInteractorImp {

    private ListDemandsRepositoryImp listDemandRepository;
    private SystemInteractorImp systemInteractor;
    private UserInteractorImp userInteractor;
    private SaveFilterUseCase saveFilterUseCase;
    private FilterDomainModelMapper filterDomainModelMapper;
    private GetLatLngAgent getLatLngAgent;

    public ListDemandsInteractorImp(ListDemandsRepositoryImp listDemandRepository,
                                    UserInteractorImp userInteractor,
                                    SystemInteractorImp systemInteractor,
                                    SaveFilterUseCase saveFilterUseCase,
                                    FilterDomainModelMapper filterDomainModelMapper,
                                    GetLatLngAgent getLatLngAgent){
        this.listDemandRepository = listDemandRepository;
        this.systemInteractor = systemInteractor;
        this.userInteractor = userInteractor;
        this.saveFilterUseCase = saveFilterUseCase;
        this.filterDomainModelMapper = filterDomainModelMapper;
        this.getLatLngAgent = getLatLngAgent;
    }

    /**
     * When nobody is logged in this yields a UserNoLoggedThrowable error, not an empty view; user
     * data, token and language are read only after the check emits true.
     */
    public Observable<DemandsView> getDemands() {

        return userInteractor.userIsLogged().flatMap(userIsLogged -> {
            Observable<DemandsView> result;
            if(userIsLogged){
                int languageId = userInteractor.getLanguageId();
                String deviceToken = systemInteractor.getDeviceToken();
                User user = userInteractor.getUserData();

                // For a response of 3 demands, totalDemands is 3; a null list makes size() throw,
                // which flatMap turns into onError.
                result = listDemandRepository.getDemands(user, deviceToken, languageId)
                        .flatMap(dmdWS -> setDemandsView(dmdWS.getDemands(), dmdWS.getDemands().size()));
            }else{
                result = Observable.error(new UserNoLoggedThrowable());
            }
            return result;
        });
    }

    private Observable<DemandsView> setDemandsView(List<DemandWS> listDemands, int totalDemands) {
        return Observable.just(new DemandsView(listDemands, totalDemands));
    }

    /**
     * A failed lookup is replaced by a default LatLngDto, so a filter is still saved, using that
     * object's coordinates.
     */
    public Observable<Boolean> initializeFilterByDemand(DemandWS demandWS) {
        return getLatLngAgent.getLatLngByLocations(demandWS.getLocations())
                .onErrorReturn(throwable -> new LatLngDto())
                .map(latLngDto -> {

                    // Longitude goes into X and latitude into Y, set before saveFilterDemand so
                    // the mapper sees the updated demand.
                    demandWS.setX(String.valueOf(latLngDto.getLongitude()));
                    demandWS.setY(String.valueOf(latLngDto.getLatitude()));

                    saveFilterDemand(demandWS);
                    return true;
                });
    }

    /**
     * Runs inside map, so an exception from the mapper or the save surfaces as the stream's error
     * instead of true.
     */
    private void saveFilterDemand(DemandWS demandWS) {
        FilterDomainModel objFilter = filterDomainModelMapper.mapDemand(demandWS);
        saveFilterUseCase.saveFilter(objFilter);
    }
}
