/*
 * Names each step of the form screen's life as an event, from loading the form and its pages
 * through field changes, clearing, saving and submitting to adding, uploading, removing and moving
 * images. Many steps come as a start, a success and an error event holding the Throwable. Being
 * sealed, the class lets a Kotlin when over it be exhaustive, so a subclass added here must be
 * handled there; the subclasses are plain classes, so two events are equal only when they are the
 * same object.
 */
package com.oblera.formbuilder.tracker

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.entities.LocationMap

/**
 * What the form presenters report to [FormTracker] at each step, each with the id of its form
 * ("" while no form is loaded) and what the step worked on.
 */
sealed class FormBuilderEvent {

    /**
     * Load, success and error of the whole form; only the success event carries the built Form.
     */
    class OnFormLoad(val formId: String) : FormBuilderEvent()
    class OnFormLoaded(val formId: String, val form: Form) : FormBuilderEvent()
    class OnFormLoadError(val formId: String, val throwable: Throwable) : FormBuilderEvent()

    /**
     * OnLoadFirstPage, OnNextPage and OnPreviousPage name the page being reached; the first page
     * has its own error event besides the general OnPageLoadError.
     */
    class OnPageLoad(val formId: String) : FormBuilderEvent()
    class OnLoadFirstPage(val formId: String) : FormBuilderEvent()
    class OnLoadFirstPageError(val formId: String, val throwable: Throwable) : FormBuilderEvent()
    class OnNextPage(val formId: String) : FormBuilderEvent()
    class OnPreviousPage(val formId: String) : FormBuilderEvent()
    class OnPageLoaded(val formId: String) : FormBuilderEvent()
    class OnPageLoadError(val formId: String, val throwable: Throwable) : FormBuilderEvent()

    class OnValidationError @JvmOverloads constructor(
        val formId: String,
        val errors: Map<String, List<String>>,
        val cause: Throwable? = null
    ) : FormBuilderEvent()

    class OnFieldSetValue(val formId: String, val field: Field, val value: String) : FormBuilderEvent()
    class OnMapFieldSetValue(val formId: String, val fieldId: String, val locationMap: LocationMap) :
        FormBuilderEvent()
    /**
     * These two carry the whole Form rather than its id, as the image events do.
     */
    class OnFieldUpdateFromRules(val form: Form, val field: Field) : FormBuilderEvent()
    class OnSetFieldValueError(val form: Form, val field: Field, val throwable: Throwable) : FormBuilderEvent()
    class OnFieldReload(val formId: String, val field: Field) : FormBuilderEvent()
    /**
     * Unlike the other events, the form id comes last here, after the field id and focus flag;
     * positional calls must keep this order.
     */
    class OnTextFieldClicked(val fieldId: String, val focused: Boolean, val formId: String) : FormBuilderEvent()
    class OnOpenActivity(val formId: String) : FormBuilderEvent()

    class OnClear(val formId: String) : FormBuilderEvent()
    class OnCleared(val formId: String) : FormBuilderEvent()
    class OnClearError(val formId: String, val throwable: Throwable) : FormBuilderEvent()

    class OnSave(val formId: String) : FormBuilderEvent()
    class OnSaved(val formId: String) : FormBuilderEvent()
    class OnSaveError(val formId: String, val throwable: Throwable) : FormBuilderEvent()

    /**
     * The submit events carry the values map that was sent; the error event has the id and values
     * but no Form.
     */
    class OnSubmit(val formId: String, val form: Form, val values: Map<String, String>) : FormBuilderEvent()
    class OnSubmitted(val formId: String, val form: Form, val values: Map<String, String>) : FormBuilderEvent()
    class OnSubmitError(val formId: String, val throwable: Throwable, val values: Map<String, String>) :
        FormBuilderEvent()

    class OnClose(val formId: String) : FormBuilderEvent()

    /**
     * An added image is known by its local path until OnImageAdded gives its ImageContainer; the
     * add error keeps the path.
     */
    class OnImageAdd(val form: Form, val imageField: ImageField, val localImagePath: String) : FormBuilderEvent()
    class OnImageAdded(val form: Form, val imageField: ImageField, val imageContainer: ImageContainer) :
        FormBuilderEvent()
    class OnImageAddError(
        val form: Form,
        val imageField: ImageField,
        val localImagePath: String,
        val throwable: Throwable
    ) : FormBuilderEvent()

    class OnImageUpload(val form: Form, val imageField: ImageField, val imageContainer: ImageContainer) :
        FormBuilderEvent()
    class OnImageUploaded(val form: Form, val imageField: ImageField, val imageContainer: ImageContainer) :
        FormBuilderEvent()
    class OnImageUploadError(
        val form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
        val throwable: Throwable
    ) : FormBuilderEvent()

    class OnImageRemoved(val form: Form, val imageField: ImageField, val imageContainer: ImageContainer) :
        FormBuilderEvent()
    class OnImageRemoveError(
        val form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
        val throwable: Throwable
    ) : FormBuilderEvent()

    class OnImageMove(val form: Form, val imageField: ImageField, val imageContainer: ImageContainer) :
        FormBuilderEvent()
    class OnImageMoved(val form: Form, val imageField: ImageField, val imageContainer: ImageContainer) :
        FormBuilderEvent()
    class OnImageMoveError(
        val form: Form,
        val imageField: ImageField,
        val imageContainer: ImageContainer,
        val throwable: Throwable
    ) : FormBuilderEvent()
}
