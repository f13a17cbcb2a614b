/*
 * Activity that lists the signed-in user's own properties and lets them open, edit, delete or bump
 * each one. onCreate builds the presenter and its repositories by hand, binds the views, sets up
 * the RecyclerView and listens on RxBus. Each onResume either shows login, when the stored user id
 * is empty, or starts the presenter and requests the list. Results come back through the
 * MyPropertiesView methods, which swap between the list layout and the error layout and stop the
 * presenter. The adapter's click callbacks lead to the detail screen, the PTA edit screen, a
 * delete confirmation or an SMS bump. positionToDelete carries the chosen row from the delete
 * dialog to the deletion callback.
 */
package com.pelvoria.lantevex.v5.myProperties.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.pta.PTA;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v5.map.view.detail.Detail;
import com.pelvoria.lantevex.v5.myProperties.domain.usecase.GetMyPropertiesUseCase;
import com.pelvoria.lantevex.v5.myProperties.domain.usecase.RemoveMyPropertyUseCase;
import com.pelvoria.lantevex.v5.myProperties.presenter.MyPropertiesPresenter;
import com.pelvoria.lantevex.v5.myProperties.view.adapter.MyPropertiesAdapter;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertiesListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.mapper.PropertiesListDomainModelMapper;
import com.pelvoria.lantevex.v5.rxBus.RxBus;
import com.appsflyer.AppsFlyerLib;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.favorites.repository.FavoriteRepository;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteApi;
import com.zalsafen.lantevex.core.favorites.repository.datasource.FavoriteCache;
import com.zalsafen.lantevex.core.favorites.repository.datasource.ListFavoritesCacheImp;
import com.zalsafen.lantevex.core.propertiesViewed.repository.PropertiesViewedRepository;
import com.zalsafen.lantevex.core.propertiesViewed.repository.datasource.PropertiesViewedCache;
import com.zalsafen.lantevex.core.user.repository.datasource.UserCacheImp;
import com.zalsafen.lantevex.data.myProperties.agent.MyPropertiesAgentLocator;

import rx.Subscription;

public class MyPropertiesViewImp extends Menu_Activity implements MyPropertiesAdapter.OnAccountPropertyControlsClicked, MyPropertiesView<PropertiesListDomainModel> {

    /**
     * SMS_TO is built from SMS_TEL_NUMBER, so both SMS branches in sendSmsBumpDate address the
     * same number.
     */
    public static final String SMS_TEL_NUMBER = "27575";
    public static final String SMS_TO = "smsto:" + SMS_TEL_NUMBER;
    /**
     * The trailing space separates the prefix from the id, so property 42 gives the body "SUBIDAP
     * 42".
     */
    public static final String SUBIDAP = "SUBIDAP ";

    public static final String MMS_SMS_TYPE = "vnd.android-dir/mms-sms";
    public static final String SMS_BODY = "sms_body";
    public static final String ADDRESS = "address";
    /**
     * These bound fields are not private because the generated binder assigns and clears them
     * directly.
     */
    @Bind(R.id.UserPropertiesOK)
    RelativeLayout layoutOk;
    @Bind(R.id.UserPropertiesKO)
    RelativeLayout layoutKo;
    @Bind(R.id.UserPropertiesError)
    com.pelvoria.lantevex.v5.error.Error error;
    @Bind(R.id.ListUserProperties)
    RecyclerView list;
    private MyPropertiesAdapter adapter;
    private MyPropertiesPresenter presenter;
    private Subscription rxBusSubscription;
    /**
     * -1 means no deletion is pending; doRemoveProperty sets it, cancelRemoveProperty and
     * propertyDeleted reset it.
     */
    private int positionToDelete = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_user_properies);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated, and it must precede createElements, which uses list.
        ButterKnife.bind(this);


        createToolBarDrawerToggle();
        // The presenter has to exist before onResume, which calls presenter.resume and reloadData
        // unconditionally.
        createPresenter();
        createElements();
        Track.sendTracker(this, "my_ads");
        // The subscription is kept in a field so onDestroy can unsubscribe it; the lambda refers
        // to this activity.
        subscribeRxBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
        // An empty stored user id is treated as no signed-in user; otherwise the list is fetched
        // on every resume, including after returning from the edit screen.
        if (UserGuestConstant.getUserId().equals("")) {
            showLogin();
        } else {
            reloadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    private void subscribeRxBus() {
        // A User event refetches the list, while closeLogin, userDisconnect and
        // remmemberPasswordOk each close the screen; any other event is ignored.
        rxBusSubscription = RxBus.getInstance().toObserverable().subscribe(event -> {
            if (event instanceof User) {
                reloadData();
            } else if (event instanceof Enums.RxBusMessages && event.equals(Enums.RxBusMessages.closeLogin)) {
                finish();
            } else if (event instanceof Enums.RxBusMessages && event.equals(Enums.RxBusMessages.userDisconnect)) {
                finish();
            } else if (event instanceof Enums.RxBusMessages && event.equals(Enums.RxBusMessages.remmemberPasswordOk)) {
                finish();
            }
        });
    }

    private void unsubscribeRxBus() {
        if (rxBusSubscription != null) {
            rxBusSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        // The RxBus subscription is dropped before the presenter is destroyed, so a late User
        // event cannot call reloadData on a destroyed presenter.
        adapter = null;
        unsubscribeRxBus();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.ManagementAreaTitle);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance to handle the item; only if it declines does the
        // base class handle it.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The activity finishes only for this request code with RESULT_OK and a true KeyBackClick
        // extra; every other result is ignored.
        if (requestCode == 1890) {
            if (resultCode == RESULT_OK) {
                if (data.getBooleanExtra("KeyBackClick", false)) {
                    finish();
                }
            }
        }
    }

    private void createPresenter() {

        // One RetrofitBase instance is shared by the favorites API and both agents, and one
        // UserCacheImp by both use cases.
        RetrofitBase retrofitBase = new RetrofitBase("109", "4");
        FavoriteApi favoriteApi = new FavoriteApi(this, retrofitBase);
        ListFavoritesCacheImp listFavoritesCacheImp = ListFavoritesCacheImp.getInstance();
        FavoriteCache favoriteCache = new FavoriteCache(listFavoritesCacheImp);
        FavoriteRepository favoriteRepository = new FavoriteRepository(favoriteCache, favoriteApi);
        PropertiesViewedCache porpPropertiesViewsCache = new PropertiesViewedCache(this);
        PropertiesViewedRepository propertiesViewsRepository = new PropertiesViewedRepository(porpPropertiesViewsCache);
        UserCacheImp userCache = new UserCacheImp(this);
        MyPropertiesAgentLocator myPropertiesAgentLocator = new MyPropertiesAgentLocator();
        // Besides its agent and the user cache, the fetch use case receives a list mapper plus the
        // favorites and viewed-properties repositories; the remove use case gets only its agent
        // and the user cache.
        GetMyPropertiesUseCase getMyPropertiesUseCase = new GetMyPropertiesUseCase(myPropertiesAgentLocator.provideGetMyPropertiesAgent
                (this, retrofitBase), userCache, new PropertiesListDomainModelMapper(),favoriteRepository, propertiesViewsRepository);
        RemoveMyPropertyUseCase removeMyPropertyUseCase = new RemoveMyPropertyUseCase(myPropertiesAgentLocator.provideRemoveMyPropertyAgent(this, retrofitBase), userCache);
        presenter = new MyPropertiesPresenter(getMyPropertiesUseCase, removeMyPropertyUseCase);
        // The view is bound last, once the presenter is fully built.
        presenter.bindView(this);
    }

    public void createElements() {
        setUpRecyclerView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.ManagementAreaTitle);
        }
    }

    private void setUpRecyclerView() {
        createAdapter();
        list.setAdapter(adapter);
        // LinearLayoutManager with only a context lays the rows out as a vertical list.
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    private void createAdapter() {
        adapter = new MyPropertiesAdapter(this);
        adapter.setOnAccountPropertyControlsClicked(this);
    }

    @Override
    public void showLoading() {
        spinner.showSpinner();
    }

    @Override
    public void hideLoading() {
        spinner.stopSpinner();
    }

    public void showErrorLayout() {
        // Only one of the two containers is visible at a time; every error and empty state goes
        // through here.
        layoutOk.setVisibility(View.GONE);
        layoutKo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInternetError() {
        showErrorLayout();
        error.fillDataError(getString(R.string.ListError1), getString(R.string.connectioInternetFailed));
        hideLoading();
    }

    @Override
    public void showGenericError() {
        showErrorLayout();
        error.fillDataError(getString(R.string.ListError1), getString(R.string.ListError2));
        hideLoading();
    }

    @Override
    public void renderEmptyData() {
        showErrorLayout();
        // The second text is blank and the send-error button is hidden, since an empty list is not
        // treated as a failure.
        error.fillDataError(getString(R.string.ManagementAreaListError1), "");
        error.hideButtonSendError();
        // stop pairs with the start issued in reloadData or doRemoveProperty.
        presenter.stop();
    }

    @Override
    public void renderData(PropertiesListDomainModel propertiesListDomainModel) {
        layoutOk.setVisibility(View.VISIBLE);
        layoutKo.setVisibility(View.GONE);
        // The adapter's items are replaced and the whole list is redrawn, not only changed rows.
        adapter.setItems(propertiesListDomainModel);
        adapter.notifyDataSetChanged();
        presenter.stop();
    }

    @Override
    public void onAccountPropertyClicked(PropertyItemListDomainModel property) {
        // Both coordinates stay 0.0 unless the current search suggestion is a point of interest,
        // in which case the values held by ConstantsGPS are passed to the detail screen.
        double latitude = 0.0, longitude = 0.0;

        if (ParametersSearch.getInstance().getSuggestValuesSelect().SuggestIsPoi) {
            longitude = ConstantsGPS.getLongitude();
            latitude = ConstantsGPS.getLatitude();
        }
        Detail.open(this, property.getId(), latitude, longitude, Integer.valueOf(property.getOfferTypeId()), Integer.valueOf(property.getPeriodicityId()));
    }

    @Override
    public void onBumpDateClicked(long propertyId) {
        displayProductInformation(propertyId);
    }

    @Override
    public void onEditClicked(long propertyId) {

        Track.sendTrackerClick(this, "25-Account_Properties_Modify");

        // Started without a request code, so no result comes back; the following onResume fetches
        // the list again.
        Intent nuevosAvisos = new Intent(this, PTA.class);
        nuevosAvisos.putExtra("PropertyId", String.valueOf(propertyId));
        nuevosAvisos.putExtra("EditMode", true);
        startActivity(nuevosAvisos);
    }

    @Override
    public void onDeleteClicked(long propertyId, int position) {
        Track.sendTracker(this, "ad_deletion_form");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.DialogManagementDeleteErrorTitle));
        // The confirmation text goes through Html.fromHtml so markup in the string resource is
        // rendered, and setCancelable(false) means the dialog closes only through one of its two
        // buttons.
        builder.setMessage(Html.fromHtml(getString(R.string.DialogManagementDeleteConfirm)))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.DialogManagementBtn1), (dialog, which) -> doRemoveProperty(propertyId, position))
                .setNegativeButton(getString(R.string.DialogManagementBtn2), (dialog, which) -> cancelRemoveProperty(dialog));
        AlertDialog alert = builder.create();
        alert.show();

    }

    private void doRemoveProperty(long propertyId, int position) {
        // The row position is stored before the request because propertyDeleted gets no position
        // and removes whichever row is recorded here.
        positionToDelete = position;
        presenter.start();
        presenter.removeAccountProperty(propertyId);
    }

    private void cancelRemoveProperty(DialogInterface dialog) {
        positionToDelete = -1;
        dialog.cancel();
    }

    private void displayProductInformation(long propertyId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String text = getString(R.string.productBumpDate);
        // Cancelable, so back or an outside tap dismisses the dialog without sending anything.
        builder.setMessage(text)
                .setCancelable(true)
                .setPositiveButton(R.string.BtnPropertyBump, (dialog, which) -> {
                    sendSmsBumpDate(propertyId);
                })
                .setNegativeButton(R.string.BtnPropertyBumpCancel, (dialog, which) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void sendSmsBumpDate(long propertyId) {

        Intent smsIntent;
        // From API 19 the SMS is addressed through an smsto: URI with ACTION_SENDTO; older
        // versions use ACTION_VIEW with the mms-sms MIME type and the number in the address extra.
        // Both branches carry the same body.
        if (android.os.Build.VERSION.SDK_INT >= 19) {        // KitKat and later
            smsIntent = new Intent(Intent.ACTION_SENDTO);
            smsIntent.putExtra(SMS_BODY, SUBIDAP + propertyId);
            smsIntent.setData(Uri.parse(SMS_TO));
            startActivity(smsIntent);
        } else {
            smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.putExtra(SMS_BODY, SUBIDAP + propertyId);
            smsIntent.putExtra(ADDRESS, SMS_TEL_NUMBER);
            smsIntent.setType(MMS_SMS_TYPE);
            startActivity(smsIntent);
        }
        // The event is logged once the SMS screen has been launched, whether or not the user
        // actually sends the message.
        AppsFlyerLib.getInstance().logEvent(this, "Contact_sms", null);
    }

    private void reloadData() {
        // start must come before the request; the matching stop happens in renderData or
        // renderEmptyData.
        presenter.start();
        presenter.getAccountProperties(1, 1);
    }

    @Override
    public void propertyDeleted() {
        Track.sendTracker(this, "ad_deletion_confirmation");
        // The stored row is removed from the adapter directly instead of fetching the list again;
        // renderData(null) then shows the list layout again and stops the presenter.
        adapter.removePositionAt(positionToDelete);
        renderData(null);
        // Reset last, after the removal has used the stored position.
        positionToDelete = -1;
    }

    @Override
    public void propertyDeletedError() {
        Track.sendTracker(this, "ad_deletion_error");
        // The presenter is stopped here as well, and the adapter is left unchanged, so the row
        // that failed to delete stays in the list.
        presenter.stop();
        com.pelvoria.lantevex.v3.commoncomponents.Dialog dialog = new com.pelvoria.lantevex.v3.commoncomponents.Dialog(this);
        dialog.establecerTetxoDialog(getString(R.string.ManagementAreaDeleteError));
        dialog.show();
    }
}
