/*
 * Shows a heart icon that toggles a property's favorite status for a logged-in user and displays
 * the new state with an animation. A tap logs the configured tracking event and reads the cached
 * user; with a positive user id it builds the favorite stack and presenter and sends the request.
 * Otherwise it resets the icon, listens on RxBus and opens the Login dialog. When a User is posted
 * on the bus, the listener removes itself and repeats the tap. Results come back through
 * changeStatusFavorite, which animates and informs the delegate.
 */
package com.pelvoria.lantevex.v5.favorites.iconsFavorites.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.account.view.Login;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.interactor.FavoriteInteractorImp;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.presenter.IconFavoritePresenterImp;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.base.IconFavoriteView;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.pelvoria.lantevex.v5.user.interactor.UserInteractorImp;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.user.repository.UserRepositoryImp;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;

import rx.Subscription;
import rx.functions.Action1;

public class IconFavorite extends ImageView implements IconFavoriteView {

    private long propertyId;
    /**
     * All zero, and trackClick null, until setFavoriteData is called.
     */
    private int offerTypeId, paymentPeriodicityId, promotionId;
    private int index;
    private String trackClick;
    private Subscription rxBusSubscription;

    /**
     * Optional; receives the list index and the new status after each successful change.
     */
    public IconFavoriteDelegate delegate;

    public IconFavorite(Context context) {
        super(context);

        createButton();
    }

    public IconFavorite(Context context, AttributeSet attrs) {
        super(context, attrs);

        createButton();
    }

    public IconFavorite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        createButton();
    }

    /**
     * Only the background and the click listener are set here; the heart image stays unset until
     * initializeFavorite, a change result or a logged-out tap sets it.
     */
    public void createButton(){

        this.setBackgroundColor(getResources().getColor(R.color.color_transparent));

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                executeAction();
            }
        });
    }

    public void setFavoriteData(IconFavoriteData iconFavoriteData){
        propertyId = iconFavoriteData.getPropertyId();
        offerTypeId = iconFavoriteData.getOfferTypeId();
        paymentPeriodicityId = iconFavoriteData.getPeriodicityId();
        promotionId = iconFavoriteData.getPromotionId();
        trackClick = iconFavoriteData.getTrackClick();
    }

    public void setIndexOfPropertyInArray(int index){

        this.index = index;
    }

    /**
     * True shows the filled heart and false the empty one; no request is made.
     */
    public void initializeFavorite(boolean isFavorite){

        if(isFavorite)
            this.setImageResource(R.drawable.icon_heart_on);
        else
            this.setImageResource(R.drawable.icon_heart_off);
    }

    @Override
    public void changeStatusFavorite(boolean isFavorite) {

        animation(isFavorite);

        if(delegate != null)
            delegate.changeStatusIconFavorite(index, isFavorite);
    }

    @Override
    public void errorToChangeStatusFavorite() {

        // On any failure the icon shows the empty heart, whatever it showed before the tap.
        initializeFavorite(false);
    }

    public void executeAction(){

        Track.sendTrackerClick(getContext(), trackClick);

        //user
        UserCacheImp userCache = new UserCacheImp(getContext());
        UserRepositoryImp userRepository = new UserRepositoryImp(userCache);
        UserInteractorImp userInteractor = new UserInteractorImp(userRepository);

        User user = userInteractor.getUserData();

        // A user id above 0 is treated as logged in; 0 or a negative id goes to login.
        if(user.getUserId() > 0){

            clickFavorite(userInteractor);
        }
        else{

            this.setImageResource(R.drawable.icon_heart_off);
            // The subscription is in place before the dialog opens, so a User posted once login
            // completes reaches it.
            subscribeRxBus();
            showDialogLogin();
        }
    }

    private void showDialogLogin(){

        // The view must live in an AppCompatActivity; with any other context this cast throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getContext();
        FragmentManager fm = activity.getSupportFragmentManager();
        Login dialog = new Login();
        dialog.show(fm, "dialog");
    }

    private void animation(final boolean isFavorite){

        Animation a = AnimationUtils.loadAnimation(getContext(),R.anim.favorite_animation);
        // Without fill-after, the view returns to its normal transform once the animation ends.
        a.setFillAfter(false);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The new image is set when the animation starts, so the heart already shows the
                // new state while it animates.
                initializeFavorite(isFavorite);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        startAnimation(a);
    }

    private void clickFavorite(UserInteractorImp userInteractor){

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

        icon.clickFavorite(propertyId, offerTypeId, promotionId, paymentPeriodicityId);
    }

    private void subscribeRxBus(){

        // Drops any earlier listener first, so repeated logged-out taps keep only one
        // subscription.
        unsubscribeRxBus();
        rxBusSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {

            @Override
            public void call(Object result) {
                // Other bus events are ignored; only a User triggers the retry.
                if (result instanceof User) {
                    unsubscribeRxBus();
                    // The retry logs the click again and rechecks the cached user, so if the user
                    // still has no positive id the login dialog opens again.
                    executeAction();
                }
            }
        });
    }

    private void unsubscribeRxBus(){

        if (rxBusSubscription != null) {
            rxBusSubscription.unsubscribe();
            // Nulling the field makes later calls no-ops.
            rxBusSubscription = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops listening for logins once the view leaves the window, so the retry never runs for
        // a detached icon.
        unsubscribeRxBus();
    }

    public interface IconFavoriteDelegate{

        void changeStatusIconFavorite(int currentSelectedItem, boolean isItAFavorite);
    }
}
