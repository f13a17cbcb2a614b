package com.fenlelia.realestate.core.utils.extensions

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager

/**
 * The system services for callers that hand the context over as an argument.
 */
fun getConnectivityManager(context: Context): ConnectivityManager =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

fun getLocationManager(context: Context): LocationManager =
    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
