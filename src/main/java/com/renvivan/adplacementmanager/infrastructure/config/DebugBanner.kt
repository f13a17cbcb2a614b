/*
 * Renders a banner slot as a text view sized to the first accepted size. show() posts the size,
 * position and placement code to the UI thread and returns a Single that succeeds on subscription.
 * view() returns this instance for the caller's layout.
 */
package com.renvivan.adplacementmanager.infrastructure.config

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse
import com.renvivan.adplacementmanager.domain.Size
import com.renvivan.adplacementmanager.domain.banner.Banner
import com.renvivan.adplacementmanager.domain.banner.BannerConfiguration

import io.reactivex.rxjava3.core.Single

internal class DebugBanner @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr), Banner {

    override fun show(
        configuration: BannerConfiguration,
        dataLayer: Map<String, String>?
    ): Single<AdvertisingProductShowResponse> {
        post {
            text = buildBannerText(configuration)
            // Only the first accepted size is used, and an empty acceptedSizes would throw inside
            // the posted block rather than in show().
            val size: Size = configuration.acceptedSizes[0]
            height = size.height.dp
            width = size.width.dp
            gravity = Gravity.CENTER
            requestLayout()
        }
        return Single.fromCallable { AdvertisingProductShowResponse().success() }
    }

    private fun buildBannerText(configuration: BannerConfiguration): String {
        return """
      Size: ${configuration.acceptedSizes[0].width} x ${configuration.acceptedSizes[0].height}
      Position: ${configuration.positionInPage}
      Placement Code: ${configuration.placementCode}
    """
    }

    /**
     * Converts dp to pixels with the system display density and truncates the result; for example,
     * 50 at density 2.75 gives 137.5, which becomes 137.
     */
    val Int.dp: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    override fun view(): View {
        return this
    }
}
