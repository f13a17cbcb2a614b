/*
 * Displays one property's detail screen as an activity. Subclasses set a layout and call
 * createElements, createElementsLandScape or createElementsLandScapeTablet, which bind whichever
 * section views that layout contains and wire up the scroll, photo, contact and mail controls.
 * Results arrive through the DetailView methods: updateDetailData shows the OK layout, updates the
 * pagination items and the title, then fills the sections according to orientation and device,
 * while the two error methods show the error layout instead. Scrolling fades the toolbar in and
 * out, with isShowToolBar and animIsFinish as shared state, and recommendationId from the
 * launching intent goes to every contact and tracking call.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGoMail;
import com.pelvoria.lantevex.v3.buttons.BtnPhone;
import com.pelvoria.lantevex.v3.buttons.LinkModeration;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v3.commoncomponents.ToolbarDetail;
import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v3.publicity.Publicidad;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v5.properties.controls.BtnRealOfferType.view.BtnRealOfferType;
import com.pelvoria.lantevex.v5.properties.detail.view.base.DetailView;
import com.pelvoria.lantevex.v5.utils.AdjustSizeView;
import com.pelvoria.lantevex.v5.utils.ViewSize;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.LantevexConstantsCompilation;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class DetailBase extends Menu_Activity implements DetailView, DetailBaseMenu.DetailBaseMenuDelegate, ScrollViewCustom.ScrollViewListener, BtnGoMail.BtnGoMailDelegate
{

    /**
     * Position code passed to Publicidad.LoadAd for the detail ad slot.
     */
    public static final String PUBLICITY_POSITION = "x01";
    /**
     * Column count and width factor passed to AdjustSizeView.sizeForScreenWidth when the tablet
     * landscape content column is sized.
     */
    public static final int ONE_COLUMN = 1;
    public static final double TABLET_LANDSCAPE_FACTOR = 0.7;

    @Nullable @Bind (R.id.DetailDataContent) protected LinearLayout detailDataContent;
    @Nullable @Bind(R.id.DetailScroll) protected ScrollViewCustom scroll;
    @Nullable @Bind(R.id.ToolbarDetail) protected ToolbarDetail toolbar;
    @Nullable @Bind(R.id.DetailData) protected DetailData detailData;
    @Nullable @Bind(R.id.DetailPhoto) protected DetailPhoto detailPhotos;
    @Nullable @Bind(R.id.DetailGalleryPhotosPreview) protected DetailGalleryPhotosPreview detailGalleryPhotosPreview;
    @Nullable @Bind(R.id.DetailNoPhotos) protected DetailNoPhoto detailNoPhotos;
    @Nullable @Bind(R.id.DetailDescription) protected DetailDescription detailDescription;
    @Nullable @Bind(R.id.DetailExtra) protected DetailExtras detailExtra;
    @Nullable @Bind(R.id.DetailMap) protected DetailMap detailMap;
    @Nullable @Bind(R.id.DetailEnergy) protected DetailEnergy detailEnergy;
    @Nullable @Bind(R.id.DetailAdvertiser) protected DetailAdvertiser detailAdvertiser;
    @Nullable @Bind(R.id.DetailContact) protected DetailContact detailContact;
    @Nullable @Bind(R.id.DetailPublish) protected DetailBtnPublish detailPublishAdv;
    @Nullable @Bind(R.id.BtnRealOfferType) protected BtnRealOfferType btnRealOfferType;
    @Nullable @Bind(R.id.DetailLinkModeration) protected LinkModeration linkModeration;
    @Nullable @Bind(R.id.linearProgressBar) protected SmoothProgressBar linearProgressBar;
    @Nullable @Bind(R.id.ToolbarDetail_Phone) protected BtnPhone btnPhone;
    @Nullable @Bind(R.id.ToolbarDetail_Mail) protected BtnGoMail btnMail;

    @Nullable @Bind(R.id.DetailInfo) protected TextView detailInfo;
    @Nullable @Bind(R.id.DetailBtnPhone) protected BtnPhone btnPhoneMobileLandscape;
    @Nullable @Bind(R.id.DetailOK) protected RelativeLayout layoutOk;
    @Nullable @Bind(R.id.DetailError) protected RelativeLayout layoutError;
    @Nullable @Bind(R.id.DetailDataError) protected com.pelvoria.lantevex.v5.error.Error layoutDataError;
    /**
     * Set to true after updateDetailData shows a property and to false after showErrorLayout. It
     * is not read in this class.
     */
    protected boolean detailOk = true;
    /**
     * Created anew on each onCreateOptionsMenu call and null until then, so
     * changeStatusButtonsBars does nothing before the menu exists.
     */
    protected DetailBaseMenu detailBaseMenu;
    /**
     * The toolbar state the scroll listener last asked for, which can change while a fade is still
     * running.
     */
    protected boolean isShowToolBar = true;
    /**
     * False while a toolbar fade runs. onScrollChanged starts no new fade until onAnimationEnd
     * sets it back to true.
     */
    protected boolean animIsFinish = true;

    /**
     * Created once by loadPublicity and kept for later reloads.
     */
    protected Publicidad pubMarketPlace = null;


    /**
     * Read from the intent in onCreate and never null after that, because a missing extra becomes
     * an empty string. It is passed to the main data, map, contact, photo and button modules.
     */
    private String recommendationId = "";


    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        recommendationId = getIntent().getStringExtra("recommendationId");
        if(recommendationId == null )
            recommendationId = "";

    }

    public void onResume()
    {

        super.onResume();

    }

    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Builds a fresh DetailBaseMenu with this activity as its delegate and lets it add items
     * before the superclass sees the menu. initalizeButtonsBars then runs once the menu exists,
     * and the superclass result is returned unchanged.
     */
    public boolean onCreateOptionsMenu(Menu menu) {


        detailBaseMenu = new DetailBaseMenu();
        detailBaseMenu.delegate = this;

        boolean chain = super.onCreateOptionsMenu(detailBaseMenu.createMenu(menu, this));

        initalizeButtonsBars();

        return chain;

    }

    /**
     * Only the home (up) item finishes the activity, but every item is reported as handled by
     * returning true, including items this method ignores.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();
        }

        return true;
    }

    /**
     * A new intent carrying CLOSE_DETAIL set to true finishes the activity. The superclass call
     * and loadAdv still run in both cases.
     */
    public void onNewIntent(Intent intent) {

        if( intent.getBooleanExtra("CLOSE_DETAIL", false))
            finish();

        super.onNewIntent(intent);
        loadAdv();
    }

    protected void loadAdv() {



    }

    /**
     * Must run after the layout is set, because ButterKnife.bind(this) looks the ids up in the
     * activity's views. It shows the spinner, which updateDetailData or showErrorLayout stops
     * later.
     */
    protected void createElements() {

        ButterKnife.bind(this);

        spinner.showSpinner();

        bindDetailElements();

    }

    /**
     * Landscape entry point: any device type other than mobile takes the tablet path, which binds
     * again and also sizes the content column, while mobile only sets up the photo gallery. This
     * test is against mobile, whereas loadDataLandScape tests isTablet.
     */
    protected void createElementsLandScape()
    {
        ButterKnife.bind(this);

        spinner.showSpinner();

        if(Enums.DeviceType.mobile.getDeviceType() != getResources().getInteger(R.integer.DeviceType))
            createElementsLandScapeTablet();
        else
            bindDetailElementsMobileLandScape();

    }

    protected void createElementsLandScapeTablet()
    {
        ButterKnife.bind(this);

        spinner.showSpinner();

        bindDetailElements();

        if(detailDataContent != null) {
            // The width is getWidthPhoto of the ViewSize computed for ONE_COLUMN and
            // TABLET_LANDSCAPE_FACTOR. Writing the width into the layout params takes effect at
            // the next layout pass.
            ViewSize viewSize = AdjustSizeView.sizeForScreenWidth(ONE_COLUMN, TABLET_LANDSCAPE_FACTOR);
            detailDataContent.getLayoutParams().width = viewSize.getWidthPhoto();
        }
    }

    /**
     * Shared setup for portrait and tablet landscape. It registers this activity as the scroll
     * listener that drives the toolbar fades and gives the photo module the scroll view, which may
     * be null. It also prepares the contact form in Standard mode and makes this activity the mail
     * button's delegate, so taps on that button reach clickBtnGoMail.
     */
    private void bindDetailElements()
    {
        if(scroll != null) {
            scroll.setScrollViewListener(this);
            scroll.setScrollViewListener(this);
        }
        if(detailPhotos != null)
            detailPhotos.createControls(this, scroll);

        if(detailContact != null)
            detailContact.createControls("Standard");

        if(btnMail != null)
            btnMail.delegate = this;
    }

    /**
     * Mobile landscape shows the photo gallery without a scroll view and hides the no-photo
     * placeholder up front. loadPhotos may swap the two later if the property has no media.
     */
    private void bindDetailElementsMobileLandScape()
    {

        if (detailPhotos != null) {
            detailPhotos.createControls(this, null);
            detailPhotos.setVisibility(View.VISIBLE);
        }

        if (detailNoPhotos != null) {
            detailNoPhotos.setVisibility(View.GONE);
        }
    }

    /**
     * An empty contact hides the toolbar phone button. Otherwise the button is shown with the
     * generic phone title, which tablets replace with the contact string itself. loadData still
     * fills the button's contact data after this, even when it is hidden.
     */
    private void hideOrShowPhoneButton(Property property)
    {
        if (btnPhone != null) {

            btnPhone.setVisibility(View.VISIBLE);

            if (!property.getContact().equals("")) {

                btnPhone.setText(getString(R.string.PhoneButtonTitle));

                if ( isTablet()) {
                    btnPhone.setText(property.getContact());
                }
            } else {
                btnPhone.setVisibility(View.GONE);
            }

        }
    }

    /**
     * A device counts as a tablet when the DeviceType integer resource equals tablet10 or tablet7.
     * Any other value, mobile included, returns false.
     */
    protected boolean isTablet()
    {
        return isTablet10() || isTablet7();
    }

    private boolean isTablet10()
    {
        return getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet10.getDeviceType();
    }

    private boolean isTablet7()
    {
        return getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet7.getDeviceType();
    }

    /**
     * Portrait fill: every module gets the property first, then the offer-type link, the
     * moderation link and the phone button are set up. Last, the view returns to the top so a
     * newly shown property starts at its beginning.
     */
    protected void loadData(Property property) {

        loadPropertyInfoInModules(property);

        initializeLinkRealOfferType(property);

        initializeLinkModeration(property);

        hideOrShowPhoneButton(property);

        if (btnPhone != null)
            btnPhone.fillTypeContact(property.getId(), property.getPromotionId(), property.getOfferTypeId() ,property.getPrice(), recommendationId, property.getContact());

        positionOnTopOfScreen();

    }

    /**
     * Tablets get the module fill without the phone button handling. Other devices get a single
     * info line, the photos and the contact buttons.
     */
    protected void loadDataLandScape(Property property) {

        if(isTablet())
            loadDataLandSacpeTablet(property);
        else
            loadDataLandScapeMobile(property);
    }

    private void loadDataLandScapeMobile(Property property)
    {

        // forcePhoto is true here and is handed to the photo module for the compact landscape
        // view.
        loadPhotos(property, true);

        // Joins the price in bold, the title and the subtitle with " | ", skipping empty parts and
        // adding a separator only once some text exists. For example, price "100", title "Flat"
        // and an empty subtitle give "<b>100</b> | Flat".
        String info = "";

        if (!property.getPriceDescription().equals("")) {

            info += "<b>" + property.getPriceDescription() + "</b>";

        }

        if (!property.getTitleDescription().equals("")) {
            info += (!info.equals("") ? " | " : "") + property.getTitleDescription();
        }

        if (!property.getSubTitleDescription().equals("")) {
            info += (!info.equals("") ? " | " : "") + property.getSubTitleDescription();
        }

        if (detailInfo != null) {
            // Line breaks written as "<br />" become spaces, so the text stays on one line before
            // it is rendered as HTML.
            detailInfo.setText(Html.fromHtml(info.replace("<br />", " ")));
        }

        if (btnMail != null) {
            btnMail.fillTypeContact("Standard", property.getId(), property.getPromotionId(), property.getOfferTypeId(), property.getClientId(), property.getPrice(), recommendationId);
        }

        // The landscape phone button is shown only when the property has a contact. Its label is
        // the contact string on tablets and the generic phone title otherwise.
        if (btnPhoneMobileLandscape != null && !property.getContact().equals("")) {
            btnPhoneMobileLandscape.setVisibility(View.VISIBLE);
            btnPhoneMobileLandscape.setText(getString(R.string.PhoneButtonTitle));
            btnPhoneMobileLandscape.fillTypeContact(property.getId(), property.getPromotionId(), property.getOfferTypeId(), property.getPrice(), recommendationId, property.getContact());

            if (isTablet()) {
                btnPhoneMobileLandscape.setText(property.getContact());
            }

        } else if (btnPhoneMobileLandscape != null) {
            btnPhoneMobileLandscape.setVisibility(View.GONE);
        }

    }

    /**
     * Does the same work as loadData except for the phone button handling.
     */
    protected void loadDataLandSacpeTablet(Property property) {
        loadPropertyInfoInModules(property);
        initializeLinkRealOfferType(property);
        initializeLinkModeration(property);
        positionOnTopOfScreen();
    }

    /**
     * Fills each module in a fixed order, and each loader skips its module when that view is
     * absent from the current layout. Photos come last and are loaded with forcePhoto set to
     * false.
     */
    private void loadPropertyInfoInModules(Property property)
    {
        laodMainInformation(property);
        loadDescription(property);
        loadExtras(property);
        loadMap(property);
        loadContact(property);
        loadAdvertiser(property);
        loadEnergy(property);
        loadGalleryPhotosPreview(property);
        loadPhotos(property, false);

    }

    /**
     * When any media or video is present, the gallery is filled and shown and the placeholder is
     * hidden. When there is neither, the placeholder is shown and given the property's contact
     * data, and the gallery is hidden.
     */
    private void loadPhotos(Property property, boolean forcePhoto)
    {
        if (property.getMediaList().size() > 0 || property.getVideoList().size() > 0){

            if (detailPhotos != null) {
                detailPhotos.loadData(property, forcePhoto);
                detailPhotos.setVisibility(View.VISIBLE);
            }

            if (detailNoPhotos != null) {
                detailNoPhotos.setVisibility(View.GONE);
            }

        }
        else
        {
            if (detailNoPhotos != null) {
                detailNoPhotos.setVisibility(View.VISIBLE);
                detailNoPhotos.fillTypeContact(property.getId(), property.getPromotionId(), property.getOfferTypeId(), property.getClientId(), property.getPrice(), recommendationId);
            }

            if (detailPhotos != null) {
                detailPhotos.setVisibility(View.GONE);
            }
        }
    }

    private void loadGalleryPhotosPreview(Property property)
    {
        if(detailGalleryPhotosPreview != null)
            detailGalleryPhotosPreview.loadData(property);
    }

    private void loadAdvertiser(Property property)
    {

        if(detailAdvertiser != null)
            detailAdvertiser.loadData(property);
    }

    private void loadMap(Property property)
    {
        if(detailMap != null)
            detailMap.loadData(property, recommendationId );
    }

    private void loadExtras(Property property)
    {
        if(detailExtra != null)
            detailExtra.loadData( property);
    }

    private void loadDescription(Property property)
    {
        if(detailDescription != null)
            detailDescription.loadData(property);
    }

    private void laodMainInformation(Property property)
    {

        if(detailData != null)
            detailData.loadData(property, recommendationId);
    }

    private void loadEnergy(Property property)
    {
        if(detailEnergy != null)
            detailEnergy.initializeDetailEnergy(property);
    }

    private void loadContact(Property property)
    {
        if(detailContact != null)
            detailContact.loadData(property.getId(), property.getPromotionId(), property.getOfferTypeId(), property.getClientId(), property.getPrice(), recommendationId);

    }

    /**
     * If an EditText has focus, its focus is cleared and moved to detailData before the scroll
     * view is shown and scrolled back to (0, 0). This keeps focus out of a text field when a new
     * property appears.
     */
    private void positionOnTopOfScreen()
    {
        View currentFocus = this.getWindow().getCurrentFocus();
        if (currentFocus instanceof EditText)
        {
            currentFocus.clearFocus();

            if(detailData != null)
                detailData.requestFocus();
        }

        if(scroll != null) {
            scroll.setVisibility(View.VISIBLE);
            scroll.smoothScrollTo(0, 0);
        }
    }

    private void initializeLinkRealOfferType(Property property)
    {
        if(btnRealOfferType != null)
            btnRealOfferType.initializeButton(property.getId(), property.getX(), property.getY(), property.getOfferTypeId(), property.getPaymentPeriodicityId(), property.getRelOfferTypeId(), property.getRelOfferTypePrice());
    }

    /**
     * Copies the id, the offer type, the payment periodicity and whether any video exists into the
     * moderation link's public fields.
     */
    private void initializeLinkModeration(Property property)
    {
        if(linkModeration != null){
            linkModeration.advId = property.getId();
            linkModeration.transactionTypeId = property.getOfferTypeId();
            linkModeration.periodicityId = property.getPaymentPeriodicityId();

            linkModeration.hasVideo = property.getVideoList().size() > 0;

        }
    }

    /**
     * Called from updateDetailData with the current index and the total. It does nothing at this
     * level.
     */
    protected void setTitle( int currentindex, int totalProperties ){}

    /**
     * Leaves the title unchanged when the activity has no support action bar.
     */
    protected void setTitle(String title) {

        if(getSupportActionBar()!=null){
            getSupportActionBar().setTitle(title);
        }

    }



    /**
     * Enables or disables the previous and next menu items from a zero-based index. With 5
     * properties, index 0 disables previous and enables next, index 4 enables previous and
     * disables next, and index 2 enables both. A total of 1 or less disables both whatever the
     * index.
     */
    protected void changeStatusButtonsBars( int currentIndex, int totalProperties ){

        if(detailBaseMenu != null){

            if (totalProperties <= 1) {

                detailBaseMenu.disabledItemMenuPrevious();
                detailBaseMenu.disabledItemMenuNext();

            }else{

                if(currentIndex == 0 )
                    detailBaseMenu.disabledItemMenuPrevious();
                else
                    detailBaseMenu.enabledItemMenuPrevious();

                if(currentIndex == (totalProperties - 1) )
                    detailBaseMenu.disabledItemMenuNext();
                else
                    detailBaseMenu.enabledItemMenuNext();
            }

        }

    }

    /**
     * Runs right after the menu is created in onCreateOptionsMenu. It is empty at this level.
     */
    protected void initalizeButtonsBars(){



    }



    /**
     * Loads no ad for the CALABASH app target. Otherwise the ad view is created and added to the
     * DetailMarketplace layout only on the first call, and every call reloads the ad for the
     * detail position, so paging does not stack extra ad views.
     */
    protected void loadPublicity() {

        if(LantevexConstantsCompilation.appTarget != Enums.AppTarget.CALABASH){

            if(pubMarketPlace == null){

                pubMarketPlace = new Publicidad(this);

                ((LinearLayout) this.findViewById(R.id.DetailMarketplace)).addView(pubMarketPlace);

            }

            if(pubMarketPlace!=null) {
                pubMarketPlace.LoadAd("detalle", ConstantsPublicity.ParametersRealMediaDetail, 1L,
                                      PUBLICITY_POSITION);


            }
        }
    }


    /**
     * Only shows the linear progress bar here. updateDetailData or either error method hides it
     * again.
     */
    protected void nextAdvertisement(){

        showLinearProgressBar();

    }

    protected void previousAdvertisement(){

        showLinearProgressBar();

    }

    /**
     * The fade-in makes the toolbar visible when the animation starts, while the fade-out hides it
     * only when the animation ends, so both fades can be seen. setFillAfter keeps the final state,
     * and each end callback sets animIsFinish back to true.
     */
    protected void showHideToolbar( final boolean show ){

        if (show) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fadein);
            animation.setFillAfter(true);

            animation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                    showToolbar();

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {

                    animIsFinish = true;

                }
            });
            if(toolbar!=null) {
                    toolbar.startAnimation(animation);
            }

        } else {

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
            animation.setFillAfter(true);

            animation.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {

                    animIsFinish = true;

                    hideToolbar();


                }
            });
            if(toolbar!=null) {
                    toolbar.startAnimation(animation);
            }

        }

    }

    private void showToolbar(){
        if(toolbar != null)
            toolbar.setVisibility(true);
    }

    private void hideToolbar(){
        if(toolbar != null)
            toolbar.setVisibility(false);
    }

    /**
     * Modules are destroyed before ButterKnife.unbind, because unbind sets the bound fields to
     * null and the destroy calls would then be skipped.
     */
    public void onDestroy()
    {

        destroyModules();

        ButterKnife.unbind(this);

        super.onDestroy();

    }

    /**
     * Destroys the toolbar and the section modules that are present. Contact, publish, gallery
     * preview and the buttons get no destroy call here.
     */
    private void destroyModules()
    {
        if(toolbar!=null)
            toolbar.destroy();

        if(detailData!=null)
            detailData.destroy();

        if(detailPhotos!=null)
            detailPhotos.destroy();

        if(detailNoPhotos!=null)
            detailNoPhotos.destroy();

        if(detailExtra!=null)
            detailExtra.destroy();

        if(detailEnergy!=null)
            detailEnergy.destroy();

        if(detailMap!=null)
            detailMap.destroy();

        if(detailAdvertiser!=null)
            detailAdvertiser.destroy();

        if(detailDescription!=null)
            detailDescription.destroy();
    }


    /**
     * The scroll view's height plus y is the bottom edge of the visible area in content
     * coordinates. With a height of 800 and y of 500 that edge is 1300, so if the contact section
     * starts at 1200 the toolbar fades out. It fades back in once the edge moves above 1200. Exact
     * equality changes nothing, and no fade starts while animIsFinish is false.
     */
    @Override
    public void onScrollChanged(ScrollViewCustom scrollView, int x, int y, int oldx, int oldy, boolean isScrolling) {

        if(detailContact!=null) {


                if (animIsFinish
                        && isShowToolBar
                        && (scrollView.getHeight() + y) > detailContact.getTop()) { // hide

                    animIsFinish = false;
                    isShowToolBar = false;
                    showHideToolbar(isShowToolBar);

                } else if (animIsFinish
                        && !isShowToolBar
                        && (scrollView.getHeight() + y) < detailContact.getTop()) { // show

                    animIsFinish = false;
                    isShowToolBar = true;
                    showHideToolbar(isShowToolBar);
                }

        }

    }


    /**
     * Records the pagination click before asking for the previous property.
     */
    @Override
    public void previous() {

        Track.sendTrackerClick(this, "c_detail_pagination");
        previousAdvertisement();

    }

    /**
     * Records the same pagination event as previous, then asks for the next property.
     */
    @Override
    public void next() {

        Track.sendTrackerClick(this, "c_detail_pagination");
        nextAdvertisement();

    }


    /**
     * Scrolls to 25 dp, converted to pixels, below the bottom of the advertiser section and
     * records the form_detail event. Nothing happens if either view is missing.
     */
    @Override
    public void clickBtnGoMail() {

        if (scroll != null && detailAdvertiser != null) {

            scroll.smoothScrollTo(
                    0,
                    detailAdvertiser.getTop() + detailAdvertiser.getHeight() + Utilities.TransformDpiToPixels(25)
            );

            Track.sendTracker(this, "form_detail");
        }


    }

    /**
     * Success path: hides the progress bar, stops the spinner, swaps the error layout for the OK
     * layout, and updates pagination and the title from the property's counters before filling the
     * views. Portrait always loads publicity, while landscape loads it only on tablets.
     */
    @Override
    public void updateDetailData(Property property) {

        Track.sendTrackerProperty(this, "detail", property);

        hideLinearProgressBar();

        spinner.stopSpinner();

        if (toolbar != null)
            toolbar.setVisibility(View.VISIBLE);

        if (layoutError != null)
            layoutError.setVisibility(View.GONE);


        if (layoutOk != null)
            layoutOk.setVisibility(View.VISIBLE);

        detailOk = true;

        changeStatusButtonsBars(property.getCounters().getCurrentIndex(), property.getCounters().getTotalRows());

        setTitle(property.getCounters().getCurrentIndex(), property.getCounters().getTotalRows());

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            loadData(property);
            loadPublicity();

        } else {

            this.loadDataLandScape(property);
            if (isTablet())
                loadPublicity();

        }


    }

    private void showLinearProgressBar()
    {
        if(linearProgressBar != null)
            linearProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideLinearProgressBar()
    {
        if(linearProgressBar != null)
            linearProgressBar.setVisibility(View.GONE);
    }

    /**
     * Lets the caller update the pagination items without sending a property.
     */
    @Override
    public void reportCounters(int currentIndex, int totalProperties) {

        changeStatusButtonsBars( currentIndex, totalProperties );

    }

    /**
     * Both error methods use the same title string and differ only in the description.
     */
    @Override
    public void showDetailError() {

        hideLinearProgressBar();
        showErrorLayout( getString(R.string.ListError1), getString(R.string.ListError2) );

    }

    @Override
    public void showNetworkConnectionError() {

        hideLinearProgressBar();
        showErrorLayout( getString(R.string.ListError1), getString(R.string.connectioInternetFailed) );

    }

    /**
     * Mirrors the success path in updateDetailData. It fills the error view with the title and
     * description, shows the error layout, hides the toolbar and the OK layout, sets detailOk to
     * false and stops the spinner.
     */
    private void showErrorLayout( String errorTitle, String errorDescription ) {

        if (layoutDataError != null)
            layoutDataError.fillDataError(errorTitle, errorDescription);

        if (layoutError != null)
            layoutError.setVisibility(View.VISIBLE);

        if (toolbar != null)
            toolbar.setVisibility(View.GONE);

        if (layoutOk != null)
            layoutOk.setVisibility(View.GONE);

        detailOk = false;

        spinner.stopSpinner();

    }


}
