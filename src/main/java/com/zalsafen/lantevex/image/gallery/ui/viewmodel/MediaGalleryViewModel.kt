/*
 * Drives the media gallery screen. Opening it tracks the page, sets ad segmentation and builds the
 * tab list and presentation model from the navigation arguments. Tabs appear in a fixed order
 * (image, video, virtual tour, floor plan), each only when its content is present. selectedTab is
 * Compose state. onTabSelected never writes it; it only emits an OnTabSelected side effect with an
 * item count, and only the initial emission and updateSelectedTab change the tab. castingImages
 * and videoUrls supply those counts, so they stay empty before onViewShown. Contact, phone and
 * virtual-tour actions are passed straight to the navigator.
 */
package com.zalsafen.lantevex.image.gallery.ui.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.image.gallery.ui.model.MediaGalleryPresentationModel
import com.zalsafen.lantevex.image.gallery.ui.model.MediaGalleryUiModel
import com.zalsafen.lantevex.image.gallery.ui.tracking.MosaicGalleryTracker
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryArguments
import com.zalsafen.lantevex.property.ui.model.MediaUrl

class MediaGalleryViewModel(
    private val saitamaLoader: SaitamaLoader,
    private val navigator: MediaNavigator,
    private val tracker: MosaicGalleryTracker
) : BaseViewModel<Nothing, MediaGallerySideEffects, MediaGalleryState>() {

    private var castingImages = emptyList<String>()
    private var videoUrls = emptyList<String>()

    /**
     * This starts on Image and is reset from the arguments on every onViewShown.
     */
    var selectedTab: MutableState<MediaGalleryUiModel.Tab> = mutableStateOf(MediaGalleryUiModel.Tab.Image)
        private set

    fun onViewShown(arguments: MediaGalleryArguments) {
        tracker.trackMosaicGalleryPage()
        updateSaitamaSegmentation(arguments)
        emitMediaGallerySuccessState(arguments)
    }

    private fun updateSaitamaSegmentation(arguments: MediaGalleryArguments) {
        saitamaLoader.updateSegmentation(
            mapOf(
                Pair("page_type", "Media_gallery"),
                Pair(
                    "advertising_section",
                    if (arguments.isNewConstruction) "on" else "tv"
                )
            )
        )
    }

    private fun emitMediaGallerySuccessState(arguments: MediaGalleryArguments) {
        // Each image keeps its position, so the third URL becomes MediaUrl.Image(url, 2).
        val images = arguments.images.mapIndexed { index, imageUrl -> MediaUrl.Image(imageUrl, index) }
        // These lists must be set before the onTabSelected call at the end, which reads their
        // sizes.
        castingImages = images.map { it.url }
        videoUrls = arguments.videoList
        val tabs = mutableListOf<MediaGalleryUiModel.Tab>()
        if (arguments.images.isNotEmpty()) {
            tabs.add(MediaGalleryUiModel.Tab.Image)
        }
        if (arguments.videoList.isNotEmpty()) {
            tabs.add(MediaGalleryUiModel.Tab.Video)
        }
        if (arguments.virtualTour.isNotEmpty()) {
            tabs.add(MediaGalleryUiModel.Tab.VirtualGuideTour)
        }
        // floorPlan is the only nullable list, so both null and empty leave its tab out.
        if (!arguments.floorPlan.isNullOrEmpty()) {
            tabs.add(MediaGalleryUiModel.Tab.FloorPlan)
        }
        // If tabId matches no present tab, for example a video id when there are no videos, Image
        // is selected even when the image tab itself is absent.
        selectedTab.value = tabs.firstOrNull { it.id == arguments.tabId } ?: MediaGalleryUiModel.Tab.Image
        // The state starts with no contact bar and no one-click-sent model; the callbacks below
        // fill them in later.
        emitSuccess(
            MediaGalleryState.Success(
                MediaGalleryPresentationModel(
                    MediaGalleryUiModel(
                        tabs = tabs,
                        indexSelected = arguments.mediaIndex,
                        urlList = images,
                        videoList = arguments.videoList,
                        virtualGuideTour = arguments.virtualTour,
                        floorPlan = arguments.floorPlan
                    ),
                    null,
                    null
                )
            )
        )
        // The initial tab is emitted as a side effect after the state, once the counts are in
        // place.
        onTabSelected(selectedTab.value.id)
    }

    fun onOneClickContactSentModalSuccess(oneClickContactSentPresentationModel: OneClickContactSentPresentationModel) {
        // This only acts once a Success state exists; otherwise the call does nothing.
        val state = (state.value as? UiState.Success)?.data as? MediaGalleryState.Success
        state?.let {
            emitSuccess(
                MediaGalleryState.Success(
                    it.presentationModel.copy(
                        oneClickContactSentPresentationModel = oneClickContactSentPresentationModel
                    )
                )
            )
        }
    }

    fun onOneClickLeadComplianceNeeded(contactBarPresentationModel: ContactBarPresentationModel) {
        val state = (state.value as? UiState.Success)?.data as? MediaGalleryState.Success
        state?.let {
            emitSuccess(
                MediaGalleryState.Success(
                    it.presentationModel.copy(
                        contactBarPresentationModel = contactBarPresentationModel
                    )
                )
            )
        }
    }

    fun onTabSelected(tabId: String) {
        // The lookup covers every tab kind, not only those shown, and an unknown id falls back to
        // Image.
        val selectedTab = MediaGalleryUiModel.Tab.asList().firstOrNull { it.id == tabId }
            ?: MediaGalleryUiModel.Tab.Image
        // Image and Video report their list sizes, while virtual tour and floor plan count as one
        // item. With 4 images, Image gives 4.
        val size = when (selectedTab) {
            MediaGalleryUiModel.Tab.Image -> {
                castingImages.size
            }
            MediaGalleryUiModel.Tab.Video -> {
                videoUrls.size
            }
            else -> {
                1
            }
        }
        emitSideEffect(MediaGallerySideEffects.OnTabSelected(selectedTab, size))
    }

    /**
     * Moving needs at least two tabs. With [Image, Video, FloorPlan] and Video selected, NEXT
     * gives index 2 and selects FloorPlan, while PREVIOUS from Image gives -1 and nothing happens.
     * If neither the selected tab nor Image is in the list, indexOf returns -1, so NEXT picks the
     * first tab.
     */
    fun selectTabOnSwipe(tabs: List<MediaGalleryUiModel.Tab>, direction: SwipeDirection) {
        if (tabs.size > 1) {
            val currentTab =
                tabs.firstOrNull { it.id == selectedTab.value.id } ?: MediaGalleryUiModel.Tab.Image
            val newTabIndex = when (direction) {
                SwipeDirection.NEXT -> tabs.indexOf(currentTab) + 1
                SwipeDirection.PREVIOUS -> tabs.indexOf(currentTab) - 1
            }
            if (newTabIndex >= 0 && newTabIndex < tabs.size) {
                onTabSelected(tabs[newTabIndex].id)
            }
        }
    }

    /**
     * selectTabOnSwipe reads selectedTab, so swipes start from the tab last set here or at load.
     */
    fun updateSelectedTab(tab: MediaGalleryUiModel.Tab) {
        selectedTab.value = tab
    }

    /**
     * The click is tracked before navigating.
     */
    fun onVirtualTourClick(url: String) {
        tracker.trackGuidedTourClicked()
        navigator.openVirtualTour(url)
    }

    /**
     * The callback defaults to a no-op and is handed to the navigator unchanged.
     */
    fun onPhoneCallClick(phone: String, callback: () -> Unit = {}) {
        navigator.goToCallPhone(phone, callback)
    }

    fun goToContactActivity(arguments: ContactArguments) {
        navigator.goToContact(arguments)
    }
}
