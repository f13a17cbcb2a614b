/*
 * Drives a map property detail screen. onCreate shows loading and emits the initial state, then
 * onViewShown or onViewUpdated fetch the property through the request mapper and
 * GetPropertyUseCase, track it, combine it with the locale and contact user info, and emit the
 * mapped detail as the success state. Loading is shown before each fetch and hidden on success or
 * failure, and failures go to handleThrowable, which separates not-found from generic errors. The
 * typology, plan and not-found actions only track and emit navigation side effects.
 */
package com.zalsafen.lantevex.map.view.viewmodels

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.map.view.tracker.MapPropertyDetailTracker
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertyUseCase
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.view.model.mapper.PropertyDetailDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyViewRequestDomainMapper

class MapPropertyDetailViewModel(
  private val getPropertyUseCase: GetPropertyUseCase,
  private val propertyViewRequestDomainMapper: PropertyViewRequestDomainMapper,
  private val propertyDetailDomainViewMapper: PropertyDetailDomainViewMapper,
  private val tracker: MapPropertyDetailTracker,
  private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
  private val getLanguageUseCase: GetLanguageUseCase,
  private val getContactUserDataUseCase: GetContactUserDataUseCase
) : BaseViewModel<MapDetailError, MapDetailSideEffect, MapDetailState>() {

  /**
   * Holds the last fetched property. While it is set, onViewShown only re-tracks it and does not
   * fetch again.
   */
  private var propertyLoaded: PropertyDetailDomainModel? = null

  fun onCreate() {
    emitSideEffect(MapDetailSideEffect.ShowLoading)
    emitInitial()
  }

  /**
   * Always tracks the view, but fetches only when no property has been cached yet.
   */
  fun onViewShown(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
    tracker.trackMapPropertyDetailViewed()
    propertyLoaded?.let {
      tracker.trackMapPropertyDetail(it)
    } ?: run {
      getDetail(propertyKeyPresentationModel)
    }
  }

  /**
   * Unlike onViewShown, this always refetches and replaces the cached property.
   */
  fun onViewUpdated(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
    tracker.trackMapPropertyDetailViewed()
    getDetail(propertyKeyPresentationModel)
  }

  private fun getDetail(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
    launch {
      try {
        emitSideEffect(MapDetailSideEffect.ShowLoading)
        val propertyViewRequestDomainModel = propertyViewRequestDomainMapper
          .map(propertyKeyPresentationModel)
        val property = getPropertyUseCase.getProperty(
          propertyViewRequestDomainModel
        )
        // This is stored before the locale and contact lookups, so a failure in those steps still
        // leaves onViewShown treating the property as loaded.
        propertyLoaded = property
        tracker.trackMapPropertyDetail(property)
        val localeCode = getLanguageUseCase.load().localeId
        val informationType = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
        // The second mapper parameter keeps its default value
        propertyDetailDomainViewMapper
          .map(
            property,
            locale = localeCode,
            contactUserInfo = informationType
          ).also { propertyType ->
            emitSuccess(
              MapDetailState(
                propertyType
              )
            )
          }
        // This is reached only after success is emitted; when anything above throws,
        // handleThrowable hides loading instead.
        emitSideEffect(MapDetailSideEffect.HideLoading)
      } catch (runtimeException: Throwable) {
        handleThrowable(runtimeException)
      }
    }
  }

  fun showSelectedTypologyDetail(propertyId: String) {
    // Only the id is known here, so the offer type is Undefined.
    val propertyDetailViewRequestDomainModel = PropertyKeyDomainModel(
      propertyId,
      OfferType.Undefined
    )
    tracker.trackPromotionTypologyClick()

    val navigateAction = MapDetailSideEffect.NavigateToPropertyDetail(
      propertyDetailViewRequestDomainModel
    )
    emitSideEffect(navigateAction)
  }

  fun showSelectedTypologyDescriptionPlan(
    url: String,
    contactBar: ContactBarPresentationModel
  ) {
    tracker.trackTypologyDescriptionPlanClick()
    val contactArguments = contactViewArgumentsMapper.map(
      contactBar,
      InformationType.NO_PHOTO_STANDARD
    )
    // Opens the gallery at position 0 of a one-item list holding the plan url.
    val navigateAction = MapDetailSideEffect.NavigateToGallery(
      contactArguments,
      0,
      listOf(url),
      true
    )
    emitSideEffect(navigateAction)
  }

  fun onNotFoundPressed() {
    emitSideEffect(MapDetailSideEffect.NavigateToPropertiesList)
  }

  override suspend fun handleThrowable(throwable: Throwable) {
    when {
      // Tests the wrapped cause, not the throwable itself, so an ErrorPropertyNotFoundThrowable
      // thrown directly lands in the generic branch. Both branches hide loading before emitting
      // the error.
      throwable.cause is ErrorPropertyNotFoundThrowable -> {
        emitSideEffect(MapDetailSideEffect.HideLoading)
        emitError(MapDetailError.NotFound(throwable))
      }

      else -> {
        emitSideEffect(MapDetailSideEffect.HideLoading)
        emitError(MapDetailError.Generic(throwable))
      }
    }
  }
}
