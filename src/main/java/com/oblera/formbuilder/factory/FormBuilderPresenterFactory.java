/*
 * Builds a FormBuilderPresenter from whichever repositories the caller has, with one
 * providePresenter overload for each combination. Each overload creates the use cases and passes
 * them to the matching presenter constructor. A FieldDataRepository goes into DoSetFieldValue, and
 * an ImageRepository adds DoAddImage. A FieldsValueRepository adds DoRescueFormStatus, which goes
 * to DoLoad, and DoSaveFormStatus, which goes to the presenter. Whenever DoLoad takes a
 * DoSetFieldValue, it gets the same instance as the presenter.
 */
package com.oblera.formbuilder.factory;

import com.oblera.formbuilder.presenters.FormBuilderPresenter;
import com.oblera.formbuilder.repository.FieldDataRepository;
import com.oblera.formbuilder.repository.FieldsValueRepository;
import com.oblera.formbuilder.repository.FormRepository;
import com.oblera.formbuilder.repository.ImageRepository;
import com.oblera.formbuilder.repository.SubmitRepository;
import com.oblera.formbuilder.usecases.DoAddImage;
import com.oblera.formbuilder.usecases.DoGetFormPage;
import com.oblera.formbuilder.usecases.DoLoad;
import com.oblera.formbuilder.usecases.DoRescueFormStatus;
import com.oblera.formbuilder.usecases.DoSaveFormStatus;
import com.oblera.formbuilder.usecases.DoSetFieldValue;
import com.oblera.formbuilder.usecases.DoSubmit;

public class FormBuilderPresenterFactory<T> {

    /**
     * Minimal wiring: DoSetFieldValue has no repository, and DoLoad gets only the form repository.
     * With three or four arguments, a literal null in the slot that tells the overloads apart is
     * ambiguous and does not compile, so it must be cast to the repository type meant.
     */
    public FormBuilderPresenter providePresenter(final FormRepository formRepository,
                                                 final SubmitRepository submitRepository) {

        DoLoad doLoad = new DoLoad(formRepository);
        DoSubmit doSubmit = new DoSubmit(submitRepository);
        DoSetFieldValue doSetFieldValue = new DoSetFieldValue();
        DoGetFormPage doGetFormPage = new DoGetFormPage();

        return new FormBuilderPresenter(doLoad, doSubmit, doSetFieldValue, doGetFormPage);
    }

    public FormBuilderPresenter providePresenter(final FormRepository formRepository,
                                                 final SubmitRepository submitRepository,
                                                 final ImageRepository imageRepository) {

        DoSetFieldValue doSetFieldValue = new DoSetFieldValue();
        // DoLoad is given the presenter's own DoSetFieldValue, so the setter has to be created
        // before DoLoad.
        DoLoad doLoad = new DoLoad(formRepository, doSetFieldValue);
        DoSubmit doSubmit = new DoSubmit(submitRepository);
        DoGetFormPage doGetFormPage = new DoGetFormPage();
        DoAddImage doAddImage = new DoAddImage(imageRepository);

        return new FormBuilderPresenter(doLoad, doSubmit, doSetFieldValue, doGetFormPage, doAddImage);
    }

    /**
     * Field data plus images: DoSetFieldValue is backed by the FieldDataRepository, but DoLoad
     * gets only the form repository and no setter.
     */
    public FormBuilderPresenter providePresenter(final FormRepository formRepository,
                                                 final SubmitRepository submitRepository,
                                                 final FieldDataRepository fieldDataRepository,
                                                 final ImageRepository imageRepository) {

        DoLoad doLoad = new DoLoad(formRepository);
        DoSubmit doSubmit = new DoSubmit(submitRepository);
        DoSetFieldValue doSetFieldValue = new DoSetFieldValue(fieldDataRepository);
        DoGetFormPage doGetFormPage = new DoGetFormPage();
        DoAddImage doAddImage = new DoAddImage(imageRepository);

        return new FormBuilderPresenter(doLoad, doSubmit, doSetFieldValue, doGetFormPage, doAddImage);
    }

    /**
     * The same wiring as the field-data-plus-images overload, minus DoAddImage, so the presenter's
     * four-argument constructor is used.
     */
    public FormBuilderPresenter providePresenter(final FormRepository formRepository,
                                                 final SubmitRepository submitRepository,
                                                 final FieldDataRepository fieldDataRepository) {

        DoLoad doLoad = new DoLoad(formRepository);
        DoSubmit doSubmit = new DoSubmit(submitRepository);
        DoSetFieldValue doSetFieldValue = new DoSetFieldValue(fieldDataRepository);
        DoGetFormPage doGetFormPage = new DoGetFormPage();

        return new FormBuilderPresenter(doLoad, doSubmit, doSetFieldValue, doGetFormPage);
    }

    /**
     * Saved status without field data: one FieldsValueRepository backs both DoRescueFormStatus,
     * given to DoLoad, and DoSaveFormStatus, given to the presenter, so both use the same
     * repository instance.
     */
    public FormBuilderPresenter providePresenter(final FormRepository formRepository,
                                                 final SubmitRepository submitRepository,
                                                 final FieldsValueRepository fieldsValueRepository) {

        DoSetFieldValue doSetFieldValue = new DoSetFieldValue();
        DoRescueFormStatus doRescueFormStatus = new DoRescueFormStatus(fieldsValueRepository);
        DoLoad doLoad = new DoLoad(formRepository, doSetFieldValue, doRescueFormStatus);
        DoSubmit doSubmit = new DoSubmit(submitRepository);
        DoGetFormPage doGetFormPage = new DoGetFormPage();
        DoSaveFormStatus doSaveFormStatus = new DoSaveFormStatus(fieldsValueRepository);

        return new FormBuilderPresenter(doLoad, doSubmit, doSetFieldValue, doGetFormPage, doSaveFormStatus);
    }

    /**
     * The same as the previous overload, except that DoSetFieldValue is backed by the
     * FieldDataRepository and is shared with DoLoad.
     */
    public FormBuilderPresenter providePresenter(final FormRepository formRepository,
                                                 final SubmitRepository submitRepository,
                                                 final FieldDataRepository fieldDataRepository,
                                                 final FieldsValueRepository fieldsValueRepository) {

        DoSetFieldValue doSetFieldValue = new DoSetFieldValue(fieldDataRepository);
        DoRescueFormStatus doRescueFormStatus = new DoRescueFormStatus(fieldsValueRepository);
        DoLoad doLoad = new DoLoad(formRepository, doSetFieldValue, doRescueFormStatus);
        DoSubmit doSubmit = new DoSubmit(submitRepository);
        DoGetFormPage doGetFormPage = new DoGetFormPage();
        DoSaveFormStatus doSaveFormStatus = new DoSaveFormStatus(fieldsValueRepository);

        return new FormBuilderPresenter(doLoad, doSubmit, doSetFieldValue, doGetFormPage, doSaveFormStatus);
    }

    /**
     * Images plus saved status: the six-argument presenter constructor takes DoAddImage before
     * DoSaveFormStatus, and DoSetFieldValue has no repository here.
     */
    public FormBuilderPresenter providePresenter(final FormRepository formRepository,
                                                 final SubmitRepository submitRepository,
                                                 final ImageRepository imageRepository,
                                                 final FieldsValueRepository fieldsValueRepository) {

        DoRescueFormStatus doRescueFormStatus = new DoRescueFormStatus(fieldsValueRepository);
        DoSetFieldValue doSetFieldValue = new DoSetFieldValue();
        DoLoad doLoad = new DoLoad(formRepository, doSetFieldValue, doRescueFormStatus);
        DoSubmit doSubmit = new DoSubmit(submitRepository);
        DoGetFormPage doGetFormPage = new DoGetFormPage();
        DoSaveFormStatus doSaveFormStatus = new DoSaveFormStatus(fieldsValueRepository);
        DoAddImage doAddImage = new DoAddImage(imageRepository);

        return new FormBuilderPresenter(doLoad, doSubmit, doSetFieldValue, doGetFormPage, doAddImage, doSaveFormStatus);
    }

    /**
     * Every repository: field data backs the DoSetFieldValue shared with DoLoad, the
     * FieldsValueRepository backs both status use cases, and images add DoAddImage. The presenter
     * takes the arguments in the same order as the images-plus-status overload.
     */
    public FormBuilderPresenter providePresenter(final FormRepository formRepository,
                                                 final SubmitRepository submitRepository,
                                                 final FieldDataRepository fieldDataRepository,
                                                 final ImageRepository imageRepository,
                                                 final FieldsValueRepository fieldsValueRepository) {

        DoSetFieldValue doSetFieldValue = new DoSetFieldValue(fieldDataRepository);
        DoRescueFormStatus doRescueFormStatus = new DoRescueFormStatus(fieldsValueRepository);
        DoLoad doLoad = new DoLoad(formRepository, doSetFieldValue, doRescueFormStatus);
        DoSubmit doSubmit = new DoSubmit(submitRepository);
        DoGetFormPage doGetFormPage = new DoGetFormPage();
        DoSaveFormStatus doSaveFormStatus = new DoSaveFormStatus(fieldsValueRepository);
        DoAddImage doAddImage = new DoAddImage(imageRepository);

        return new FormBuilderPresenter(doLoad, doSubmit, doSetFieldValue, doGetFormPage, doAddImage, doSaveFormStatus);
    }
}
