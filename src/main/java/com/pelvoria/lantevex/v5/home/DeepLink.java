/*
 * Routes an incoming deep-link Intent to the matching screen. The constructor lowercases the
 * Intent's data URL and classifies it through DeepLinkPatterns, and launch() then switches on that
 * result. List and map links fetch search parameters from ParametersRepository and save them as
 * the current filter. List links then open the list screen, while map links record their tracking
 * event. Detail links fetch detail parameters and open the detail screen. Each fetch stores its
 * Subscription so that unSubscribe() can release both on error or completion.
 */
package com.pelvoria.lantevex.v5.home;

import android.content.Context;
import android.content.Intent;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.fenlelia.lantevex.home.navigation.HomeNavigation;
import com.pelvoria.lantevex.v5.map.view.detail.Detail;
import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.DetailUrlParametersWebServer;
import com.pelvoria.lantevex.v5.parametersDeepLink.model.ws.ListingUrlParametersWebServer;
import com.pelvoria.lantevex.v5.parametersDeepLink.repository.ParametersRepository;
import com.pelvoria.lantevex.v5.properties.list.view.List;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeepLink {
    /**
     * Fallback purchase type used when the URL gives none; see checkPurchaseTypeId.
     */
    private static final String PURCHASE_PARTICULAR = "2";
    private final HomeNavigation.HomeNavigationDelegate homeNavigationDelegate;
    /**
     * Stays empty for an unrecognised URL, which launch() handles as the homepage case.
     */
    private String resultActivity = "";
    private Context context;
    private Intent intent;
    private ParametersRepository parametersRepository;
    private SaveFilterUseCase saveFilterUseCase;
    /**
     * Null when the Intent is null and empty when it carries no data; launch() does nothing in
     * either case.
     */
    private String url;
    private Subscription parameteresSubscription;
    private Subscription detailSubscription;

    public DeepLink(Context context, Intent data, ParametersRepository parametersRepository, SaveFilterUseCase saveFilterUseCase, HomeNavigation.HomeNavigationDelegate homeNavigationDelegate) {
        this.context = context;
        this.intent = data;
        this.parametersRepository = parametersRepository;
        this.saveFilterUseCase = saveFilterUseCase;
        this.homeNavigationDelegate = homeNavigationDelegate;
        initDeepLinking();
    }

    private void initDeepLinking() {
        if (intent != null) {
            // Lowercasing here means DeepLinkPatterns only has to list lowercase words.
            url = intent.getDataString() != null ? intent.getDataString().toLowerCase() : "";
            resultActivity = new DeepLinkPatterns().detectActivityResult(url);
        }
    }

    private void goToGridResults() {
        // The repository call runs on an IO thread and its result is delivered on the main thread,
        // where the filter is saved and the activity started.
        parameteresSubscription = parametersRepository.getParameteresFromUrl(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                searchParameteres -> {
                    searchParameteres.setPurchaseTypeId(
                            checkPurchaseTypeId(searchParameteres));
                    saveParametersForSearch(searchParameteres);
                    // Map links also reach this method, so the stored classification decides the
                    // target.
                    if (resultActivity.equals(DeepLinkPatterns.MAP_GRID)) {
                        goToMapGrid();
                    } else {
                        goToGrid();
                    }
                },
                throwable -> unSubscribe(),
                () -> unSubscribe()
        );
    }

    /**
     * Example: an id that is null, empty or "0" becomes PURCHASE_PARTICULAR ("2"), while "1" is
     * returned unchanged.
     */
    private String checkPurchaseTypeId(ListingUrlParametersWebServer listingUrlParametersWebServer) {
        String purchaseId = listingUrlParametersWebServer.getPurchaseTypeId();
        if (StringUtils.isEmpty(purchaseId) || purchaseId.equalsIgnoreCase("0")) {
            purchaseId = PURCHASE_PARTICULAR;
        }
        return purchaseId;
    }

    private void goToDetailView() {
        detailSubscription = parametersRepository.getDetailParameters(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                parametersWS -> goToDetail(parametersWS),
                throwable -> unSubscribe(),
                () -> unSubscribe()
        );
    }

    private void saveParametersForSearch(ListingUrlParametersWebServer parametersWs) {
        FilterDomainModelMapper filterDomainModelMapper = new FilterDomainModelMapper();
        FilterDomainModel filterDomainModel = filterDomainModelMapper.mapDeepLink(parametersWs);
        saveFilterUseCase.saveFilter(filterDomainModel);
    }

    /**
     * Both subscriptions are released whichever one ended. Each is null-checked because only one
     * branch of launch() creates its subscription.
     */
    final void unSubscribe() {
        if (parameteresSubscription != null) {
            parameteresSubscription.unsubscribe();
        }
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
    }

    final void goToDetail(DetailUrlParametersWebServer parametersWS) {
        trackDeepLink("c_deeplink_detail");
        // Starting an activity from a plain Context needs FLAG_ACTIVITY_NEW_TASK, which is why it
        // is passed here and also set in goToGrid.
        Detail.open(context, Long.valueOf(parametersWS.getPropertyId()), 0.0D, 0.0D,
                Integer.valueOf(parametersWS.getPropertyTransactionTypeId()),
                Integer.valueOf(parametersWS.getPeriodicityId()),
                Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private void goToGrid() {
        trackDeepLink("c_deeplink_list");
        Intent intent = getIntent(List.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void goToMapGrid() {
        trackDeepLink("c_deeplink_list_map");
    }

    /**
     * Each event name goes both to the app tracker and to Answers as a custom event.
     */
    private void trackDeepLink(String eventValue) {
        Track.sendTrackerClick(context, eventValue);
        Answers.getInstance().logCustom(new CustomEvent(eventValue));
    }

    private Intent getIntent(Class activityClass) {
        return new Intent(context, activityClass);
    }

    /**
     * Classification already happened in the constructor, so this only dispatches. List, map and
     * detail links call trackHome(false) before fetching. Any other result, including an empty
     * classification, just records the homepage event.
     */
    public void launch() {
        if (url != null && !url.isEmpty()) {
            switch (resultActivity) {
                case DeepLinkPatterns.GRID:
                    homeNavigationDelegate.trackHome(false);
                    goToGridResults();
                    break;
                case DeepLinkPatterns.DETAIL:
                    homeNavigationDelegate.trackHome(false);
                    goToDetailView();
                    break;
                case DeepLinkPatterns.MAP_GRID:
                    homeNavigationDelegate.trackHome(false);
                    goToGridResults();
                    break;
                default:
                    trackDeepLink("c_deeplink_homepage");
                    break;
            }
        }
    }
}
