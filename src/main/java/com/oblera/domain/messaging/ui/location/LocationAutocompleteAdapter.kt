/*
 * Shows Places autocomplete predictions in a RecyclerView and refreshes them through the
 * Filterable interface. The filter's performFiltering, which runs on a worker thread, passes the
 * typed text, current bounds, client and session token to GetLocationAutocompletePredictions;
 * publishResults then swaps in the new list and redraws all rows. Bounds and client can be null
 * until their setters run, and while either is null every query comes back empty. One session
 * token is shared by all queries until a row is tapped, when the listener receives it and a new
 * token replaces it.
 */
package com.oblera.domain.messaging.ui.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.utils.isEmpty

internal class LocationAutocompleteAdapter(
    private var latLngBounds: LatLngBounds?,
    private val listener: OnLocationAutocompleteItemClick,
    private val getLocationAutocompletePredictions: GetLocationAutocompletePredictions
) :
    RecyclerView.Adapter<LocationAutocompleteAdapter.LocationAutocompleteViewHolder>(), Filterable {

    private var placesClient: PlacesClient? = null
    /**
     * Replaced as a whole by publishResults; getItemCount and onBindViewHolder both read it, so
     * they always agree on size.
     */
    private var autocompletePredictionList = emptyList<AutocompletePrediction>()
    /**
     * Sent with every query and with the tapped prediction, and renewed only after a tap.
     */
    private var sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    internal interface OnLocationAutocompleteItemClick {
        fun showLocationAutocompleteItemInMap(autocompletePrediction: AutocompletePrediction, sessionToken: AutocompleteSessionToken)
    }

    /**
     * Applies from the next filter run; rows already shown are not queried again.
     */
    fun setLatLngBounds(bounds: LatLngBounds) {
        this.latLngBounds = bounds
    }

    /**
     * Until this is called, placesClient is null and every query returns an empty list.
     */
    fun setPlacesClient(placesClient: PlacesClient) {
        this.placesClient = placesClient
    }

    inner class LocationAutocompleteViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val address: TextView = view.findViewById(R.id.mc_location_autocomplete_address)
        private val city: TextView = view.findViewById(R.id.mc_location_autocomplete_city)

        fun bind(autocompletePrediction: AutocompletePrediction) {
            address.text = autocompletePrediction.getPrimaryText(null)
            // Visibility is set in both branches because holders are recycled: a row reused after
            // hiding the city must make it visible again.
            if (autocompletePrediction.getSecondaryText(null).isEmpty()) {
                city.visibility = View.GONE
            } else {
                city.visibility = View.VISIBLE
                city.text = autocompletePrediction.getSecondaryText(null)
            }
            // The click lambda captures this bind's prediction, so rebinding a recycled holder
            // replaces it.
            view.setOnClickListener {
                listener.showLocationAutocompleteItemInMap(autocompletePrediction, sessionToken)
                // A selection ends the current autocomplete session
                sessionToken = AutocompleteSessionToken.newInstance()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationAutocompleteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.mc_location_autocomplete_item_view,
            parent, false
        )
        return LocationAutocompleteViewHolder(view)
    }

    override fun onBindViewHolder(holder: LocationAutocompleteViewHolder, position: Int) {
        holder.bind(autocompletePredictionList[position])
    }

    override fun getItemCount(): Int {
        return autocompletePredictionList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()

                // A null constraint leaves values null, which publishResults ignores, so the old
                // rows stay on screen.
                if (constraint != null) {
                    val autocompletePredictions = getLocationAutocompletePredictions.execute(
                        query = constraint.toString(),
                        latLngBounds = latLngBounds,
                        placesClient = placesClient,
                        token = sessionToken
                    )

                    filterResults.values = autocompletePredictions
                    filterResults.count = autocompletePredictions.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // An empty list, from no matches or a failed call, is still non-null and clears
                // all rows.
                if (results != null && results.values != null) {
                    // The cast holds because performFiltering only ever stores the List returned
                    // by execute.
                    autocompletePredictionList = results.values as List<AutocompletePrediction>
                    // No diff is computed, so every row is rebound after each query.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
