package com.oblera.formui.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelia.android.common.lib.frombuilder.formui.map.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.MapField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView

/**
 * The MAP field of the form engine. getView puts the field's layout into this view; it shows the
 * label, the address (the hint while there is none) and a map preview at the field's location, and a
 * tap on its row asks the form to open the field's location picker.
 */
abstract class MapFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FieldView {

    private val view: View = getView(context)
    private val label: TextView = view.findViewById(R.id.label_text)
    private val addressText: TextView = view.findViewById(R.id.address_text)
    private val errors: TextView = view.findViewById(R.id.errors_text)
    private val fieldRow: View = view.findViewById(R.id.field_row)
    private val mapView: MapView = view.findViewById(R.id.map_location_view)

    init {
        mapView.onCreate(null)
    }

    abstract fun getView(context: Context): View

    override fun bindField(field: Field?, actions: FieldActions?) {
        val mapField = field as MapField
        label.text = mapField.label
        addressText.text = mapField.location.address?.takeIf { it.isNotEmpty() } ?: mapField.hint
        errors.text = mapField.errorMessages.joinToString("\n")
        errors.visibility = if (mapField.hasErrorMessages()) VISIBLE else GONE
        fieldRow.setOnClickListener { actions?.onOpenActivity(mapField) }
        showLocation(mapField)
        BaseFieldHook.onBind(mapField, this)
    }

    /**
     * (0, 0) counts as no location: the preview then shows no marker, not even an earlier bind's.
     */
    private fun showLocation(mapField: MapField) {
        val location = mapField.location
        val position = LatLng(location.latitude, location.longitude)
        mapView.getMapAsync { map ->
            map.clear()
            if (location.latitude == 0.0 && location.longitude == 0.0) return@getMapAsync
            map.addMarker(MarkerOptions().position(position))
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM))
        }
    }

    private companion object {
        const val ZOOM = 16f
    }
}
