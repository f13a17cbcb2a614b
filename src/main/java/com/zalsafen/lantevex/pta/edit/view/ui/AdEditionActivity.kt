/*
 * Hosts the ad edition form and decides what back navigation, broadcasts and returned results do
 * to it. On creation it inflates the layout, sets up the toolbar and adds an AdEditionFragment,
 * but only when the form container is empty. Before that fragment is added, it gets a map of
 * custom field layouts through its arguments. Back presses go to the form first, then to the
 * fragment back stack, and only then close the activity with RESULT_CANCELED. Results for request
 * code 1897 pass rental index data back to the form fragment, and a Compose banner can show an
 * auto-dismissing success message.
 */
package com.zalsafen.lantevex.pta.edit.view.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.realestate.theme.RETheme
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formui.fragment.FormBuilderFragment
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.rental.view.ui.model.RentalIndexArgument
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar

class AdEditionActivity : BaseActivity() {

    /**
     * Shared by the banner content and its dismiss callback; it lives on the activity, so every
     * call to showFiltersDetectedAddedFeedback reuses the same state.
     */
    private val bannerVisibility: MutableState<Boolean> = mutableStateOf(false)

    private val toolbar: Toolbar? by bindOptionalView(com.zalsafen.lantevex.baseui.R.id.toolbar_widget)

    /**
     * Assigned at the end of onCreate, so reading it before then throws; it is a different view
     * from the banner_feedback_compose host used for feedback.
     */
    internal lateinit var composeView: ComposeView

    /**
     * Returns whatever fragment currently sits in the form container, or null when it is empty.
     */
    private val formFragmentExists: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragment_ad_insertion_form)

    /**
     * The safe cast yields null when the container holds some other fragment type.
     */
    private val adEditionFragment: AdEditionFragment?
        get() = formFragmentExists as? AdEditionFragment

    /**
     * True when the fragment back stack is empty.
     */
    private val isLastFragment: Boolean
        get() = supportFragmentManager.backStackEntryCount == 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_insertion_activity)
        setUpToolbar(toolbar)
        showEditForm()

        // onSupportNavigateUp forwards to the same dispatcher, so the toolbar up arrow and system
        // back both end up here.
        addBackPressedCallback {
            manageBackPressedOnFormBuilder()
        }
        composeView = findViewById(R.id.dialog_compose_view)
    }

    override fun eventReceived(event: Any) {
        super.eventReceived(event)
        // Any of these three broadcasts ends the screen; other events are handled by super alone.
        if (isEventUserDisconnectEvent(event) || isRememberPasswordOkEvent(event) || isCloseLoginEvent(event)
        ) {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private fun isCloseLoginEvent(event: Any) =
        event is BroadcastMessages &&
                event == BroadcastMessages.CLOSE_LOGIN

    private fun isEventUserDisconnectEvent(event: Any) =
        event is BroadcastMessages &&
                event == BroadcastMessages.USER_DISCONNECT

    private fun isRememberPasswordOkEvent(event: Any) =
        event is BroadcastMessages &&
                event == BroadcastMessages.REMEMBER_PASSWORD_OK

    /**
     * A visible form decides first: on its main view the activity closes, otherwise the form steps
     * back itself. Without a visible form, an empty back stack closes the activity and a non-empty
     * one pops a single entry.
     */
    private fun manageBackPressedOnFormBuilder() {
        if (existsAdEditionForm()) {
            val formFragment = formFragmentExists as FormBuilderFragment?
            formFragment?.run {
                if (isMainFormView())
                    closeActivity()
                else
                    onBackPressed()
            }
        } else {
            if (isLastFragment) {
                closeActivity()
            } else {
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Leaving by back always reports RESULT_CANCELED and hands back the launch intent as data.
     */
    private fun closeActivity() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun showEditForm() {
        // Skips adding a second form fragment when one is already in the container.
        if (adEditionFragment == null) {
            // The custom layouts are put into the fragment's arguments before the transaction
            // commits.
            val adEditionFragment = AdEditionFragment.with()
            initializeFormBuilderCustomView(adEditionFragment)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_ad_insertion_form, adEditionFragment)
                .commit()
        }
    }

    /**
     * Builds a map from FieldType to a map of key to layout id. Order matters:
     * initializeTextFieldCustom must run after the rental index step, because that step replaces
     * the whole TEXT entry. In this order the TEXT map ends up with RENTALLAW, LABEL and LINK.
     */
    private fun initializeFormBuilderCustomView(adEditionFragment: AdEditionFragment) {
        val customFieldViews = HashMap<FieldType, HashMap<String, Int>>()
        initializeFieldCustomRentalIndex(customFieldViews)
        initializeImageFieldCustom(customFieldViews)
        initializeTextFieldCustom(customFieldViews)
        initializePickerFieldsCustom(customFieldViews)
        initializeFieldCustomMultiPicker(customFieldViews)
        initializeSwitchFieldsCustom(customFieldViews)
        initializeFieldsetCustom(customFieldViews)
        FormBuilderFragment.addFieldViews(adEditionFragment.arguments, customFieldViews)
    }

    private fun initializeFieldsetCustom(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val layoutFieldsetKey = HashMap<String, Int>()
        layoutFieldsetKey.put("", R.layout.fieldset_custom_view)
        customFieldViews.put(FieldType.FIELDSET, layoutFieldsetKey)
    }

    private fun initializeFieldCustomRentalIndex(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val customRentalIndex = HashMap<String, Int>()
        customRentalIndex.put("RENTALLAW", R.layout.field_custom_rental_index)
        // The put replaces any earlier TEXT map; running it after the label setup would drop LABEL
        // and LINK.
        customFieldViews.put(FieldType.TEXT, customRentalIndex)
    }

    private fun initializeImageFieldCustom(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val layoutImageKey = HashMap<String, Int>()
        layoutImageKey.put("IMAGEPICKERFC", R.layout.image_field_gallery_custom_view)
        customFieldViews.put(FieldType.IMAGES, layoutImageKey)
    }

    private fun initializeTextFieldCustom(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        // Text fields also hold the rental index view, so extend the existing map
        val layoutLabelTextKey = customFieldViews[FieldType.TEXT] ?: HashMap<String, Int>()
        layoutLabelTextKey.put("LABEL", R.layout.text_field_label_custom_view)
        layoutLabelTextKey.put(
            "LINK",
            com.zalsafen.lantevex.formbuilderui.R.layout.field_custom_text_link
        )
        // When the map already existed this stores the same object again; the put only matters
        // when a new map was created above.
        customFieldViews.put(FieldType.TEXT, layoutLabelTextKey)
    }

    private fun initializeFieldCustomMultiPicker(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val multiPicker = HashMap<String, Int>()
        multiPicker.put(
            "BUTTON",
            com.zalsafen.lantevex.formbuilderui.R.layout.field_multipicker_button_custom_view
        )
        customFieldViews.put(FieldType.MULTIPICKER, multiPicker)
    }

    private fun initializeSwitchFieldsCustom(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val layoutSwitchKey = HashMap<String, Int>()
        layoutSwitchKey.put("", com.zalsafen.lantevex.formbuilderui.R.layout.field_custom_switch)
        customFieldViews.put(FieldType.SWITCH, layoutSwitchKey)
    }

    private fun initializePickerFieldsCustom(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val layoutCheckboxKey = HashMap<String, Int>()
        layoutCheckboxKey.put("CHECKBOX", R.layout.checkbox_field_custom_view)
        layoutCheckboxKey.put("DROPDOWN", R.layout.dropdown_field_custom_view)
        layoutCheckboxKey.put(
            "IMAGESCROLL",
            com.zalsafen.lantevex.formbuilderui.R.layout.field_custom_picker_image_scroll_pta
        )
        // The single PICKER map holds all three keys, CHECKBOX, DROPDOWN and IMAGESCROLL, despite
        // its variable name.
        customFieldViews.put(FieldType.PICKER, layoutCheckboxKey)
    }

    /**
     * A form that exists but is not visible counts as absent, which sends back handling to the
     * fragment back stack.
     */
    private fun existsAdEditionForm(): Boolean {
        val adEditionFragment = adEditionFragment
        return adEditionFragment != null && adEditionFragment.isVisible
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code is handled here; every result, handled or not, still reaches
        // super afterwards.
        if (requestCode == 1897) {
            if (resultCode == Activity.RESULT_OK) {
                onRentalIndexInserted(data)
            } else {
                onRentalIndexNotInserted(data)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onRentalIndexInserted(data: Intent?) {
        // Without a rent index nothing is forwarded; a missing last price becomes an empty string.
        // Null data also results in no call.
        val rentIndex = data?.getStringExtra("EXTRA_RENTAL_INDEX_RENT_INDEX")
        val rentLastPrice =
            data?.getStringExtra("EXTRA_RENTAL_INDEX_LAST_RENT_PRICE")
                ?: ""

        rentIndex?.let {
            adEditionFragment?.onRentalIndexInserted(rentIndex, rentLastPrice)
        }
    }

    private fun onRentalIndexNotInserted(data: Intent?) {
        // Null data or a missing argument skips telling the fragment.
        val rentalIndexArgument =
            data?.getParcelableExtra<RentalIndexArgument>("EXTRA_RENTAL_INDEX_ARGUMENT")

        if (rentalIndexArgument != null) {
            // A null isPendingPayment is passed on as false.
            adEditionFragment?.onRentalIndexNotInserted(
                rentalIndexArgument.id,
                rentalIndexArgument.isPendingPayment ?: false
            )
        }

        // Runs on every non-OK result, whether or not the fragment was told.
        finish()
    }

    fun showFiltersDetectedAddedFeedback(message: String) {
        // Each call replaces the banner's whole composition with the new message.
        val composeView = findViewById<ComposeView>(R.id.banner_feedback_compose)
        composeView.setContent {
            RETheme {
                AutoDismissBannerComposeComponent(
                    content = message,
                    bannerType = BannerViewType.success,
                    bannerVisibility = bannerVisibility,
                    lifecycleScope = lifecycleScope
                ) {
                    // The dismiss callback clears the shared flag so the banner hides.
                    bannerVisibility.value = false
                }
            }
            // Setting the flag inside the content lambda makes the banner visible as soon as this
            // content is composed.
            bannerVisibility.value = true
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, adId: String): Intent {
            return Intent(context, AdEditionActivity::class.java).apply {
                putExtra("adId", adId)
            }
        }
    }
}
