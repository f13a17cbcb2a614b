/*
 * Builds the filter form's object graph by hand from one Android Context.
 * provideFormBuilderPresenter wires the form-builder use cases to a disk-backed form handler, a
 * filter-backed field value repository and a submit repository. It then hands them, with map
 * preferences and a coordinate mapper, to FiltersPresenter. Every provide method constructs new
 * objects on each call and nothing is cached, so instances are shared only where one method passes
 * the same object along, as provideFormBuilderPresenter does with its field value repository. The
 * only state held is the Context.
 */
package com.pelvoria.lantevex.v5.filter;

import android.content.Context;

import com.pelvoria.lantevex.v5.filter.domain.model.mapper.FilterDomainModelMapper;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.ResetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.pelvoria.lantevex.v5.filter.presenter.FiltersPresenter;
import com.pelvoria.lantevex.v5.filter.repository.FiltersFieldsValueRepository;
import com.pelvoria.lantevex.v5.filter.repository.FiltersSubmitRespository;
import com.pelvoria.lantevex.v5.map.data.MapLocalPreferences;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.LatLngMapper;
import com.oblera.formbuilder.presenters.FormBuilderPresenter;
import com.oblera.formbuilder.repository.FieldsValueRepository;
import com.oblera.formbuilder.repository.FormRepository;
import com.oblera.formbuilder.repository.SubmitRepository;
import com.oblera.formbuilder.usecases.DoGetFormPage;
import com.oblera.formbuilder.usecases.DoLoad;
import com.oblera.formbuilder.usecases.DoSaveFormStatus;
import com.oblera.formbuilder.usecases.DoSetFieldValue;
import com.oblera.formbuilder.usecases.DoSubmit;
import com.oblera.formrepository.form.FormDataSource;
import com.oblera.formrepository.form.FormDiskRepository;
import com.oblera.formrepository.form.FormHandlerRepository;
import com.oblera.formrepository.form.FormMemoryRepository;
import com.zalsafen.lantevex.data.filter.agent.FilterAgentLocator;

public class FiltersObjectLocator {

    /**
     * FORM_ID, FORM_PTA_FILE_NAME and API_VERSION are read only by provideDiskFormRepository, as
     * the arguments to FormDiskRepository.
     */
    private static final String FORM_ID = "search_lantevex";
    private static final String FORM_PTA_FILE_NAME = "filter_form";
    private static final String API_VERSION = "1";
    /**
     * 10 * 60 * 1000 evaluates to 600,000; the product is computed in int, where it fits, and then
     * widened to long. Only provideMemoryFormRepository reads it.
     */
    private static final long MEMORY_FORM_REPOSITORY_TTL = 10 * 60 * 1000;
    /**
     * Kept for the locator's lifetime and passed to every agent, preference store and disk
     * repository built here.
     */
    private Context context;

    public FiltersObjectLocator(Context context) {
        this.context = context;
    }

    public FormBuilderPresenter provideFormBuilderPresenter() {
        // One repository instance backs both DoLoad and DoSaveFormStatus, so status is
        // saved to and rescued from the same object.
        FieldsValueRepository fieldsValueRepository = provideFieldsValueRepository();
        DoSaveFormStatus doSaveFormStatus = new DoSaveFormStatus(fieldsValueRepository);
        DoSetFieldValue doSetFieldValue = new DoSetFieldValue();
        // DoLoad reads the form through the disk-backed handler and fills it through the same
        // DoSetFieldValue instance the presenter receives.
        DoLoad doLoad = new DoLoad(provideLoadFormHandler(), doSetFieldValue, fieldsValueRepository);
        // Submission goes through its own FiltersSubmitRespository, which holds a separately built
        // SaveFilterUseCase and mapper.
        DoSubmit<String> doSubmit = new DoSubmit<>(provideSubmitRepository());
        DoGetFormPage doGetFormPage = new DoGetFormPage();

        // The presenter gets its own GetFilterUseCase, distinct from the one inside the field
        // value repository, because each provide call builds a new one.
        return new FiltersPresenter<>(doLoad, doSubmit, doSetFieldValue, doSaveFormStatus, doGetFormPage, provideGetFilterUseCase(), provideMapLocalPreferences(), provideLatLngMapper());
    }

    private LatLngMapper provideLatLngMapper() {
        return new LatLngMapper();
    }

    private MapLocalPreferences provideMapLocalPreferences() {
        return new MapLocalPreferences(context);
    }

    /**
     * Makes a new FilterAgentLocator per call, asks it for the save agent with the Context, and
     * pairs the agent with a fresh mapper.
     */
    public SaveFilterUseCase provideSaveFilterUseCase() {
        FilterAgentLocator filterAgentLocator = new FilterAgentLocator();
        return new SaveFilterUseCase(filterAgentLocator.provideSaveFilterAgent(context), provideFilterDomainModelMapper());
    }

    private FormRepository provideLoadFormHandler() {
        return new FormHandlerRepository(provideDiskFormRepository());
    }

    private FormDataSource provideDiskFormRepository() {
        return new FormDiskRepository(context, FORM_ID, FORM_PTA_FILE_NAME, API_VERSION);
    }

    private FormDataSource provideMemoryFormRepository() {
        return new FormMemoryRepository(MEMORY_FORM_REPOSITORY_TTL);
    }

    private SubmitRepository provideSubmitRepository() {
        return new FiltersSubmitRespository<>(provideSaveFilterUseCase(), provideFilterDomainModelMapper());
    }

    /**
     * All three dependencies are freshly built here, so this repository shares no use case or
     * mapper with the presenter.
     */
    private FieldsValueRepository provideFieldsValueRepository() {
        return new FiltersFieldsValueRepository(provideGetFilterUseCase(), provideFilterDomainModelMapper(), provideResetFilterUseCase());
    }

    public GetFilterUseCase provideGetFilterUseCase() {
        FilterAgentLocator filterAgentLocator = new FilterAgentLocator();
        return new GetFilterUseCase(filterAgentLocator.provideGetFilterAgent(context), provideFilterDomainModelMapper());
    }

    public FilterDomainModelMapper provideFilterDomainModelMapper() {
        return new FilterDomainModelMapper();
    }

    /**
     * Both agents come from one FilterAgentLocator instance. ResetFilterUseCase receives the plain
     * reset agent first and the bounding-box-keeping agent second.
     */
    public ResetFilterUseCase provideResetFilterUseCase() {
        FilterAgentLocator filterAgentLocator = new FilterAgentLocator();
        return new ResetFilterUseCase(filterAgentLocator.provideResetFilterAgent(context),
                filterAgentLocator.provideResetFilterKeepingBoundingBoxAgent(context));
    }
}
