package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;

import java.util.List;

/**
 * What a field's view may ask of the form: set a value, reload the field, open the field's own
 * screen, act on an image field's images, or submit.
 */
public interface FieldActions {

    void setValueField(Field field, String value);

    void setValueField(String fieldId, String value);

    /**
     * Kept for older field set views; the current page is set from the field set's id.
     */
    @Deprecated
    void setFieldSet(String fieldSetId, List<? extends Field> subfields, String page, String value);

    void reloadField(Field field);

    void onOpenActivity(Field field);

    void onSubmit();

    void onTextFieldClicked(String fieldId, boolean focused);

    void setFormImagesListener(FormImagesListener formImagesListener);

    void onRefreshImage(ImageField imageField, ImageContainer image);

    void onRemoveImageClick(ImageField imageField, ImageContainer image);

    void onImageClick(ImageField imageField, ImageContainer image);

    void onImageMove(ImageField field, ImageContainer image, int newPosition);

    void onImageAdviceClick();
}
