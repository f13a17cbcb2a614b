/*
 * Header gallery of a property detail. It sizes a pager for phone or tablet, fills it with one
 * page per photo plus an optional first video page, and shows an "n / total" counter, the price
 * and a favorite icon. createControls must run before loadData, because it inflates the layout and
 * binds the fields that loadData writes to. loadData sets the counter total and the image list,
 * which later pager callbacks (changePhoto, onImageClick) read. viewPagerMove stops the enclosing
 * scroll view from intercepting touches while the pager is being swiped.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.ScrollViewCustom;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.IconFavorite;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.IconFavoriteData;
import com.pelvoria.lantevex.v5.utils.AdjustSizeView;
import com.pelvoria.lantevex.v5.utils.ViewSize;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.ArrayList;

public class DetailPhoto extends RelativeLayout implements DetailViewPager.DetailViewPagerDelegate {

    /**
     * Filled by ButterKnife.bind in createControls and set back to null by destroy.
     */
    @Bind(R.id.DetailPhotosTextDiffPrice)
    TextView diffPrice;
    @Bind(R.id.DetailPhotosIconFavorite)
    IconFavorite iconFavorite;
    @Bind(R.id.DetailPhotosTextPrice)
    TextView price;
    @Bind(R.id.DetailPhotosText)
    TextView pagination;

    @Bind(R.id.DetailViewPager)
    DetailViewPager viewPager;
    @Bind(R.id.DetailPhotosPaginationContainer)
    LinearLayout paginationContainer;

    /**
     * Created on the first loadData and reused for later properties, so the pager keeps one
     * adapter.
     */
    private ImageAdapter adapter;
    /**
     * Keeps its earlier value when createControls receives null, and stays null if no scroll view
     * is ever passed.
     */
    private ScrollViewCustom scroll;
    /**
     * A copy of the photo URLs only, without the video entry, taken on each loadData and handed to
     * the fullscreen gallery.
     */
    private ArrayList<String> propertyImages;
    /**
     * Scales both sides and truncates them to int; for example, 1000x600 becomes 700x420.
     */
    public static final double TABLET_LANDSCAPE_FACTOR = 0.7;

    /**
     * Bound to the looper of the thread that constructs the view; it runs the delayed counter
     * update.
     */
    private Handler myHandler = new Handler();
    private int photoIndexSelected = 0;
    /**
     * Kept as a string because it is pasted into the counter pattern, and it reads "0" until
     * loadData runs.
     */
    private String numMediasOfAd = "0";

    public DetailPhoto(Context context) {
        super(context);
    }

    public DetailPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * After this the bound fields are null; setPaginationText copes with that by looking the
     * counter view up again.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * Inflates the layout before binding, because the binder requires every id to exist, then
     * sizes the pager from the freshly bound field.
     */
    public void createControls(Context context, ScrollViewCustom scrollActivity) {
        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infalInflater.inflate(R.layout.detail_photo, this, true);
        ButterKnife.bind(this);

        setViewPagerMeasure();

        if (scrollActivity != null) {
            scroll = scrollActivity;
        }
    }

    /**
     * Also registers this view as the pager's delegate. The layout-params cast requires the
     * pager's parent to be a RelativeLayout.
     */
    private void setViewPagerMeasure() {
        ViewSize viewSize = AdjustSizeView.sizeForScreenWidth();
        if (deviceIsTablet()) {
            viewSize = setViewPagerMeasureWhenIsTablet(viewSize);
        }
        viewPager.delegate = this;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        params.width = viewSize.getWidthPhoto();
        params.height = viewSize.getHeightPhoto();
        viewPager.setLayoutParams(params);
    }

    private boolean deviceIsTablet() {
        return isTablet7() || isTablet10();
    }

    private boolean isTablet7() {
        return getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet7.getDeviceType();
    }

    private boolean isTablet10() {
        return getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet10.getDeviceType();
    }

    /**
     * Any orientation other than portrait counts as landscape here and shrinks the size by
     * TABLET_LANDSCAPE_FACTOR; portrait returns the size unchanged.
     */
    private ViewSize setViewPagerMeasureWhenIsTablet(ViewSize sizeView) {
        boolean deviceIsTabletLandscape = getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
        if (deviceIsTabletLandscape) {
            int widthViewPager = (int) (sizeView.getWidthPhoto() * TABLET_LANDSCAPE_FACTOR);
            int heightViewPager = (int) (sizeView.getHeightPhoto() * TABLET_LANDSCAPE_FACTOR);
            sizeView = new ViewSize(widthViewPager, heightViewPager);
        }
        return sizeView;
    }

    /**
     * numMediasOfAd is set first because loadPaginationAsFirstMedia formats the counter with it.
     * In landscape the price, the favorite icon and the counter are hidden, and the price texts
     * are not loaded.
     */
    public void loadData(Property property, boolean isLandscapeMode) {
        numMediasOfAd = String.valueOf(getNumMedias(property));
        loadViewPager(property);
        loadPaginationAsFirstMedia();
        loadFavorite(property);
        if (!isLandscapeMode) {
            price.setVisibility(View.VISIBLE);
            diffPrice.setVisibility(View.VISIBLE);
            loadPrice(property);
            loadDiffPrice(property);
        } else {
            price.setVisibility(GONE);
            diffPrice.setVisibility(GONE);
            iconFavorite.setVisibility(GONE);
            paginationContainer.setVisibility(GONE);
        }
    }

    /**
     * Photos plus the single video page, matching ImageAdapter.getCount so the "n / total" counter
     * agrees with the page count.
     */
    private int getNumMedias(Property property) {
        int numMedias;
        // For example, 5 photos and a non-empty video list give 6; more than one video still adds
        // only 1.
        if (property.getVideoList() != null && property.getVideoList().size() > 0) {
            numMedias = property.getMediaList().size() + 1;
        } else {
            numMedias = property.getMediaList().size();
        }
        return numMedias;
    }

    /**
     * Needs a FragmentActivity context for the support fragment manager. When the adapter is
     * reused, notifyDataSetChanged together with getItemPosition rebuilds every page. The pager
     * then always returns to the first page.
     */
    private void loadViewPager(Property property) {
        if (adapter == null) {
            adapter = new ImageAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), property);
            viewPager.setAdapter(adapter);
        } else {
            adapter.setProperty(property);
            adapter.notifyDataSetChanged();
        }
        viewPager.setCurrentItem(0);
        propertyImages= new ArrayList<>(property.getMediaList());
    }

    /**
     * Shows "1 / total" right after loading, to match the reset to page 0.
     */
    private void loadPaginationAsFirstMedia() {
        pagination.setText(Html.fromHtml(getCounter(1)));
    }

    /**
     * A null description clears the text, so a reused view shows no stale price from an earlier
     * property.
     */
    private void loadPrice(Property property) {
        if (property.getPriceDescription() != null) {
            price.setText(Html.fromHtml(property.getPriceDescription()));
        } else {
            price.setText("");
        }
    }

    /**
     * Hidden first so that a reused view doesn't keep the label of an earlier property. It is
     * shown again only when the product list contains "152".
     */
    private void loadDiffPrice(Property property) {
        diffPrice.setVisibility(GONE);
        if (property.getProductList().contains("152")) {
            diffPrice.setVisibility(VISIBLE);
            diffPrice.setText(getContext().getString(R.string.ha_bajado_precio) + " " + property.getDiffPrice());
        }
    }

    /**
     * The favorite icon gets the property's identifiers and the tracking tag, then starts in the
     * state that getIsFavorite reports.
     */
    private void loadFavorite(Property property) {
        final IconFavoriteData iconFavoriteData = new IconFavoriteData(
                property.getId(),
                property.getOfferTypeId(),
                property.getPaymentPeriodicityId(),
                property.getPromotionId(),
                "c_detail_detail_favorite");
        iconFavorite.setFavoriteData(iconFavoriteData);
        iconFavorite.initializeFavorite(property.getIsFavorite());
    }

    /**
     * Only the favorite icon is disabled; the gallery and the counter keep working.
     */
    public void previewDetail() {
        iconFavorite.setEnabled(false);
    }

    /**
     * Every call posts a new delayed run, and each run reads photoIndexSelected when it fires. If
     * a swipe to page 2 and then to 3 both happen within 300 ms, both runs show 3.
     */
    @Override
    public void changePhoto(int index) {
        Track.sendTrackerClick(getContext(), "c_detail_gallery");
        photoIndexSelected = index;
        myHandler.postDelayed(ChangePhoto, 300);
    }

    private Runnable ChangePhoto = new Runnable() {
        public void run() {
            setPaginationText();
        }
    };

    /**
     * The flagged fromHtml overload exists only from API 24 (N) on, and older devices use the
     * one-argument form. If destroy has nulled the field, the view is looked up by id again, and
     * the text is set only if it is still found.
     */
    final void setPaginationText() {
        final String pageText = getCounter(photoIndexSelected);
        Spanned paginationText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            paginationText = Html.fromHtml(pageText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            paginationText = Html.fromHtml(pageText);
        }
        if (pagination == null) {
            pagination = (TextView) findViewById(R.id.DetailPhotosText);
        }
        if (pagination != null) {
            pagination.setText(paginationText);
        }
    }

    @NonNull
    private String getCounter(int currentIndex) {
        return String.format(getCounterPattern(), currentIndex);
    }

    @NonNull
    private String getCounterPattern() {
        return "<b>%1$s</b> / <b>" + numMediasOfAd + "</b>";
    }
    
	/**
	 * While the pager is swiped, the scroll view's parent is asked not to intercept touches, so
	 * the swipe stays on the pager; without a scroll view this does nothing.
	 */
	@Override
	public void viewPagerMove(Boolean disallowInterceptTouchEvent) {
		
        //User scroll events, restriccion de eventos
        if(scroll!=null){
        	scroll.getParent().requestDisallowInterceptTouchEvent(disallowInterceptTouchEvent);
        }
	}


    /**
     * Before the first loadData propertyImages is null and a tap opens nothing. Otherwise the
     * fullscreen gallery gets the photo list and the index exactly as received.
     */
    @Override
    public void onImageClick(int selectedIndex) {
        if (propertyImages != null) {
        	
            Intent intent = new Intent(getContext(), LantevexFullscreenGalleryActivity.class);
            intent.putStringArrayListExtra("EXTRA_LIST_ITEMS", propertyImages);
	        intent.putExtra("EXTRA_LIST_INITIAL_INDEX",selectedIndex);
            getContext().startActivity(intent);
        }        
    }

    /**
     * Reads the current property on every call instead of caching counts. When there are videos,
     * page 0 is the video and photo pages follow it, shifted by one.
     */
    private class ImageAdapter extends FragmentStatePagerAdapter{
        private final int typeVideo = 0;
        private final int typeImage = 1;

        private Property property;

        ImageAdapter(FragmentManager fm, Property property) {
            super(fm);
            this.property = property;
        }

        public void setProperty(Property property) {
            this.property = property;
        }

        /**
         * Only page 0 can be the video page, and only when the video list is non-empty.
         */
        public int getItemViewType(int position) {
            if (position == 0 && propertyHasVideo()) {
                return typeVideo;
            } else {
                return typeImage;
            }
        }

        /**
         * -2 is PagerAdapter.POSITION_NONE, which makes notifyDataSetChanged drop and recreate
         * every page instead of keeping stale fragments.
         */
        @Override
        public int getItemPosition(Object object){
            return -2;
        }

        /**
         * A null property, or one with neither photos nor videos, gives 0 pages. For example, 3
         * photos plus videos give 4 pages.
         */
        @Override
        public int getCount() {
            if (!propertyHasMedias()) {
                return 0;
            } else if (propertyHasVideo()) {
                return property.getMediaList().size() + 1;
            } else {
                return property.getMediaList().size();
            }
        }

        private boolean propertyHasMedias() {
            return property != null && (propertyHasPhotos() || propertyHasVideo());
        }

        private boolean propertyHasPhotos() {
            return property.getMediaList() != null && property.getMediaList().size() > 0;
        }

        private boolean propertyHasVideo() {
            return property.getVideoList() != null && property.getVideoList().size() > 0;
        }

        /**
         * getItemViewType returns only typeVideo or typeImage, so the default branch is not
         * reached.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            int type = getItemViewType(position);
            switch (type) {
                case typeVideo:
                    fragment = getVideoItem(position);
                    break;
                case typeImage:
                    fragment = getPhotoItem(position);
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
        }

        /**
         * It is called only for position 0, so it reads the first video entry. In landscape the
         * "_2." part of the URL becomes "_4."; the unchanged first video entry is also passed on.
         */
        private Fragment getVideoItem(int position) {
            String urlPhotoVideo = property.getVideoList().get(position);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                urlPhotoVideo = urlPhotoVideo.replace("_2.", "_4.");
            }
            return DetailVideoFragment.newInstance(urlPhotoVideo, property.getVideoList().get(0));
        }

        /**
         * Shifts the page index back by one when page 0 is the video. With a video, page 1 shows
         * media 0; without one, page 1 shows media 1.
         */
        private Fragment getPhotoItem(int position) {
            int posAux = position;
            if (propertyHasVideo()) {
                posAux--;
            }
            String urlPhoto = property.getMediaList().get(posAux);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                urlPhoto = urlPhoto.replace("_2.", "_4.");
            }
            return DetailPhotoFragment.newInstance(urlPhoto, posAux);
        }
    }
}
