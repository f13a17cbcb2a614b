/*
 * Backs a location-picking screen. It holds the current address, an autocomplete session token and
 * the prediction list, and it reports outcomes to the UI as one-shot events. Search input feeds
 * debounced prediction requests into state. Choosing a prediction fetches its place, stores its
 * address and sends an update event. Resolving tapped coordinates also stores an address, which
 * onSendLocation then combines with the given coordinates.
 */
package com.fenlelia.messaging.core.location.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.messaging.core.location.data.model.LocationAddress
import com.fenlelia.messaging.core.location.data.usecase.FetchPlaceUseCase
import com.fenlelia.messaging.core.location.data.usecase.GenerateLocationAddressUseCase
import com.fenlelia.messaging.core.location.data.usecase.GetLocationAutocompletePredictions
import com.fenlelia.messaging.core.location.ui.model.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class LocationViewModel(
    private val locationAutocompleteDelayTimeBetweenLettersInMilliseconds: Long,
    private val generateLocationAddressUseCase: GenerateLocationAddressUseCase,
    private val fetchPlaceUseCase: FetchPlaceUseCase,
    private val getLocationAutocompletePredictions: GetLocationAutocompletePredictions,
) : ViewModel() {

    /**
     * Set by coordinate resolution or place fetch and cleared when resolution fails;
     * onSendLocation reads it.
     */
    private var locationAddress: LocationAddress? = null
    /**
     * Created lazily by the search path, reused across keystrokes and by the next place fetch,
     * then cleared after that fetch.
     */
    private var sessionToken: AutocompleteSessionToken? = null

    private var updateSuggestionsJob: Job? = null

    private val autocompletePredictionsListState = MutableStateFlow<List<AutocompletePrediction>>(emptyList())

    /**
     * The unlimited buffer lets send return without waiting and keeps events sent before a
     * collector attaches; receiveAsFlow hands each event to only one collector.
     */
    private val _events: Channel<LocationEvent> = Channel(Channel.UNLIMITED)
    val events: Flow<LocationEvent> = _events.receiveAsFlow()

    /**
     * Exposes the same mutable instance as the private flow.
     */
    val state: MutableStateFlow<List<AutocompletePrediction>> = autocompletePredictionsListState

    fun onSendLocation(latLng: LatLng?) {
        viewModelScope.launch {
            // If either the stored address or latLng is null, the let chain yields null and
            // LocationError is sent; otherwise send returns Unit, so the elvis branch is skipped.
            locationAddress?.let { locAddress ->
                latLng?.let { loc ->
                    val location = Location(
                        locAddress.shortAddress,
                        locAddress.formattedAddress,
                        loc.latitude,
                        loc.longitude
                    )
                    _events.send(LocationEvent.SendLocation(location))
                }
            } ?: _events.send(LocationEvent.LocationError)
        }
    }

    fun onShowLocationInfoInBubble(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            generateLocationAddressUseCase.execute(latitude, longitude)
                .onSuccess { locationAddressInfo ->
                    locationAddress = locationAddressInfo
                    _events.send(LocationEvent.ShowLocationAddress(locationAddressInfo))
                }
                .onFailure { exception ->
                    locationAddress = null
                    _events.send(LocationEvent.LocationInfoError)
                    Timber.tag("MESSAGING_TAG").e(exception, "locationInfoError")
                }
        }
    }

    fun onShowLocationAutocompleteItemInMap(placeId: String) {
        // A selection made before any search has created a token is ignored without an event.
        val token = sessionToken ?: return
        viewModelScope.launch {
            fetchPlaceUseCase.execute(placeId, token)
                .onSuccess { place ->
                    locationAddress = LocationAddress(
                        place.formattedAddress ?: "",
                        place.displayName ?: ""
                    )
                    // The address is stored even when the place has no location, but then no
                    // UpdatePlace event is sent.
                    place.location?.let { latLng ->
                        _events.send(LocationEvent.UpdatePlace(latLng, place.displayName ?: ""))
                    }
                }
                .onFailure {
                    Timber.tag("MESSAGING_TAG").e(it, "Place not found")
                }
            // Runs after both success and failure, so the next search starts a new session token.
            sessionToken = null
        }
    }

    fun onSearchInputChanged(query: String, position: LatLng?) {
        // Without a position no bounds can be built, so the call does nothing and any pending
        // request keeps running.
        if (position == null) return

        val bounds = latLngBoundsForCurrentLocation(position)

        // Cancelling the previous job makes only the latest input within the delay window reach
        // the request.
        updateSuggestionsJob?.cancel()
        updateSuggestionsJob = viewModelScope.launch {
            // Debounce: a newer input cancels this job while it is still waiting
            delay(locationAutocompleteDelayTimeBetweenLettersInMilliseconds)
            val token = sessionToken ?: AutocompleteSessionToken.newInstance().also { sessionToken = it }
            getLocationAutocompletePredictions.execute(query, bounds, token)
                .onSuccess { predictions ->
                    autocompletePredictionsListState.value = predictions
                    Timber.tag("LocationViewModel").d("getLocationAutocompletePredictions new list: %s", predictions)
                }
                .onFailure { exception ->
                    autocompletePredictionsListState.value = emptyList()
                    Timber.tag("LocationViewModel").d("getLocationAutocompletePredictions failed: %s", exception.message)
                }
        }
    }

    /**
     * Builds a box one degree each way around the position; for example, (48.2, 16.4) gives
     * southwest (47.2, 15.4) and northeast (49.2, 17.4).
     */
    private fun latLngBoundsForCurrentLocation(currentPosition: LatLng): LatLngBounds {
        val northeast = LatLng(currentPosition.latitude + 1, currentPosition.longitude + 1)
        val southwest = LatLng(currentPosition.latitude - 1, currentPosition.longitude - 1)
        return LatLngBounds.builder().include(northeast).include(southwest).build()
    }
}
