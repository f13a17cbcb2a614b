/*
 * Shows an image field as a horizontal gallery of cards beside an add-images control that moves
 * between a full-size prompt and a smaller, lowered button. bindField stores the presenter and
 * field, registers this view as the presenter's image listener, builds a fresh adapter and sets
 * the control's starting state without timed motion. Taps on the cards and the add button go to
 * the presenter, and the presenter's callbacks come back here to refresh the adapter and animate
 * the control from the new image count. The screen density saved at bind time feeds every
 * translation.
 */
package com.oblera.formui.adapter.viewholders;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.presenters.FormImagesListener;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;
import com.oblera.formui.adapter.ImagesGalleryAdapter;

public class ImageFieldGalleryView extends FieldView implements FormImagesListener, ImagesCardViewListener {

    /**
     * Durations are in milliseconds: 700 for shrinking toward the bottom, 500 for growing back to
     * the top and 600 for fading the limit label.
     */
    private static final long ADD_IMAGES_BOTTOM_TRANSITION_DURATION = 700;
    private static final long ADD_IMAGES_TOP_TRANSITION_DURATION = 500;
    private static final int NO_MORE_IMAGES_ANIM_DURATION = 600;
    /**
     * The factor 0.5 halves the container; TRANSLATION_DISTANCE is in dp and is multiplied by the
     * screen density before use.
     */
    private static final float SCALE_ADD_IMAGES_CONTAINER = 0.50f;
    private static final float TRANSLATION_DISTANCE = 70f;
    private FrameLayout row;
    private TextView messageText;
    private LinearLayout addImagesContainer;
    private ImageView addImageButton;
    private TextView noMoreImages;
    private RecyclerView imagesList;
    private ImagesGalleryAdapter adapter;
    private ImageField imageField;
    private FormPresenter presenter;
    /**
     * Screen density read in initFieldView; it is 0 before any bind, so an offset computed then
     * would be only 0.5 px.
     */
    private float scale;

    public ImageFieldGalleryView(View view) {
        super(view);

        row = (FrameLayout) view.findViewById(R.id.field_row);
        messageText = (TextView) view.findViewById(R.id.message_text) ;
        errors = (TextView) view.findViewById(R.id.errors_text);
        addImagesContainer = (LinearLayout) view.findViewById(R.id.add_image_container);
        addImageButton = (ImageView) view.findViewById(R.id.add_image_button);
        // The button leads to onAddImages, the same path a card's add action takes.
        addImageButton.setOnClickListener(v -> onAddImages());
        noMoreImages = (TextView) view.findViewById(R.id.no_more_images);
        imagesList = (RecyclerView) view.findViewById(R.id.images_list);
        imagesList.setLayoutManager(new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        imagesList.setItemAnimator(new DefaultItemAnimator());
        // The container and the limit label get the same rounded border, both tinted with the
        // accent color.
        addDrawableToAView(addImagesContainer,getAccentColor(view.getContext()),R.drawable.rounded_border_add_images_button);
        addDrawableToAView(noMoreImages,getAccentColor(view.getContext()),R.drawable.rounded_border_add_images_button);
    }

    /**
     * Tints the drawable with SRC_ATOP, so the color replaces its own colors but keeps its alpha
     * shape, then sets it as the background; setBackground exists only from API 16, so older
     * devices use setBackgroundDrawable.
     */
    public void addDrawableToAView(View view, int color,int drawable) {
        Drawable addImagesDrawable = ContextCompat.getDrawable(view.getContext(),drawable);
        addImagesDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(addImagesDrawable);
        } else {
            view.setBackground(addImagesDrawable);
        }
    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        // The presenter is stored before registering, because the callbacks and card actions call
        // it; the cast throws ClassCastException if another kind of field is bound here.
        presenter = formBuilderPresenter;
        imageField = (ImageField) field;
        presenter.setFormImagesListener(this);
        initFieldView();
    }

    private void initFieldView() {
        messageText.setText( messageText.getContext().getString(R.string.field_images_add_images_with_limit,
                String.valueOf(imageField.getMaxImages())));
        showExceptions(imageField.getErrorMessages());
        // A new adapter is built on every bind, so a recycled holder never keeps cards from its
        // previous field.
        adapter = buildImagesGalleryAdapter(imageField);
        // RecyclerView rejects setHasStableIds once an adapter has observers, so it must come
        // before setAdapter attaches it.
        adapter.setHasStableIds(true);
        imagesList.setAdapter(adapter);

        scale = addImageButton.getContext().getResources().getDisplayMetrics().density;
        // Runs after scale is read, because the lowered position depends on it.
        initAddImageButton();

        showEnabled(imageField);
    }

    @NonNull
    protected ImagesGalleryAdapter buildImagesGalleryAdapter(ImageField imageField) {
        return new ImagesGalleryAdapter(this, imageField);
    }

    /**
     * Sets the control's starting state with no timed motion. With at least one image it jumps to
     * half size and the lowered spot with zero duration, then fades the container in; at density
     * 2.0 the offset is 70 × 2.0 + 0.5 = 140.5 px. The limit label fades in over 600 ms only once
     * the count reaches getMaxImages. With no images everything goes back to full size, zero
     * offset and full opacity at the default duration.
     */
    private void initAddImageButton() {

        if (!imageField.getImages().isEmpty()) {
            if (imageField.getImages().size() >= imageField.getMaxImages()) {
                ViewCompat.animate(noMoreImages).alpha(1).setDuration(NO_MORE_IMAGES_ANIM_DURATION);
            } else {
                ViewCompat.animate(noMoreImages).alpha(0);
            }
            ViewCompat.animate(messageText).alpha(0);
            // Translation distance is in dp, converted to pixels with rounding
            ViewCompat
                    .animate(addImagesContainer)
                    .scaleY(SCALE_ADD_IMAGES_CONTAINER)
                    .scaleX(SCALE_ADD_IMAGES_CONTAINER)
                    .translationY(TRANSLATION_DISTANCE * scale + 0.5f)
                    .setDuration(0)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            // The fade starts only after the zero-length move ends, so the
                            // container appears already in its lowered place.
                            ViewCompat.animate(addImagesContainer).alpha(1);
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                        }
                    });
        } else {
            ViewCompat.animate(addImageButton).alpha(1);
            ViewCompat.animate(messageText).alpha(1);
            ViewCompat
                    .animate(addImagesContainer)
                    .scaleY(1)
                    .scaleX(1)
                    .alpha(1)
                    .translationY(0);
            ViewCompat.animate(noMoreImages).alpha(0);
        }
    }

    /**
     * Animated update after an add or remove, chosen from the current image count. At or over the
     * limit, the label fades in after 200 ms and the container shrinks down. With some
     * images, the container shrinks down. With none, it grows back to the top.
     */
    private void setVisibilityAddImageButton() {
        // Example: with a limit of 3, three images take this branch; removing one leaves two,
        // which take the next branch and fade the label out; removing all of them restores the
        // full-size prompt.
        if (imageField.getImages().size() >= imageField.getMaxImages()) {
            ViewCompat.animate(noMoreImages).alpha(1).setStartDelay(200).setDuration(NO_MORE_IMAGES_ANIM_DURATION);
            ViewCompat.animate(messageText).alpha(0);
            ViewCompat
                    .animate(addImagesContainer)
                    .scaleY(SCALE_ADD_IMAGES_CONTAINER)
                    .scaleX(SCALE_ADD_IMAGES_CONTAINER)
                    .translationY(TRANSLATION_DISTANCE * scale + 0.5f)
                    .setDuration(ADD_IMAGES_BOTTOM_TRANSITION_DURATION);
        } else if (!imageField.getImages().isEmpty()) {
            // The label is faded out only when it is fully shown; at any other alpha no fade-out
            // is started here.
            if (noMoreImages.getAlpha() == 1) {
                ViewCompat.animate(noMoreImages).alpha(0).setDuration(NO_MORE_IMAGES_ANIM_DURATION);
            }
            ViewCompat.animate(messageText).alpha(0);
            ViewCompat
                    .animate(addImagesContainer)
                    .scaleY(SCALE_ADD_IMAGES_CONTAINER)
                    .scaleX(SCALE_ADD_IMAGES_CONTAINER)
                    .translationY(TRANSLATION_DISTANCE * scale + 0.5f)
                    .setDuration(ADD_IMAGES_BOTTOM_TRANSITION_DURATION);
        } else {
            if (noMoreImages.getAlpha() == 1) {
                ViewCompat.animate(noMoreImages).alpha(0).setDuration(NO_MORE_IMAGES_ANIM_DURATION);
            }
            ViewCompat.animate(messageText).alpha(1);
            ViewCompat
                    .animate(addImagesContainer)
                    .scaleY(1)
                    .scaleX(1)
                    .translationY(0)
                    .setDuration(ADD_IMAGES_TOP_TRANSITION_DURATION);
        }
    }

    public FormPresenter getPresenter() {
        return presenter;
    }

    public ImageField getImageField() {
        return imageField;
    }

    @Override
    public void onAddImages() {
        this.presenter.chooseImages(imageField);
    }

    @Override
    public void onRefreshImage(ImageContainer imageContainer) {
        this.presenter.refreshImage(imageField, imageContainer.getLocalPath());
    }

    @Override
    public void onRemoveImage(ImageContainer imageContainer) {
        presenter.removeImage(imageField, imageContainer);
    }

    @Override
    public void onSelectImage(ImageContainer imageContainer) {
        // Asks the presenter to move the chosen image to index 0, the front of the gallery; the
        // new order shows when onImagePositionChanged refreshes the adapter.
        presenter.moveImage(imageField, imageContainer, 0);
    }

    @Override
    public void onImageAdded() {
        // The control animates from a count that already includes the new image, and only then is
        // the adapter told of the insertion.
        setVisibilityAddImageButton();
        adapter.onImageAdded();
    }

    @Override
    public void onImagePositionChanged(ImageContainer container, int newPosition) {
        // The container and new position are not used; the whole adapter is refreshed.
        adapter.onImageUpdated();
    }

    @Override
    public void onImageUploaded() {
        adapter.onImageUpdated();
    }

    @Override
    public void onImageRemoved() {
        // Here the adapter is updated first, then the control animates from the reduced count.
        adapter.onImageRemoved();
        setVisibilityAddImageButton();
    }

    @Override
    public void onErrorUploadingImage() {
        adapter.onImageUpdated();
    }
}
