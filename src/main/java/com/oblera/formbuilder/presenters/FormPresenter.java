package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.LocationMap;
import com.oblera.formbuilder.views.FormImagesViewInterface;
import com.oblera.formbuilder.views.FormViewInterface;

import java.util.List;
import java.util.Map;

/**
 * The presenter of a form screen: loads the form, moves between its pages and keeps its views
 * told, besides the field actions its field views use.
 */
public interface FormPresenter extends FieldActions {

    void start();

    void stop();

    void setView(FormViewInterface view);

    void setImagesView(FormImagesViewInterface imagesView);

    void onNewImageSelection(List<String> files);

    void startForm();

    void startForm(Map<String, String> externalData);

    void loadNextFormPage();

    void loadPreviousFormPage();

    void setFieldValue(String fieldId, LocationMap locationMap);

    void clearForm();

    void onBackPressed();

    void saveForm();

    boolean isMainFormView();

    Form getForm();
}
