/*
 * Shows the search filters as a form-builder screen and hands the user's actions to
 * FiltersPresenter, which calls back through the FiltersView methods such as updateCounter, the
 * snackbar callbacks and goBack. The lifecycle has a fixed order. onCreate restores the scroll
 * category and obtains the router and presenter. onViewCreated prepares the recycler and the
 * modals. Each page load first prunes fields hidden by feature flags, then rebuilds the bottom
 * buttons. onFormLoaded then asks for counters and scrolls to a category. Two Compose modals are
 * drawn in an activity-level ComposeView; each is driven by a mutableStateOf flag and by that
 * view's visibility.
 */
package com.zalsafen.lantevex.filter.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouter
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouterResult
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.theme.RETheme
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.FormPage
import com.oblera.formbuilder.entities.StringFormIdentifier
import com.oblera.formui.fragment.FormBuilderFragment
import com.zalsafen.lantevex.abtestingbase.feature.OccupiedFilterFeature
import com.zalsafen.lantevex.abtestingbase.feature.TemporaryRentFilterFeature
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.filter.presenter.FiltersPresenter
import com.zalsafen.lantevex.filter.view.ui.FiltersSnackbar
import com.zalsafen.lantevex.formbuilder.view.ui.CustomMultiPickerButtonColumnFullWidthFieldView
import com.zalsafen.lantevex.formbuilder.view.ui.LocationFieldComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.filter.R as FilterR
import com.zalsafen.lantevex.formbuilderui.R as CommonR

class FiltersFragment : FormBuilderFragment(), FiltersView {

    /**
     * Feature flags read on every page load by configureFormFieldsForFF to decide whether the
     * occupied and temporary-rent fields are kept.
     */
    private val occupiedFilterFeature: OccupiedFilterFeature by inject()
    private val temporaryRentFilterFeature: TemporaryRentFilterFeature by inject()

    /**
     * Casts the base presenter on every access, so it is usable only after onCreate assigns a
     * FiltersPresenter.
     */
    private val filtersPresenter: FiltersPresenter
        get() = presenter as FiltersPresenter

    /**
     * Set by the caller or restored from saved state; onFormLoaded reads it unconditionally, so it
     * must be initialized before the form finishes loading.
     */
    lateinit var scrollToFilterCategory: String

    private lateinit var searchRouter: SearchRouter

    /**
     * Compose state read inside the content set in setupComposeModals, so assigning either flag
     * recomposes that content and adds or removes its modal.
     */
    private var showAISearchSuccessModal by mutableStateOf(false)
    private var showBareOwnershipModal by mutableStateOf(false)
    /**
     * Looked up in the host activity rather than in this fragment's layout, and assigned in
     * onViewCreated before any modal can be shown.
     */
    private lateinit var modalComposeView: ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // Overwrites the field only when a saved value exists, so a value set before the first
        // creation is kept.
        savedInstanceState?.getString(SCROLL_TO_FILTER_CATEGORY_KEY)?.let { scrollToFilterCategory = it }
        // The router receives the activity and a reference to onSearchResultCallback, so search
        // results are delivered back into this fragment.
        searchRouter = getKoinScope().get { parametersOf(requireActivity(), ::onSearchResultCallback) }
        presenter = getKoinScope().get<FiltersPresenter>()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The property may never have been set, and reading an uninitialized lateinit throws, so
        // the guard is needed.
        if (::scrollToFilterCategory.isInitialized) {
            outState.putString(SCROLL_TO_FILTER_CATEGORY_KEY, scrollToFilterCategory)
        }
    }

    override fun onFormPageLoaded(formPage: FormPage) {
        // Pruning runs before super processes the page, so fields whose feature is disabled are
        // never rendered.
        configureFormFieldsForFF(formPage)
        super.onFormPageLoaded(formPage)

        // This clear-form listener is replaced inside setupExperimentActionButtons, so the button
        // ends up submitting rather than clearing.
        previousButton.setOnClickListener {
            closeKeyboard()
            presenter.clearForm()
        }
        previousButton.visibility = View.VISIBLE

        // Runs after the listener above is set, so its submit listener is the one that stays.
        setupExperimentActionButtons()
        showNewFeatureMessage()
    }

    private fun configureFormFieldsForFF(formPage: FormPage) {
        // Removes only the first field with this id, and does nothing when no such field exists.
        if (!occupiedFilterFeature.isEnabled()) {
            val field =
                formPage.fields.firstOrNull { it.id == "occupiedId" }
            field?.let { formPage.fields.remove(it) }
        }

        if (!temporaryRentFilterFeature.isEnabled()) {
            val field =
                formPage.fields.firstOrNull { it.id == "temporaryRentId" }
            field?.let { formPage.fields.remove(it) }
        }
    }

    private fun setupExperimentActionButtons() {
        // Turns previousButton into the filled apply button, which submits the form.
        previousButton.apply {
            setBackgroundResource(BaseUiR.drawable.filled_large_button_background)
            setTextColor(resources.getColor(BaseUiR.color.white))
            setText(FilterR.string.SearchParametersApply)

            setOnClickListener {
                closeKeyboard()
                presenter.onSubmit()
            }
        }

        // When the parent is not a LinearLayout nothing is swapped, and the original actionButton
        // stays in place.
        val actionButtonParent = actionButton.parent as? LinearLayout
        actionButtonParent?.let {
            val alertIconButton = AppCompatImageButton(it.context).apply {
                // Takes actionButton's LayoutParams object itself, with its height set to
                // MATCH_PARENT, and takes its id as well. Because the object is shared, later
                // edits to actionButton.layoutParams also change the icon button's params.
                layoutParams = actionButton.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                id = actionButton.id
                setBackgroundResource(BaseUiR.drawable.link_background)
                setImageResource(FilterR.drawable.ic_alarm_bell)
                setOnClickListener { filtersPresenter.createAlert() }
            }
            // The icon button is added at the end of the parent, and only then is the original
            // actionButton detached.
            it.addView(alertIconButton)
            it.removeView(actionButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, once the recycler exists, so its pool and listener can be configured.
        disableViewRecyclingForMultiPickerFields()
        setupComposeModals()
        setupChildAttachStateChangeListener()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // Rebuilt after invalidateOptionsMenu in onFormLoaded.
        inflater.inflate(FilterR.menu.filters_menu, menu)
        setupMenuItemStyles(menu)
    }

    private fun setupMenuItemStyles(menu: Menu) {
        // Assumes the clear item is the first entry in filters_menu.
        val menuItem = menu.getItem(0)
        val spannable = SpannableString(resources.getString(FilterR.string.SearchParametersClear))
        spannable.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(resources, BaseUiR.color.primaryColor, null),
            ),
            0,
            spannable.length,
            0,
        )
        // Both spans cover the whole title, giving it the primary color at 1.2 times the normal
        // size.
        spannable.setSpan(RelativeSizeSpan(1.2f), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        menuItem.title = spannable
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Clears the form for the delete item; every other item falls through to the default
        // handling.
        if (item.itemId == FilterR.id.menu_filters_delete) {
            presenter.clearForm()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFormLoaded() {
        super.onFormLoaded()
        // Forces the menu to be recreated once the form has loaded.
        activity?.invalidateOptionsMenu()
        filtersPresenter.getPropertyCounters()
        applyWeightToBottomButtons()
        // Reads the lateinit category; if it was never set, this throws.
        filtersPresenter.manageScrollToCategory(category = scrollToFilterCategory)
    }

    override fun onFormSubmited(
        responses: Any?,
        form: Form?,
    ) {
        super.onFormSubmited(responses, form)
        filtersPresenter.onFormSubmit()
    }

    override fun goBack(isUserLoggedFirstFiltersSubmitted: Boolean) {
        // The result code depends on the presenter's flag, and the activity is then finished.
        activity?.setResult(if (isUserLoggedFirstFiltersSubmitted) 1 else 7003)
        activity?.finish()
    }

    override fun updateCounter(
        count: Int,
        formatted: String,
    ) {
        // The plural form is picked from count, and formatted is inserted into the text. For
        // example, count 1 selects the singular wording. The result is parsed as HTML into the
        // apply button's label.
        val message = resources.getQuantityString(CommonR.plurals.show_results, count, formatted)
        previousButton.text = message.fromHtmlCompat()
    }

    override fun updateLocationMessage(locationMessage: String) {
        // Looks the location field up among the recycler's currently attached views by its
        // container id.
        val locationFieldView = recyclerView.findViewById<LocationFieldComponent>(CommonR.id.field_location_container)
        locationFieldView.updateLocationMessage(locationMessage)
    }

    override fun hideLocationMessage() {
        val locationFieldView = recyclerView.findViewById<LocationFieldComponent>(CommonR.id.field_location_container)
        locationFieldView.hideLocationMessage()
    }

    override fun showNoResultMessage() {
        // The no-results message adds a button built by FiltersComposeView; tapping it calls
        // createAlert. All four snackbars anchor to formLayoutButtons.
        FiltersSnackbar
            .make(
                view = formPanel,
                duration = 9000,
                content = {
                    FiltersComposeView(
                        textRes = CommonR.string.no_properties_target,
                        backgroundColorRes = CommonR.color.colorSecondaryDark,
                        buttonTextRes = R.string.alerts_create,
                    )
                },
            ).setAnchorView(R.id.formLayoutButtons)
            .show()
    }

    /**
     * Called on every page load, so the message appears each time a page is loaded.
     */
    private fun showNewFeatureMessage() {
        FiltersSnackbar
            .make(
                view = formPanel,
                duration = 5000,
                content = { FiltersComposeView(textRes = R.string.ai_search_new_filter_message) },
            ).setAnchorView(R.id.formLayoutButtons)
            .show()
    }

    private fun showAISearchSuccessModal() {
        showAISearchSuccessModal = true
        // The ComposeView must also be made visible, because the dismiss handlers set it to GONE.
        modalComposeView.visibility = View.VISIBLE
    }

    override fun onAlertCreated() {
        FiltersSnackbar
            .make(
                view = formPanel,
                duration = 0,
                content = { FiltersComposeView(textRes = R.string.alerts_created) },
            ).setAnchorView(R.id.formLayoutButtons)
            .show()
    }

    override fun onCreateAlertError() {
        FiltersSnackbar
            .make(
                view = formPanel,
                duration = 0,
                content = { FiltersComposeView(textRes = R.string.a_error) },
            ).setAnchorView(R.id.formLayoutButtons)
            .show()
    }

    override fun navigateToAISearch() {
        searchRouter.openAISearch(SearchRouter.From.FILTERS)
    }

    private fun applyWeightToBottomButtons() {
        // Both casts assume the buttons sit in a LinearLayout. The action button wraps its
        // content, while previousButton, with width 0 and weight 1, takes all the remaining width.
        val actionButtonParam = actionButton.layoutParams as LinearLayout.LayoutParams
        actionButtonParam.width = LinearLayout.LayoutParams.WRAP_CONTENT
        actionButtonParam.weight = 0f
        actionButton.layoutParams = actionButtonParam

        val previousButtonParam = previousButton.layoutParams as LinearLayout.LayoutParams
        previousButtonParam.width = 0
        previousButtonParam.weight = 1f
        previousButton.layoutParams = previousButtonParam
    }

    /**
     * Identifier of the form definition that the base fragment loads.
     */
    override fun getFormIdentifier(): FormIdentifier = StringFormIdentifier("lantevex-filter")

    override fun onFormNotLoaded(throwable: Throwable?) {
        super.onFormNotLoaded(throwable)
        // Makes the error panel tappable, so a tap restarts loading the form.
        findErrorPanelView()?.setOnClickListener { presenter.startForm() }
    }

    /**
     * Searches only the direct children of the root view; the result is null when there is no view
     * or no matching child.
     */
    private fun findErrorPanelView(): View? =
        view?.let { rootView ->
            (rootView as? ViewGroup)?.children?.firstOrNull { it.id == R.id.errorPanel }
        }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // initViews runs for every result, before the result code is checked.
        initViews()
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Only this request code is handled. A missing text extra throws, while a missing
                // radial flag defaults to false.
                1891 -> {
                    val suggestion = data.getStringExtra("EXTRA_SUGGEST_TEXT_VALUE") ?: throw IllegalStateException("EXTRA_SUGGEST_TEXT_VALUE is a mandatory extra")
                    val isRadial = data.getBooleanExtra("EXTRA_SUGGEST_IS_RADIAL_VALUE", false)
                    filtersPresenter.onSuggestUpdated(suggestion, isRadial)
                }
            }
        }
    }

    private fun disableViewRecyclingForMultiPickerFields() {
        // Multi-picker field views are never kept in the recycled view pool
        recyclerView.recycledViewPool.setMaxRecycledViews(
            R.layout.formbuilder_field_multipicker_column_button,
            0,
        )
        // The same zero-size pool limit is applied to the column and exclude multi-picker layouts.
        recyclerView.recycledViewPool.setMaxRecycledViews(
            CommonR.layout.field_multipicker_button_column,
            0,
        )
        recyclerView.recycledViewPool.setMaxRecycledViews(
            CommonR.layout.field_exclude_multipicker_button_column,
            0,
        )
    }

    private fun setupComposeModals() {
        // The view comes from the activity, so the activity layout must contain
        // modal_compose_view.
        modalComposeView = requireActivity().findViewById(FilterR.id.modal_compose_view)
        modalComposeView.setContent {
            RETheme {
                // The two flags are independent, so both modals can be composed at the same time.
                if (showAISearchSuccessModal) {
                    AISearchSuccessModal()
                }
                if (showBareOwnershipModal) {
                    BareOwnershipModal()
                }
            }
        }
    }

    /**
     * The content of the filters snackbar: a message on the given background and, when a button
     * text is given, a button that creates an alert from the current filters.
     */
    @Composable
    private fun FiltersComposeView(
        @StringRes textRes: Int,
        @ColorRes backgroundColorRes: Int? = null,
        @StringRes buttonTextRes: Int? = null,
    ) {
        // The background uses the given color resource; when none is passed, it falls back to the
        // theme's colorOnBackground.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColorRes?.let { colorResource(it) } ?: RETheme.colors.colorOnBackground,
                    shape = RoundedCornerShape(4.dp),
                )
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(textRes),
                color = RETheme.colors.colorOnPrimary,
                style = RETheme.typography.body2,
                modifier = Modifier.weight(1f),
            )
            // The button appears only when a label is passed, and it always creates an alert
            // whatever its text says.
            buttonTextRes?.let {
                Text(
                    text = stringResource(it),
                    color = RETheme.colors.colorOnPrimary,
                    style = RETheme.typography.body2Bold,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .clickable { filtersPresenter.createAlert() },
                )
            }
        }
    }

    @Composable
    private fun FiltersModal(
        showModal: Boolean,
        title: String,
        text: String,
        buttonText: String,
        onButtonClick: () -> Unit,
    ) {
        // The value is captured once, on first composition. Callers compose this only while their
        // flag is true, so the modal starts open. Clearing the flag later removes the modal from
        // composition rather than updating this state.
        val openState = remember { mutableStateOf(showModal) }

        LantevexModal(
            modalState = openState,
            header = {
                Text(
                    text = title,
                    style = RETheme.typography.display3,
                    color = RETheme.colors.colorOnBackground,
                    modifier = Modifier.padding(top = 24.dp),
                )
            },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = text,
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.body1,
                    )
                }
            },
            footer = {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The label is uppercased before display.
                    LantevexButtons.FlatLargeButton(
                        onClick = onButtonClick,
                        text = buttonText.uppercase(),
                    )
                }
            },
        )
    }

    @Composable
    private fun AISearchSuccessModal() {
        // Dismissing clears the flag, which drops this modal from the composition, and also hides
        // the shared ComposeView.
        FiltersModal(
            showModal = showAISearchSuccessModal,
            title = stringResource(FilterR.string.ai_search_modal_title),
            text = stringResource(FilterR.string.ai_search_modal_text),
            buttonText = stringResource(FilterR.string.filters_modal_button),
            onButtonClick = {
                showAISearchSuccessModal = false
                modalComposeView.visibility = View.GONE
            },
        )
    }

    @Composable
    private fun BareOwnershipModal() {
        // Works like the AI search modal but is driven by showBareOwnershipModal, which is set by
        // the occupied field's footer link.
        FiltersModal(
            showModal = showBareOwnershipModal,
            title = stringResource(FilterR.string.bare_ownership_modal_title),
            text = stringResource(FilterR.string.bare_ownership_modal_text),
            buttonText = stringResource(FilterR.string.filters_modal_button),
            onButtonClick = {
                showBareOwnershipModal = false
                modalComposeView.visibility = View.GONE
            },
        )
    }

    /**
     * Only the AI search result that applies new filters is handled; it reapplies the stored
     * filters and then opens the success modal.
     */
    internal fun onSearchResultCallback(searchRouterResult: SearchRouterResult) {
        if (searchRouterResult is SearchRouterResult.OnAISearchNewFiltersApplied) {
            filtersPresenter.applyFiltersFromMemory()
            showAISearchSuccessModal()
        }
    }

    private fun setupChildAttachStateChangeListener() {
        // The listener fires each time a field view is attached, including when a field scrolls
        // back into view.
        recyclerView.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    if (view is CustomMultiPickerButtonColumnFullWidthFieldView) {
                        onCustomMultiPickerViewAttached(view)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {}
            },
        )
    }

    private fun onCustomMultiPickerViewAttached(view: CustomMultiPickerButtonColumnFullWidthFieldView) {
        // A null field id is treated as "unknown", so that view gets a cleared footer.
        val viewId = view.fieldId ?: "unknown"
        if (viewId == "occupiedId") {
            insertComposeViewAtEnd(view)
        } else {
            // Every other multi-picker field gets its footer cleared, so the link appears only
            // under the occupied field.
            view.setFooterContent(null)
        }
    }

    private fun insertComposeViewAtEnd(parentView: CustomMultiPickerButtonColumnFullWidthFieldView) {
        // Tapping the link sets showBareOwnershipModal, which makes the content from
        // setupComposeModals compose BareOwnershipModal.
        parentView.setFooterContent {
            Text(
                text = stringResource(FilterR.string.bare_ownership_link),
                style = RETheme.typography.smallBold,
                color = RETheme.colors.colorMain,
                modifier = Modifier.clickable { showBareOwnershipModal = true },
            )
        }
    }

    companion object {
        /**
         * The same key is used by onSaveInstanceState to write the category and by onCreate to
         * read it back.
         */
        private const val SCROLL_TO_FILTER_CATEGORY_KEY = "scrollToFilterCategory"

        /**
         * Sets only the form theme argument; scrollToFilterCategory still has to be assigned by
         * the caller before the form loads.
         */
        fun with(): FiltersFragment =
            FiltersFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("formTheme", CommonR.style.FTCFormBuilderTheme)
                    }
            }
    }
}
