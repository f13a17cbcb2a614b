/*
 * Presenter for the demand edition screen, built on the shared form-builder presenter, which
 * receives the load, submit, field-setting, page and status use cases and the main-thread and IO
 * schedulers. It writes location choices back into the form's fields and reports submit success or
 * failure to the tracker and the view. After the form has loaded, it shows a polygon banner when
 * the stored demand has a non-empty polygon. Tracking names are read from the form's current offer
 * type, so the form must be loaded before any tracking call.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.presenter

import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetDemandByIdUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.UpdateDemandError
import com.fenlelia.lantevex.alerts.presentation.edition.DemandEditionView
import com.fenlelia.lantevex.alerts.presentation.edition.tracker.DemandEditionTracker
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSaveFormStatus
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import com.zalsafen.lantevex.filter.formbuilder.mapper.FilterFormViewMapper
import com.zalsafen.lantevex.formbuilder.view.presenter.FormBuilderCoroutinePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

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
     * Narrows the base presenter's view; the cast throws if the attached view is not a
     * DemandEditionView.
     */
    private val view: DemandEditionView get() = super.view as DemandEditionView

    /**
     * The radial flag is stored as the text "true" or "false" in the "my_position" field.
     */
    fun onDemandUpdated(
        suggestText: String,
        isRadial: Boolean
    ) {
        setSuggestTextValue(suggestText)
        setPositionValue(isRadial.toString())

        // Leaving radial mode resets the distance field to "0", so no earlier radius remains in
        // the form.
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
        view.showUpdateDemandSuccessfully()
    }

    fun onFormUnsubmitted(throwable: Throwable?) {
        // A municipality-level error gets its own message and is not tracked. Every other failure,
        // including a null throwable, is tracked and shown as a generic update error.
        if (throwable is UpdateDemandError.OverMunicipalityLevel) {
            view.showLocationLevelError()
        } else {
            demandEditionTracker.trackDemandUpdateError(getTransactionTrackingName())
            view.showUpdateDemandError()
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

    private fun displayPolygonBanner() {
        // Runs in the presenter's coroutine scope and reads the form's resource id, so it may only
        // start after loading.
        launch {
            val demandId = form.resourceId
            val demand = getDemandByIdUseCase.getDemandById(demandId)
            // No banner is shown for a null or empty polygon.
            demand.filter.polygon?.let {
                if (it.isNotEmpty()) {
                    view.showPolygonBanner()
                }
            }
        }
    }

    /**
     * Maps the current form fields again on each call, so the name reflects the offer type
     * selected at that moment.
     */
    private fun getTransactionTrackingName(): String {
        return with(filterFormViewMapper.map(form.fieldsMap).offerType) {
            trackingName
        }
    }
}
