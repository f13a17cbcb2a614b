/*
 * Lists the item kinds that a detail list adapter can show, and maps an integer id back to a kind
 * through its ordinal.
 */
package com.zalsafen.lantevex.property.ui.adapter

internal enum class ViewType {
    Recommendations,
    ReportError,
    Contact,
    QualitySeal,
    AppVersion,
    Map,
    PriceInfo,
    MiniGallery,
    Description,
    Features,
    EnergyInfo,
    PriceActions,
    Extras,
    LocationDescription,
    PropertyInfo,
    MyDominance,
    Mortgage,
    AdditionalServices,
    ShortcutMortgage,
    ShortcutValuationToolEntryPoint,
    LocationValuationToolEntryPoint,
    Ogt,
    PromotionTypologiesTable,
    AvailableInfo,
    DevelopmentStateInfo,
    PublishInfo,
    Footer,
    SubsidiesEntryPoint;

    companion object {
        /**
         * Returns the constant whose ordinal equals id, so ids shift if constants are reordered.
         * For example, 0 gives Recommendations, 27 gives SubsidiesEntryPoint, and any id outside
         * 0..27 throws IllegalStateException.
         */
        fun from(id: Int): ViewType {
            return ViewType.values().firstOrNull { it.ordinal == id }
                ?: throw IllegalStateException("No view type with id $id")
        }
    }
}
