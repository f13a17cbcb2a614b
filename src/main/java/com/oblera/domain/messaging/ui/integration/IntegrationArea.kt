/*
 * Marks Int parameters and types as integration area ids; kept only in source.
 */
package com.oblera.domain.messaging.ui.integration

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPE
)
annotation class IntegrationArea
