package com.zalsafen.lantevex.filter.presenter

import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateAlertUseCase
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSaveFormStatus
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.demands.view.tracker.CreateAlertTracker
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetFiltersFromAIUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFormViewMapper
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterLocationMapper
import com.zalsafen.lantevex.filter.tracker.FiltersTracker
import com.zalsafen.lantevex.filter.view.FiltersView
import com.zalsafen.lantevex.filter.view.model.mapper.FilterDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterViewDomainMapper
import com.zalsafen.lantevex.formbuilder.view.presenter.FormBuilderCoroutinePresenter
import com.zalsafen.lantevex.properties.domain.usecase.GetFilterPropertiesCounterUseCase
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * The filters form: besides the form steps of its base class, it keeps the "show N results"
 * button and the location hint up to date with the values on screen, takes the location picked in
 * the suggest screen and the filters set by the AI search, creates an alert from the filters on
 * screen and, once the form is submitted (the submit repository saves the filter), tells the
 * screen whether this was the logged user's first filtered search.
 */
class FiltersPresenter(
    doLoad: DoLoad,
    doSubmit: DoSubmit<String>,
    doSetFieldValue: DoSetFieldValue,
    doSaveFormStatus: DoSaveFormStatus,
    doGetFormPage: DoGetFormPage,
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val getFiltersFromAIUseCase: GetFiltersFromAIUseCase,
    private val domainViewMapper: FilterDomainViewMapper,
    private val viewDomainMapper: FilterViewDomainMapper,
    private val formViewMapper: FilterFormViewMapper,
    private val formLocationMapper: FilterLocationMapper,
    private val typeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val getFilterPropertiesCounterUseCase: GetFilterPropertiesCounterUseCase,
    private val trackingLogger: FiltersTracker,
    private val userCache: UserCache,
    private val performanceWrapper: PerformanceWrapper,
    private val createAlertUseCase: CreateAlertUseCase,
    private val createAlertTracker: CreateAlertTracker,
    androidSchedulers: Scheduler = AndroidSchedulers.mainThread(),
    schedulers: Scheduler = Schedulers.io()
) : FormBuilderCoroutinePresenter<String>(
    androidSchedulers,
    schedulers,
    doLoad,
    doSubmit,
    doSetFieldValue,
    doGetFormPage,
    null,
    doSaveFormStatus
) {

    /**
     * Null while no filters screen is bound (the base class then holds its null view).
     */
    private val filtersView: FiltersView? get() = view as? FiltersView

    private var propertiesCount: Int = 0

    override fun onNextLoadForm(form: Form) {
        super.onNextLoadForm(form)
        trackingLogger.trackFiltersViewed()
    }

    override fun setValueField(field: Field, value: String) {
        super.setValueField(field, value)
        getPropertyCounters()
    }

    /**
     * Counts the ads that the filters on screen find and shows the count on the apply button; with
     * none, the screen offers to create an alert instead.
     */
    fun getPropertyCounters() {
        form ?: return
        launch {
            val filter = getFormFilter()
            val count = performanceWrapper.trace(COUNTER_TRACE) {
                getFilterPropertiesCounterUseCase.getPropertiesCount(filter)
            }
            propertiesCount = count
            filtersView?.updateCounter(count, formViewMapper.formatResultCount(count))
            if (count == 0) {
                filtersView?.showNoResultMessage()
                createAlertTracker.trackFilterZeroResultsShowed(filter.toAlertTrackModel())
            }
            updateLocationMessage(filter.searchType)
        }
    }

    /**
     * Moves the form to the field of the category the screen was opened for; an empty category
     * leaves the form at its top.
     */
    fun manageScrollToCategory(category: String) {
        if (category.isNotEmpty()) {
            view.moveToField(category)
        }
    }

    /**
     * The location picked in the suggest screen. A search that is not around a point resets the
     * distance, so an earlier radius is not kept.
     */
    fun onSuggestUpdated(suggestText: String, isRadial: Boolean) {
        setValueField(FIELD_LOCATION, suggestText)
        setValueField(FIELD_MY_POSITION, isRadial.toString())
        if (!isRadial) {
            setValueField(FIELD_DISTANCE, "0")
        }
    }

    /**
     * The AI search has left its filters in memory: they become the current filter and the form
     * is loaded again from it.
     */
    fun applyFiltersFromMemory() {
        launch {
            saveFilterUseCase.saveFilter(getFiltersFromAIUseCase.getFilter())
            startForm()
        }
    }

    /**
     * Creates an alert with the filters on screen.
     */
    fun createAlert() {
        form ?: return
        launch {
            val filter = getFormFilter()
            val trackModel = filter.toAlertTrackModel()
            createAlertTracker.trackAlertAdded(trackModel)
            try {
                createAlertUseCase.addDemand(
                    CreateAlertUseCase.Arguments(
                        totalProperties = propertiesCount,
                        userConfirmedCreation = true
                    ),
                    filter
                )
                createAlertTracker.trackAlertAddedSuccess(trackModel)
                createAlertTracker.trackAlertWithNewFiltersClicked()
                filtersView?.onAlertCreated()
            } catch (error: Throwable) {
                Timber.e(error)
                createAlertTracker.trackAlertError(trackModel)
                filtersView?.onCreateAlertError()
            }
        }
    }

    /**
     * The form is submitted and its filter saved: tracks it and closes the screen, telling it
     * whether this is the first filtered search of the logged user (only the first time).
     */
    fun onFormSubmit() {
        launch {
            trackingLogger.trackFiltersApplied(getFilterUseCase.getFilter())
            val isUserLoggedFirstSearchFiltered = userCache.isUserLoggedFirstSearchFiltered()
            if (isUserLoggedFirstSearchFiltered) {
                userCache.updateUserLoggedFirstSearchFiltered(true)
            }
            filtersView?.goBack(isUserLoggedFirstSearchFiltered)
        }
    }

    /**
     * The AI search entry of the form opens the AI search.
     */
    override fun onTextFieldClicked(fieldId: String, focused: Boolean) {
        super.onTextFieldClicked(fieldId, focused)
        val field = form?.fieldsMap?.get(fieldId) ?: return
        if (field.display == FIELD_AI_SEARCH_ENTRYPOINT) {
            launch {
                val filter = getFormFilter()
                trackingLogger.trackAISearchClicked(
                    filter.offerType.trackingName,
                    filter.categoryType.trackingName
                )
                filtersView?.navigateToAISearch()
            }
        }
    }

    /**
     * The current filter with the values on screen.
     */
    private suspend fun getFormFilter(): FilterDomainModel =
        viewDomainMapper.map(formViewMapper.map(form.fieldsMap), getFilterUseCase.getFilter())

    /**
     * A search by a place with a location level tells which finer zones the list can show.
     */
    private fun updateLocationMessage(searchType: FilterSearchType) {
        val locationLevel = (searchType as? FilterSearchType.Locations.WithDescription)?.locationLevel?.locationLevel
        if (locationLevel != null && typeDescriptionDomainViewMapper.map(searchType).isNotEmpty()) {
            filtersView?.updateLocationMessage(formLocationMapper.map(locationLevel))
        } else {
            filtersView?.hideLocationMessage()
        }
    }

    private fun FilterDomainModel.toAlertTrackModel() = AlertAddedTrackModel(
        alertType = null,
        transactionType = offerType.trackingName,
        pageType = PageType.LIST.toString()
    )

    private companion object {
        const val COUNTER_TRACE = "filters_properties_counter"
        const val FIELD_LOCATION = "location"
        const val FIELD_MY_POSITION = "my_position"
        const val FIELD_DISTANCE = "distance"
        const val FIELD_AI_SEARCH_ENTRYPOINT = "AISEARCH"
    }
}
