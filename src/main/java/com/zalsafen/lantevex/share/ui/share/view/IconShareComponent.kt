/*
 * An image view that starts the share flow when tapped, once loadData has been called. Its view
 * model is injected lazily from Koin, with the view's context as a parameter, so it is first
 * resolved on the first click.
 */
package com.zalsafen.lantevex.share.ui.share.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.share.ui.share.presenter.IconShareViewModel
import com.zalsafen.lantevex.tracking.model.PageType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class IconShareComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), KoinComponent {

    private val iconShareViewModel: IconShareViewModel by inject {
        parametersOf(this.context)
    }

    fun loadData(propertyIconSharePresentationModel: PropertyIconSharePresentationModel, pageType: PageType) {
        // Each call replaces the earlier listener, so a tap shares the latest model and page type.
        // Before any call, a tap does nothing.
        setOnClickListener {
            iconShareViewModel.onShareProperty(propertyIconSharePresentationModel, pageType)
        }
    }
}
