/*
 * Records a successful showing of the review dialog; implementations choose where.
 */
package com.zalsafen.lantevex.base.utils.inappreviews

interface InAppReviewsTracker {

    fun trackShowReviewDialogSuccess()

}
