/*
 * Shows a remove icon that, when tapped, asks the favorites layer to change a property's favorite
 * status and tells a delegate once the property is reported as no longer a favorite. Each tap logs
 * a click, builds the user and favorite repositories, interactor and presenter anew, and starts
 * that presenter with this view. The property ids come from setAdvertisementsData and the list
 * position from setIndexOfPropertyInArray; both must be set before a tap, or zeros are sent.
 */
package com.pelvoria.lantevex.v5.favorites.iconsFavorites.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.interactor.FavoriteInteractorImp;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.presenter.IconFavoritePresenterImp;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.base.IconFavoriteView;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

public class IconDeleteFavorite extends ImageView implements IconFavoriteView{

    private long propertyId;
    private int offerTypeId, paymentPeriodicityId;
    private int index;
    /**
     * Optional; when null, a confirmed removal is not reported anywhere.
     */
    public IconDeleteFavoriteDelegate delegate;

    public IconDeleteFavorite(Context context) {
        super(context);

        createButton();
    }

    public IconDeleteFavorite(Context context, AttributeSet attrs) {
        super(context, attrs);

        createButton();
    }

    public IconDeleteFavorite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        createButton();
    }

    public void setAdvertisementsData(long propertyId, int offerTypeId, int paymentPeriodicityId)
    {
        this.propertyId = propertyId;
        this.offerTypeId = offerTypeId;
        this.paymentPeriodicityId = paymentPeriodicityId;
    }

    /**
     * The index is not part of the request; it is only handed back to the delegate so the caller
     * can match the result to its list.
     */
    public void setIndexOfPropertyInArray(int index){

        this.index = index;
    }

    public void createButton(){

        this.setImageResource(R.drawable.icon_remove);
        this.setBackgroundColor(getResources().getColor(R.color.color_transparent));

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                executeAction();
            }
        });
    }

    /**
     * The presenter created here is started but never stopped, so its result reaches this view for
     * as long as the request runs.
     */
    public void executeAction(){

        Track.sendTrackerClick(getContext(), "23-RemoveFavorite");

        //user
        UserCacheImp userCache = new UserCacheImp(getContext());
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        //repository
        RetrofitBase retrofitBase = new RetrofitBase("109", String.valueOf(4));
        FavoriteApi favoriteApi = new FavoriteApi(getContext(), retrofitBase);
        ListFavoritesCacheImp listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteList = new FavoriteCache(listFavoritesCacheImp);
        FavoriteRepository rep = new FavoriteRepository(favoriteList, favoriteApi);
        FavoriteInteractorImp interactor = new FavoriteInteractorImp(rep, userInteractor);

        //presenter
        IconFavoritePresenterImp icon = new IconFavoritePresenterImp(interactor);
        icon.start(this);

        // Promotion id is always sent as 0 from this icon.
        icon.clickFavorite(propertyId, offerTypeId, 0, paymentPeriodicityId);
    }

    @Override
    public void changeStatusFavorite(boolean isFavorite) {

        // Only a false result counts as a removal; a true result, meaning the property is still or
        // again a favorite, is ignored.
        if(delegate != null && !isFavorite)
            delegate.favoriteDeleteOk(index, propertyId, offerTypeId, paymentPeriodicityId);
    }

    @Override
    public void errorToChangeStatusFavorite() {

    }


    /**
     * Receives the stored index and ids after a confirmed removal.
     */
    public interface IconDeleteFavoriteDelegate{

        void favoriteDeleteOk(int currentSelectedItem, long propertyId, int offerTypeId, int paymentPeriodicityId);
    }
}
