/*
 * Opens a location picker activity for a form map field and writes the chosen place back into the
 * form. onOpenPicker builds the picker intent, starts it from the field's saved coordinates or,
 * when there are none and fine-location permission is missing, from a fixed default, and puts the
 * field id in the intent. When the picker returns OK, onActivityResult reads the coordinates and
 * address from the result, stores them as a LocationMap under the field id through the presenter,
 * then notifies the listener.
 */
package com.zalsafen.lantevex.pta.formbuilder.view.ui.handler

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.fenlelia.leku.LocationPickerActivity
import com.oblera.formbuilder.entities.LocationMap
import com.oblera.formbuilder.entities.MapField
import com.oblera.formbuilder.presenters.FormPresenter
import com.oblera.formui.map.handler.MapFieldPickerHandler
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import java.util.Locale

class PtaMapPickerHandler(private val listener: OnNewLocationPickedListener) :
    MapFieldPickerHandler() {

    interface OnNewLocationPickedListener {
        fun onLocationPicked(latitude: Double, longitude: Double, address: String)
    }

    /**
     * Read once when the handler is built, so a later change of the default locale does not change
     * the picker's search zone.
     */
    private val locale: String = Locale.getDefault().toString()

    override fun onActivityResult(
        presenter: FormPresenter,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Cancelled or failed results leave the field untouched, and the listener is not called.
        if (Activity.RESULT_OK == resultCode) {
            setMapCoordinates(presenter, data)
        }
    }

    override fun onOpenPicker(fragment: Fragment, field: MapField) {
        val context = fragment.requireContext()
        val intentBuilder = LocationPickerActivity.Builder(context)
            .withSearchZone(locale)

        if (field.hasLocation()) {
            intentBuilder.withLocation(field.location.latitude, field.location.longitude)
        } else {
            ensureLocationInIntent(fragment, intentBuilder)
        }

        val intent = intentBuilder.build()
        // setMapCoordinates later looks for the field id under "id" inside the result's
        // "transition_bundle" extra.
        intent.putExtra("id", field.id)

        fragment.startActivityForResult(intent, 1)
    }

    // Without location permission the picker starts at the default position for Spain
    private fun ensureLocationInIntent(
        fragment: Fragment,
        intentBuilder: LocationPickerActivity.Builder
    ) {
        if (ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            intentBuilder.withLocation(Latitude.DefaultSpain.value, Longitude.DefaultSpain.value)
        }
    }

    /**
     * A coordinate of exactly 0.0 on either axis counts as no saved location: for example, (40.4,
     * 0.0) falls through to ensureLocationInIntent.
     */
    private fun MapField.hasLocation(): Boolean = location.latitude != 0.0 && location.longitude != 0.0

    private fun setMapCoordinates(presenter: FormPresenter, data: Intent?) {
        if (data != null) {
            val bundle = data.getBundleExtra("transition_bundle")
            // Missing extras come back as 0.0.
            val latitude = data.getDoubleExtra("latitude", 0.0)
            val longitude = data.getDoubleExtra("longitude", 0.0)
            val address = data.getStringExtra("location_address")

            presenter.setFieldValue(
                bundle!!.getString("id")!!,
                LocationMap(
                    latitude,
                    longitude,
                    address
                )
            )

            // A null address reaches the listener as an empty string, while the value stored in
            // the form keeps the null.
            listener.onLocationPicked(latitude, longitude, address ?: "")
        }
    }
}
