/*
 * Backs an expandable list that lets the user pick a Google Maps display type. Each map entry
 * gives a group whose key is a string resource shown as the title and whose value is either an Int
 * map type, with one child and no arrows, or a List whose items are the children. Only the first
 * entry is shown, because getGroupCount returns 1. Tapping a label in the child picker stores the
 * matching GoogleMap constant in mapType, which callers read afterwards.
 */
package com.zalsafen.lantevex.interestPoints.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.fenlelia.realestate.core.utils.extensions.getLayoutInflater
import com.zalsafen.lantevex.baseui.R as RBaseUi
import com.zalsafen.lantevex.poismap.R

import java.util.Locale

internal class InterestPointsAdapter
constructor(private val context: Context, private val services: Map<Int, Any>) : BaseExpandableListAdapter() {

    private var inflater: LayoutInflater = context.getLayoutInflater()

    // Starts at 1, which is GoogleMap.MAP_TYPE_NORMAL, but the init block always overwrites it;
    // after that only selectMapPoiType changes it.
    var mapType = 1
        private set

    // Needs a non-empty map whose first value prints as an integer: elementAt(0) throws
    // IndexOutOfBoundsException on an empty map, and toInt throws NumberFormatException on other
    // text.
    init {
        // The first entry holds the currently selected map type
        mapType = services.entries.elementAt(0).value.toString().toInt()
    }

    override fun getGroup(groupPosition: Int): Any? {
        return services.entries.elementAt(groupPosition).value
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val rowView = convertView ?: inflater.inflate(R.layout.row_list_pois_header, parent, false)
        return inflateGroupView(groupPosition, isExpanded, rowView)
    }

    private fun inflateGroupView(groupPosition: Int, isExpanded: Boolean, rowView: View): View {
        val imageViewUp = rowView.findViewById<ImageView>(R.id.interestPointImageUp)
        val imageViewDown = rowView.findViewById<ImageView>(R.id.interestPointImageDown)
        val textView = rowView.findViewById<TextView>(R.id.interestPointTitle)

        if (isExpanded) {
            imageViewUp.visibility = View.VISIBLE
            imageViewDown.visibility = View.GONE
        } else {
            imageViewUp.visibility = View.GONE
            imageViewDown.visibility = View.VISIBLE
        }

        // Locale.ROOT keeps the upper-casing independent of the device language.
        textView.text = context.getString(services.entries.elementAt(groupPosition).key).uppercase(Locale.ROOT)

        // Runs after the arrow branch and overrides it, so a map-type group shows neither arrow
        // whatever isExpanded says.
        if (isMapType(services.entries.elementAt(groupPosition).value)) {
            imageViewUp.visibility = View.GONE
            imageViewDown.visibility = View.GONE
        }
        return rowView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val value = services.entries.elementAt(groupPosition).value
        // A value that is neither Int nor List fails this cast with ClassCastException.
        return if (isMapType(value)) {
            1
        } else {
            (value as List<*>).size
        }

    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // For a map-type group the Int itself is the child whatever childPosition is; in a list
        // group a null item makes the !! throw.
        var some = services.entries.elementAt(groupPosition).value
        if (!isMapType(some)) {
            some = (some as List<*>)[childPosition]!!
        }
        return some
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    // Ignores convertView and both positions, so every call inflates a fresh map-type picker.
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        return inflateChildView(parent)
    }

    private fun inflateChildView(parent: ViewGroup?): View {
        val maptype = inflater.inflate(R.layout.pois_maptype, parent, false)
        // Highlights the stored type before any listener is attached. Values other than satellite
        // or hybrid land on the street label: with mapType 3, which is MAP_TYPE_TERRAIN, street
        // lights up while mapType stays 3.
        selectMapPoiType(getMapTypeViewByCode(maptype, mapType), maptype, mapType)

        with(maptype) {
            findViewById<TextView>(R.id.maptype_street)
                    .setOnClickListener { v -> selectMapPoiType(v, maptype, GoogleMap.MAP_TYPE_NORMAL) }
            findViewById<TextView>(R.id.maptype_satellite)
                    .setOnClickListener { v -> selectMapPoiType(v, maptype, GoogleMap.MAP_TYPE_SATELLITE) }
            findViewById<TextView>(R.id.maptype_hybrid)
                    .setOnClickListener { v -> selectMapPoiType(v, maptype, GoogleMap.MAP_TYPE_HYBRID) }
        }

        return maptype
    }

    private fun getMapTypeViewByCode(rowView: View, mapType: Int): TextView {
        return when (mapType) {
            GoogleMap.MAP_TYPE_SATELLITE -> rowView.findViewById(R.id.maptype_satellite)
            GoogleMap.MAP_TYPE_HYBRID -> rowView.findViewById(R.id.maptype_hybrid)
            else -> rowView.findViewById(R.id.maptype_street)
        }
    }

    // Greys all three labels and then colours only the tapped one, so exactly one looks selected.
    private fun selectMapPoiType(view: View, contentView: View, googleMapType: Int) {
        mapType = googleMapType
        contentView.findViewById<TextView>(R.id.maptype_street).setTextColor(ContextCompat.getColor(context, RBaseUi.color.color_gray_disabled))
        contentView.findViewById<TextView>(R.id.maptype_satellite).setTextColor(ContextCompat.getColor(context, RBaseUi.color.color_gray_disabled))
        contentView.findViewById<TextView>(R.id.maptype_hybrid).setTextColor(ContextCompat.getColor(context, RBaseUi.color.color_gray_disabled))

        (view as TextView).setTextColor(ContextCompat.getColor(context, RBaseUi.color.color_primary_text))
    }

    // Int marks a map-type group; every other value is treated as a List.
    private fun isMapType(data: Any?): Boolean {
        return data is Int
    }

    // Fixed at 1, so entries after the first never appear.
    override fun getGroupCount(): Int {
        return 1
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
