/*
 * Open base class holding one map coordinate, which subclasses may override.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.model

import com.google.android.gms.maps.model.LatLng

open class AugmentedRealityGenericPoint(open val latLng: LatLng)
