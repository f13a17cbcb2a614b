/*
 * Drives a recommendation detail screen by fetching the current, previous or next recommended
 * property. Each fetch maps the property, the recommender id, the locale and standard contact info
 * into a view model, then emits it as a Success state. The last fetched property is kept in
 * propertyLoaded, so a re-shown view only re-tracks instead of reloading, and typology clicks can
 * reuse its key. onViewShown should run before any fetch to set recommenderId, or mapping and
 * tracking use an empty id. Menu, not-found and typology actions become side effects or navigator
 * calls.
 */
package com.zalsafen.lantevex.recommender.ui.detail.view

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.recommender.RecommenderDetailNavigator
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.recommender.domain.usecase.GetNextRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetPreviousRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsListPositionUseCase
import com.zalsafen.lantevex.recommender.ui.detail.view.model.mapper.RecommenderDetailDomainViewMapper
import com.zalsafen.lantevex.recommender.ui.detail.view.tracker.RecommenderDetailTracker

class RecommenderDetailViewModel(
    private val getRecommendationUseCase: GetRecommendationUseCase,
    private val getNextRecommendationUseCase: GetNextRecommendationUseCase,
    private val getPreviousRecommendationUseCase: GetPreviousRecommendationUseCase,
    private val getRecommendationsListPositionUseCase: GetRecommendationsListPositionUseCase,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val recommenderDetailDomainViewMapper: RecommenderDetailDomainViewMapper,
    private val tracker: RecommenderDetailTracker,
    private val recommenderDetailNavigator: RecommenderDetailNavigator,
    private val getContactUserDataUseCase: GetContactUserDataUseCase,
    private val mediaNavigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper
) : BaseViewModel<Nothing, RecommenderDetailSideEffect, RecommenderDetailState>() {

    /**
     * Holds the most recent model from any of the three fetches. It stays null until the first
     * fetch finishes, and onViewShown uses it to choose between loading and only tracking.
     */
    private var propertyLoaded: PropertyDetailDomainModel? = null
    /**
     * Set only by onViewShown. The fetches read it inside their launched blocks.
     */
    private var recommenderId: String = ""

    fun onCreate() {
        emitInitial()
    }

    /**
     * Every show counts as a viewed event. Only the first show loads the detail; later shows
     * resend the get-recommender event for the cached property with the id just passed in.
     */
    fun onViewShown(recommenderId: String) {
        this.recommenderId = recommenderId
        tracker.trackRecommenderViewed()
        if (propertyLoaded == null) {
            getDetail()
        } else {
            propertyLoaded?.let {
                tracker.trackGetRecommender(it, recommenderId)
            }
        }
    }

    /**
     * Unlike onViewShown, this always reloads, even when a property is already cached.
     */
    fun onViewUpdated() {
        tracker.trackRecommenderViewed()
        getDetail()
    }

    private fun getDetail() {
        launch {
            val recommenderDetailModel = getRecommendationUseCase.getRecommendationDetail()
            // Cached before tracking and mapping, so the property counts as loaded even if a later
            // step in this block throws.
            propertyLoaded = recommenderDetailModel
            tracker.trackGetRecommender(recommenderDetailModel, recommenderId)
            val propertyDetailViewModel = recommenderDetailDomainViewMapper.map(
                recommenderDetailModel,
                recommenderId,
                getLanguageUseCase.load().localeId,
                getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
            )
            emitSuccess(RecommenderDetailState.Success(propertyDetailViewModel))
        }
    }

    /**
     * Same flow as getDetail, but it uses the previous-recommendation use case and sends both a
     * viewed event and a previous event. The cache is replaced, so typology clicks then use this
     * property's key.
     */
    fun getPreviousDetail() {
        launch {
            val recommenderDetailModel = getPreviousRecommendationUseCase.getPreviousRecommendationDetail()
            tracker.trackRecommenderViewed()
            propertyLoaded = recommenderDetailModel
            tracker.trackPreviousRecommender(recommenderDetailModel, recommenderId)
            val propertyDetailViewModel = recommenderDetailDomainViewMapper.map(
                recommenderDetailModel,
                recommenderId,
                getLanguageUseCase.load().localeId,
                getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
            )
            emitSuccess(RecommenderDetailState.Success(propertyDetailViewModel))
        }
    }

    /**
     * Mirror of getPreviousDetail, moving forward through the recommendations with the
     * next-recommendation use case and its own tracking event.
     */
    fun getNextDetail() {
        launch {
            val recommenderDetailModel = getNextRecommendationUseCase.getNextRecommendationDetail()
            tracker.trackRecommenderViewed()
            propertyLoaded = recommenderDetailModel
            tracker.trackNextRecommender(recommenderDetailModel, recommenderId)
            val propertyDetailViewModel = recommenderDetailDomainViewMapper.map(
                recommenderDetailModel,
                recommenderId,
                getLanguageUseCase.load().localeId,
                getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
            )
            emitSuccess(RecommenderDetailState.Success(propertyDetailViewModel))
        }
    }

    /**
     * Runs without launch: it reads the list position at once and passes its current index and
     * total rows to the view as a side effect.
     */
    fun onMenuShown() {
        val propertyListPosition = getRecommendationsListPositionUseCase.getRecommendationsListPosition()
        emitSideEffect(
            RecommenderDetailSideEffect.ShowPropertyListPosition(
                propertyListPosition.currentIndex,
                propertyListPosition.totalRows
            )
        )
    }

    fun onNotFoundPressed() {
        recommenderDetailNavigator.goToPropertiesList()
    }

    /**
     * Copies the loaded property's key and replaces only the id, so the offer type carries over.
     * For example, a loaded key with id A and offer type X, clicked with id B, gives B with X.
     * With nothing loaded, the key falls back to OfferType.Undefined.
     */
    fun onPromotionTypologyClick(propertyId: String) {
        val propertyKey = propertyLoaded?.propertyKey?.copy(
            propertyId = propertyId
        )
            ?: PropertyKeyDomainModel(propertyId = propertyId, OfferType.Undefined)
        tracker.trackPromotionTypologyClick()
        recommenderDetailNavigator.goToPropertyDetail(propertyKey)
    }

    /**
     * Opens the gallery on a one-item list holding only the plan url, starting at index 0. The
     * contact bar is mapped with NO_PHOTO_STANDARD instead of the STANDARD info used by the
     * fetches.
     */
    fun onPromotionTypologyDescriptionPlanClick(url: String, contactBar: ContactBarPresentationModel) {
        tracker.trackTypologyDescriptionPlanClick()
        mediaNavigator.goToGallery(
            contactViewArgumentsMapper.map(contactBar, InformationType.NO_PHOTO_STANDARD),
            0,
            listOf(url),
            true
        )
    }
}
