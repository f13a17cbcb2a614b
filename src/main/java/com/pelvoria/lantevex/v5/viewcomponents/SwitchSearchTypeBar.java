/*
 * A two-button bar for switching between the map search screen and the list search screen. On
 * construction it inflates its layout and binds the views with ButterKnife. It then compares the
 * hosting context's class name with MapActivity and List and styles the current screen's button
 * apart from the other. A click on the other screen's button opens that screen and finishes the
 * current activity, while a click on the current screen's button does nothing.
 */
package com.pelvoria.lantevex.v5.viewcomponents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.map.view.MapActivity;
import com.pelvoria.lantevex.v5.properties.list.view.List;

public class SwitchSearchTypeBar extends RelativeLayout {

  /**
   * These are exact class names, so a context that is a subclass or a wrapper matches neither. The
   * bar then keeps the layout's default styling, and both clicks do nothing.
   */
  private static final String MAP_SEARCH = MapActivity.class.getName();
  private static final String LIST_SEARCH = List.class.getName();

  @Bind(R.id.imageView_switchSearchTypeBar_list)
  ImageView listIcon;

  @Bind(R.id.textView_switchSearchTypeBar_list)
  TextView listText;

  @Bind(R.id.imageView_switchSearchTypeBar_map)
  ImageView mapIcon;

  @Bind(R.id.textView_switchSearchTypeBar_map)
  TextView mapText;

  private Context context;

  public SwitchSearchTypeBar(Context context) {
    super(context);
    createSwitchSearchTypeBar(context);
  }

  public SwitchSearchTypeBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    createSwitchSearchTypeBar(context);
  }

  public SwitchSearchTypeBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    createSwitchSearchTypeBar(context);
  }

  private void createSwitchSearchTypeBar(Context aContext) {
    context = aContext;
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    layoutInflater.inflate(R.layout.layout_switch_search_type_bar, this, true);
    // Binding must follow inflation, because the fields are looked up among the children just
    // added.
    ButterKnife.bind(this);

    if (isMapSearchTheCurrentActivity()) {
      loadBarForMapView();
    }

    if (isListSearchTheCurrentActivity()) {
      loadBarForListView();
    }
  }

  private boolean isMapSearchTheCurrentActivity() {
    return context.getClass().getName().equals(MAP_SEARCH);
  }

  private boolean isListSearchTheCurrentActivity() {
    return context.getClass().getName().equals(LIST_SEARCH);
  }

  /**
   * The current screen's button gets the focus drawable and gray text, and the other gets the
   * active drawable and corporate blue text.
   */
  private void loadBarForMapView() {
    pressMapIcon();
    releaseListIcon();
  }

  private void loadBarForListView() {
    pressListIcon();
    releaseMapIcon();
  }

  private void releaseListIcon() {
    listIcon.setBackgroundResource(R.drawable.ic_list_active);
    listText.setTextColor(ContextCompat.getColor(getContext(), R.color.corporate_blue));
  }

  private void pressListIcon() {
    listIcon.setBackgroundResource(R.drawable.ic_list_focus);
    listText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_l_2));
  }

  private void releaseMapIcon() {
    mapIcon.setBackgroundResource(R.drawable.ic_map_active);
    mapText.setTextColor(ContextCompat.getColor(getContext(), R.color.corporate_blue));
  }

  private void pressMapIcon() {
    mapIcon.setBackgroundResource(R.drawable.ic_map_focus);
    mapText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_l_2));
  }

  @OnClick(R.id.linearLayout_secondaryBar_list)
  void goToListSearch() {
    if (isMapSearchTheCurrentActivity()) {
      Intent intent = new Intent(context, List.class);
      // The new screen is started before the current one is finished, so the current activity does
      // not stay behind the new one on the back stack.
      getContext().startActivity(intent);
      finish();
    }
  }

  @OnClick(R.id.linearLayout_secondaryBar_map)
  void goToMapSearch() {
    if (isListSearchTheCurrentActivity()) {
      MapActivity.open(context);
      finish();
    }
  }

  private void finish() {
    // This is reached only after a class-name check has matched, so the context is the current
    // search screen itself and the cast to Activity applies.
    Activity activity = (Activity) context;
    activity.finish();
  }

}
