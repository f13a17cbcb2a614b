/*
 * Renders a native ad slot as a centered text view. show() posts the position and placement code
 * to the UI thread and leaves the view's size untouched. It returns a Single that succeeds on
 * subscription, and view() returns this instance for the caller's layout.
 */
package com.renvivan.adplacementmanager.infrastructure.config

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse
import com.renvivan.adplacementmanager.domain.nativead.NativeAd
import com.renvivan.adplacementmanager.domain.nativead.NativeAdConfiguration

import io.reactivex.rxjava3.core.Single

internal class DebugNativeAd @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr), NativeAd {

    override fun show(
        configuration: NativeAdConfiguration,
        dataLayer: Map<String, String>?
    ): Single<AdvertisingProductShowResponse> {
        // The text is set via post, so it appears after show() returns, and a subscriber may see
        // success before the text changes.
        post {
            text = buildBannerText(configuration)
            gravity = Gravity.CENTER
            requestLayout()
        }

        return Single.fromCallable { AdvertisingProductShowResponse().success() }
    }

    private fun buildBannerText(configuration: NativeAdConfiguration): String {
        return """
      Position: ${configuration.positionInPage}

      Placement Code: ${configuration.placementCode}
    """
    }

    override fun view(): View {
        return this
    }

}
