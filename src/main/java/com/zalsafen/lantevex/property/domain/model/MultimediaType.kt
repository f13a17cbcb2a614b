/*
 * The kinds of multimedia resource an ad's link can point to.
 */
package com.zalsafen.lantevex.property.domain.model

enum class MultimediaType {
    VirtualTour,
    QualityReport,
    DescriptionPlan
}
