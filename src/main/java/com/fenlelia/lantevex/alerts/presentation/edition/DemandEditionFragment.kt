/*
 * Form builder fragment that edits a saved search. It takes its presenter from the Koin scope and
 * identifies the form by the saved search id in the host activity's intent. It forwards form load,
 * submit and failure events to the presenter. Each outcome finishes the activity with its own
 * result code: OK with the id, canceled, RESULT_FIRST_USER+1 (2) for an update error and +2 (3)
 * for a location level error.
 */
package com.fenlelia.lantevex.alerts.presentation.edition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.edition.presenter.DemandEditionPresenter
import com.oblera.formbuilder.entities.EmptyFormIdentifier
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.entities.FormPage
import com.oblera.formbuilder.entities.StringFormIdentifier
import com.oblera.formbuilder.presenters.FormPresenter
import com.oblera.formui.fragment.FormBuilderFragment
import com.zalsafen.lantevex.formbuilder.view.ui.LocationFieldComponent
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments

import org.koin.android.ext.android.getKoinScope
import com.fenlelia.android.common.lib.frombuilder.formui.R as FormUiR
import com.zalsafen.lantevex.formbuilderui.R as FormBuilderUiR

class DemandEditionFragment : FormBuilderFragment(), DemandEditionView {

  /**
   * Casts the inherited presenter on every access, so it fails if the presenter is replaced with
   * another type.
   */
  private val demandEditionPresenter: DemandEditionPresenter
    get() = presenter as DemandEditionPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set right after the superclass's creation, before any view or form callback reads the
    // presenter.
    presenter = getKoinScope().get<DemandEditionPresenter>() as FormPresenter
  }

  override fun onFormPageLoaded(formPage: FormPage) {
    super.onFormPageLoaded(formPage)
    // The back button becomes a cancel button, returning RESULT_CANCELED with an empty intent.
    previousButton.setOnClickListener {
      activity?.setResult(Activity.RESULT_CANCELED, Intent())
      closeActivity()
    }
    previousButton.visibility = View.VISIBLE
    previousButton.text = getString(R.string.demand_edition_cancel_button)
    actionButton.text = getString(R.string.demand_edition_ok_button)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    disableViewRecyclingForMultiPickerFields()
    // Only the first LocationFieldComponent row that attaches gets the suggest arguments marking
    // demand edition as the origin. The listener then removes itself, so rows that attach later
    // are left unchanged.
    recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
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
    (activity as DemandEditionActivity).supportActionBar?.title = getString(R.string.demand_edition_title)
    applyWeightToBottomButtons()
  }

  override fun onFormSubmited(
    result: Any?,
    form: Form
  ) {
    super.onFormSubmited(result, form)
    demandEditionPresenter.onFormSubmit()
  }

  override fun onFormUnsubmitted(throwable: Throwable?) {
    super.onFormUnsubmitted(throwable)
    demandEditionPresenter.onFormUnsubmitted(throwable)
  }

  /**
   * With both buttons in a LinearLayout, the action button takes 0.4 and the back button 0.6 of
   * the space that weights share out. Reassigning the params makes the new weights apply.
   */
  private fun applyWeightToBottomButtons() {
    (actionButton.layoutParams as LinearLayout.LayoutParams).run {
      weight = 0.4f
      actionButton.layoutParams = this
    }
    (previousButton.layoutParams as LinearLayout.LayoutParams).run {
      weight = 0.6f
      previousButton.layoutParams = this
    }
  }

  override fun showUpdateDemandSuccessfully() {
    val intent = Intent()
    intent.putExtra(SAVED_SEARCH_ID, savedSearchID)
    activity?.setResult(Activity.RESULT_OK, intent)
    closeActivity()
  }

  override fun showLocationLevelError() {
    activity?.setResult(Activity.RESULT_FIRST_USER + 2, Intent())
    closeActivity()
  }

  override fun showUpdateDemandError() {
    activity?.setResult(Activity.RESULT_FIRST_USER + 1, Intent())
    closeActivity()
  }

  private fun closeActivity() = activity?.finish()

  override fun showPolygonBanner() {
    (recyclerView.findViewById<LocationFieldComponent>(FormBuilderUiR.id.field_location_container))?.showPolygonBanner()
  }

  fun onDemandUpdated(
    textValue: String,
    isRadial: Boolean
  ) {
    demandEditionPresenter.onDemandUpdated(textValue, isRadial)
    (recyclerView.findViewById<LocationFieldComponent>(FormBuilderUiR.id.field_location_container))?.updateSearchText(textValue)
  }

  /**
   * With no id in the host intent, or no host, the form is identified as empty.
   */
  override fun getFormIdentifier(): FormIdentifier = savedSearchID?.let { StringFormIdentifier(it) } ?: EmptyFormIdentifier

  private val savedSearchID: String? get() = activity?.intent?.getStringExtra(SAVED_SEARCH_ID)

  /**
   * A pool size of 0 keeps no recycled views of these three layout view types, so those rows are
   * inflated fresh instead of reusing an old row.
   */
  private fun disableViewRecyclingForMultiPickerFields() {
    val viewPool = recyclerView.recycledViewPool
    viewPool.setMaxRecycledViews(FormUiR.layout.formbuilder_field_multipicker_column_button, 0)
    viewPool.setMaxRecycledViews(FormBuilderUiR.layout.field_multipicker_button_column, 0)
    viewPool.setMaxRecycledViews(FormBuilderUiR.layout.field_exclude_multipicker_button_column, 0)
  }

  companion object {
    fun with(): DemandEditionFragment {
      val fragment = DemandEditionFragment()
      val args = Bundle()
      // Sets the form theme argument. The activity later passes this same arguments bundle to the
      // form builder together with its custom field views.
      args.putInt("formTheme", FormBuilderUiR.style.FTCFormBuilderTheme)
      fragment.arguments = args
      return fragment
    }

    const val SAVED_SEARCH_ID = "savedSearchId"
  }
}
