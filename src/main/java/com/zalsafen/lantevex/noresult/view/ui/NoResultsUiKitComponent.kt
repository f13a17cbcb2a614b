/*
 * Builds an empty-state view inside a scroll view entirely from XML attributes. The init block
 * reads the styleable attributes once and assigns them to private properties. Each property's
 * setter stores the value and pushes it into the matching view of the inflated layout. After
 * construction, the only public hook is the click listener for the call-to-action button.
 */
package com.zalsafen.lantevex.noresult.view.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.fotocasaui.R
import com.zalsafen.fotocasaui.databinding.ViewNoResultsUiKitBinding

class NoResultsUiKitComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Must stay declared above the properties and the init block. Kotlin runs initializers in
     * textual order, and the setters called from init need the binding.
     */
    private val binding: ViewNoResultsUiKitBinding = ViewNoResultsUiKitBinding.bind(
        inflate(R.layout.view_no_results_ui_kit, true)
    )

    private var image: Drawable? = null
        set(value) {
            field = value
            with(binding.loggedEmptyViewImage) {
                setImageDrawable(value)
            }
        }

    private var title: String? = null
        set(value) {
            field = value
            with(binding.loggedEmptyViewTitle) {
                text = value
            }
        }

    private var subtitle: String? = null
        set(value) {
            field = value
            with(binding.loggedEmptyViewSubtitle) {
                // Only the subtitle hides its view when null. Title, benefits and CTA text just
                // receive null text and keep their layout visibility.
                isVisible = value != null
                text = value
            }
        }

    private var benefit1: String? = null
        set(value) {
            field = value
            with(binding.loggedEmptyViewListItem1) {
                // The benefit text is parsed as HTML, so markup in the attribute is rendered as
                // formatting. A null stays null.
                text = value?.fromHtmlCompat()
            }
        }

    private var benefit2: String? = null
        set(value) {
            field = value
            with(binding.loggedEmptyViewListItem2) {
                text = value?.fromHtmlCompat()
            }
        }

    private var ctaText: String? = null
        set(value) {
            field = value
            with(binding.loggedEmptyViewCta) {
                text = value
            }
        }

    private var ctaIcon: Drawable? = null
        set(value) {
            field = value
            with(binding.loggedEmptyViewCta) {
                icon = value
            }
        }

    init {
        // A defStyleRes of 0 means no fallback style resource. Values come only from attrs and the
        // theme attribute defStyleAttr.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.NoResultsUiKitComponent,
            defStyleAttr,
            0
        ).apply {
            readAttributes(this)

            // The TypedArray is recycled after all reads. It must not be touched after this line.
            recycle()
        }
    }

    /**
     * Replaces any earlier listener on the CTA. None is set by default, so the button does nothing
     * until this is called.
     */
    fun setClickListener(onClick: () -> Unit) {
        with(binding.loggedEmptyViewCta) {
            setOnClickListener { onClick.invoke() }
        }
    }

    private fun readAttributes(typedArray: TypedArray) {
        with(typedArray) {
            val imageResId =
                getResourceId(R.styleable.NoResultsUiKitComponent_noResultComponentImage, 0)
            // An id of 0 means the attribute is absent. In that case the image setter is skipped
            // and the layout's own drawable stays.
            if (imageResId != 0) {
                image = AppCompatResources.getDrawable(context, imageResId)
            }

            // getText returns null for a missing attribute, which clears the text set in the
            // layout.
            title = getText(R.styleable.NoResultsUiKitComponent_noResultComponentTitle)?.toString()
            subtitle =
                getText(R.styleable.NoResultsUiKitComponent_noResultComponentSubtitle)?.toString()
            benefit1 =
                getText(R.styleable.NoResultsUiKitComponent_noResultComponentBenefit1)?.toString()
            benefit2 =
                getText(R.styleable.NoResultsUiKitComponent_noResultComponentBenefit2)?.toString()
            ctaText =
                getText(R.styleable.NoResultsUiKitComponent_noResultComponentCtaText)?.toString()
            // Unlike the image, this is assigned even when absent. A missing attribute sets the
            // icon to null and removes any icon the layout had.
            ctaIcon = getDrawable(R.styleable.NoResultsUiKitComponent_noResultComponentCtaIcon)

            // Bullets stay enabled unless the attribute explicitly sets false.
            binding.loggedEmptyViewBulletList.bulletsEnabled =
                getBoolean(R.styleable.NoResultsUiKitComponent_noResultComponentBulletsEnabled, true)
        }
    }
}
