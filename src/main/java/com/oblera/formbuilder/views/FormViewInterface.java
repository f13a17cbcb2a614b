/*
 * Declares the callbacks a presenter calls on a form screen, together with NullView, which answers
 * queries with fixed values and ignores every call. Loading, page loading, clearing, saving and
 * submitting each have a start, a success and a failure callback taking the Throwable; the screen
 * in turn answers which form it shows and whether it is the main form view.
 */
package com.oblera.formbuilder.views;

import com.oblera.formbuilder.entities.EmptyFormIdentifier;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formbuilder.entities.FormPage;

/**
 * The screen of a form, told by its presenter of each step: loading the form and its pages,
 * field updates, saving, clearing, submitting and closing.
 */
public interface FormViewInterface {

    /**
     * Names the form to load; NullView answers the blank form.
     */
    FormIdentifier getFormIdentifier();

    void onLoadForm();

    void onFormLoaded();

    void onFormNotLoaded(Throwable error);

    void onLoadFormPage();

    void onFormPageLoaded(FormPage formPage);

    void onFormPageNotLoaded(Throwable error);

    void onFieldUpdated(String fieldUid);

    void moveToField(String fieldId);

    void onClearForm();

    void onFormCleared();

    void onFailedClearForm(Throwable throwable);

    void onSaveForm();

    void onFormSaved();

    void onSaveFormFailed(Throwable error);

    void onOpenActivity(Field referencedField);

    void onSubmitForm();

    /**
     * The result comes untyped as Object, beside the Form that was submitted.
     */
    void onFormSubmited(Object data, Form form);

    void onFormUnsubmitted(Throwable throwable);

    void onCloseForm();

    void onBackPressed();

    boolean isMainFormView();

    /**
     * The view a presenter holds while no screen is bound: it does nothing.
     */
    class NullView implements FormViewInterface {

        @Override
        public FormIdentifier getFormIdentifier() {
            // Kotlin objects are reached from Java through INSTANCE; with no screen bound the
            // presenter sees the blank form.
            return EmptyFormIdentifier.INSTANCE;
        }

        @Override
        public void onLoadForm() {
        }

        @Override
        public void onFormLoaded() {
        }

        @Override
        public void onFormNotLoaded(Throwable error) {
        }

        @Override
        public void onLoadFormPage() {
        }

        @Override
        public void onFormPageLoaded(FormPage formPage) {
        }

        @Override
        public void onFormPageNotLoaded(Throwable error) {
        }

        @Override
        public void onFieldUpdated(String fieldUid) {
        }

        @Override
        public void moveToField(String fieldId) {
        }

        @Override
        public void onClearForm() {
        }

        @Override
        public void onFormCleared() {
        }

        @Override
        public void onFailedClearForm(Throwable throwable) {
        }

        @Override
        public void onSaveForm() {
        }

        @Override
        public void onFormSaved() {
        }

        @Override
        public void onSaveFormFailed(Throwable error) {
        }

        @Override
        public void onOpenActivity(Field referencedField) {
        }

        @Override
        public void onSubmitForm() {
        }

        @Override
        public void onFormSubmited(Object data, Form form) {
        }

        @Override
        public void onFormUnsubmitted(Throwable throwable) {
        }

        @Override
        public void onCloseForm() {
        }

        @Override
        public void onBackPressed() {
        }

        @Override
        public boolean isMainFormView() {
            // With no screen bound, the answer is true, as if the main form view were shown.
            return true;
        }
    }
}
