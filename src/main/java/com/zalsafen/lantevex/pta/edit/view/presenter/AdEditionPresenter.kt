/*
 * Runs the ad edition form on top of the form builder presenter, adding what happens after a
 * modification succeeds and autofill of extras from uploaded photos. adPublished either navigates
 * straight away or, when the ad has just become a rent in an affected municipality, flags the
 * form, sends it through the rental index use case in a coroutine and opens rental index
 * insertion. onRentalIndexInserted later writes the returned values and sends the form again. Each
 * uploaded image URL gets a filter detection result stored in filtersDetected, and any non-empty
 * result shows a tags dialog on the view given to onViewReady.
 */
package com.zalsafen.lantevex.pta.edit.view.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.lantevex.autofill.domain.usecase.GenerateFiltersFromImagesUseCase
import com.ralvodex.lantevex.presentation.mappers.AutofillFiltersUiMapper
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FormPage
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.entities.LocationMap
import com.oblera.formbuilder.entities.Street
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formbuilder.usecases.DoGetFormPage
import com.oblera.formbuilder.usecases.DoLoad
import com.oblera.formbuilder.usecases.DoSetFieldValue
import com.oblera.formbuilder.usecases.DoSubmit
import com.oblera.formbuilder.usecases.ImagesUseCases
import com.zalsafen.lantevex.abtestingbase.feature.AutofillEditionFeature
import com.zalsafen.lantevex.base.presenter.CoroutinesPresenter
import com.zalsafen.lantevex.navigation.pta.PtaNavigator
import com.zalsafen.lantevex.pta.edit.view.tracker.AdEditionTracker
import com.zalsafen.lantevex.pta.edit.view.ui.AdEditionView
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import com.zalsafen.lantevex.pta.insert.view.AnInsertionFormCache
import com.zalsafen.lantevex.rental.domain.usecase.InsertRentalIndexUseCase
import com.zalsafen.lantevex.rental.domain.usecase.exceptions.RentalIndexInsertException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The two schedulers default to the main thread and io and are only handed to the superclass.
 */
internal class AdEditionPresenter(
    doLoad: DoLoad,
    doSubmit: DoSubmit<AdCreatedDataModel>,
    doSetFieldValue: DoSetFieldValue,
    doGetFormPage: DoGetFormPage,
    imagesUseCases: ImagesUseCases,
    private val navigator: PtaNavigator,
    private val tracker: AdEditionTracker,
    private val insertRentalIndexUseCase: InsertRentalIndexUseCase,
    private val coroutineScope: CoroutineScope,
    androidSchedulers: Scheduler = AndroidSchedulers.mainThread(),
    schedulers: Scheduler = Schedulers.io(),
    private val anInsertionFormCache: AnInsertionFormCache,
    private val generateFiltersFromImagesUseCase: GenerateFiltersFromImagesUseCase,
    private val autofillFeature: AutofillEditionFeature,
    private val autofillFiltersUiMapper: AutofillFiltersUiMapper
) : FormBuilderPresenter<AdCreatedDataModel>(
    androidSchedulers,
    schedulers,
    doLoad,
    doSubmit,
    doSetFieldValue,
    doGetFormPage,
    imagesUseCases,
    null
),
    CoroutinesPresenter {

    /**
     * Set only by onViewReady and kept apart from the superclass view; while null, the tags dialog
     * is skipped.
     */
    private var adEditionView: AdEditionView? = null

    private val uploadedImages: MutableList<String> = mutableListOf()
    /**
     * Keyed by uploaded image URL, one entry per finished detection; a failed detection still
     * stores an empty list.
     */
    private val filtersDetected: MutableMap<String, List<String>> = mutableMapOf()

    /**
     * Exposes the injected scope for CoroutinesPresenter; getFilters launches on it directly.
     */
    override val scope = coroutineScope

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun unbindView() {
        super.unbindView()
    }

    fun adPublished(adCreated: AdCreatedDataModel) {
        tracker.trackAdModificationSuccess()
        // The rental index branch needs the response to mark the municipality affected and the
        // form to be a rent whose flag still reads "false", e.g. transactionTypeId "3" with the
        // flag field "false".
        if (adCreated.lawRentIndexMunicipalityAffected && isTransactionUpdateToRent()) {
            onTransactionUpdateToRentWithMunicipalityAffected()
        } else {
            // A null id is passed on here and turned into an empty string further down.
            onAdUpdatedSuccessfully(adCreated.id, adCreated.getIsPendingPayment())
        }
    }

    fun onAdPublishedError() {
        tracker.trackAdModificationError()
    }

    /**
     * Tracks the rent price index before navigating: pending payment goes to products for this ad,
     * otherwise to my properties; the form closes in both cases.
     */
    fun onAdUpdatedSuccessfully(adId: String?, isPendingPayment: Boolean) {
        trackRentPriceIndex()
        if (isPendingPayment) {
            onOpenPtaProducts(adId.orEmpty())
        } else {
            onOpenMyProperties()
        }
        view.onCloseForm()
    }

    /**
     * Receives the values from rental index insertion, writes both into the form and sends it
     * again; on success the flow ends in the same navigation as a plain update.
     */
    fun onRentalIndexInserted(rentPriceIndex: String, lastRentPrice: String) {
        setValueField(RENT_PRICE_INDEX, rentPriceIndex)
        setValueField(LAST_RENT_PRICE, lastRentPrice)
        updateForm(this::onRentalIndexAddedSuccessfully, this::onRentalIndexAddedException)
    }

    private fun onOpenPtaProducts(adId: String?) {
        adId?.let { navigator.goToPtaProducts(adId) }
    }

    private fun onOpenMyProperties() {
        navigator.goToMyProperties()
    }

    private fun isTransactionUpdateToRent(): Boolean {
        // A missing field or a null value counts as "false", so an unknown flag is treated as not
        // yet affected.
        return isRentTransactionType() && getLawRentIndexMunicipalityAffectedFormValue() == "false"
    }

    private fun onTransactionUpdateToRentWithMunicipalityAffected() {
        // The flag is set before sending, so the saved form carries it and
        // isTransactionUpdateToRent no longer matches on this form.
        setValueField(LAW_RENT_INDEX_MUNICIPALITY_AFFECTED, "true")
        updateForm(
            { openRentalIndexInsertion(it.id, it.getIsPendingPayment()) },
            this::onRentalIndexAddedException
        )
    }

    private fun openRentalIndexInsertion(adId: String?, isPendingPayment: Boolean) {
        navigator.goToInsertRentalIndex(adId.orEmpty(), isPendingPayment)
    }

    /**
     * Sends the current form to the rental index use case in a coroutine and passes its result to
     * onUpdateSuccess; only RentalIndexInsertException reaches onUpdateException, other throwables
     * are not caught here.
     */
    private fun updateForm(
        onUpdateSuccess: (AdCreatedDataModel) -> Unit,
        onUpdateException: (Throwable) -> Unit
    ) {
        launch {
            try {
                val adCreatedDataModel = insertRentalIndexUseCase.execute(form)

                onUpdateSuccess(adCreatedDataModel)
            } catch (exception: RentalIndexInsertException) {
                onUpdateException(exception)
            }
        }
    }

    private fun onRentalIndexAddedSuccessfully(adCreatedDataModel: AdCreatedDataModel) {
        tracker.trackRentalIndexInsertionSuccess()
        onAdUpdatedSuccessfully(adCreatedDataModel.id, adCreatedDataModel.getIsPendingPayment())
    }

    /**
     * Tracks the failure, then hands the exception to the view, if one is bound, as an unsubmitted
     * form.
     */
    internal fun onRentalIndexAddedException(adCreateException: Throwable): Unit = run {
        tracker.trackRentalIndexInsertionError()
        view?.onFormUnsubmitted(adCreateException)
    }

    /**
     * Must run before detection results arrive, or the tags dialog has no view to show on.
     */
    fun onViewReady(adEditionView: AdEditionView) {
        this.adEditionView = adEditionView
        tracker.trackAdModificationViewed()
    }

    /**
     * Tracks nothing when the form has no rent price index field; a non-empty value counts as
     * success, an empty one as error.
     */
    private fun trackRentPriceIndex() {
        val rentPriceIndex = getIndexField(RENT_PRICE_INDEX)
        if (rentPriceIndex != null) {
            if (form.fields[rentPriceIndex].value.isNotEmpty()) {
                tracker.trackRentalIndexEditionSuccess()
            } else {
                tracker.trackRentalIndexEditionError()
            }
        }
    }

    private fun isRentTransactionType(): Boolean {
        val indexField = getIndexField(TRANSACTION_TYPE_ID)
        if (indexField != null) {
            // Only an exact string match with RENT_TRANSACTION_VALUE counts as rent.
            if (form.fields[indexField].value == RENT_TRANSACTION_VALUE) {
                return true
            }
        }
        return false
    }

    private fun getLawRentIndexMunicipalityAffectedFormValue(): String {
        val indexField = getIndexField(LAW_RENT_INDEX_MUNICIPALITY_AFFECTED)
        return if (indexField != null) {
            form.fields[indexField].value ?: "false"
        } else {
            "false"
        }
    }

    /**
     * Returns the position of the first field with this id, or null when indexOfFirst finds none
     * and gives -1.
     */
    private fun getIndexField(field: String): Int? {
        val index = form.fields.indexOfFirst { fieldItem ->
            fieldItem.id == field
        }
        return index.takeIf { it != -1 }
    }

    override fun onOpenActivity(field: Field) {
        super.onOpenActivity(field)
        // Image fields are also tracked, after the superclass has handled the field.
        when (field) {
            is ImageField -> tracker.trackPhotoUploadClicked()
        }
    }

    /**
     * Fills the cache from the loaded page, then rebuilds the map location so its street is never
     * null, using Street("", null) when it is missing; all other location values are copied
     * unchanged.
     */
    fun onFormPageLoaded(formPage: FormPage) {
        anInsertionFormCache.initializeFields(formPage)
        anInsertionFormCache.mapField.location.let { mapLocation ->
            val streetLocation = mapLocation.street ?: Street("", null)
            anInsertionFormCache.mapField.location = LocationMap(
                mapLocation.latitude,
                mapLocation.longitude,
                mapLocation.address,
                mapLocation.city,
                mapLocation.province,
                mapLocation.zipCode,
                streetLocation,
                mapLocation.provinceId,
                mapLocation.localityId
            )
        }
    }

    /**
     * With the feature off, uploads are neither recorded nor sent for detection; with it on, each
     * upload starts its own detection.
     */
    fun onImageUploaded(imageField: ImageField, imageContainer: ImageContainer) {
        if (autofillFeature.isEnabled()) {
            uploadedImages.add(imageContainer.urlPath)
            getFilters(imageContainer.urlPath)
        }
    }

    private fun getFilters(imageUrl: String) {
        scope.launch {
            // Both outcomes store an entry and recheck, so the dialog can appear again each time a
            // detection finishes: if image A gave filters and image B then fails, finishing B
            // shows A's filters again.
            generateFiltersFromImagesUseCase.getFilers(imageUrl).fold(
                ifLeft = {
                    filtersDetected[imageUrl] = emptyList()
                    maybeShowFiltersDetected()
                },
                ifRight = {
                    filtersDetected[imageUrl] = it
                    maybeShowFiltersDetected()
                }
            )
        }
    }

    /**
     * The mapper gets the whole map, so the dialog lists filters from every image detected so far.
     */
    private fun maybeShowFiltersDetected() {
        if (isAnyFilterDetected()) {
            val recommendedTags =
                autofillFiltersUiMapper.mapDomainUiFilters(filtersDetected)
            adEditionView?.showTagsDialog(recommendedTags)
            tracker.recommendedFeaturesShowed()
        }
    }

    /**
     * Returns true at the first non-empty list; the return inside onEach leaves the whole
     * function.
     */
    private fun isAnyFilterDetected(): Boolean {
        filtersDetected.keys.onEach { imageUrl ->
            filtersDetected[imageUrl]?.let {
                if (it.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Tracks every detected filter as accepted, then splits them into building, inside and outside
     * extras and writes each group into the field whose id the cache holds.
     */
    fun updateFilters() {
        val filtersToBeAdded = autofillFiltersUiMapper.getAllDetectedFilters(filtersDetected)
        tracker.addRecommendedFeaturesClicked(filtersToBeAdded)
        setValueField(
            anInsertionFormCache.extrasBuilding,
            autofillFiltersUiMapper.getBuildingExtras(filtersToBeAdded)
        )
        setValueField(
            anInsertionFormCache.extrasInside,
            autofillFiltersUiMapper.getExtrasInside(filtersToBeAdded)
        )
        setValueField(
            anInsertionFormCache.extrasOutside,
            autofillFiltersUiMapper.getExtrasOutside(filtersToBeAdded)
        )
    }

    /**
     * Only tracks the rejection; filtersDetected is kept, so a later upload can show the same
     * filters again.
     */
    fun dismissFiltersDialog() {
        val filtersToDismiss = autofillFiltersUiMapper.getAllDetectedFilters(filtersDetected)
        tracker.rejectRecommendedFeaturesClicked(filtersToDismiss)
    }

    companion object {
        private const val RENT_TRANSACTION_VALUE = "3"
        /**
         * These ids are matched against Field.id in the form's fields.
         */
        const val TRANSACTION_TYPE_ID = "transactionTypeId"
        const val LAW_RENT_INDEX_MUNICIPALITY_AFFECTED = "lawRentIndexMunicipalityAffected"
        const val RENT_PRICE_INDEX = "rentPriceIndex"
        const val LAST_RENT_PRICE = "lastRentPrice"
    }
}
