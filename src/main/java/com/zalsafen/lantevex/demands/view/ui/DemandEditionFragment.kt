/*
 * Hosts a form-builder screen that edits one saved search, identified by the "savedSearchId" extra
 * of the host activity's intent. The presenter is fetched from the Koin scope in onCreate, before
 * any form callback casts it, and the form's load, submit and failure events are passed on to it.
 * The presenter answers through the DemandEditionView methods, and each of those sets an activity
 * result and finishes the activity. The view setup also tunes the field list: some multipicker
 * rows are never pooled for reuse, and the first attached location row gets its suggest arguments.
 */
package com.zalsafen.lantevex.demands.view.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.common.lib.frombuilder.formui.R as FormUiR
import com.zalsafen.lantevex.formbuilderui.R
import com.zalsafen.lantevex.savedsearchui.R as SavedSearchR
import com.oblera.formbuilder.entities.EmptyFormIdentifier
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.FormPage
import com.oblera.formbuilder.entities.StringFormIdentifier
import com.oblera.formui.fragment.FormBuilderFragment
import com.zalsafen.lantevex.demands.view.DemandEditionView
import com.zalsafen.lantevex.demands.view.presenter.DemandEditionPresenter
import com.zalsafen.lantevex.formbuilder.view.ui.LocationFieldComponent
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import org.koin.android.ext.android.getKoinScope

class DemandEditionFragment : FormBuilderFragment(), DemandEditionView {

    companion object {

        /**
         * The new fragment's arguments hold only the theme resource, stored under the key
         * "formTheme".
         */
        fun with(): DemandEditionFragment {
            return DemandEditionFragment().also {
                it.arguments = Bundle().apply {
                    putInt("formTheme", R.style.FTCFormBuilderTheme)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This stores the base class's presenter field, which demandEditionPresenter later casts,
        // so it has to be assigned here before any form callback runs.
        presenter = getKoinScope().get<DemandEditionPresenter>()
    }

    /**
     * The cast runs on every access, so it depends on onCreate having stored a
     * DemandEditionPresenter.
     */
    private val demandEditionPresenter: DemandEditionPresenter
        get() = presenter as DemandEditionPresenter

    override fun onFormPageLoaded(formPage: FormPage?) {
        super.onFormPageLoaded(formPage)
        // Cancelling returns RESULT_CANCELED with an empty intent, so the caller gets no saved
        // search id.
        previousButton.setOnClickListener {
            activity?.setResult(Activity.RESULT_CANCELED, Intent())
            closeActivity()
        }
        previousButton.visibility = View.VISIBLE
        previousButton.text = getString(SavedSearchR.string.demand_edition_cancel_button)
        actionButton.text = getString(SavedSearchR.string.demand_edition_ok_button)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the rows bind, so views of these layout types are dropped instead of pooled
        // from the start.
        disableViewRecyclingForMultiPickerFields()

        // Only the first LocationFieldComponent that attaches is given suggest arguments, because
        // the listener then removes itself and never sees later attachments.
        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (view is LocationFieldComponent) {
                    view.setSuggestArguments(
                        SuggestArguments(
                            SuggestArguments.LatestViewType.NONE,
                            SuggestArguments.SuggestOrigin.DEMAND_EDITION
                        )
                    )
                    recyclerView.removeOnChildAttachStateChangeListener(this)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
    }

    override fun onFormLoaded() {
        super.onFormLoaded()
        demandEditionPresenter.onFormLoaded()
        (activity as DemandEditionActivity).supportActionBar?.title =
            getString(SavedSearchR.string.demand_edition_title)
        // Runs after the base form has loaded, so both bottom buttons exist with LinearLayout
        // params by then.
        applyWeightToBottomButtons()
    }

    override fun onFormSubmited(`object`: Any?, form: Form?) {
        super.onFormSubmited(`object`, form)
        demandEditionPresenter.onFormSubmit()
    }

    override fun onFormUnsubmitted(throwable: Throwable?) {
        super.onFormUnsubmitted(throwable)
        demandEditionPresenter.onFormUnsubmitted(throwable)
    }

    private fun applyWeightToBottomButtons() {
        val actionButtonLayoutParams = actionButton.layoutParams as LinearLayout.LayoutParams
        // The weights 0.4 and 0.6 split the parent LinearLayout's spare space 2:3 between the
        // action and previous buttons. Reassigning layoutParams makes the change take effect.
        actionButtonLayoutParams.weight = 0.4f
        actionButton.layoutParams = actionButtonLayoutParams

        val previousButtonLayoutParams = previousButton.layoutParams as LinearLayout.LayoutParams
        previousButtonLayoutParams.weight = 0.6f
        previousButton.layoutParams = previousButtonLayoutParams
    }

    override fun showUpdateDemandSuccessfully() {
        val demandEditionIntent = Intent()
        // Returns the id the screen was opened with, and this can be null if the extra was
        // missing.
        demandEditionIntent.putExtra("savedSearchId", getSavedSearchID())
        activity?.setResult(Activity.RESULT_OK, demandEditionIntent)
        closeActivity()
    }

    override fun showLocationLevelError() {
        // Custom result code RESULT_FIRST_USER + 2 keeps this case apart from the update error,
        // which uses + 1.
        activity?.setResult(Activity.RESULT_FIRST_USER + 2, Intent())
        closeActivity()
    }

    override fun showUpdateDemandError() {
        activity?.setResult(Activity.RESULT_FIRST_USER + 1, Intent())
        closeActivity()
    }

    override fun showPolygonBanner() {
        // findViewById returns null when the location row is not attached, and then nothing is
        // shown.
        val locationFieldComponent = recyclerView.findViewById<LocationFieldComponent>(R.id.field_location_container)
        locationFieldComponent?.showPolygonBanner()
    }

    private fun closeActivity() = activity?.finish()

    /**
     * The presenter is told first, then the visible location text is updated if its row is on
     * screen.
     */
    fun onDemandUpdated(suggestText: String, isRadial: Boolean) {
        demandEditionPresenter.onDemandUpdated(suggestText, isRadial)
        val locationFieldComponent = recyclerView.findViewById<LocationFieldComponent>(R.id.field_location_container)
        locationFieldComponent?.updateSearchText(suggestText)
    }

    override fun getFormIdentifier(): FormIdentifier {
        // For example, an extra "42" gives StringFormIdentifier("42"), and a missing extra gives
        // EmptyFormIdentifier.
        return getSavedSearchID()?.let { StringFormIdentifier(it) } ?: EmptyFormIdentifier
    }

    /**
     * Returns null when the fragment is detached or the intent has no such extra.
     */
    private fun getSavedSearchID(): String? = activity?.intent?.getStringExtra("savedSearchId")

    private fun disableViewRecyclingForMultiPickerFields() {
        recyclerView.recycledViewPool.setMaxRecycledViews(FormUiR.layout.formbuilder_field_multipicker_column_button, 0)
        recyclerView.recycledViewPool.setMaxRecycledViews(R.layout.field_multipicker_button_column, 0)
        recyclerView.recycledViewPool.setMaxRecycledViews(R.layout.field_exclude_multipicker_button_column, 0)
    }
}
