/*
 * Drives a property recommendation detail screen. It loads the current, previous or next
 * recommendation through separate use cases, stores the last loaded model and reports each load to
 * the tracker. It then combines the model with the locale and standard contact user data into a
 * view model for the attached view. A failure in any load becomes one of three error states.
 * onViewShown must run before any load, because every load reads recommenderId; click handlers
 * reuse the stored model and hand off to navigators.
 */
package com.zalsafen.lantevex.recommender.ui.detail.view.presenter

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.recommender.RecommenderDetailNavigator
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.recommender.domain.usecase.GetNextRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetPreviousRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsListPositionUseCase
import com.zalsafen.lantevex.recommender.ui.detail.view.model.mapper.RecommenderDetailDomainViewMapper
import com.zalsafen.lantevex.recommender.ui.detail.view.tracker.RecommenderDetailTracker

@Deprecated("")
class LegacyRecommenderDetailPresenter(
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
) : BaseCoroutinesPresenter<DetailView>() {

    /**
     * Set by onViewShown and read by every load. Reading it earlier throws, and inside a load that
     * is caught and shown as the generic detail error.
     */
    lateinit var recommenderId: String
    /**
     * Last successfully fetched recommendation, null until the first fetch succeeds. It lets
     * onViewShown skip a reload and supplies the offer type for typology clicks.
     */
    private var propertyLoaded: PropertyDetailDomainModel? = null

    /**
     * Only shows the loading state; fetching starts in onViewShown.
     */
    fun onCreate() {
        view?.showLoading()
    }

    fun onViewShown(recommenderId: String) {
        this.recommenderId = recommenderId
        tracker.trackRecommenderViewed()
        // When a model is already stored, for example when the screen is shown again, only the
        // tracking event repeats and no request is made. Otherwise the detail is fetched.
        propertyLoaded?.let { tracker.trackGetRecommender(it, recommenderId) } ?: getDetail()
    }

    /**
     * Always refetches, even when a model is already stored.
     */
    fun onViewUpdated() {
        tracker.trackRecommenderViewed()
        getDetail()
    }

    private fun getDetail() {
        launch {
            try {
                val propertyDetailDomainModel = getRecommendationUseCase.getRecommendationDetail()
                // Stored before the locale and contact lookups, so if either of those fails, this
                // model stays in propertyLoaded while the view shows an error.
                propertyLoaded = propertyDetailDomainModel
                tracker.trackGetRecommender(propertyDetailDomainModel, recommenderId)
                val localeId = getLanguageUseCase.load().localeId
                val userData = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                val detailViewModel = recommenderDetailDomainViewMapper.map(
                    propertyDetailDomainModel,
                    recommenderId,
                    localeId,
                    userData
                )
                view?.updateDetailData(detailViewModel)
            } catch (e: Throwable) {
                // Any failure in the fetch, tracking, lookups or mapping ends in one of the error
                // views.
                showGetPropertyError(e)
            }
        }
    }

    /**
     * Same steps as getDetail, using the previous-recommendation use case plus an extra viewed
     * event. Which item counts as previous is decided by that use case.
     */
    fun getPreviousDetail() {
        launch {
            try {
                val propertyDetailDomainModel = getPreviousRecommendationUseCase.getPreviousRecommendationDetail()
                tracker.trackRecommenderViewed()
                propertyLoaded = propertyDetailDomainModel
                tracker.trackPreviousRecommender(propertyDetailDomainModel, recommenderId)
                val localeId = getLanguageUseCase.load().localeId
                val userData = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                val detailViewModel = recommenderDetailDomainViewMapper.map(
                    propertyDetailDomainModel,
                    recommenderId,
                    localeId,
                    userData
                )
                view?.updateDetailData(detailViewModel)
            } catch (e: Throwable) {
                showGetPropertyError(e)
            }
        }
    }

    fun getNextDetail() {
        launch {
            try {
                val propertyDetailDomainModel = getNextRecommendationUseCase.getNextRecommendationDetail()
                // The viewed event fires only after the fetch succeeds, whereas onViewUpdated
                // tracks it before loading.
                tracker.trackRecommenderViewed()
                propertyLoaded = propertyDetailDomainModel
                tracker.trackNextRecommender(propertyDetailDomainModel, recommenderId)
                val localeId = getLanguageUseCase.load().localeId
                val userData = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                val detailViewModel = recommenderDetailDomainViewMapper.map(
                    propertyDetailDomainModel,
                    recommenderId,
                    localeId,
                    userData
                )
                view?.updateDetailData(detailViewModel)
            } catch (e: Throwable) {
                showGetPropertyError(e)
            }
        }
    }

    /**
     * A lost connection shows the internet error, a missing property shows the not-found error,
     * and any other throwable shows the generic detail error.
     */
    private fun showGetPropertyError(throwable: Throwable) {
        when (throwable) {
            is ApiError.ErrorNetworkConnectionThrowable -> view?.showInternetError()
            is ErrorPropertyNotFoundThrowable -> view?.showNotFoundError()
            else -> view?.showDetailError()
        }
    }

    fun onMenuShown() {
        // Read synchronously, outside launch, so it reflects whatever position the use case holds
        // when the menu opens.
        val position = getRecommendationsListPositionUseCase.getRecommendationsListPosition()
        view?.showPropertyListPosition(position.currentIndex, position.totalRows)
    }

    fun onNotFoundPressed() {
        recommenderDetailNavigator.goToPropertiesList()
    }

    fun onPromotionTypologyClick(propertyId: String) {
        // Copies the loaded property's key with the clicked id, keeping its offer type. Before any
        // load, the key falls back to an Undefined offer type.
        val propertyKey = propertyLoaded?.propertyKey?.copy(propertyId)
            ?: PropertyKeyDomainModel(propertyId, OfferType.Undefined)
        tracker.trackPromotionTypologyClick()
        recommenderDetailNavigator.goToPropertyDetail(propertyKey)
    }

    fun onPromotionTypologyDescriptionPlanClick(url: String, contactBar: ContactBarPresentationModel) {
        tracker.trackTypologyDescriptionPlanClick()
        // Opens the gallery with the plan URL as its only item, starting at index 0. Contact
        // arguments are built from the bar with the no-photo information type.
        mediaNavigator.goToGallery(
            contactViewArgumentsMapper.map(contactBar, InformationType.NO_PHOTO_STANDARD),
            0,
            listOf(url),
            true
        )
    }
}
