/*
 * Drives a form screen. It loads a form through DoLoad, fetches pages through DoGetFormPage,
 * applies field values through DoSetFieldValue, saves or clears stored status, submits through
 * DoSubmit and passes image actions to ImageFieldPresenterHelper. Use-case work subscribes on
 * subscribeOnScheduler, and results are observed on scheduler before any view is touched. The
 * views start as null-object instances; setView and setImagesView replace them, and stop() puts
 * them back. Field updates by id and image selections that arrive before a form exists are queued
 * and replayed once onNextLoadForm stores the form. Most other actions dereference form, so
 * startForm must have delivered a form before they are called.
 */
package com.oblera.formbuilder.presenters;

import androidx.annotation.NonNull;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.FormPage;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.entities.LocationMap;
import com.oblera.formbuilder.entities.MapField;
import com.oblera.formbuilder.exception.FieldsBadFilledException;
import com.oblera.formbuilder.exception.FirstFormPageException;
import com.oblera.formbuilder.exception.LastFormPageException;
import com.oblera.formbuilder.repository.FieldDataRepository;
import com.oblera.formbuilder.repository.FieldsValueRepository;
import com.oblera.formbuilder.repository.FormRepository;
import com.oblera.formbuilder.repository.ImageRepository;
import com.oblera.formbuilder.repository.SubmitRepository;
import com.oblera.formbuilder.tracker.FormBuilderEvent;
import com.oblera.formbuilder.tracker.FormTracker;
import com.oblera.formbuilder.usecases.DoGetFormPage;
import com.oblera.formbuilder.usecases.DoLoad;
import com.oblera.formbuilder.usecases.DoSaveFormStatus;
import com.oblera.formbuilder.usecases.DoSetFieldValue;
import com.oblera.formbuilder.usecases.DoSubmit;
import com.oblera.formbuilder.usecases.ImagesUseCases;
import com.oblera.formbuilder.views.FormImagesViewInterface;
import com.oblera.formbuilder.views.FormMapViewInterface;
import com.oblera.formbuilder.views.FormViewInterface;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

/**
 * T is the result type emitted by DoSubmit, handed to the view's onFormSubmited when a submit
 * succeeds.
 */
public class FormBuilderPresenter<T> implements FormPresenter {

    /* You can call functions from this instance but useless to assign other instance as value */
    protected final FormViewInterface nullView = new FormViewInterface.NullView();
    /* You can call functions from this instance but useless to assign other instance as value */
    protected final FormImagesViewInterface nullImagesView = new FormImagesViewInterface.NullImagesView();

    /**
     * No-op map view of the same kind as the two above, used as the value mapView falls back to in
     * stop().
     */
    protected final FormMapViewInterface nullMapView = new FormMapViewInterface.NullMapView();

    /**
     * These start at the null-object views so that calls made before setView or after stop() still
     * have a non-null target.
     */
    public FormViewInterface view = nullView;
    protected FormImagesViewInterface imagesView = nullImagesView;
    protected FormMapViewInterface mapView = nullMapView;

    /**
     * Null until onNextLoadForm runs; clearForm reloads it through startForm.
     */
    protected Form form;
    protected DoLoad doLoad;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected final DoSubmit<T> doSubmit;
    protected DoSetFieldValue doSetFieldValue;
    protected DoGetFormPage doGetFormPage;
    protected DoSaveFormStatus doSaveFormStatus;
    /**
     * scheduler receives results and drives view callbacks, while subscribeOnScheduler runs the
     * use-case work; the deprecated constructors pick the Android main thread and the io
     * scheduler.
     */
    protected Scheduler scheduler;
    protected Scheduler subscribeOnScheduler;

    protected ImagesUseCases imagesUseCases;

    /**
     * A single-thread executor, so the blocking setFieldValue and reloadField calls run one at a
     * time, in the order they were submitted, off the caller's thread.
     */
    protected ExecutorService changeValueQueue;

    /**
     * Actions requested while form is still null; applyQueuedChanges runs them in insertion order,
     * then empties the list.
     */
    private List<Runnable> queuedFieldUpdates = new ArrayList<>();
    private ImageFieldPresenterHelper imageFieldPresenterHelper;
    /**
     * Kept so that a later provideSubscribeToSetFieldValue can remove the previous subscription
     * before adding a new one, so each field update reaches onSetFieldValueNext once.
     */
    private Disposable setFieldValueDisposable;

    public FormBuilderPresenter(Scheduler scheduler,
                                Scheduler subscribeOnScheduler,
                                DoLoad doLoad,
                                DoSubmit<T> doSubmit,
                                DoSetFieldValue doSetFieldValue,
                                DoGetFormPage doGetFormPage,
                                ImagesUseCases imagesUseCases,
                                DoSaveFormStatus doSaveFormStatus
                                ) {
        this.scheduler = scheduler;
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.doLoad = doLoad;
        this.doSubmit = doSubmit;
        this.doSetFieldValue = doSetFieldValue;
        this.doGetFormPage = doGetFormPage;
        this.imagesUseCases = imagesUseCases;
        this.doSaveFormStatus = doSaveFormStatus;

        // The helper gets the same two schedulers; imagesUseCases is null when built through
        // constructors or a Builder that supply no images use case.
        imageFieldPresenterHelper = new ImageFieldPresenterHelper(this.imagesUseCases,
                subscribeOnScheduler,
                scheduler);

        // Subscribing here lets rule-driven updates flow before start() is called; start() later
        // replaces this subscription.
        provideSubscribeToSetFieldValue();
        changeValueQueue = Executors.newSingleThreadExecutor();
    }

    /**
     * The deprecated constructors fill in the main thread and io schedulers and pass null for any
     * missing use case. With a null doSaveFormStatus, saveForm reports an IllegalStateException
     * and clearForm goes straight to startForm.
     */
    @Deprecated
    public FormBuilderPresenter(DoLoad doLoad, DoSubmit<T> doSubmit, DoSetFieldValue doSetFieldValue, DoGetFormPage doGetFormPage) {
        this(AndroidSchedulers.mainThread(),
                Schedulers.io(),
                doLoad,
                doSubmit,
                doSetFieldValue,
                doGetFormPage,
                null,
                null);
    }

    @Deprecated
    public FormBuilderPresenter(DoLoad doLoad, DoSubmit<T> doSubmit, DoSetFieldValue doSetFieldValue, DoGetFormPage doGetFormPage, ImagesUseCases imagesUseCase) {
        this(AndroidSchedulers.mainThread(),
                Schedulers.io(),
                doLoad,
                doSubmit,
                doSetFieldValue,
                doGetFormPage,
                imagesUseCase,
                null);
    }

    @Deprecated
    public FormBuilderPresenter(DoLoad doLoad, DoSubmit<T> doSubmit, DoSetFieldValue doSetFieldValue, DoGetFormPage doGetFormPage, ImagesUseCases imagesUseCase, DoSaveFormStatus doSaveFormStatus) {
        this(AndroidSchedulers.mainThread(),
                Schedulers.io(),
                doLoad,
                doSubmit,
                doSetFieldValue,
                doGetFormPage,
                imagesUseCase,
                doSaveFormStatus );
    }

    @Deprecated
    public FormBuilderPresenter(DoLoad doLoad, DoSubmit<T> doSubmit, DoSetFieldValue doSetFieldValue, DoGetFormPage doGetFormPage, DoSaveFormStatus doSaveFormStatus) {
        this(AndroidSchedulers.mainThread(),
                Schedulers.io(),
                doLoad,
                doSubmit,
                doSetFieldValue,
                doGetFormPage,
                null,
                doSaveFormStatus );
    }

    /**
     * Observes fields that DoSetFieldValue reports as updated and refreshes them in the view on
     * scheduler. The empty error handler keeps an error from going to RxJava's global handler, but
     * the subscription ends after an error until start() subscribes again.
     */
    protected void provideSubscribeToSetFieldValue(){
        Observable<Field> stream = doSetFieldValue.getFieldToUpdateStream()
                .share();
        // CompositeDisposable.remove also disposes the old subscription, so two subscriptions
        // never run at once.
        if(setFieldValueDisposable != null){
            compositeDisposable.remove(setFieldValueDisposable);
        }
        setFieldValueDisposable = stream.observeOn(scheduler)
                        .subscribe(
                                this::onSetFieldValueNext,
                                throwable -> {}
                        );
        compositeDisposable.add(setFieldValueDisposable);
    }

    /**
     * Needed after stop(), whose clear() disposed the field-update subscription along with
     * everything else.
     */
    @Override
    public void start() {
        provideSubscribeToSetFieldValue();
    }

    /**
     * clear() disposes every pending load, page, save, submit and field-update subscription but,
     * unlike dispose(), leaves the composite able to accept new ones. form is kept, so start()
     * followed by setView can resume without a reload.
     */
    @Override
    public void stop() {
        compositeDisposable.clear();
        doSetFieldValue.stop();
        view = nullView;
        imagesView = nullImagesView;
        imageFieldPresenterHelper.setImagesView(nullImagesView);
        mapView = nullMapView;
    }


    @Override
    public void setView(FormViewInterface view) {
        this.view = view;
    }

    /**
     * Also passes the view to the helper so image results reach the same view.
     */
    @Override
    public void setImagesView(FormImagesViewInterface imagesView) {
        this.imagesView = imagesView;
        imageFieldPresenterHelper.setImagesView(imagesView);
    }

    /**
     * The queued lambda reads form only when it runs, by which point onNextLoadForm has set it.
     */
    @Override
    public void onNewImageSelection(@NotNull List<String> files) {
        if(form != null){
            imageFieldPresenterHelper.onNewImageSelection(form, files);
        } else {
            queuedFieldUpdates.add(()->imageFieldPresenterHelper.onNewImageSelection(form, files));
        }
    }

    /**
     * The load event carries an empty id because no form is known yet; the identifier comes from
     * the current view, so setView must come first.
     */
    @Override
    public void startForm() {
        FormTracker.send(new FormBuilderEvent.OnFormLoad(""));

        view.onLoadForm();
        compositeDisposable.add(
                doLoad
                .execute(view.getFormIdentifier())
                .subscribeOn(subscribeOnScheduler)
                .observeOn(scheduler)
                .subscribe(
                        this::onNextLoadForm,
                        this::onErrorLoadForm
                )
        );
    }

    /**
     * Same flow as startForm(), with externalData handed to DoLoad along with the identifier.
     */
    @Override
    public void startForm(Map<String, String> externalData) {
        FormTracker.send(new FormBuilderEvent.OnFormLoad(""));
        view.onLoadForm();
        compositeDisposable.add(
                doLoad
                        .execute(view.getFormIdentifier(), externalData)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(scheduler)
                        .subscribe(
                                this::onNextLoadForm,
                                this::onErrorLoadForm
                        )
        );
    }

    /**
     * The form is stored before the queued changes run, because those lambdas read this.form. A
     * restored form whose current page is "p2" resumes through loadFormPage; one with an empty
     * current page goes through loadFirstFormPage.
     */
    protected void onNextLoadForm(Form form){
        this.form = form;

        view.onFormLoaded();
        FormTracker.send(new FormBuilderEvent.OnFormLoaded(this.form.getId(), form));

        applyQueuedChanges();

        if(this.form.getCurrentPage().isEmpty()){
            loadFirstFormPage();
        }else{
            loadFormPage();
        }
    }

    /**
     * The list is cleared only after the whole loop, so every queued action runs once.
     */
    private void applyQueuedChanges() {
        for(Runnable runnable: queuedFieldUpdates){
           runnable.run();
        }
        queuedFieldUpdates.clear();
    }

    protected void onErrorLoadForm(Throwable throwable) {
        view.onFormNotLoaded(throwable);
        FormTracker.send(new FormBuilderEvent.OnFormLoadError("", throwable));
    }

    /**
     * Requests the page for the form's stored current page; loadFirstFormPage makes the same
     * getFormPage call and differs only in the tracking event and the order of the first two
     * steps.
     */
    protected void loadFormPage(){
        view.onLoadFormPage();
        FormTracker.send(new FormBuilderEvent.OnPageLoad(form.getId()));
        compositeDisposable.add(
                doGetFormPage.getFormPage(form)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(scheduler)
                        .subscribe(this::onLoadPage, this::onLoadPageError)
        );
    }

    protected void loadFirstFormPage(){
        FormTracker.send(new FormBuilderEvent.OnLoadFirstPage(form.getId()));
        view.onLoadFormPage();
        compositeDisposable.add(
                doGetFormPage.getFormPage(form)
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(scheduler)
                    .subscribe(this::onLoadPage, this::onLoadPageError)
        );
    }

    /**
     * Validation errors are only reported to the tracker here; whether to advance is left to
     * DoGetFormPage. Moving past the last page comes back as LastFormPageException, which
     * onLoadPageError turns into a submit.
     */
    @Override
    public void loadNextFormPage() {
        FormTracker.send(new FormBuilderEvent.OnNextPage(form.getId()));

        view.onLoadFormPage();
        Map<String, List<String>> errors = form.getErrors();

        if(!errors.isEmpty()) {
            FormTracker.send(new FormBuilderEvent.OnValidationError(form.getId(), errors));
        }

        compositeDisposable.add(doGetFormPage.getNextFormPage(form)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(scheduler)
                .subscribe(
                        this::onLoadPage,
                        this::onLoadPageError
                )
        );
    }

    /**
     * On the first page DoGetFormPage can answer with FirstFormPageException, which
     * onLoadPageError turns into onClose().
     */
    @Override
    public void loadPreviousFormPage() {
        FormTracker.send(new FormBuilderEvent.OnPreviousPage(form.getId()));
        view.onLoadFormPage();
        compositeDisposable.add(
                doGetFormPage
                        .getPreviousFormPage(form)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(scheduler)
                        .subscribe(
                                this::onLoadPage,
                                this::onLoadPageError
                        )
        );
    }

    /**
     * Called after a submit fails validation, to show the first page that holds errors.
     */
    protected void loadFirstErrorFormPage(Throwable throwable){
        FormTracker.send(new FormBuilderEvent.OnLoadFirstPageError(form.getId(), throwable));
        view.onLoadFormPage();
        compositeDisposable.add(
                doGetFormPage
                        .getFirstErrorFormPage(form)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(scheduler)
                        .subscribe(
                                this::onLoadPage,
                                this::onLoadPageError
                        )
        );
    }

    /**
     * Recording the page id lets a later getFormPage or a saved status resume here, and feeds
     * isMainFormView.
     */
    protected void onLoadPage(FormPage formPage) {
        form.setCurrentPage(formPage.getCurrentPageId());
        FormTracker.send(new FormBuilderEvent.OnPageLoaded(form.getId()));
        view.onFormPageLoaded(formPage);
    }

    /**
     * Two exception types act as navigation signals rather than failures: going back past the
     * first page closes the form, and going forward past the last page submits it. Any other error
     * is tracked and shown by the view.
     */
    protected void onLoadPageError(Throwable throwable){
        if(throwable instanceof FirstFormPageException){
            onClose();
        }else if(throwable instanceof LastFormPageException){
            onSubmit();
        }else {
            FormTracker.send(new FormBuilderEvent.OnPageLoadError(form.getId(), throwable));
            view.onFormPageNotLoaded(throwable);
        }
    }

    /**
     * Only sets the form's current page to fieldSetId; subfields, page and value are not used.
     */
    @Override
    @Deprecated
    public void setFieldSet(String fieldSetId, List<? extends Field> subfields, String page, String value) {
        form.setCurrentPage( fieldSetId);
    }

    /**
     * The tracking event is sent on the caller's thread, while the value change runs on the
     * single-thread queue. An exception from setFieldValue is posted to scheduler and handed to
     * onSetFieldValueError, which only tracks it.
     */
    @Override
    public void setValueField(Field field, String value) {
        FormTracker.send(new FormBuilderEvent.OnFieldSetValue(form.getId(), field, value));
        changeValueQueue.submit(
                ()->{
                    try {
                        doSetFieldValue.setFieldValue(form, field, value);
                    } catch (Exception e) {
                        scheduler.scheduleDirect(() -> onSetFieldValueError(field, e));
                    }
                }
        );

    }

    /**
     * Looks the field up by id; the map gives null for an unknown id, and that null is passed on
     * to setValueField. Before a form exists, both the view notice and the value change are
     * deferred.
     */
    @Override
    public void setValueField(String fieldId, String value) {
        if(form != null) {
            view.onFieldUpdated(fieldId);
            setValueField(form.getFieldsMap().get(fieldId), value);
        } else {
            // Runs from applyQueuedChanges, after this.form has been set, so the map lookup uses
            // the loaded form.
            queuedFieldUpdates.add(()-> {
                view.onFieldUpdated(fieldId);
                setValueField(form.getFieldsMap().get(fieldId), value);
            });
        }
    }

    /**
     * Unlike text values, a map value goes through an Rx stream on subscribeOnScheduler, and its
     * result goes directly to onSetFieldValueNext. An id missing from the form is ignored after
     * the tracking event is sent.
     */
    @Override
    public void setFieldValue(@NonNull String fieldId, @NonNull LocationMap locationMap) {
        FormTracker.send(new FormBuilderEvent.OnMapFieldSetValue(form.getId(), fieldId, locationMap));
        MapField field = (MapField)form.getFieldsMap().get(fieldId);
        if(field == null){
            return;
        }
        compositeDisposable.add(
                doSetFieldValue.setFieldValue(form, field, locationMap)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(scheduler)
                        .subscribe(this::onSetFieldValueNext,
                                throwable -> onSetFieldValueError(field, throwable)));
    }

    /**
     * Emissions that arrive while form is still null are dropped; otherwise the view is told to
     * refresh the field by its id.
     */
    private void onSetFieldValueNext(Field field){
        if(form!=null) {
            FormTracker.send(new FormBuilderEvent.OnFieldUpdateFromRules(form, field));
            view.onFieldUpdated(field.getId());
        }
    }

    private void onSetFieldValueError(Field field, Throwable throwable) {
        FormTracker.send(new FormBuilderEvent.OnSetFieldValueError(form, field, throwable));
    }

    /**
     * Submitted to the same queue as value changes, so the reload runs after any changes that are
     * already pending.
     */
    @Override
    public void reloadField(Field field) {
        FormTracker.send(new FormBuilderEvent.OnFieldReload(form.getId(), field));
        changeValueQueue.submit(() -> doSetFieldValue.reloadField(form, field));
    }

    /**
     * With a save-status use case and a loaded form, the stored status is cleared first and the
     * form is reloaded only after that succeeds. On failure the view is told and no reload
     * happens. In any other case the form reloads at once.
     */
    @Override
    public void clearForm() {
        FormTracker.send(new FormBuilderEvent.OnClear(form != null ? form.getId() : ""));
        view.onClearForm();
        if(doSaveFormStatus != null && form != null) {
            compositeDisposable.add(doSaveFormStatus
                    .clearFormStatus(form)
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(scheduler)
                    .subscribe(result -> {
                                FormTracker.send(new FormBuilderEvent.OnCleared(form.getId()));
                                view.onFormCleared();
                                startForm();
                            },
                            throwable -> {
                                FormTracker.send(new FormBuilderEvent.OnClearError(form.getId(), throwable));
                                view.onFailedClearForm(throwable);
                            }));
        } else {
            startForm();
        }
    }

    /**
     * Before a form loads, back closes at once; afterwards it asks for the previous page, and on
     * the first page that request ends in onClose through FirstFormPageException.
     */
    @Override
    public void onBackPressed() {
        if(form != null) {
            loadPreviousFormPage();
        } else {
            onClose();
        }
    }

    /**
     * view.onSaveForm() is called before either branch. A save needs both the save-status use case
     * and a loaded form.
     */
    @Override
    public void saveForm() {
        view.onSaveForm();

        if(doSaveFormStatus != null && form != null) {
            FormTracker.send(new FormBuilderEvent.OnSave(form.getId()));
            compositeDisposable.add(
                doSaveFormStatus
                    .saveFormStatus(form)
                    .subscribeOn(subscribeOnScheduler)
                    .observeOn(scheduler)
                    .subscribe(
                            result -> {
                                FormTracker.send(new FormBuilderEvent.OnSaved(form.getId()));
                                view.onFormSaved();
                            },
                            throwable -> {
                                FormTracker.send(new FormBuilderEvent.OnSaveError(form.getId(), throwable));
                                view.onSaveFormFailed(throwable);
                            }
                    )
            );
        } else {
            // The form check wins: with both doSaveFormStatus and form null, the reported message
            // is "form can't be null" and the tracked id is empty.
            IllegalStateException exception;
            if(doSaveFormStatus==null && form != null){
                exception = new IllegalStateException("doSaveFormStatus can't be null");
                FormTracker.send(new FormBuilderEvent.OnSaveError(form.getId(), exception));
            } else {
                exception = new IllegalStateException("form can't be null");
                FormTracker.send(new FormBuilderEvent.OnSaveError("", exception));

            }
            view.onSaveFormFailed(exception);
        }
    }

    /**
     * Stores the field's id as the form's current field before the view opens the activity.
     */
    @Override
    public void onOpenActivity(Field field) {
        form.setCurrentField(field.getId());
        FormTracker.send(new FormBuilderEvent.OnOpenActivity(form.getId()));
        view.onOpenActivity(field);
    }

    /**
     * True before a form loads, when the current page is empty, or when it equals the form id. For
     * a form with id "f1", current page "f1" gives true and "page2" gives false.
     */
    @Override
    public boolean isMainFormView() {
        return form == null || "".equals(form.getCurrentPage()) || form.getCurrentPage().equals(form.getId());
    }

    @Override
    public Form getForm() {
        return form;
    }

    @Override
    public void setFormImagesListener(FormImagesListener formImagesListener) {
        imageFieldPresenterHelper.setFormImagesListener(formImagesListener);
    }

    /**
     * The image handlers below pass the current form to the helper as they find it, which is null
     * before a load.
     */
    @Override
    public void onRefreshImage(@NotNull ImageField imageField, @NotNull ImageContainer image) {
        imageFieldPresenterHelper.onRefreshImage(form, imageField, image);
    }

    @Override
    public void onRemoveImageClick(@NotNull ImageField imageField, @NotNull ImageContainer image) {
        imageFieldPresenterHelper.onRemoveImageClick(form, imageField, image);
    }

    @Override
    public void onImageClick(@NotNull ImageField imageField, @NotNull ImageContainer image) {
        imageFieldPresenterHelper.onImageClick(form, imageField, image);
    }

    @Override
    public void onImageMove(ImageField field, ImageContainer image, int newPosition) {
        imageFieldPresenterHelper.onImageMove(form, field, image, newPosition);
    }

    /**
     * Reached from the view or from onLoadPageError when the last page is passed; a success goes
     * to onSubmitNext and an error to onSubmitError.
     */
    @Override
    public void onSubmit() {
        FormTracker.send(new FormBuilderEvent.OnSubmit(form.getId(), form, form.getFormValues()));
        view.onSubmitForm();
        compositeDisposable.add(doSubmit
                .execute(form)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(scheduler)
                .subscribe(this::onSubmitNext,
                        this::onSubmitError
                )
        );
    }

    /**
     * Extension point for subclasses; the default does nothing.
     */
    @Override
    public void onImageAdviceClick() {
        //To override if needed
    }

    @Override
    public void onTextFieldClicked(@NotNull String fieldId, boolean focused) {
        FormTracker.send(new FormBuilderEvent.OnTextFieldClicked(fieldId, focused, form.getId()));
    }

    /**
     * A validation failure moves to the first page with errors and tracks the field errors with
     * the exception's cause; any other error is tracked with the form values. In both cases the
     * view is then told the submit failed.
     */
    protected void onSubmitError(Throwable error) {
        if(error instanceof FieldsBadFilledException){
            loadFirstErrorFormPage(error);
            FormTracker.send(new FormBuilderEvent.OnValidationError(form.getId(),
                    ((FieldsBadFilledException) error).getErrors(), error.getCause()));
        }else {
            FormTracker.send(new FormBuilderEvent.OnSubmitError(form.getId(), error, form.getFormValues()));
        }
        view.onFormUnsubmitted(error);
    }

    /**
     * The submit result is handed to the view together with the form it came from.
     */
    protected void onSubmitNext(T data) {
        FormTracker.send(new FormBuilderEvent.OnSubmitted(form.getId(), form, form.getFormValues()));
        view.onFormSubmited(data, form);
    }

    /**
     * Stops the helper's image work before telling the view to close; the tracked id is empty when
     * no form was loaded.
     */
    private void onClose() {
        FormTracker.send(new FormBuilderEvent.OnClose(form != null ? form.getId() : ""));
        imageFieldPresenterHelper.onStop();
        view.onCloseForm();
    }

    /**
     * Builds the presenter's use cases from repositories. Only the form and submit repositories
     * are required. Without imageRepository the images use case is null, and without
     * fieldsValueRepository saving and clearing status are not available.
     */
    public static class Builder<T> {
        private FormRepository formRepository;
        private SubmitRepository<T> submitRepository;
        private FieldDataRepository fieldDataRepository;
        private FieldsValueRepository fieldsValueRepository;
        /**
         * These defaults match the schedulers the deprecated constructors use.
         */
        private Scheduler observeOnScheduler = AndroidSchedulers.mainThread();
        private Scheduler subscribeOnScheduler = Schedulers.io();
        private ImageRepository imageRepository;

        public Builder(FormRepository formRepository, SubmitRepository<T> submitRepository) {
            this.formRepository = formRepository;
            this.submitRepository = submitRepository;
        }

        public Builder fieldDataRepository(FieldDataRepository fieldDataRepository) {
            this.fieldDataRepository = fieldDataRepository;
            return this;
        }

        public Builder fieldsValueRepository(FieldsValueRepository fieldsValueRepository) {
            this.fieldsValueRepository = fieldsValueRepository;
            return this;
        }

        public Builder imageRepository(ImageRepository imageRepository) {
            this.imageRepository = imageRepository;
            return this;
        }

        public Builder observeOnScheduler(Scheduler observeOnScheduler) {
            this.observeOnScheduler = observeOnScheduler;
            return this;
        }

        public Builder subscribeOnScheduler(Scheduler subscribeOnScheduler) {
            this.subscribeOnScheduler = subscribeOnScheduler;
            return this;
        }

        /**
         * One DoSetFieldValue instance goes both into DoLoad and into the presenter, whose
         * field-update subscription observes it.
         */
        public FormBuilderPresenter<T> build() {
            DoSetFieldValue doSetFieldValue = provideDoSetFieldValue();
            return new FormBuilderPresenter<T>(observeOnScheduler,
                    subscribeOnScheduler,
                    provideDoLoad(doSetFieldValue),
                    provideDoSubmit(),
                    doSetFieldValue,
                    provideDoGetFormPage(),
                    provideImagesUseCases(),
                    provideDoSaveFormStatus());
        }

        /**
         * Without a field data repository, the no-argument DoSetFieldValue is used.
         */
        private DoSetFieldValue provideDoSetFieldValue() {
            return fieldDataRepository != null ? new DoSetFieldValue(fieldDataRepository) : new DoSetFieldValue();
        }

        private DoLoad provideDoLoad(DoSetFieldValue doSetFieldValue) {
            // DoLoad always gets the form repository and the shared DoSetFieldValue, plus the
            // values repository or null.
            return fieldsValueRepository != null ? new DoLoad(formRepository, doSetFieldValue, fieldsValueRepository)
                    : new DoLoad(formRepository, doSetFieldValue, null);
        }

        private DoSubmit<T> provideDoSubmit() {
            return new DoSubmit<>(submitRepository);
        }

        private DoGetFormPage provideDoGetFormPage() {
            return new DoGetFormPage();
        }

        private ImagesUseCases provideImagesUseCases() {
            // Null here means the presenter is built with no images use case.
            return imageRepository != null ? new ImagesUseCases(imageRepository) : null;
        }

        private DoSaveFormStatus provideDoSaveFormStatus() {
            // Null here makes saveForm report an IllegalStateException and makes clearForm reload
            // without clearing any stored status.
            return fieldsValueRepository != null ? new DoSaveFormStatus(fieldsValueRepository) : null;
        }
    }
}
