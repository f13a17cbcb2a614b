package com.fenlelia.messaging.core.common.data.model

/**
 * Marks int values that express an initialized status.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class InitializedStatus
