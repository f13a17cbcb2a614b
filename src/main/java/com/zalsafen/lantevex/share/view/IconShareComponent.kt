/*
 * Turns an image view into a property share button. Once loadData binds a view model, a tap hands
 * that model to a presenter that Koin provides.
 */
package com.zalsafen.lantevex.share.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel
import com.zalsafen.lantevex.share.presenter.IconSharePresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class IconShareComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Koin resolves this lazily on first access, which is the first tap, and passes this view's
     * context as a parameter.
     */
    private val iconSharePresenter: IconSharePresenter by inject { parametersOf(this.context) }

    fun loadData(propertyIconShareViewModel: PropertyIconShareViewModel) {
        // Each call replaces the earlier listener, so only the latest view model is shared. Until
        // the first call, no click listener is set.
        setOnClickListener {
            iconSharePresenter.onShareProperty(propertyIconShareViewModel)
        }
    }
}
