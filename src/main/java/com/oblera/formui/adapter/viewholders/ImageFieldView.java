/*
 * Shows an image field as a plain horizontal list of image cards, with no animated add-images
 * control. bindField stores the presenter and field, registers this view as the presenter's image
 * listener and builds a new adapter; card actions go to the presenter, and the presenter's
 * callbacks update the adapter.
 */
package com.oblera.formui.adapter.viewholders;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.presenters.FormImagesListener;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;
import com.oblera.formui.adapter.ImagesAdapter;

public class ImageFieldView extends FieldView implements FormImagesListener, ImagesCardViewListener {

    private RecyclerView imagesList;
    private ImagesAdapter adapter;
    private ImageField imageField;
    private FormPresenter presenter;

    public ImageFieldView(View view) {
        super(view);
        errors = (TextView) view.findViewById(R.id.errors_text);
        imagesList = (RecyclerView) view.findViewById(R.id.images_list);
        // Horizontal and not reversed, so cards scroll sideways in list order.
        imagesList.setLayoutManager(new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        imagesList.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        // The presenter is stored before registering, because later callbacks and card actions use
        // it; the cast throws ClassCastException for a field that is not an image field.
        presenter = formBuilderPresenter;
        imageField = (ImageField) field;
        presenter.setFormImagesListener(this);
        initFieldView();
    }

    private void initFieldView() {
        showExceptions(imageField.getErrorMessages());
        // Each bind builds a fresh adapter, and setHasStableIds must come before setAdapter
        // because RecyclerView rejects it once the adapter has observers.
        adapter = buildAdapter(imageField);
        adapter.setHasStableIds(true);
        imagesList.setAdapter(adapter);
    }

    @NonNull
    protected ImagesAdapter buildAdapter(ImageField imageField) {
        return new ImagesAdapter(this, imageField);
    }

    @Override
    public void onAddImages() {
        presenter.chooseImages(imageField);
    }

    @Override
    public void onRefreshImage(ImageContainer imageContainer) {
        presenter.refreshImage(imageField, imageContainer.getLocalPath());
    }

    @Override
    public void onRemoveImage(ImageContainer imageContainer) {
        presenter.removeImage(imageField, imageContainer);
    }

    @Override
    public void onSelectImage(ImageContainer imageContainer) {

    }

    @Override
    public void onImageAdded() {
        adapter.onImageAdded();
    }

    @Override
    public void onImageUploaded() {
        adapter.onImageUpdated();
    }

    @Override
    public void onImageRemoved() {
        adapter.onImageRemoved();
    }

    @Override
    public void onErrorUploadingImage() {
        adapter.onImageUpdated();
    }

    @Override
    public void onImagePositionChanged(ImageContainer container, int newPosition) {
        // A position change uses the adapter's own position update, not the general update used
        // for uploads and errors; container and index are not passed on.
        adapter.onImagePositionChanged();
    }
}
