/*
 * Handles the form for editing a saved demand, on top of a form-builder coroutine presenter that
 * receives the load, submit, field-setting, page and status-saving use cases. When a new location
 * is chosen, it writes it into the "location", "my_position" and "distance" form fields. It sends
 * submit success or failure to the tracker and to the view. Once the form has loaded, it tracks
 * the screen view and looks up the demand by the form's resource id to decide whether to show the
 * polygon banner. Tracking names come from mapping the current form fields, so they reflect the
 * field values at the moment of each call.
 */
package com.zalsafen.lantevex.demands.view.presenter


import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSaveFormStatus
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import com.zalsafen.lantevex.demands.domain.usecase.GetDemandByIdUseCase
import com.zalsafen.lantevex.demands.domain.usecase.UpdateDemandError
import com.zalsafen.lantevex.demands.view.DemandEditionView
import com.zalsafen.lantevex.demands.view.tracker.DemandEditionTracker
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFormViewMapper
import com.zalsafen.lantevex.formbuilder.view.presenter.FormBuilderCoroutinePresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The main-thread and IO schedulers default to the RxJava Android main thread and the IO pool, and
 * are passed to the base presenter together with the use cases.
 */
class DemandEditionPresenter(
    doLoad: DoLoad,
    doSubmit: DoSubmit<String>,
    doSetFieldValue: DoSetFieldValue,
    doSaveFormStatus: DoSaveFormStatus,
    doGetFormPage: DoGetFormPage,
    private val demandEditionTracker: DemandEditionTracker,
    private val filterFormViewMapper: FilterFormViewMapper,
    private val getDemandByIdUseCase: GetDemandByIdUseCase,
    androidSchedulers: Scheduler = AndroidSchedulers.mainThread(),
    schedulers: Scheduler = Schedulers.io(),
) : FormBuilderCoroutinePresenter<String>(
    androidSchedulers,
    schedulers,
    doLoad,
    doSubmit,
    doSetFieldValue,
    doGetFormPage,
    null,
    doSaveFormStatus,
) {

    /**
     * The cast throws if the attached view is not a DemandEditionView, so every view call below
     * relies on the screen implementing that interface.
     */
    private fun getView() = view as DemandEditionView

    /**
     * The radial flag is stored as the text "true" or "false". For a non-radial location the
     * distance is reset to "0", so a distance set earlier is not kept with the new location.
     */
    fun onDemandUpdated(suggestText: String, isRadial: Boolean) {
        setSuggestTextValue(suggestText)
        setPositionValue(isRadial.toString())
        if (!isRadial) {
            clearRadialValue()
        }
    }

    private fun setSuggestTextValue(textValue: String) {
        setValueField("location", textValue)
    }

    private fun setPositionValue(positionValue: String) {
        setValueField("my_position", positionValue)
    }

    private fun clearRadialValue() {
        setValueField("distance", "0")
    }

    fun onFormSubmit() {
        demandEditionTracker.trackDemandUpdateSuccessfully(getTransactionTrackingName())
        getView().showUpdateDemandSuccessfully()
    }

    /**
     * An OverMunicipalityLevel error only shows the location-level message and is not tracked as a
     * failure. Any other throwable, including null, is tracked and shows the generic update error.
     */
    fun onFormUnsubmitted(throwable: Throwable?) {
        if (throwable is UpdateDemandError.OverMunicipalityLevel) {
            getView().showLocationLevelError()
        } else {
            demandEditionTracker.trackDemandUpdateError(getTransactionTrackingName())
            getView().showUpdateDemandError()
        }
    }

    fun onFormLoaded() {
        demandEditionTracker.trackDemandEditionShowed(getTransactionTrackingName())
        // The banner check reads the form's resource id, so it runs once the form has loaded.
        onStart()
    }

    private fun onStart() {
        displayPolygonBanner()
    }

    /**
     * Runs in a coroutine launched by the base presenter and reads form.resourceId, so it needs a
     * loaded form. The banner is shown only when the demand's filter polygon is neither null nor
     * empty; otherwise the view is left unchanged.
     */
    private fun displayPolygonBanner() {
        launch {
            val demand = getDemandByIdUseCase.getDemandById(form.resourceId)
            val view = getView()
            if (!demand.filter.polygon.isNullOrEmpty()) {
                view.showPolygonBanner()
            }
        }
    }

    /**
     * Maps the whole current field map to a filter model and takes the tracking name of its offer
     * type, so the name follows whatever offer type the form holds at that moment.
     */
    private fun getTransactionTrackingName(): String {
        return filterFormViewMapper.map(form.fieldsMap).offerType.trackingName
    }
}
