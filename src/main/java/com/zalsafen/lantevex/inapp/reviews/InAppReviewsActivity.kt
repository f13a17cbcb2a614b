/*
 * Asks for an in-app review as soon as the activity is created, and closes the activity once the
 * request ends.
 */
package com.zalsafen.lantevex.inapp.reviews

import android.os.Bundle
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.inappreviews.InAppReviewsWrapper
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class InAppReviewsActivity : BaseActivity() {

    /**
     * parametersOf hands this activity to the injected wrapper.
     */
    private val inAppReviewsWrapper: InAppReviewsWrapper by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inAppReviewsWrapper.requestReview(::finish)
    }
}
