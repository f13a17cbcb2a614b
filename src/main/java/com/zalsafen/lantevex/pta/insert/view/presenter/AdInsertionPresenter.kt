/*
 * Drives the ad insertion form screen on top of a generic form-builder presenter, adding a
 * publish-permission check before submit, draft saving and a rental price index step after
 * publishing. Submit first asks whether the user may publish: a phone-verification answer routes
 * to validation, and onPhoneValidated later resumes the base submit. onAdPublished then chooses
 * between the rental index flow, the paid products screen and the confirmation screen. The rental
 * index path sends the form again through insertRentalIndexUseCase and then makes the same
 * products-or-confirmation choice. The formHasChanges flag is set by field edits and cleared after
 * a draft save, and it decides whether leaving asks to save a draft.
 */
package com.zalsafen.lantevex.pta.insert.view.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import com.oblera.formbuilder.usecases.ImagesUseCases
import com.zalsafen.lantevex.abtestingbase.feature.PtaDraftFeature
import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.CoroutinesPresenter
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.addTo
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import com.zalsafen.lantevex.navigation.pta.PtaNavigator
import com.zalsafen.lantevex.pta.insert.domain.model.UserAllowedToPublish
import com.zalsafen.lantevex.pta.insert.domain.usecase.GetUserAllowedToPublishUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.RemoveDraftUseCase
import com.zalsafen.lantevex.pta.insert.domain.usecase.SaveDraftUseCase
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import com.zalsafen.lantevex.pta.insert.view.tracker.AdInsertionTracker
import com.zalsafen.lantevex.pta.insert.view.ui.AdInsertionView
import com.zalsafen.lantevex.rental.domain.usecase.InsertRentalIndexUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.rxSingle

/**
 * Rx results are observed on androidSchedulers, which defaults to the Android main thread, while
 * the second scheduler defaults to io; both can be injected, and the base presenter receives both.
 */
class AdInsertionPresenter(
    doLoad: DoLoad,
    doSubmit: DoSubmit<AdCreatedDataModel>,
    doSetFieldValue: DoSetFieldValue,
    doGetFormPage: DoGetFormPage,
    imagesUseCases: ImagesUseCases,
    private val stringProvider: StringProvider,
    private val getUserAllowedToPublishUseCase: GetUserAllowedToPublishUseCase,
    val tracker: AdInsertionTracker,
    val navigator: PtaNavigator,
    private val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator,
    private val insertRentalIndexUseCase: InsertRentalIndexUseCase,
    private val draftFeature: PtaDraftFeature,
    private val saveDraftUseCase: SaveDraftUseCase,
    private val removeDraftUseCase: RemoveDraftUseCase,
    private val coroutineScope: CoroutineScope,
    private val androidSchedulers: Scheduler = AndroidSchedulers.mainThread(),
    schedulers: Scheduler = Schedulers.io()
) : FormBuilderPresenter<AdCreatedDataModel>(
    androidSchedulers,
    schedulers,
    doLoad,
    doSubmit,
    doSetFieldValue,
    doGetFormPage,
    imagesUseCases,
    null
), CoroutinesPresenter {

    /**
     * Exposes the injected scope to CoroutinesPresenter, so every launch in this class runs in
     * coroutineScope.
     */
    override val scope: CoroutineScope
        get() = coroutineScope

    /**
     * This reference is separate from the base presenter's view and stays null until onViewReady,
     * so calls made through it before then do nothing.
     */
    private var adInsertionView: AdInsertionView? = null
    /**
     * Becomes true after any call to the setValueField override below, and is reset only once a
     * draft save completes.
     */
    private var formHasChanges = false

    fun onViewReady(adInsertionView: AdInsertionView) {
        this.adInsertionView = adInsertionView
        tracker.trackAdInsertionViewed()
    }

    fun onFormPageLoaded() {
        if (draftFeature.isEnabled()) {
            adInsertionView?.showDraftButtons()
        }
    }

    override fun onSubmit() {
        // The permission check is a suspending call wrapped in an Rx Single, so its result is
        // observed on the main thread and disposed with the presenter's other subscriptions.
        rxSingle { getUserAllowedToPublishUseCase.getUserAllowedToPublish(GetUserAllowedToPublishUseCase.FlowStep.End) }
            .observeOn(androidSchedulers)
            .subscribe(
                { publish ->
                    if (publish == UserAllowedToPublish.NeedPhoneVerification) {
                        checkPublishAdAllowedNavigator.goToPhoneValidation()
                    } else {
                        super.onSubmit()
                    }
                },
                { error ->
                    if (error is ApiError.ErrorNetworkConnectionThrowable) {
                        // Only a network connection error blocks the submit; any other error falls
                        // through to the base submit, so a failing check does not stop publishing.
                        adInsertionView?.showErrorFeedback(stringProvider.getString(R.string.connectionInternetFailed))
                    } else {
                        super.onSubmit()
                    }
                }
            ).addTo(compositeDisposable)
    }

    override fun onBackPressed() {
        // If drafts are disabled, or nothing was edited since the last save, leaving goes straight
        // to drop-off with no dialog.
        if (draftFeature.isEnabled() && formHasChanges) {
            showSaveDraftConfirmation(isLeavingPta = true)
        } else {
            adInsertionView?.onPtaDropOff()
        }
    }

    override fun setValueField(field: Field, value: String) {
        super.setValueField(field, value)
        onFieldValueChanged()
    }

    private fun onFieldValueChanged() {
        formHasChanges = true
        if (draftFeature.isEnabled()) {
            adInsertionView?.enableDraftButton()
        }
    }

    fun onAdPublished(adCreatedDataModel: AdCreatedDataModel) {
        trackAdPublished(adCreatedDataModel)
        // The rent index check comes first. An ad that is both affected and pending payment
        // reaches the products screen only after the rental index step, through
        // onRentalIndexAddedSuccessfully.
        if (adCreatedDataModel.lawRentIndexMunicipalityAffected) {
            onRentIndexMunicipalityAffected()
        } else if (adCreatedDataModel.isPendingPayment) {
            onOpenPtaProducts(adCreatedDataModel.id)
        } else {
            onAdPublishedConfirmation(adCreatedDataModel.id)
        }
    }

    fun onAdPublishedError() {
        tracker.trackAdInsertionError()
    }

    fun onOpenPtaProducts(adId: String?) {
        // With a null id no navigation happens, but the form is still closed.
        adId?.let { navigator.goToPtaProducts(it) }
        view.onCloseForm()
    }

    fun onPtaDropOff() {
        form?.let { tracker.trackOnInsertionFormDropOff(it.fields) }
    }

    fun onAdPublishedConfirmation(adId: String?) {
        // With a null id there is neither navigation nor draft removal, and the draft is removed
        // by the new ad id.
        adId?.let {
            navigator.goToAdConfirmation(it)
            if (draftFeature.isEnabled()) {
                launch {
                    removeDraftUseCase.removeDraft(adId)
                }
            }
        }
    }

    fun onSaveDraftPressed() {
        tracker.trackSaveDraftClicked()
        showSaveDraftConfirmation(isLeavingPta = false)
    }

    private fun showSaveDraftConfirmation(isLeavingPta: Boolean) {
        tracker.trackSaveDraftDialogShowed()
        adInsertionView?.showSaveDraftConfirmation(isLeavingPta)
    }

    fun saveDraft(isLeavingPta: Boolean) {
        launch {
            // The tracking and view updates below run only after saveDraft returns. If it throws,
            // they are skipped and formHasChanges stays true, so leaving will ask again.
            saveDraftUseCase.saveDraft(form, System.currentTimeMillis())
            tracker.trackSaveDraftSuccess()
            adInsertionView?.apply {
                onDraftSaved()
                disableDraftButton()
            }
            formHasChanges = false
            if (isLeavingPta) {
                // When the save was started from the back-press dialog, the form closes only after
                // the draft has been stored.
                view.onCloseForm()
            }
        }
    }

    private fun trackAdPublished(adCreatedDataModel: AdCreatedDataModel) {
        tracker.trackAdInsertionSuccess()
        if (adCreatedDataModel.isPendingPayment) {
            tracker.trackAdPayPublishedViewed(adCreatedDataModel)
        } else {
            tracker.trackAdPublishedViewed(adCreatedDataModel)
        }
    }

    fun onOpenPta() {
        checkPublishAdAllowedNavigator.goToPublishAd()
    }

    private fun onRentIndexMunicipalityAffected() {
        // Marks the form so the resent form carries the flag; the ad id and payment state from the
        // response then open the rental index screen.
        setValueField("lawRentIndexMunicipalityAffected", "true")
        updateForm(
            successAction = { openRentalIndexInsertion(it.id, it.isPendingPayment) },
            errorAction = ::onRentalIndexAddedException
        )
    }

    private fun openRentalIndexInsertion(adId: String?, isPendingPayment: Boolean) {
        // A null ad id is passed on as an empty string.
        navigator.goToInsertRentalIndex(adId.orEmpty(), isPendingPayment)
    }

    /**
     * Receives the values entered on the rental index screen; both are written into the form
     * before it is sent again through updateForm.
     */
    fun onRentalIndexInserted(rentPriceIndex: String, lastRentPrice: String) {
        setValueField("rentPriceIndex", rentPriceIndex)
        setValueField("lastRentPrice", lastRentPrice)
        updateForm(
            { onRentalIndexAddedSuccessfully(it) },
            ::onRentalIndexAddedException
        )
    }

    fun onPhoneValidated() {
        // Bypasses the permission check in onSubmit, because the user has just completed phone
        // validation.
        super.onSubmit()
    }

    private fun updateForm(
        successAction: (AdCreatedDataModel) -> Unit,
        errorAction: (Throwable) -> Unit
    ) {
        // Added to compositeDisposable so this request is disposed together with the presenter's
        // other Rx work.
        compositeDisposable.add(
            insertRentalIndexUseCase.executeRx(form)
                .observeOn(androidSchedulers)
                .subscribe({ successAction(it) }, { errorAction(it) })
        )
    }

    private fun onRentalIndexAddedSuccessfully(adCreatedDataModel: AdCreatedDataModel) {
        tracker.trackRentalIndexInsertionSuccess()
        if (adCreatedDataModel.isPendingPayment) {
            onOpenPtaProducts(adCreatedDataModel.id)
        } else {
            onAdPublishedConfirmation(adCreatedDataModel.id)
        }
    }

    private fun onRentalIndexAddedException(throwable: Throwable) {
        tracker.trackRentalIndexInsertionError()
        // Errors from both rental index requests end here and are reported through the base
        // presenter's view, not adInsertionView.
        view?.onFormUnsubmitted(throwable)
    }

    override fun onOpenActivity(field: Field) {
        super.onOpenActivity(field)
        if (field is ImageField) {
            tracker.trackPhotoUploadClicked()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun unbindView() {
        // Of the two inherited unbindView implementations, the CoroutinesPresenter one is called
        // explicitly, and it runs when the observed lifecycle reaches ON_DESTROY.
        super<CoroutinesPresenter>.unbindView()
    }
}
