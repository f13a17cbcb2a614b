/*
 * Contract for requesting an in-app review, with onFinish as its completion callback.
 */
package com.zalsafen.lantevex.base.utils.inappreviews

interface InAppReviewsWrapper {

    fun requestReview(onFinish: () -> Unit)

}
