/*
 * Shows a form location field: a LinearLayout that inflates a card layout and draws a Compose
 * location component inside its ComposeView. bindField stores the TextField and its FieldActions,
 * seeds the search text from the field value and sets the Compose content. Taps on the search text
 * and the next sub-level go to a view model from Koin, along with the SuggestArguments stored by
 * setSuggestArguments. The lambdas read those arguments at tap time, so they can be set after
 * binding.
 */
package com.zalsafen.lantevex.formbuilder.view.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.android.extensions.view.bindView
import com.fenlelia.realestate.theme.RETheme
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.TextField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.utils.extensions.getActivity
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.formbuilder.view.viewmodel.LocationFieldViewModel
import com.zalsafen.lantevex.formbuilderui.R
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class LocationFieldComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    FieldView,
    BasePresenter.View{

    private val locationCard: ComposeView by bindView(R.id.locationCard)

    private var textField: TextField? = null
    private var fieldActions: FieldActions? = null
    private var suggestArguments: SuggestArguments? = null

    /**
     * Compose state read inside setContent, so assigning it redraws the card.
     */
    private var searchText: String by mutableStateOf("")

    /**
     * The state object itself is passed to the composable, so updateLocationMessage and
     * hideLocationMessage redraw the card without a rebind.
     */
    private val locationLevelText : MutableState<String> = mutableStateOf("")

    /**
     * Resolved once at construction, with the activity found from this view's context as the Koin
     * parameter.
     */
    private val viewModel: LocationFieldViewModel = KoinJavaComponent.get(
        LocationFieldViewModel::class.java,
        null
    ) { parametersOf(getActivity()) }

    /**
     * Requires the context to be a LifecycleOwner, or the cast throws.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    private var isPolygon by mutableStateOf(false)

    init {
        // Attaches to this layout so the locationCard binding can find its view.
        inflate(R.layout.field_text_location_card, true)
    }


    override fun bindField(field: Field, fieldActions: FieldActions) {
        // Throws ClassCastException for any field that is not a TextField.
        this.textField = field as TextField
        this.fieldActions = fieldActions
        // Null or empty values both become "".
        searchText = if (field.value.isNullOrEmpty()) "" else field.value ?: ""

        locationCard.setContent {
            RETheme {
                LocationFieldComposeComponent(
                    searchText,
                    { viewModel.onSearchTextClick(suggestArguments) },
                    locationLevelText,
                    isPolygon,
                    { viewModel.onNextSubLevelClick(suggestArguments) }
                )
            }
        }
    }

    override fun showInternetError() {
        //NOT NEEDED
    }

    override fun showGenericError() {
        //NOT NEEDED
    }

    /**
     * Assumes the context is a BaseActivity.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    fun setSuggestArguments(arguments: SuggestArguments) {
        this.suggestArguments = arguments
    }

    fun updateLocationMessage(locationMessage: String){
        locationLevelText.value = locationMessage
    }
    fun hideLocationMessage(){
        locationLevelText.value = ""
    }

}
