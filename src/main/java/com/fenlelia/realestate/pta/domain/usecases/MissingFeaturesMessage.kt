/*
 * Result of the image check: NONE once enough images are present, IMAGES otherwise.
 */
package com.fenlelia.realestate.pta.domain.usecases

enum class MissingFeaturesMessage { NONE, IMAGES }
