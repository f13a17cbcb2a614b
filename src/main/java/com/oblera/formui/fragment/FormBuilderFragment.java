/*
 * Shows a form inside a dialog fragment: it inflates a themed layout holding loading, error and
 * form panels, wires the navigation buttons to the presenter, and fills a RecyclerView through a
 * FieldsAdapter built from a field-view selector. Start-up values come from the arguments bundle,
 * or from the saved state after recreation, and are handed to the presenter. The presenter then
 * calls back through the view methods, which keep a single panel visible, refill the adapter page
 * by page and pass image events on to an optional listener. The presenter field is not assigned in
 * this class, so it must be non-null before onCreateView runs.
 */
package com.oblera.formui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formbuilder.entities.EmptyFormIdentifier;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.FieldType;
import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formbuilder.entities.FormPage;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.presenters.FormImagesListener;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formbuilder.views.FormImagesViewInterface;
import com.oblera.formbuilder.views.FormViewInterface;
import com.oblera.formui.adapter.DefaultFieldViewSelector;
import com.oblera.formui.adapter.FieldsAdapter;
import com.oblera.formui.base.adapter.FieldViewSelector;
import com.oblera.formui.base.fragment.OpenActivitiesManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The main dialogFragment component to make your forms appear
 */
public class FormBuilderFragment extends AppCompatDialogFragment implements
    FormViewInterface, FormImagesViewInterface {

  /**
   * Key of the fieldsViews saved in the bundled
   */
  protected static final String FIELDS_VIEWS = "fieldViews";

  /**
   * Key of the fieldsValues saved in the bundled
   */
  protected static final String FIELDS_VALUE = "fieldsValue";
  /**
   * Key of the formTheme saved in the bundled
   */
  public static final String FORM_THEME = "formTheme";
  /**
   * The view with the form inside it
   */
  protected View formPanel;
  /**
   * The loading panel
   */
  protected ViewStub loadingPanel;
  /**
   * The error panel
   */
  protected ViewStub errorPanel;
  /**
   * The recyclerView in charge of layout the fields
   */
  protected RecyclerView recyclerView;
  /**
   * The ViewStub inflated with the previous and action button
   */
  protected ViewStub formLayoutButtons;
  /**
   * The button to return to the previous form page
   */
  protected AppCompatButton previousButton;
  /**
   * The button to make another thing depending on the field type. Next, done, etc
   */
  protected AppCompatButton actionButton;
  /**
   * The field adapter in charge of inflating the fields and binding them
   */
  protected FieldsAdapter adapter;
  /**
   * The presenter in charge of give data to the view and extract data from the model
   */
  protected FormPresenter presenter;
  /**
   * Manager in charge of opening activities and handling their results
   */
  protected OpenActivitiesManager openActivitiesManager;
  /**
   * The interface witch communicates the form image events
   */
  protected FormImagesListener imagesListener;

  /**
   * Stores the form values only when they are Serializable. They go under the same FIELDS_VALUE
   * key that loadFieldValues reads, so a recreated fragment restarts with them.
   */
  @Override public void onSaveInstanceState(@NotNull Bundle outState) {
    super.onSaveInstanceState(outState);
    Form form = presenter.getForm();
    if (form != null && form.getFormValues() instanceof Serializable) {
      outState.putSerializable(FIELDS_VALUE, (Serializable) form.getFormValues());
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Re-binds this fragment to the presenter and starts it, so the manager's result handling
    // reaches a presenter attached to this view.
    initViews();
    openActivitiesManager.onActivityResult(presenter, requestCode, resultCode, data);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The cloned inflater carries the theme taken from the arguments, so every view inflated below
    // picks up the form theme.
    LayoutInflater clonedInflater = provideLayoutInflater(inflater);
    View view = clonedInflater.inflate(getLayout(), container, false);
    initializeUI(view);
    initializeUIActionButtons(view);
    // The presenter gets this view here. onViewCreated then starts the form, so the presenter's
    // callbacks already have a view to reach.
    presenter.setView(this);
    presenter.setImagesView(this);

    // Created after the UI is set up. Both onActivityResult and onOpenActivity delegate to this
    // manager.
    openActivitiesManager = provideOpenActivitiesManager();
    return view;
  }

  @LayoutRes protected int getLayout() {
    return R.layout.formbuilder_fragment;
  }

  protected OpenActivitiesManager provideOpenActivitiesManager() {
    return new DefaultOpenActivitiesManager();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The adapter must exist before startForm, because the page callbacks write into it. Saved
    // state wins over the arguments: after a rotation the values saved in onSaveInstanceState
    // replace the ones first passed in.
    initializeFieldsAdapter(provideFieldViewSelector(getArguments()));
    startForm(savedInstanceState != null ? savedInstanceState : getArguments());
  }

  @Override public void onStart() {
    super.onStart();
    // Paired with onStop, which stops the presenter; each return to the screen re-binds and
    // restarts it.
    initViews();
  }

  @Override public void onStop() {
    super.onStop();
    presenter.stop();
  }

  private LayoutInflater provideLayoutInflater(LayoutInflater inflater) {
    return inflater.cloneInContext(new ContextThemeWrapper(getActivity(), provideTheme()));
  }

  /**
   * Falls back to FormBuilderTheme when there are no arguments or the FORM_THEME key is absent.
   */
  private int provideTheme() {
    if (getArguments() != null) {
      return getArguments().getInt(FORM_THEME, R.style.FormBuilderTheme);
    } else {
      return R.style.FormBuilderTheme;
    }
  }

  /**
   * Both stubs are inflated at once. After inflation, setVisibility on a ViewStub is forwarded to
   * the view it inflated, which lets showView toggle these panels through the stub references.
   */
  protected void initializeUI(View view) {
    formPanel = view.findViewById(R.id.formPanel);
    loadingPanel = view.findViewById(R.id.loadingPanel);
    loadingPanel.inflate();
    errorPanel = view.findViewById(R.id.errorPanel);
    View errorView = errorPanel.inflate();
    // Tapping the error panel retries by starting the form with no initial values.
    errorView.setOnClickListener(v -> presenter.startForm());
    recyclerView = view.findViewById(R.id.RecView);
  }

  /**
   * The previous button may be absent from the layout, so every use of it checks for null. The
   * action button has no such check.
   */
  protected void initializeUIActionButtons(View view) {
    formLayoutButtons = view.findViewById(R.id.formLayoutButtons);
    formLayoutButtons.inflate();
    previousButton = view.findViewById(R.id.previousButton);
    actionButton = view.findViewById(R.id.actionButton);
    actionButton.setOnClickListener(createActionButtonClickListener());

    if (previousButton != null) {
      previousButton.setOnClickListener(createPreviousButtonClickListener());
    }
  }

  /**
   * Hides the soft keyboard before moving on to the next page.
   */
  protected OnClickListener createActionButtonClickListener() {
    return view -> {
      closeKeyboard();
      presenter.loadNextFormPage();
    };
  }

  protected OnClickListener createPreviousButtonClickListener() {
    return view -> {
      closeKeyboard();
      presenter.loadPreviousFormPage();
    };
  }

  /**
   * Uses the field-view map from the arguments when present, through an unchecked cast; otherwise
   * it uses the selector's default constructor.
   */
  protected FieldViewSelector provideFieldViewSelector(Bundle args) {
    if (args != null && args.containsKey(FIELDS_VIEWS)) {
      Map<FieldType, HashMap<String, Integer>> savedFieldViews =
          (Map<FieldType, HashMap<String, Integer>>) args.getSerializable(FIELDS_VIEWS);
      return new DefaultFieldViewSelector(savedFieldViews);
    } else {
      return new DefaultFieldViewSelector();
    }
  }

  /**
   * Fills an arguments bundle before it is set on the fragment; provideFieldViewSelector reads
   * this key.
   */
  public static void addFieldViews(Bundle args,
      HashMap<FieldType, HashMap<String, Integer>> fieldViews) {
    args.putSerializable(FIELDS_VIEWS, fieldViews);
  }

  /**
   * Read by loadFieldValues when no saved state exists.
   */
  public static void addFieldsValue(Bundle args, HashMap<String, String> fieldsValue) {
    args.putSerializable(FIELDS_VALUE, fieldsValue);
  }

  /**
   * Read by provideTheme when the view is inflated.
   */
  public static void addTheme(Bundle args, @StyleRes int theme) {
    args.putInt(FORM_THEME, theme);
  }

  protected void initializeFieldsAdapter(FieldViewSelector viewSelector) {
    adapter = new FieldsAdapter(presenter, viewSelector);

    // Stable ids let the RecyclerView track items across the full refreshes in onFormPageLoaded.
    adapter.setHasStableIds(true);
    recyclerView.setAdapter(adapter);
    // The vertical layout manager is set only while attached to an activity.
    if (getActivity() != null) {
      LinearLayoutManager layoutManager =
          new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
      recyclerView.setLayoutManager(layoutManager);
    }
    recyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  protected void initViews() {
    presenter.setView(this);
    presenter.setImagesView(this);
    presenter.start();
  }

  /**
   * A null result means no usable values, and the form then starts empty.
   */
  protected void startForm(Bundle bundle) {
    Map<String, String> values = loadFieldValues(bundle);
    if (values != null) {
      presenter.startForm(values);
    } else {
      presenter.startForm();
    }
  }

  /**
   * Returns null when the key is absent or the value is not a Map. Because of type erasure, the
   * cast succeeds for any Map, whatever its entry types.
   */
  private Map<String, String> loadFieldValues(Bundle bundle) {
    if (bundle != null && bundle.containsKey(FIELDS_VALUE)) {
        try {
          return (Map<String, String>) bundle.getSerializable(FIELDS_VALUE);
        } catch (ClassCastException e) {
          return null;
        }

    } else {
      return null;
    }
  }

  @Override public void onLoadForm() {
    showView(loadingPanel);
  }

  @Override public void onFormNotLoaded(Throwable error) {
    showView(errorPanel);
  }

  /**
   * Builds a page by setting the activity title, replacing and redrawing the fields, and showing
   * or hiding each button from the page's previous and next titles. It then reveals the form panel
   * and scrolls to the current field.
   */
  @Override public void onFormPageLoaded(FormPage formPage) {
    if (getActivity() != null) {
      getActivity().setTitle(formPage.getTitle());
    }
    adapter.changeFields(formPage.getFields());
    adapter.notifyDataSetChanged();
    if (previousButton != null) {
      showActionButton(previousButton, formPage.getPreviousPage());
    }
    showActionButton(actionButton, formPage.getNextPage());

    showView(formPanel);

    moveToField(formPage.getCurrentField());
  }

  @Override public void onFormPageNotLoaded(Throwable error) {
    showView(errorPanel);
  }

  @Override public void onSaveForm() {

  }

  @Override public void onFormSaved() {

  }

  @Override public void onSaveFormFailed(Throwable error) {

  }

  @Override public void onFormLoaded() {

  }

  /**
   * Refreshes a single field instead of the whole list.
   */
  @Override public void onFieldUpdated(String fieldUid) {
    adapter.updateField(fieldUid);
  }

  /**
   * Submitting shows the loading panel; onFormUnsubmitted brings the form back.
   */
  @Override public void onSubmitForm() {
    showView(loadingPanel);
  }

  @Override public void onFormSubmited(Object data, Form form) {

  }

  @Override public void onFormUnsubmitted(Throwable throwable) {
    showView(formPanel);
  }

  /**
   * An empty title hides the button. For example, a first page whose previous-page title is ""
   * leaves the previous button GONE.
   */
  protected void showActionButton(AppCompatButton button, String title) {
    if (button != null) {
      if (title.isEmpty()) {
        button.setVisibility(View.GONE);
      } else {
        button.setVisibility(View.VISIBLE);
        button.setText(title);
      }
    }
  }

  /**
   * Hides all three panels and then shows the requested one. It does nothing when any panel or the
   * target is null, such as before onCreateView.
   */
  protected void showView(View viewToShow) {
    if (loadingPanel != null
        && errorPanel != null
        && formPanel != null
        && viewToShow != null) {
      loadingPanel.setVisibility(View.GONE);
      errorPanel.setVisibility(View.GONE);
      formPanel.setVisibility(View.GONE);
      viewToShow.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onBackPressed() {
    presenter.onBackPressed();
  }

  @Override public boolean isMainFormView() {
    return presenter.isMainFormView();
  }

  /**
   * Returns the shared empty identifier.
   */
  @Override
  public FormIdentifier getFormIdentifier() {
    return EmptyFormIdentifier.INSTANCE;
  }

  @Override public void onFormCleared() {
  }

  /**
   * Clearing shows the loading panel; a failed clear returns to the form panel.
   */
  @Override public void onClearForm() {
    showView(loadingPanel);
  }

  @Override public void onFailedClearForm(Throwable throwable) {
    showView(formPanel);
  }

  @Override public void onLoadFormPage() {

  }

  /**
   * Scrolls so the field's row sits at the top, with an offset of 0. An IllegalArgumentException
   * is printed and the scroll is skipped.
   */
  @Override public void moveToField(String fieldId) {
    try {
      int fieldPosition = adapter.getFieldVisiblePosition(fieldId);
      LinearLayoutManager layoutManager =
          (LinearLayoutManager) recyclerView.getLayoutManager();
      layoutManager.scrollToPositionWithOffset(fieldPosition, 0);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  /**
   * Closing the form finishes the host activity, not just this dialog.
   */
  @Override public void onCloseForm() {
    if(getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override public void onOpenActivity(Field referencedField) {
    // The manager receives this fragment so it can launch activities for the referenced field.
    openActivitiesManager.onOpenActivity(this, referencedField);
  }

  /**
   * The listener is optional; every relay below checks for null.
   */
  @Override public void setImagesListener(FormImagesListener listener) {
    imagesListener = listener;
  }

  @Override public void onAddImage(ImageField field, String imagePath) {

  }

  /**
   * The listener hears about an added image through onImageAdded.
   */
  @Override public void onImageAdded(ImageField field, ImageContainer imageContainer) {
    if (imagesListener != null) {
      imagesListener.onImageAdded();
    }
  }

  @Override
  public void onErrorAddingImage(Throwable error, ImageField field, String imagePath) {
    if (imagesListener != null) {
      imagesListener.onErrorUploadingImage();
    }
  }

  /**
   * The start of an upload is also reported to the listener as onImageAdded.
   */
  @Override public void onUploadImage(ImageField field, ImageContainer imageContainer) {
    if (imagesListener != null) {
      imagesListener.onImageAdded();
    }
  }

  @Override public void onImageUploaded(ImageField field, ImageContainer imageContainer) {
    if (imagesListener != null) {
      imagesListener.onImageUploaded();
    }
  }

  @Override
  public void onErrorUploadingImage(Throwable error, ImageField field,
      ImageContainer imageContainer) {
    if (imagesListener != null) {
      imagesListener.onErrorUploadingImage();
    }
  }

  @Override public void onDeleteImage(ImageField field, ImageContainer imageContainer) {

  }

  @Override public void onImageDeleted(ImageField field, ImageContainer imageContainer) {
    if (imagesListener != null) {
      imagesListener.onImageRemoved();
    }
  }

  @Override
  public void onErrorDeletingImage(Throwable error, ImageField field,
      ImageContainer imageContainer) {

  }

  @Override
  public void onChangeImagePosition(ImageField field, ImageContainer imageContainer,
      int newPosition) {

  }

  /**
   * Passes the container and its old position to the listener.
   */
  @Override
  public void onImagePositionChanged(ImageField field, ImageContainer imageContainer,
      int oldPosition) {
    if (imagesListener != null) {
      imagesListener.onImagePositionChanged(imageContainer, oldPosition);
    }
  }

  @Override public void onErrorChangingImagePosition(Throwable error, ImageField field,
      ImageContainer imageContainer, int newPosition) {

  }

  /**
   * Needs the focused view's window token and does nothing when there is no activity or no focused
   * view.
   */
  protected void closeKeyboard() {
    View view = null;
    if(getActivity() != null) {
      view = getActivity().getCurrentFocus();
    }
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) view.getContext()
          .getSystemService(Activity.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
