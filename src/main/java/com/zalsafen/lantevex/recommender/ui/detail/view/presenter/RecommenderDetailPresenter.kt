/*
 * Runs a recommendation detail screen. It fetches the current, previous or next recommended
 * property through use cases and keeps it as the last loaded item. It then reports tracking
 * events, maps the property into a view model using the current locale and contact user info, and
 * pushes that to the view. Every load sends its failure to one handler, which picks an internet,
 * not-found or generic error screen. recommenderId must be set through onViewShown before any load
 * or tracking call reads it. The click handlers reuse the loaded property's key when one exists.
 */
package com.zalsafen.lantevex.recommender.ui.detail.view.presenter

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.recommender.RecommenderDetailNavigator
import com.zalsafen.lantevex.property.data.datasource.api.throwable.ErrorPropertyNotFoundThrowable
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.ui.presenter.PaginatedDetailPresenter
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.recommender.domain.usecase.GetNextRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetPreviousRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationUseCase
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsListPositionUseCase
import com.zalsafen.lantevex.recommender.ui.detail.view.model.mapper.RecommenderDetailDomainViewMapper
import com.zalsafen.lantevex.recommender.ui.detail.view.tracker.RecommenderDetailTracker

/**
 * Paging controls reach this class through PaginatedDetailPresenter's getPreviousDetail and
 * getNextDetail. Every view call uses a safe call, so nothing is shown while no view is attached.
 */
@Suppress("LongParameterList")
class RecommenderDetailPresenter(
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
) : BaseCoroutinesPresenter<DetailView>(),
    PaginatedDetailPresenter {

    /**
     * Stays null until a fetch returns. onViewShown reads it to skip refetching, and
     * onPromotionTypologyClick reads it to build the target key.
     */
    private var propertyLoaded: PropertyDetailDomainModel? = null

    /**
     * Written only by onViewShown. Each load, tracking call and mapping reads it as the item id.
     */
    lateinit var recommenderId: String

    fun onCreate() {
        view?.showLoading()
    }

    /**
     * On a repeat showing with a property already held, only the recommender event is tracked
     * again and no network fetch is made.
     */
    fun onViewShown(recommenderId: String) {
        this.recommenderId = recommenderId

        tracker.trackRecommenderViewed()

        // The mutable field is copied into a local val so the null check smart-casts it for the
        // tracking call.
        val propertyLoaded = this.propertyLoaded
        if (propertyLoaded == null) {
            getDetail()
        } else {
            tracker.trackGetRecommender(propertyLoaded, recommenderId)
        }
    }

    /**
     * Unlike onViewShown, this always refetches, even when a property is already loaded.
     */
    fun onViewUpdated() {
        tracker.trackRecommenderViewed()

        getDetail()
    }

    /**
     * Runs in the presenter's coroutine scope. The fetch, the tracking call and the mapping all
     * share one try, so a throw at any step goes to showGetPropertyError.
     */
    private fun getDetail() {
        launch {
            try {
                val recommendationDetail = getRecommendationUseCase.getRecommendationDetail()
                // Stored before tracking and mapping. If either of those throws, onViewShown still
                // treats the property as loaded and will not fetch again.
                propertyLoaded = recommendationDetail

                tracker.trackGetRecommender(
                    propertyDetailDomainModelLoaded = recommendationDetail,
                    recommenderId = recommenderId
                )

                // The language and the contact info are fetched again on every load rather than
                // cached, so each detail reflects their current values.
                val propertyDetailViewModel = recommenderDetailDomainViewMapper.map(
                    domainModel = recommendationDetail,
                    itemid = recommenderId,
                    languageId = getLanguageUseCase.load().localeId,
                    contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                )

                view?.updateDetailData(propertyDetailViewModel)
            } catch (throwable: Throwable) {
                showGetPropertyError(throwable)
            }
        }
    }

    override fun getPreviousDetail() {
        launch {
            try {
                // Only after the previous detail arrives is the view event tracked and
                // propertyLoaded replaced. A failed fetch leaves both unchanged.
                val recommendationDetail = getPreviousRecommendationUseCase.getPreviousRecommendationDetail()

                tracker.trackRecommenderViewed()

                propertyLoaded = recommendationDetail

                tracker.trackPreviousRecommender(
                    propertyDetailDomainModelLoaded = recommendationDetail,
                    recommenderId = recommenderId
                )

                val propertyDetailViewModel = recommenderDetailDomainViewMapper.map(
                    domainModel = recommendationDetail,
                    itemid = recommenderId,
                    languageId = getLanguageUseCase.load().localeId,
                    contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                )

                view?.updateDetailData(propertyDetailViewModel)
            } catch (throwable: Throwable) {
                showGetPropertyError(throwable)
            }
        }
    }

    override fun getNextDetail() {
        launch {
            try {
                // Mirrors getPreviousDetail but calls the next-recommendation use case and the
                // next-specific tracking event.
                val recommendationDetail = getNextRecommendationUseCase.getNextRecommendationDetail()

                tracker.trackRecommenderViewed()

                propertyLoaded = recommendationDetail

                tracker.trackNextRecommender(
                    propertyDetailDomainModelLoaded = recommendationDetail,
                    recommenderId = recommenderId
                )

                val propertyDetailViewModel = recommenderDetailDomainViewMapper.map(
                    domainModel = recommendationDetail,
                    itemid = recommenderId,
                    languageId = getLanguageUseCase.load().localeId,
                    contactUserInfo = getContactUserDataUseCase.getContactUserInfo(InformationType.STANDARD)
                )

                view?.updateDetailData(propertyDetailViewModel)
            } catch (throwable: Throwable) {
                showGetPropertyError(throwable)
            }
        }
    }

    /**
     * The two specific types are checked first. Any other throwable, including one raised while
     * mapping, falls to the generic detail error.
     */
    private fun showGetPropertyError(throwable: Throwable) {
        when (throwable) {
            is ApiError.ErrorNetworkConnectionThrowable ->
                view?.showInternetError()
            is ErrorPropertyNotFoundThrowable ->
                view?.showNotFoundError()
            else ->
                view?.showDetailError()
        }
    }

    fun onMenuShown() {
        // Runs synchronously outside any coroutine and passes the current index and total rows
        // straight to the view.
        val recommendationListPosition = getRecommendationsListPositionUseCase.getRecommendationsListPosition()

        view?.showPropertyListPosition(recommendationListPosition.currentIndex, recommendationListPosition.totalRows)
    }

    fun onNotFoundPressed() {
        recommenderDetailNavigator.goToPropertiesList()
    }

    fun onPromotionTypologyClick(propertyId: String) {
        // With a property loaded, the copy keeps every other key field and changes only
        // localPropertyId; for example, clicking id "B" while "A" is loaded keeps A's offer type.
        // With nothing loaded, a new key with OfferType.Undefined is built.
        val propertyKeyDomainModel = propertyLoaded
            ?.propertyKey
            ?.copy(localPropertyId = propertyId)
            ?: PropertyKeyDomainModel(propertyId, OfferType.Undefined)

        tracker.trackPromotionTypologyClick()

        recommenderDetailNavigator.goToPropertyDetail(propertyKeyDomainModel)
    }

    fun onPromotionTypologyDescriptionPlanClick(url: String, contactBar: ContactBarPresentationModel) {
        tracker.trackTypologyDescriptionPlanClick()

        // Opens the gallery with a one-item list in plan mode, so startPosition 0 is the only
        // valid index. The contact bar arguments are mapped with NO_PHOTO_STANDARD instead of the
        // STANDARD type the loads use.
        mediaNavigator.goToGallery(
            detailViewArgumentsModel = contactViewArgumentsMapper.map(
                contactBarPresentationModel = contactBar,
                infoTypeId = InformationType.NO_PHOTO_STANDARD
            ),
            startPosition = 0,
            pictures = listOf(url),
            isPlanMode = true
        )
    }
}
