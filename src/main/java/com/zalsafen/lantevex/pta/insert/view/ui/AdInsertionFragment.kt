/*
 * Hosts a multi-page ad insertion form on top of the shared form-builder fragment and ties it to
 * an ad-specific presenter. onCreate resolves the presenter, and onCreateView inflates the layout
 * under a theme taken from the arguments, binds the base class's panels and buttons, and registers
 * the fragment as the presenter's form and image view. Base form callbacks for load, page, submit,
 * failure and image events call super first and then notify the presenter, some only when the host
 * is AdInsertionActivity. The presenter drives the screen back through the AdInsertionView
 * methods, which toggle buttons, show toasts and render Compose dialogs.
 */
package com.zalsafen.lantevex.pta.insert.view.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlelia.android.common.lib.frombuilder.formui.R.id
import com.fenlelia.android.common.lib.frombuilder.formui.R.style
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.realestate.theme.RETheme
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.FormPage
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.entities.MapField
import com.oblera.formbuilder.entities.StringFormIdentifier
import com.oblera.formbuilder.exception.FieldsBadFilledException
import com.oblera.formbuilder.presenters.ImageFieldPresenter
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
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.pta.databinding.FragmentAdInsertionBinding
import com.zalsafen.lantevex.pta.formbuilder.view.ui.handler.PtaMapPickerHandler
import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel
import com.zalsafen.lantevex.pta.insert.view.presenter.AdInsertionPresenter
import com.zalsafen.lantevex.rental.domain.usecase.exceptions.RentalIndexInsertException
import javax.security.auth.login.LoginException
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

@Suppress("TooManyFunctions")
open class AdInsertionFragment : FormBuilderFragment(), FormMapViewInterface, AdInsertionView {

    companion object {
        /**
         * Always stores the PTA form theme. Prefilled values are stored only when the bundle is
         * non-null and non-empty, for example {"price":"100","rooms":3} becomes {"price"->"100"}.
         */
        fun with(fieldsValue: Bundle?) = AdInsertionFragment().apply {
            arguments = Bundle().apply {
                putInt(
                    "formTheme",
                    com.zalsafen.lantevex.formbuilderui.R.style.FTCFormBuilderPTATheme
                )
                if (fieldsValue != null && !fieldsValue.isEmpty) {
                    // The safe cast turns any non-String value into null, so that entry is dropped
                    // below. A bundle whose values are all non-strings still stores an empty map.
                    val data = fieldsValue.keySet().map { it to fieldsValue[it] as? String? }
                    // Only the string values are kept
                    val values = LinkedHashMap<String, String>()
                    for ((key, value) in data) {
                        if (value != null) {
                            values[key] = value
                        }
                    }
                    // LinkedHashMap keeps the keySet iteration order and is Serializable, so it
                    // can go into the arguments bundle.
                    putSerializable("fieldsValue", values)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView, so view callbacks such as showTagsDialog must not run before the
     * view exists.
     */
    private lateinit var binding: FragmentAdInsertionBinding

    /**
     * Assigned in provideOpenActivitiesManager, which runs during onCreateView. openMap depends on
     * it.
     */
    private lateinit var pickerHandler: PtaMapPickerHandler

    private val onLocationPickedListener =
        object : PtaMapPickerHandler.OnNewLocationPickedListener {
            override fun onLocationPicked(
                latitude: Double,
                longitude: Double,
                address: String
            ) {
            }
        }

    private val onLinkPressedListener = object : TextLinkPickerHandler.OnLinkPressedListener {
        override fun onLinkPressed() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is resolved here with the activity as a parameter. It must exist before
        // onCreateView, which calls setView on it.
        presenter = getKoinScope().get(AdInsertionPresenter::class, null) {
            parametersOf(activity)
        }

        // Back presses go to the presenter instead of the default back handling.
        addBackPressedCallback {
            getPresenter().onBackPressed()
        }
    }

    /**
     * Gates the navigation side effects in the load, submit and failure callbacks, so they are
     * skipped in any other host activity.
     */
    private fun isAdInsertionActivity(): Boolean = activity is AdInsertionActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cloned inflater carries the theme from the arguments, so every inflated form widget
        // is styled by it.
        binding = FragmentAdInsertionBinding.inflate(provideLayoutInflater(inflater), container, false)
        val v = binding.root
        initializeUI(v)
        initializeUIActionButtons(v)
        // The fragment is registered both as the form view and as the image view. The second cast
        // fails if the presenter is not an ImageFieldPresenter.
        presenter.setView(this)
        (presenter as ImageFieldPresenter).setImagesView(this)
        // Creating the manager also assigns pickerHandler as a side effect.
        openActivitiesManager = provideOpenActivitiesManager()
        return v
    }

    override fun initializeUI(view: View) {
        formPanel = binding.formPanel

        // The stubs are inflated at once so the base class can show or hide these panels.
        loadingPanel = binding.loadingPanel.apply {
            inflate()
        }

        errorPanel = binding.errorPanel.apply {
            // Tapping the error panel restarts the form from scratch through startForm.
            inflate().setOnClickListener { presenter.startForm() }
        }
        recyclerView = binding.RecView
    }

    override fun initializeUIActionButtons(view: View) {
        formLayoutButtons = binding.formLayoutButtons.apply {
            inflate()
        }

        // The lookups only work after the button stub above has been inflated into the view.
        previousButton = view.findViewById(id.previousButton)
        actionButton = view.findViewById(id.actionButton)

        actionButton.setOnClickListener {
            closeKeyboard()
            presenter.loadNextFormPage()
        }

        // This default listener for navigating back a page is replaced by the save-draft listener
        // when showDraftButtons runs.
        previousButton?.setOnClickListener {
            closeKeyboard()
            presenter.loadPreviousFormPage()
        }
    }

    private fun provideLayoutInflater(inflater: LayoutInflater): LayoutInflater {
        val contextThemeWrapper = ContextThemeWrapper(activity, provideTheme())
        return inflater.cloneInContext(contextThemeWrapper)
    }

    /**
     * Falls back to FormBuilderTheme when the arguments are null or lack the key. Instances built
     * by with() always carry FTCFormBuilderPTATheme.
     */
    private fun provideTheme(): Int = arguments?.getInt("formTheme", style.FormBuilderTheme) ?: style.FormBuilderTheme

    override fun onLoadForm() {
        super.onLoadForm()
        getPresenter().onViewReady(this)
    }

    override fun onFormPageLoaded(formPage: FormPage?) {
        super.onFormPageLoaded(formPage)
        getPresenter().onFormPageLoaded(formPage)
    }

    /**
     * Gives both buttons weight 0.5 so they split the row evenly. Each params object is reassigned
     * so the change is applied. Both casts assume a LinearLayout parent.
     */
    private fun applyWeightToBottomButtons() {
        (actionButton.layoutParams as LinearLayout.LayoutParams).apply {
            weight = 0.5f
            actionButton.layoutParams = this
        }
        (previousButton.layoutParams as LinearLayout.LayoutParams).apply {
            weight = 0.5f
            previousButton.layoutParams = this
        }
    }

    override fun onFormNotLoaded(error: Throwable?) {
        super.onFormNotLoaded(error)
        // Only a LoginException in AdInsertionActivity leads to onOpenPta. Every other failure is
        // left to the base class.
        if (error is LoginException && isAdInsertionActivity()) {
            getPresenter().onOpenPta()
        }
    }

    override fun onFormSubmited(data: Any?, form: Form?) {
        super.onFormSubmited(data, form)
        if (data is AdCreatedDataModel && isAdInsertionActivity()) {
            getPresenter().onAdPublished(data)
        }
    }

    override fun onFormUnsubmitted(error: Throwable?) {
        super.onFormUnsubmitted(error)
        // The presenter hears of every failure, including a null error, before the error-specific
        // feedback is chosen.
        getPresenter().onAdPublishedError()

        when (error) {
            is LoginException -> {
                // A LoginException that is also a FieldsBadFilledException gets neither navigation
                // nor a toast, because the branches below are never reached.
                if (error !is FieldsBadFilledException && isAdInsertionActivity()) {
                    getPresenter().onOpenPta()
                }
            }

            is RentalIndexInsertException -> {
                showErrorFeedback(R.string.rental_index_insertion_error)
            }

            is ApiError.ErrorNetworkConnectionThrowable -> {
                showErrorFeedback(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailed)
            }

            else -> {
                // This branch also covers a null error, which gets the generic publish-error
                // toast.
                showErrorFeedback(R.string.pta_publish_ad_error)
            }
        }
    }

    override fun onImageDeleted(field: ImageField?, container: ImageContainer?) {
        super.onImageDeleted(field, container)
        getPresenter().onImageDeleted()
    }

    override fun provideFieldViewSelector(inState: Bundle?): FieldViewSelector {
        val selector = super.provideFieldViewSelector(inState)

        // The custom map-field delegate is added only when restoring state. On first creation
        // (inState == null) the base selector is returned unchanged.
        if (inState != null) {
            if (inState.containsKey("fieldViews")) {
                // Reuses the saved field-view layout table when one is present. Otherwise the
                // delegate below only gets the custom layout id.
                val fieldViews = inState.getSerializable("fieldViews") as Map<FieldType, Map<String, Int>>
                selector.addFieldViewSelectorDelegate(
                    MapFieldViewSelector(fieldViews, R.layout.map_field_custom_view)
                )
            } else {
                selector.addFieldViewSelectorDelegate(
                    MapFieldViewSelector(layoutId = R.layout.map_field_custom_view)
                )
            }
        }

        return selector
    }

    override fun provideOpenActivitiesManager(): OpenActivitiesManager {
        // The same handler instance is kept so openMap can later start the picker through it.
        pickerHandler = PtaMapPickerHandler(onLocationPickedListener)

        return DefaultOpenActivitiesManager().apply {
            addPickerHandler(pickerHandler)
            addPickerHandler(TextLinkPickerHandler(onLinkPressedListener))
        }
    }

    /**
     * A fixed identifier, so every instance loads the same insertion form.
     */
    override fun getFormIdentifier(): FormIdentifier = StringFormIdentifier("lantevex-insert")

    fun onPhoneValidated() {
        getPresenter().onPhoneValidated()
    }

    fun onRentalIndexInserted(rentPriceIndex: String, lastRentPrice: String) {
        // Posting to the main looper makes the presenter run on the UI thread even when the caller
        // is on another thread. The call runs after the current message is done.
        Handler(Looper.getMainLooper()).post {
            getPresenter().onRentalIndexInserted(rentPriceIndex, lastRentPrice)
        }
    }

    fun onRentalIndexNotInserted(adId: String?, isPendingPayment: Boolean) {
        // A pending payment leads to the products screen. Otherwise the publish confirmation runs,
        // and adId may be null on either path.
        if (isPendingPayment) {
            getPresenter().onOpenPtaProducts(adId)
        } else {
            getPresenter().onAdPublishedConfirmation(adId)
        }
    }

    override fun onPtaDropOff() {
        getPresenter().onPtaDropOff()
        // The presenter is notified before the form closes, so it runs while the form is still
        // open.
        onCloseForm()
    }

    override fun onDraftSaved() {
        // Shows nothing when the fragment is detached, because activity is then null.
        this@AdInsertionFragment.activity?.longToast(R.string.pta_draft_saved_successfully)
    }

    override fun showErrorFeedback(errorMessage: String) {
        this@AdInsertionFragment.activity?.longToast(errorMessage)
    }

    override fun enableDraftButton() {
        // Full alpha undoes the dimmed look set by disableDraftButton and showDraftButtons.
        previousButton.alpha = 1f
        previousButton.isEnabled = true
    }

    override fun disableDraftButton() {
        // An alpha of 0.4 marks the draft button visually disabled, and isEnabled also blocks
        // clicks.
        previousButton.alpha = 0.4f
        previousButton.isEnabled = false
    }

    override fun setUpActionButtonLabel(label: String) {
        actionButton.text = label
    }

    override fun disableActionButton() {
        actionButton.isEnabled = false
    }

    override fun enableActionButton() {
        actionButton.isEnabled = true
    }

    /**
     * Takes a resource id and uses the context rather than the activity. No toast appears when the
     * fragment is detached.
     */
    private fun showErrorFeedback(@StringRes stringResId: Int) {
        this@AdInsertionFragment.context?.longToast(stringResId)
    }

    private fun getPresenter() = presenter as AdInsertionPresenter

    /**
     * Turns the previous button into a save-draft button: it replaces the page-back listener,
     * relabels the button, and starts it disabled and dimmed until enableDraftButton is called.
     */
    override fun showDraftButtons() {
        applyWeightToBottomButtons()
        previousButton.setOnClickListener {
            closeKeyboard()
            getPresenter().onSaveDraftPressed()
        }
        previousButton.visibility = View.VISIBLE
        previousButton.isEnabled = false
        previousButton.alpha = 0.4f
        (previousButton as TextView).setText(R.string.pta_button_save_draft)
    }

    override fun showSaveDraftConfirmation(isLeavingPta: Boolean) {
        // The dialog renders into the shared dialogComposeView. Save passes isLeavingPta back to
        // the presenter, and exit goes through onPtaDropOff, which also closes the form.
        SaveDraftConfirmationDialog(requireContext()).show(
            binding.dialogComposeView,
            isLeavingPta,
            onSaveButtonClick = {
                getPresenter().saveDraft(isLeavingPta)
            },
            onExitButtonClick = ::onPtaDropOff
        )
    }

    fun onAddressValidated(address: String, latitude: Double, longitude: Double) {
        getPresenter().onAddressValidated(address, latitude, longitude)
    }

    override fun openMap(mapField: MapField) {
        // Requires provideOpenActivitiesManager to have run so pickerHandler is set.
        pickerHandler.onOpenPicker(this, mapField)
    }

    fun onIgnoreAddressValidation() {
        getPresenter().onIgnoreAddressValidation()
    }

    fun onAddressValidationCancelled() {
        getPresenter().onAddressValidationCancelled()
    }

    override fun onImageUploaded(field: ImageField?, container: ImageContainer?) {
        super.onImageUploaded(field, container)
        // The presenter is notified only when a container exists. The field is then asserted
        // non-null and throws if it is missing.
        container?.let { (presenter as AdInsertionPresenter).onImageUploaded(field!!, container) }
    }

    override fun showTagsDialog(filters: List<String>) {

        // A fresh state is created on each call, so each call opens the dialog again and replaces
        // whatever content the compose view held.
        val isTagsDialogShown = mutableStateOf(true)

        binding.dialogComposeView.setContent {
            RETheme {
                // The add button updates the filters and asks the host to show the feedback
                // message. Its cast throws outside AdInsertionActivity. The no button dismisses
                // the dialog through the presenter.
                CustomDialogModalComposeComponent(
                    model = CustomDialogModalUiModel(
                        title = stringResource(R.string.pta_filter_autofill_detected),
                        iconPainter = R.drawable.box,
                        description = CustomDialogModalDescriptionUiModel.CustomList(
                            items = filters,
                            checkPainter = painterResource(id = R.drawable.check),
                        ),
                        buttonsUiModel = listOf(
                            CustomDialogModalButtonUiModel(
                                label = stringResource(R.string.pta_filter_add),
                                type = LantevexButtons.Type.FILLED_LARGE,
                                onClick = {
                                    (presenter as AdInsertionPresenter).updateFilters()
                                    (activity as AdInsertionActivity).showFiltersDetectedAddedFeedback(
                                        getString(R.string.pta_filters_added_feedback)
                                    )
                                },
                            ),
                            CustomDialogModalButtonUiModel(
                                label = stringResource(R.string.pta_filter_no),
                                type = LantevexButtons.Type.FLAT_LARGE,
                                onClick = {
                                    (presenter as AdInsertionPresenter).dismissFiltersDialog()
                                },
                            )
                        )
                    ),
                    openDialog = isTagsDialogShown
                )
            }
        }

    }

    /**
     * Map opening goes through openMap and pickerHandler, and this callback returns Unit without
     * any side effect.
     */
    override fun onOpenMap(
        fieldId: String,
        latitude: Double,
        longitude: Double
    ) = Unit
}
