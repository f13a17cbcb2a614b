/*
 * Shows one onboarding slide in a recycler list by filling two text views and two image layers
 * from a slide model. A caller passes the page's scroll offset to applyAnimation. That method
 * shifts both images sideways by an eased fraction of a fixed distance, and the background travels
 * further than the foreground.
 */
package com.pelvoria.lantevex.v5.onboard.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.recycler.bindView
import com.pelvoria.lantevex.v5.onboard.R
import com.pelvoria.lantevex.v5.onboard.view.model.OnboardSlideViewModel
import com.ramijemli.easings.Easings
import com.ramijemli.easings.Interpolators
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.dpToPx
import kotlin.math.abs

class OnboardSlideHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val foregroundImage by bindView<ImageView>(R.id.onboardForegroundImage)
    private val backgroundImage by bindView<ImageView>(R.id.onboardBackgroundImage)
    private val titleText by bindView<TextView>(R.id.onboardSlideTitle)
    private val subtitleText by bindView<TextView>(R.id.onboardSlideSubtitle)

    private val easing = Interpolators(Easings.QUAD_IN_OUT)
    /**
     * Holds the pixel value of 200 dp, read from the item's context on first use.
     */
    private val foregroundDistanceDp by lazy { context.dpToPx(200) }
    /**
     * 500 dp, two and a half times the foreground distance, so the background shifts further at
     * the same offset.
     */
    private val backgroundDistanceDp by lazy { context.dpToPx(500) }

    fun bind(item: OnboardSlideViewModel) {
        titleText.text = item.title
        subtitleText.text = item.subtitle
        backgroundImage.setImageResource(item.image.background)
        foregroundImage.setImageResource(item.image.foreground)
    }

    fun applyAnimation(position: Float) {
        // The eased magnitude of the offset scales the distance, and its sign picks the direction.
        // For example, position 0.5 gives p = -0.5, the quad in-out easing gives 0.5, and p < 0
        // yields +100 dp for the foreground and +250 dp for the background. Position -0.5 gives
        // the same amounts to the left, and position 0 leaves both images unshifted.
        val p = -position
        foregroundImage.translationX = easing.getInterpolation(abs(p)) * if (p < 0) foregroundDistanceDp else -foregroundDistanceDp
        backgroundImage.translationX = easing.getInterpolation(abs(p)) * if (p < 0) backgroundDistanceDp else -backgroundDistanceDp
    }
}
