/*
 * Binds a listing entry to a card that has a horizontally paged photo gallery, a page counter and
 * a "viewed" label. fillHolder reads the item's media list and viewed state, builds a new gallery
 * adapter and page-change listener, then shows the price, date and products views and sets up the
 * swipe hint. On each page change the listener updates the counter, sends a gallery tracker event
 * after a short delay, fades the card elements out, and re-arms a runnable that fades them back in
 * after a pause. One Handler drives all the delayed work, and elementsAreHiddenWhenPhotoSwipe, set
 * by the fade animations, stops repeated page changes from fading out elements that are already
 * hidden.
 */
package com.pelvoria.lantevex.v5.propertyCard;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.properties.list.view.adapter.LantevexRecyclerViewPagerAdapter;
import com.pelvoria.lantevex.v5.properties.list.view.adapter.GalleryRecyclerAdapter;
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemPropertyViewModel;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;
import com.pelvoria.lantevex.v5.utils.AdjustSizeView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.List;

public class PropertyCardViewHolder extends PropertyViewHolder implements GalleryRecyclerAdapter.ClickImageDelegate {

    public static final int DELAY_SEND_TRACKER = 100; //milisecond delay time before sending the gallery tracker
    public static final int DELAY_HIDE_IMAGE_SWIPE_PHOTO = 3000; //milisecond delay time to hide image "swipe photo"
    public static final int DELAY_SHOW_ELEMENTS_NO_PHOTO_SWIPE = 2500; //milisecond delay time to show card elements when "swipe photo" is not visible.


    //UI
    private RecyclerViewPager galleryView;
    private TextView pageIndicatorView;
    /**
     * Set in fillHolder before configGalleryView runs; it is unboxed when passed to the boolean
     * setters below.
     */
    private Boolean propertyViewed;
    private View propertyViewedLabel;
    private ImageView imagePhotosSwipe;
    private View galleryLayoutView;

    //data
    private Context context;

    /**
     * The no-argument Handler posts to the Looper of the thread that creates the holder; the
     * tracker, fade-in and hint-hiding runnables all share it.
     */
    private Handler handler = new Handler();
    /**
     * True from the start of a fade-out until the end of a fade-in; reset on every bind so a
     * recycled holder does not inherit the previous card's state.
     */
    private boolean elementsAreHiddenWhenPhotoSwipe = false;
    private final int numColumns;
    /**
     * A single instance is reused so that removeCallbacks can cancel a pending fade-in before a
     * new one is posted.
     */
    private SwipePhotoRunnable swipePhoto;
    /**
     * Kept so the listener from the previous bind can be removed; otherwise listeners would pile
     * up on the reused pager and old ones would still report the old list's size.
     */
    private RecyclerViewPager.OnPageChangedListener pageChangedListener;


    public PropertyCardViewHolder(View itemView, int numColumns) {
        super(itemView);
        this.numColumns = numColumns;
        swipePhoto = new SwipePhotoRunnable();
        mapUi(itemView);
    }

    private void mapUi(final View itemView) {
        galleryView = (RecyclerViewPager) itemView.findViewById(R.id.RowGalleryViewPagerImages);
        pageIndicatorView = (TextView) itemView.findViewById(R.id.RowGalleryPageIndicator);
        galleryLayoutView = itemView.findViewById(R.id.RowGalleryLayoutImage);
        imagePhotosSwipe = (ImageView) itemView.findViewById(R.id.RowGallerySwipePhotos);
        propertyViewedLabel = itemView.findViewById(R.id.propertyViewedLabel);
        context = itemView.getContext();
    }

    @Override
    public void fillHolder(final PropertyEntryViewModel propertyEntryViewModel) {
        super.fillHolder(propertyEntryViewModel);
        elementsAreHiddenWhenPhotoSwipe = false;
        // Assumes the view model is a ListItemPropertyViewModel; any other subtype throws
        // ClassCastException.
        ListItemPropertyViewModel propertyViewModel = (ListItemPropertyViewModel)propertyEntryViewModel;
        ListItemProperty propertyCastToListItemProperty = propertyViewModel.getListItemProperty();
        propertyViewed = propertyCastToListItemProperty.isViewed();
        initDetailAdapter(propertyCastToListItemProperty.getMediaList());
        initializeCardElements();
    }

    private void initDetailAdapter(final List<String> imageUrls) {
        GalleryRecyclerAdapter galleryRecyclerAdapter = createGalleryAdapter();
        configGalleryView(imageUrls, galleryRecyclerAdapter);
        // Pages are shown one-based: a list of 5 URLs starts as index 1 of count 5.
        informIndexInPageIndicator(pageIndicatorView, 1, imageUrls.size());
    }

    private void configGalleryView(final List<String> imageUrls, GalleryRecyclerAdapter galleryRecyclerAdapter) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        galleryRecyclerAdapter.setImageUrls(imageUrls);
        galleryView.setLayoutManager(layoutManager);
        // A new adapter is built on every bind and wrapped with the pager itself.
        galleryView.setAdapter(new LantevexRecyclerViewPagerAdapter<>(galleryView, galleryRecyclerAdapter));

        if (pageChangedListener != null) {
            galleryView.removeOnPageChangedListener(pageChangedListener);
        }
        pageChangedListener = new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Positions are zero-based; moving from page 0 to 1 hides the swipe hint and shows
                // index 2.
                if (oldPosition != newPosition) {
                    if (oldPosition == 0) {
                        hidePhotoSwipe();
                    }
                    informIndexInPageIndicator(pageIndicatorView, newPosition + 1, imageUrls.size());

                    //hande tracker
                    handler.removeCallbacks(sendTrackerPhotoView);
                    handler.postDelayed(sendTrackerPhotoView, DELAY_SEND_TRACKER);

                    //don 't animate if elements are hidden
                    if (!elementsAreHiddenWhenPhotoSwipe) {
                       fadeOut(layoutPriceView);
                       fadeOut(publicationDateView);
                       fadeOut(productsView);
                       fadeOut(propertyViewedLabel);
                    }
                    // Restarting the 2500 ms timer on each change makes the elements come back
                    // only after the user stops swiping for that long.
                    handler.removeCallbacks(swipePhoto);
                    handler.postDelayed(swipePhoto, DELAY_SHOW_ELEMENTS_NO_PHOTO_SWIPE);
                    // Runs after the post, but the runnable executes later on the same Looper, so
                    // it still sees this value.
                    swipePhoto.setPropertyViewed(propertyViewed);
                }
            }
        };
        galleryView.addOnPageChangedListener(pageChangedListener);
        adjustGallerySizeView();
        setPropertyViewedAs(propertyViewed);
    }

    private void adjustGallerySizeView() {
        AdjustSizeView.sizeForGallery(galleryView, numColumns);
        AdjustSizeView.sizeForGallery(galleryLayoutView, numColumns);

    }

    @NonNull
    private GalleryRecyclerAdapter createGalleryAdapter() {
        // The adapter position is stored in the gallery adapter and reported back through
        // clickImage.
        return new GalleryRecyclerAdapter(context, this, this.getAdapterPosition());
    }

    private void setPropertyViewedAs(boolean b) {
        if(b) propertyViewedLabel.setVisibility(View.VISIBLE);
        else propertyViewedLabel.setVisibility(View.GONE);
    }

    private void initializeCardElements() {
        layoutPriceView.setVisibility(View.VISIBLE);
        publicationDateView.setVisibility(View.VISIBLE);
        productsView.setVisibility(View.VISIBLE);
        initializeStatePhotoSwipe();
    }

    private void initializeStatePhotoSwipe() {
        // Only the card at list position 0 shows the hint; it is hidden after 3000 ms or when the
        // user leaves the first page, whichever comes first.
        if (this.getAdapterPosition() == 0) {
            showPhotoSwipe();
            handler.postDelayed(hideImageSwipePhoto, DELAY_HIDE_IMAGE_SWIPE_PHOTO);
        } else {
            hidePhotoSwipe();
        }
    }

    private void informIndexInPageIndicator(TextView pageIndicator, int index, int count) {
        // The paginator resource is a format string taking the index and the count; the result is
        // parsed as HTML so markup in the resource takes effect.
        pageIndicator.setText(Html.fromHtml(String.format(context.getString(R.string.paginator_text), index, count)));
    }

    @Override
    public void clickImage(int propertyPositionInTheList) {
        if (cardBaseDelegate != null) {
            // The selected index is reported before the click, both with the position the gallery
            // adapter was created with.
            cardBaseDelegate.getIndexOfCardSelected(propertyPositionInTheList);
            cardBaseDelegate.onPropertyClick(propertyPositionInTheList);
        }
    }

    /**
     * Fades the card elements back in; the viewed label returns only for viewed cards, so an
     * unviewed card's label stays gone after a fade-out.
     */
    private class SwipePhotoRunnable implements Runnable {

        private boolean propertyViewed = false;

        public void setPropertyViewed(boolean b) {
            propertyViewed = b;
        }

        @Override
        public void run() {
            fadeIn(layoutPriceView);
            fadeIn(publicationDateView);
            fadeIn(productsView);
            if(propertyViewed) fadeIn(propertyViewedLabel);
        }
    }

    private Runnable hideImageSwipePhoto = new Runnable() {
        @Override
        public void run() {
            hidePhotoSwipe();
        }
    };

    private Runnable sendTrackerPhotoView = new Runnable() {
        @Override
        public void run() {
            Track.sendTrackerClick(context, "c_list_gallery");
        }
    };

    private void fadeIn(final View element) {
        // setFillAfter keeps the final alpha once the animation ends; the view is made visible
        // when the animation starts, and each finished fade-in clears the hidden flag.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.alpha_fadein);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                element.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                elementsAreHiddenWhenPhotoSwipe = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        element.startAnimation(animation);
    }

    private void fadeOut(final View element) {
        // The hidden flag is set when the fade-out starts, and the view becomes GONE only when it
        // ends.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.alpha_fadeout);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                elementsAreHiddenWhenPhotoSwipe = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                element.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        element.startAnimation(animation);
    }

    private void showPhotoSwipe() {
        imagePhotosSwipe.setVisibility(View.VISIBLE);
    }

    final void hidePhotoSwipe() {
        imagePhotosSwipe.setVisibility(View.GONE);
    }

    public static int getViewResource() {
        return R.layout.row_listgallery_item;
    }

}
