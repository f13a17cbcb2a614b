/*
 * Chooses which marker builder to create from three flags and a point type. A non-clickable
 * request always gets the mini drawable builder. A clickable one splits on type: NORMAL leads to
 * the pin builders, and any other type leads to the label builders. Within each branch, the seen
 * flag is checked before the development flag.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v5.map.domain.model.PoiType;

public class MarkerOptionsFactory {

    /**
     * The return type is the base class, so callers must cast to reach a subclass's
     * createLantevexMarker overload.
     */
    public static LantevexMarkerOptions getMarkerOptions(
            boolean isSeen,
            boolean isDevelopment,
            boolean isClickable,
            PoiType type) {
        return isClickable
                ? getLantevexMarkerOptionsClickable(isSeen, isDevelopment, type)
                : getLantevexMarkerOptionsNoClickable();
    }

    @NonNull
    private static LantevexMarkerOptions getLantevexMarkerOptionsNoClickable() {
        return new MarkerOptionsMiniNoClickableNormal();
    }

    @NonNull
    private static LantevexMarkerOptions getLantevexMarkerOptionsClickable(
            boolean isSeen,
            boolean isDevelopment,
            PoiType type

    ) {
        // For example, NORMAL with isSeen and isDevelopment both true gives
        // MarkerOptionsClickableNormalViewed, because seen is checked first. A null type falls
        // into the label branch.
        return  type == PoiType.NORMAL
                ? isSeen
                        ? new MarkerOptionsClickableNormalViewed()
                        : isDevelopment ? new MarkerOptionsClickableNormalDevelopment() : new MarkerOptionsClickableNormalView()
                : isSeen
                        ? new MarkerOptionsClickableLabelViewed()
                        : isDevelopment ? new MarkerOptionsClickableLabelDevelopment() : new MarkerOptionsClickableLabelNormal();
    }
}
