/*
 * Runs the ad-editing form screen. It themes the form inflater from a fragment argument and loads
 * the form named by the launching intent's "adId" extra. Form events go to an AdEditionPresenter:
 * page loads, image uploads, and submit success or failure. The presenter is resolved from Koin in
 * onCreate, so every later callback that casts presenter relies on that lookup having run. The
 * presenter calls back through AdEditionView to show a Compose dialog of detected filters on the
 * host activity's compose view. Rental index results reach the presenter through two public
 * methods.
 */
package com.zalsafen.lantevex.pta.edit.view.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlelia.android.common.lib.frombuilder.formui.R as FormUiR
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.theme.RETheme
import com.oblera.formbuilder.entities.EmptyFormIdentifier
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.FormPage
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.entities.StringFormIdentifier
import com.oblera.formbuilder.views.FormMapViewInterface
import com.oblera.formui.base.adapter.FieldViewSelector
import com.oblera.formui.base.fragment.OpenActivitiesManager
import com.oblera.formui.fragment.DefaultOpenActivitiesManager
import com.oblera.formui.fragment.FormBuilderFragment
import com.oblera.formui.map.adapter.MapFieldViewSelector
import com.zalsafen.lantevex.base.ui.compose.view.CustomDialogModalComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.formbuilderui.R as FormBuilderUiR
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.pta.databinding.FragmentAdInsertionBinding
import com.zalsafen.lantevex.pta.edit.view.presenter.AdEditionPresenter
import com.zalsafen.lantevex.pta.formbuilder.view.ui.handler.PtaMapPickerHandler
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import com.zalsafen.lantevex.pta.insert.view.ui.TextLinkPickerHandler
import com.zalsafen.lantevex.rental.domain.usecase.exceptions.RentalIndexInsertException
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

class AdEditionFragment : FormBuilderFragment(), FormMapViewInterface, AdEditionView {
    companion object {

        /**
         * Stores the PTA form style under "formTheme", which provideTheme later reads to theme the
         * inflater.
         */
        @JvmStatic
        fun with(): AdEditionFragment {
            return AdEditionFragment().also { frag ->
                Bundle().apply {
                    putInt("formTheme", FormBuilderUiR.style.FTCFormBuilderPTATheme)
                }.also {
                    frag.arguments = it
                }
            }
        }
    }

    private var binding: FragmentAdInsertionBinding? = null
    /**
     * Given to PtaMapPickerHandler in provideOpenActivitiesManager.
     */
    private val onLocationPickedListener = object : PtaMapPickerHandler.OnNewLocationPickedListener {

        override fun onLocationPicked(latitude: Double, longitude: Double, address: String) {
        }
    }
    /**
     * Given to TextLinkPickerHandler in provideOpenActivitiesManager.
     */
    private val onLinkPressedListener = object : TextLinkPickerHandler.OnLinkPressedListener {
        override fun onLinkPressed() {
        }
    }

    override fun showTagsDialog(filters: List<String>) {
        // Starts as true so the dialog shows as soon as the content is set; the component receives
        // this state object.
        val isDialogDisplayed = mutableStateOf(true)
        val activity = getActivity()
        (activity as AdEditionActivity).composeView.setContent {
            RETheme {
                // The filled button asks the presenter to apply the filters, then shows a feedback
                // message on the activity; the flat button only tells the presenter the dialog was
                // dismissed.
                CustomDialogModalComposeComponent(
                    CustomDialogModalUiModel(
                        title = stringResource(id = R.string.pta_filter_autofill_detected),
                        icon = R.drawable.box,
                        description = CustomDialogModalDescriptionUiModel.CustomList(
                            bullets = filters,
                            painter = painterResource(id = R.drawable.check)
                        ),
                        buttons = listOf(
                            CustomDialogModalButtonUiModel(stringResource(id = R.string.pta_filter_add), LantevexButtons.Type.FILLED_LARGE, onClick = {
                                (presenter as AdEditionPresenter).updateFilters()

                                val string = getString(R.string.pta_filters_added_feedback)
                                (getActivity() as AdEditionActivity).showFiltersDetectedAddedFeedback(string)
                            }),
                            CustomDialogModalButtonUiModel(stringResource(id = R.string.pta_filter_no), LantevexButtons.Type.FLAT_LARGE, onClick = {
                                (presenter as AdEditionPresenter).dismissFiltersDialog()
                            })
                        )
                    ),
                    isDialogDisplayed
                )
            }
        }
    }

    /**
     * The presenter is fetched only when the launching intent carries "adId", with the host
     * activity as its Koin parameter; otherwise the activity is finished and presenter stays
     * unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.apply {
            if (intent.hasExtra("adId")) {
                presenter = this@AdEditionFragment.getKoinScope()
                    .get<AdEditionPresenter>(parameters = { parametersOf(this@AdEditionFragment.activity) })
            } else {
                finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated through the themed inflater, but the view returned to the system
        // is the one the base class builds from the original inflater.
        binding = FragmentAdInsertionBinding.inflate(provideLayoutInflater(inflater), container, false)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun provideLayoutInflater(inflater: LayoutInflater): LayoutInflater {
        // Wrapping the activity in the chosen style makes views inflated by this clone resolve
        // that theme's attributes.
        return inflater.cloneInContext(ContextThemeWrapper(activity, provideTheme()))
    }

    @StyleRes
    private fun provideTheme(): Int {
        // A fragment made by with() yields FTCFormBuilderPTATheme. Missing arguments, or arguments
        // without the key, fall back to FormBuilderTheme.
        val args = arguments
        val newThemeId =
            args?.getInt("formTheme", FormUiR.style.FormBuilderTheme)
                ?: FormUiR.style.FormBuilderTheme
        return newThemeId
    }

    override fun onImageUploaded(imageField: ImageField?, imageContainer: ImageContainer?) {
        super.onImageUploaded(imageField, imageContainer)
        // Forwards only when a container arrived, and then asserts that the field is non-null.
        imageContainer?.apply {
            (presenter as AdEditionPresenter).onImageUploaded(imageField!!, this)
        }
    }

    override fun onFormPageLoaded(formPage: FormPage) {
        super.onFormPageLoaded(formPage)
        // The base class handles the page first, then the presenter sees it.
        getPresenter().onFormPageLoaded(formPage)
    }

    override fun onLoadForm() {
        super.onLoadForm()
        // The presenter is told the view is ready only after the base class starts loading the
        // form.
        getPresenter().onViewReady(this)
    }

    /**
     * Does not call super. Success is reported only when the host is AdEditionActivity and the id
     * is an AdCreatedDataModel; any other id is ignored.
     */
    override fun onFormSubmited(id: Any?, form: Form?) {
        if (activity is AdEditionActivity && id is AdCreatedDataModel) {
            getPresenter().adPublished(id)
        }
    }

    /**
     * The presenter is notified before the toast is chosen.
     */
    override fun onFormUnsubmitted(throwable: Throwable?) {
        super.onFormUnsubmitted(throwable)
        getPresenter().onAdPublishedError()

        // Picks the message by error type: rental index failure, lost connection, or a generic
        // publish error for anything else, including null.
        when (throwable) {
            is RentalIndexInsertException -> showErrorFeedback(R.string.rental_index_insertion_error)
            is ApiError.ErrorNetworkConnectionThrowable -> showErrorFeedback(BaseUiR.string.connectionInternetFailed)
            else -> showErrorFeedback(R.string.pta_publish_ad_error)
        }
    }

    override fun onOpenMap(fieldId: String, latitude: Double, longitude: Double) {
    }

    /**
     * Registers two handlers, one for map location picking and one for text links, each wired to
     * its listener field above.
     */
    override fun provideOpenActivitiesManager(): OpenActivitiesManager {
        val defaultOpenActivitiesManager = DefaultOpenActivitiesManager()

        defaultOpenActivitiesManager.addPickerHandler(
            PtaMapPickerHandler(
                onLocationPickedListener
            )
        )
        defaultOpenActivitiesManager.addPickerHandler(
            TextLinkPickerHandler(
                onLinkPressedListener
            )
        )

        return defaultOpenActivitiesManager
    }

    /**
     * Adds a map field delegate only when there is saved state, so a first creation with a null
     * bundle gets just the base selector.
     */
    override fun provideFieldViewSelector(instanceState: Bundle?): FieldViewSelector {
        val fieldViewSelector = super.provideFieldViewSelector(instanceState)

        instanceState?.let {
            fieldViewSelector.apply {
                if (it.containsKey("fieldViews")) {
                    // Reuses the saved mapping from field type to layout ids; if the key is
                    // absent, the delegate is built with its defaults.
                    val fieldViews =
                        it.getSerializable("fieldViews") as Map<FieldType, Map<String, Int>>

                    addFieldViewSelectorDelegate(MapFieldViewSelector(fieldViews, R.layout.map_field_custom_view))
                } else {
                    // No fields info
                    addFieldViewSelectorDelegate(
                        MapFieldViewSelector(
                            fieldMapViewHolderLayout = R.layout.map_field_custom_view
                        )
                    )
                }
            }
        }

        return fieldViewSelector
    }

    /**
     * Uses the same "adId" extra that onCreate checks. It returns EmptyFormIdentifier when the
     * activity or the extra is missing.
     */
    override fun getFormIdentifier(): FormIdentifier {
        return activity?.intent?.getStringExtra("adId")
                ?.let { StringFormIdentifier(it) }
            ?: EmptyFormIdentifier
    }

    fun onRentalIndexInserted(rentPriceIndex: String, lastRentPrice: String) {
        // Posting to the main looper runs the presenter call on the UI thread, whichever thread
        // reports the insertion.
        Handler(Looper.getMainLooper()).post {
            getPresenter().onRentalIndexInserted(rentPriceIndex, lastRentPrice)
        }
    }

    /**
     * A rental index that was not inserted is reported to the presenter as a successful ad update.
     * The call runs directly on the caller's thread.
     */
    fun onRentalIndexNotInserted(adId: String?, isPendingPayment: Boolean) {
        getPresenter().onAdUpdatedSuccessfully(adId, isPendingPayment)
    }

    /**
     * The cast fails if onCreate never set an AdEditionPresenter.
     */
    private fun getPresenter(): AdEditionPresenter {
        return presenter as AdEditionPresenter
    }

    private fun showErrorFeedback(@StringRes errorMessage: Int) {
        // With no context, for example after detach, no toast is shown.
        context?.longToast(errorMessage)
    }
}
