/*
 * Loads an agency microsite screen by fetching the agency info and then its property list, and
 * combines both into one success state. User actions become tracking calls, navigation or side
 * effects. onViewShown must run first, because it sets clientId and publisherId, which
 * onPropertyClicked and onPhoneClick read later. The request type decides whether properties come
 * from the standard use case or the URL search. updatePropertiesFromCache re-reads the list that
 * is already loaded and pushes it as a side effect instead of a new state, and phone dialing swaps
 * in a call-tracking number when that feature is on.
 */
package com.zalsafen.lantevex.microsite.view.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.abtestingbase.feature.KaisaCallTrackingFeature
import com.zalsafen.lantevex.abtestingbase.feature.MicrositeAgencyInfoFeature
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyCallTrackingPhoneUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.GetAgencyInfoUseCase
import com.zalsafen.lantevex.microsite.domain.usecase.SetCurrentAgencyPropertyIndexUseCase
import com.zalsafen.lantevex.microsite.view.model.AgencyProjectsPresentationModel
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPropertiesDomainViewMapper
import com.zalsafen.lantevex.microsite.view.model.mapper.NewAgencyDomainViewMapper
import com.zalsafen.lantevex.microsite.view.presenter.AgencyPropertiesArguments
import com.zalsafen.lantevex.microsite.view.presenter.toDomain
import com.zalsafen.lantevex.microsite.view.tracker.AgencyPropertiesTracker
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigator
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesByUrlUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetAgencyPropertiesUseCase
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.toPropertiesIndex
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.mapper.AgencyContactBarMapper

import timber.log.Timber

class AgencyPropertiesViewModel(
    private val getAgencyInfoUseCase: GetAgencyInfoUseCase,
    private val getAgencyPropertiesUseCase: GetAgencyPropertiesUseCase,
    private val getAgencyPropertiesByUrlUseCase: GetAgencyPropertiesByUrlUseCase,
    private val setCurrentAgencyPropertyIndexUseCase: SetCurrentAgencyPropertyIndexUseCase,
    private val tracker: AgencyPropertiesTracker,
    private val micrositeAgencyInfoFeature: MicrositeAgencyInfoFeature,
    private val newAgencyPropertiesViewMapper: NewAgencyDomainViewMapper,
    private val agencyPropertiesDomainViewMapper: AgencyPropertiesDomainViewMapper,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val navigator: PropertiesNavigator,
    private val agencyContactBarMapper: AgencyContactBarMapper,
    private val getAgencyCallTrackingPhoneUseCase: GetAgencyCallTrackingPhoneUseCase,
    private val kaisaCallTrackingFeature: KaisaCallTrackingFeature
) : BaseViewModel<Unit, AgencyPropertiesSideEffect, AgencyPropertiesState>() {

    /**
     * Null until the header request coroutine runs, so navigating to a property before that passes
     * a null clientId to the detail screen.
     */
    private var clientId: String? = null
    /**
     * Set only after the agency info loads successfully; if that load fails it stays unset, and
     * call tracking then falls back to the plain phone.
     */
    private var publisherId: String? = null

    fun isMicrositeAgencyInfoFeatureEnabled() = micrositeAgencyInfoFeature.isEnabled()

    fun onViewShown(arguments: AgencyPropertiesArguments) {
        tracker.trackListViewed()
        makeAgencyHeaderRequest(arguments)
    }

    private fun makeAgencyHeaderRequest(arguments: AgencyPropertiesArguments) {
        launch {

            // Stored before the agency info call, so clientId is kept even when that call fails
            // and the error state is emitted.
            clientId = arguments.clientId.value

            // Only a failure while loading the agency info is reported as an error state
            val microsite = try {
                getAgencyInfoUseCase.execute(arguments.clientId.value)
            } catch (e: Throwable) {
                Timber.e(e)
                // Emitting the error and returning leaves publisherId and the properties
                // untouched, so no partial state reaches the view.
                emitError(Unit)
                return@launch
            }
            publisherId = microsite.publisherId

            val requableAgencyPropertiesRequest = arguments.toDomain()

            // The when covers both request variants with no else branch. Unlike the agency info
            // call, failures from either property use case are not caught in this block.
            val newAgencyDomainProperties = when (requableAgencyPropertiesRequest) {
                is AgencyPropertiesRequestDomainModel.Standard -> {
                    getAgencyPropertiesUseCase.getAgencyProperties(requableAgencyPropertiesRequest)
                }
                is AgencyPropertiesRequestDomainModel.FromUrl -> {
                    getAgencyPropertiesByUrlUseCase.searchByUrl(requableAgencyPropertiesRequest)
                }
            }

            // The use case returns a pair: only the second element is mapped for display, and both
            // elements go to the loaded-list tracking call below.
            val agencyPropertiesPresentationModel =
                agencyPropertiesDomainViewMapper.map(newAgencyDomainProperties.second)

            tracker.trackListMicrositeLoaded(
                newAgencyDomainProperties.first,
                newAgencyDomainProperties.second
            )

            val toolbarTitle = newAgencyPropertiesViewMapper.mapToolbarTitle(microsite)
            val agencyProperties = agencyPropertiesPresentationModel.agencyProperties
            val aboutUsUiModel = newAgencyPropertiesViewMapper.mapToAboutUs(microsite)
            val teamUiModel = newAgencyPropertiesViewMapper.mapToTeam(microsite)
            val agencyHeaderUiModel = newAgencyPropertiesViewMapper.mapToHeader(microsite)
            val projects = newAgencyPropertiesViewMapper.mapFinishedProjects(microsite)

            // Every field of the state comes from the same microsite result plus the mapped
            // properties, so one emission replaces the whole screen content.
            emitSuccess(
                AgencyPropertiesState(
                    toolbarTitle,
                    agencyHeaderUiModel,
                    aboutUsUiModel,
                    teamUiModel,
                    agencyProperties,
                    projects
                )
            )
        }
    }

    fun updatePropertiesFromCache() {
        launch {
            // A failure here is only logged and emits nothing, so the screen keeps the list it
            // already shows.
            runCatching {
                val newAgencyPropertiesDomainModel =
                    getAgencyPropertiesUseCase.getAgencyPropertiesLoaded()
                val agencyPropertiesPresentationModel =
                    agencyPropertiesDomainViewMapper.map(newAgencyPropertiesDomainModel)
                emitSideEffect(
                    AgencyPropertiesSideEffect.UpdateProperties(
                        agencyPropertiesPresentationModel.agencyProperties
                    )
                )
            }.onFailure {
                Timber.e(it)
            }
        }
    }

    fun setSelectIndex(index: Index) {
        // onPropertyClicked calls this before navigating, so the stored index always matches the
        // property that was opened.
        setCurrentAgencyPropertyIndexUseCase.setAgencyPropertyIndex(index.toPropertiesIndex())
    }

    fun onQualitySealClick() {
        tracker.trackQualitySealClicked("microsite")
    }

    /**
     * The index is saved before navigating. The detail screen is always opened as not clicked from a
     * promotion banner or an adjacent property, and clientId is null if onViewShown has not run yet.
     */
    fun onPropertyClicked(index: Index, item: ItemPresentationModel) =
        with(item) {
            setSelectIndex(index)
            navigator.goToPropertyDetail(
                propertyKeyPresentationModel = propertyKey,
                clickedOnPromotionBanner = false,
                clickedOnAdjacentProperty = false,
                clientId = clientId,
                index = index.value
            )
        }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>) =
        tracker.trackListItemsMerchan(impressions)

    fun onImageClicked(
        contactBarPresentationModel: ContactBarPresentationModel?,
        models: List<AgencyProjectsPresentationModel>,
        index: Int
    ) = with(contactBarPresentationModel) {
        // A null contact bar gives a null here, and the early return from with means no gallery
        // side effect is emitted at all.
        val contactArguments =
            contactBarPresentationModel?.let { contactViewArgumentsMapper.map(it) }
                ?: return@with

        // The gallery receives one URL per project, in list order, and index is the starting
        // position in that list; it is not checked against the list size here.
        val galleryImageUrlList = models.map { it.image.url }
        emitSideEffect(
            AgencyPropertiesSideEffect.GoToGallery(
                contactArguments,
                index,
                galleryImageUrlList
            )
        )
    }

    fun onSendAgencyMessageClicked(email: String) {
        // The email is mapped straight to a message side effect with no validation; an empty
        // string is passed along the same way.
        email
            .let { agencyContactBarMapper.map(it) }
            .also { emitSideEffect(AgencyPropertiesSideEffect.GoToSendAgencyMessage(it)) }
    }

    @Suppress("SwallowedException")
    fun onPhoneClick(phone: String) {
        launch {
            // Falls back to the given phone when the tracking phone cannot be obtained
            val processedPhone = if (!isCallTrackingEnabled()) {
                phone
            } else {
                runCatching {
                    // A missing publisherId is turned into an exception so that it follows the
                    // same path as a use case failure: it is logged, and getOrDefault returns the
                    // original phone. For example, tapping before the agency info loads still
                    // dials the number shown on screen.
                    publisherId?.let { getAgencyCallTrackingPhoneUseCase(it) }
                        ?: throw IllegalStateException("PublisherId is null")
                }.onFailure {
                    Timber.e(it)
                }.getOrDefault(phone)
            }
            // Exactly one dial side effect is emitted per click, whichever branch produced the
            // number.
            emitSideEffect(AgencyPropertiesSideEffect.GoToPhoneDial(processedPhone))
        }
    }

    /**
     * The flag is read on every click rather than cached, so a change to the feature state takes
     * effect on the next tap.
     */
    private fun isCallTrackingEnabled(): Boolean {
        return kaisaCallTrackingFeature.isEnabled()
    }
}
