/*
 * Shows an ImageField's images in a horizontal RecyclerView next to an add-images button, and
 * passes card taps and add taps to the FieldActions presenter. bindField stores the field and the
 * actions, registers this view as the presenter's FormImagesListener, and builds an
 * ImagesGalleryAdapter over a copy of the field's images. The presenter then calls the listener
 * callbacks when images are added, uploaded, moved, removed or fail. These callbacks reload the
 * adapter from the field and animate the add container between a full-size empty state and a
 * shrunken, shifted state, with a "no more images" label once the limit is reached. bindField must
 * run before any callback, because the callbacks use the fields it sets.
 */
package com.oblera.formui.view.image;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formbuilder.presenters.FormImagesListener;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;
import com.oblera.formui.utils.ThemeUtils;

import java.util.List;

public class ImageFieldGalleryView extends FrameLayout
        implements FieldView, FormImagesListener, ImagesCardViewListener {

    private static final int NO_MORE_IMAGES_ANIM_DURATION = 600;
    private static final long ADD_IMAGES_TOP_TRANSITION_DURATION = 500;
    private static final long ADD_IMAGES_BOTTOM_TRANSITION_DURATION = 700;
    /**
     * Scale applied to the add container once the field has at least one image.
     */
    private static final float SCALE_ADD_IMAGES_CONTAINER = 0.5F;
    /**
     * Offset in dp, turned into pixels by multiplying by the display density held in scale.
     */
    private static final float TRANSLATION_DISTANCE = 70F;

    private ImagesGalleryAdapter adapter;
    private FrameLayout row;
    private TextView messageText;
    private TextView errors;
    private LinearLayout addImagesContainer;
    private ImageView addImageButton;
    private RecyclerView imagesList;
    private TextView noMoreImages;

    private FieldActions fieldActions;
    private ImageField imageField;
    /**
     * Display density, set in initFieldView. It stays 0 until bindField runs.
     */
    private float scale;

    public ImageFieldGalleryView(Context context) {
        super(context);
        init(context);
    }

    public ImageFieldGalleryView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public ImageFieldGalleryView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here. The layout is inflated into this FrameLayout, and the
     * lookups below search that inflated tree.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.formbuilder_field_image_gallery, this, true);
        row = view.findViewById(R.id.field_row);
        messageText = view.findViewById(R.id.message_text);
        errors = view.findViewById(R.id.errors_text);
        addImagesContainer = view.findViewById(R.id.add_image_container);
        addImageButton = view.findViewById(R.id.add_image_button);
        addImageButton.setOnClickListener(v -> onAddImages());
        noMoreImages = view.findViewById(R.id.no_more_images);
        imagesList = view.findViewById(R.id.images_list);
        // Horizontal and not reversed, so position 0, the main image, comes first in scroll order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        imagesList.setLayoutManager(layoutManager);
        imagesList.setItemAnimator(new DefaultItemAnimator());
        addDrawableToAView(addImagesContainer, ThemeUtils.getAccentColor(view.getContext()),
                R.drawable.formbuilder_rounded_border_add_images_button);
        addDrawableToAView(noMoreImages, ThemeUtils.getAccentColor(view.getContext()),
                R.drawable.formbuilder_rounded_border_add_images_button);
    }

    public void addDrawableToAView(View view, int color, int drawable) {
        Drawable mDrawable = ContextCompat.getDrawable(view.getContext(), drawable);
        // SRC_ATOP tints only the drawable's opaque pixels with the accent color, keeping the
        // rounded-border shape.
        mDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        view.setBackground(mDrawable);
    }

    @Override
    public void bindField(Field field, FieldActions fieldActions) {
        this.fieldActions = fieldActions;
        // The cast requires an ImageField; any other Field type throws ClassCastException.
        this.imageField = (ImageField) field;
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void initFieldView() {
        // Registering here is what lets the presenter call onImageAdded and the other callbacks on
        // this view.
        fieldActions.setFormImagesListener(this);
        messageText.setText(provideMessageText());
        showExceptions(imageField.getErrorMessages());
        adapter = buildImagesGalleryAdapter(imageField);
        // Stable ids must be enabled before setAdapter, because RecyclerView throws if they are
        // changed while the adapter has observers.
        adapter.setHasStableIds(true);
        imagesList.setAdapter(adapter);
        // The density has to be read before initAddImageButton, which uses it for the container's
        // translation.
        scale = addImageButton.getContext().getResources().getDisplayMetrics().density;
        initAddImageButton();
    }

    private void showExceptions(List<String> errorMessages) {
        if (!errorMessages.isEmpty()) {
            errors.setText(getErrorText(errorMessages));
            errors.setVisibility(VISIBLE);
        } else {
            errors.setVisibility(GONE);
        }
    }

    private String getErrorText(List<String> errorMessages) {
        StringBuilder sb = new StringBuilder();
        for (String message : errorMessages) {
            sb.append(message).append("\n");
        }
        // Each message is followed by a newline, and the last one is cut off. For example, ["A",
        // "B"] builds "A\nB\n" and returns "A\nB". This is only called for a non-empty list, so
        // the length never drops below 1.
        return sb.substring(0, sb.length() - 1);
    }

    private String provideMessageText() {
        String message;
        if (imageField.hasImagesLimit()) {
            String limit = String.valueOf(imageField.getMaxImages());
            message = messageText.getContext().getString(R.string.formbuilder_field_images_add_images_with_limit, limit);
        } else {
            message = messageText.getContext().getString(R.string.formbuilder_field_images_add_images_without_limit);
        }
        return message;
    }

    @NonNull
    protected ImagesGalleryAdapter buildImagesGalleryAdapter(ImageField imageField) {
        return new ImagesGalleryAdapter(this, imageField);
    }

    /**
     * Sets the starting state when the field is bound. With images present, setDuration(0) jumps
     * straight to the shrunken state; for example, density 3 gives translationY 0.5 + 3 × 70 =
     * 210.5 px. The end listener then fades the container in.
     */
    private void initAddImageButton() {
        if (!imageField.getImages().isEmpty()) {
            if (isFullOfImages())
                ViewCompat.animate(noMoreImages).alpha(1.0F).setDuration(NO_MORE_IMAGES_ANIM_DURATION);
            else
                ViewCompat.animate(noMoreImages).alpha(0.0F);
            ViewCompat.animate(messageText).alpha(0.0F);

            ViewCompat.animate(addImagesContainer)
                    .scaleY(SCALE_ADD_IMAGES_CONTAINER)
                    .scaleX(SCALE_ADD_IMAGES_CONTAINER)
                    .translationY(SCALE_ADD_IMAGES_CONTAINER + scale * TRANSLATION_DISTANCE)
                    .setDuration(0)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            ViewCompat.animate(addImagesContainer).alpha(1.0F);
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                        }
                    });
        } else {
            ViewCompat.animate(addImageButton).alpha(1.0F);
            ViewCompat.animate(messageText).alpha(1.0F);
            ViewCompat.animate(addImagesContainer)
                    .scaleY(1.0F)
                    .scaleX(1.0F)
                    .alpha(1.0F)
                    .translationY(0.0F);
            ViewCompat.animate(noMoreImages).alpha(0.0F);
        }
    }

    /**
     * Chooses the add-button state after a change. Full is tested first, so with a limit of 0 an
     * empty field shows the shrunken state plus the label rather than the empty state.
     */
    private void setVisibilityAddImageButton() {
        if (isFullOfImages()) {
            showDefaultAddButton();
            showNoMoreImages();
        } else if (isEmptyOfImages()) {
            showEmptyOfImagesAddButton();
        } else {
            showDefaultAddButton();
        }
    }

    private boolean isFullOfImages() {
        // A field with no limit is never full.
        return imageField.hasImagesLimit() &&
                imageField.getImages().size() >= imageField.getMaxImages();
    }

    private boolean isEmptyOfImages() {
        return imageField.getImages().isEmpty();
    }

    private void showNoMoreImages() {
        ViewCompat.animate(noMoreImages)
                .alpha(1.0F)
                .setStartDelay(200)
                .setDuration(NO_MORE_IMAGES_ANIM_DURATION);
    }

    private void showEmptyOfImagesAddButton() {
        // The fade-out is started only when the label's alpha is exactly 1.0.
        if (noMoreImages.getAlpha() == 1.0F)
            ViewCompat.animate(noMoreImages).alpha(0.0F).setDuration(NO_MORE_IMAGES_ANIM_DURATION);
        ViewCompat.animate(messageText).alpha(1.0F);
        // Restores the container to full size over 500 ms, the state used when there are no
        // images.
        ViewCompat.animate(addImagesContainer)
                .scaleY(1.0F)
                .scaleX(1.0F)
                .translationY(0.0F)
                .setDuration(ADD_IMAGES_TOP_TRANSITION_DURATION);
    }

    private void showDefaultAddButton() {
        if (noMoreImages.getAlpha() == 1.0F)
            ViewCompat.animate(noMoreImages).alpha(0.0F).setDuration(NO_MORE_IMAGES_ANIM_DURATION);
        ViewCompat.animate(messageText).alpha(0.0F);
        // Shrinks and shifts the container over 700 ms, matching the starting state that
        // initAddImageButton sets for a field that has images.
        ViewCompat.animate(addImagesContainer)
                .scaleY(SCALE_ADD_IMAGES_CONTAINER)
                .scaleX(SCALE_ADD_IMAGES_CONTAINER)
                .translationY(SCALE_ADD_IMAGES_CONTAINER + scale * TRANSLATION_DISTANCE)
                .setDuration(ADD_IMAGES_BOTTOM_TRANSITION_DURATION);
    }

    @Override
    public void onAddImages() {
        fieldActions.onOpenActivity(imageField);
    }

    /**
     * Each card callback passes the bound field along with the image, so the presenter knows which
     * field the tap belongs to.
     */
    @Override
    public void onRefreshImage(ImageContainer image) {
        fieldActions.onRefreshImage(imageField, image);
    }

    @Override
    public void onRemoveImage(ImageContainer image) {
        fieldActions.onRemoveImageClick(imageField, image);
    }

    @Override
    public void onSelectImage(ImageContainer image) {
        fieldActions.onImageClick(imageField, image);
    }

    @Override
    public void onImageMove(ImageContainer image, int position) {
        fieldActions.onImageMove(imageField, image, position);
    }

    @Override
    public void onImageAdded() {
        // The button state and the adapter reload both read the field's current image list
        // directly.
        setVisibilityAddImageButton();
        adapter.onImageAdded();
    }

    @Override
    public void onImagePositionChanged(ImageContainer image, int position) {
        // The position argument is not used; the whole list is reloaded from the field.
        adapter.onImageUpdated();
    }

    @Override
    public void onImageUploaded() {
        setVisibilityAddImageButton();
        adapter.onImageUpdated();
    }

    @Override
    public void onImageRemoved() {
        adapter.onImageRemoved();
        setVisibilityAddImageButton();
    }

    @Override
    public void onErrorUploadingImage() {
        // A reload is enough here, because each card shows its error icon from the image's own
        // not-uploaded state.
        adapter.onImageUpdated();
    }

}
