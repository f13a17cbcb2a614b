/*
 * Builds the list screen's toolbar menu. It inflates the menu into the host activity and wires a
 * filter item that opens one of two filter screens. It also builds a sort dialog whose rows map to
 * sort codes handed back to the host. The host context must implement ListMenuDelegate, and
 * createMenu must run before the other public methods because they read the stored menu. This
 * class sets the sort item's click listener only in onCurrentSortObtained, which marks the active
 * row and lets the dialog open. Choosing a row sends a tracking click, passes the mapped sort code
 * to the delegate and closes the dialog.
 */
package com.pelvoria.lantevex.v5.properties.list.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.search.ListParametersSearch;
import com.pelvoria.lantevex.v5.experimentExecutor.ExperimentExecutor;
import com.zalsafen.lantevex.filter.view.FiltersActivity;
import com.pelvoria.lantevex.v5.properties.list.view.adapter.SortArrayAdapter;
import com.apptimize.Apptimize;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.HashMap;
import java.util.Map;

/**
 * Also serves as a PopupMenu listener: onMenuItemClick treats the clicked item's ID as a row
 * position and looks it up in the same maps the dialog uses.
 */
public class ListMenu implements PopupMenu.OnMenuItemClickListener {

    /**
     * Of these, only getCurrentSort and actionSort(int) are called from this class.
     */
    public interface ListMenuDelegate {
        public void actionSort();

        void getCurrentSort();

        void actionSort(int sort);
    }

    private Context context;
    private ListMenuDelegate delegate;
    private Menu menu;
    private AlertDialog orderDialog;
    private SortArrayAdapter sortAdapter;
    /**
     * Keys are dialog row positions 0 to 8, and values are the sort codes sent to the delegate.
     * The keys must line up with the order of the R.array.sort strings.
     */
    private Map<Integer, Integer> orderSortMap;
    /**
     * Keyed by row position, not by sort code, so row 1 sends "c_list_order_1" even though its
     * sort code is 8.
     */
    private Map<Integer, String> sortEventMap;

    /**
     * The delegate is not set here; createMenu assigns it.
     */
    public ListMenu(Context context) {
        this.context = context;
        initOrderSortMap();
        initSortEventMap();
    }

    private void initSortEventMap() {
        sortEventMap = new HashMap<Integer, String>();
        sortEventMap.put(0, "c_list_order_0");
        sortEventMap.put(1, "c_list_order_1");
        sortEventMap.put(2, "c_list_order_2");
        sortEventMap.put(3, "c_list_order_3");
        sortEventMap.put(4, "c_list_order_4");
        sortEventMap.put(5, "c_list_order_5");
        sortEventMap.put(6, "c_list_order_6");
        sortEventMap.put(7, "c_list_order_7");
        sortEventMap.put(8, "c_list_order_8");
    }

    private void initOrderSortMap() {
        orderSortMap = new HashMap<Integer, Integer>();
        createNewOrderSortMap();

    }

    // Maps list position in the sort dialog to the sort value passed to the delegate
    private void createNewOrderSortMap() {
        orderSortMap.put(0, 0);
        // Row order differs from code order: row 1 sends 8, row 2 sends 9, row 3 sends 1. Code 7
        // is never produced.
        orderSortMap.put(1, 8);
        orderSortMap.put(2, 9);
        orderSortMap.put(3, 1);
        orderSortMap.put(4, 4);
        orderSortMap.put(5, 5);
        orderSortMap.put(6, 2);
        orderSortMap.put(7, 6);
        orderSortMap.put(8, 3);
    }

    public Menu createMenu(Menu newMenu) {
        menu = newMenu;
        // The context is cast before any check, so a non-null context that does not implement
        // ListMenuDelegate makes this cast throw.
        delegate = (ListMenuDelegate)context;
        if (context != null && context instanceof AppCompatActivity) {

            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            MenuInflater inflater = appCompatActivity.getMenuInflater();
            inflater.inflate(R.menu.menu_list, menu);
            initActionBar(appCompatActivity);
        }
        // Runs even when the context is not an AppCompatActivity. In that case the passed menu
        // must already hold the action_filter and action_sort items, because findItem results are
        // used without null checks.
        initMenu();
        return menu;
    }

    /**
     * Removes the sort item's listener and rebuilds the dialog. The item becomes clickable again
     * only after the delegate's answer reaches onCurrentSortObtained.
     */
    public void reInitActionSortMenuFilter() {
        getMenuSortView().setOnClickListener(null);
        initActionSortMenuFilter();
    }

    private void initActionBar(AppCompatActivity appCompatActivity) {
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private void initMenu() {
        initActionFilterMenuItem();
        initActionSortMenuFilter();
    }

    private void initActionFilterMenuItem() {
        MenuItem actionFilterItem = menu.findItem(R.id.action_filter);

        actionFilterItem.setOnMenuItemClickListener(menuItem -> openListFilter());
        actionFilterItem.getActionView().setOnClickListener(view -> openListFilter());
    }

    private void initActionSortMenuFilter() {
        // Asks the delegate for the active sort before the dialog is built. The answer is applied
        // in onCurrentSortObtained.
        getCurrentSortOption();
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.lantevexDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header cross and the footer button both only dismiss the dialog, without changing
        // the sort.
        dialog.setCustomTitle(getHeaderView(inflater, context.getResources().getString(R.string.ordenar), provideOnClickListener()));
        dialog.setView(getView(inflater, context.getResources().getString(R.string.DialogManagementBtn2), provideNegativeButtonOnClickListener()));
        // The dialog is created but not shown; showPopupMenu shows it on each tap of the sort
        // item.
        orderDialog = dialog.create();
    }

    public void onCurrentSortObtained(int currentSort){
        selectCurrentSortOption(currentSort);
        getMenuSortView().setOnClickListener(view -> showPopupMenu(view));
    }

    private View getMenuSortView() {
        MenuItem actionSortItem = menu.findItem(R.id.action_sort);
        return actionSortItem.getActionView();
    }

    private void getCurrentSortOption() {
        delegate.getCurrentSort();
    }

    /**
     * Shows the dialog, not a popup. It does nothing while orderDialog is still null.
     */
    final void showPopupMenu(View anchor) {
        if (orderDialog != null) {
            orderDialog.show();
        }
    }

    @NonNull
    private SortArrayAdapter provideAdapter() {
        // Each call makes a new adapter. The row texts come from R.array.sort, in the same order
        // as the orderSortMap keys.
        return new SortArrayAdapter(context, R.layout.sort_dialog_item, R.id.sort_radio_option, context.getResources().getStringArray(R.array.sort));
    }

    private View.OnClickListener provideNegativeButtonOnClickListener() {
        return v -> orderDialog.dismiss();
    }

    private View.OnClickListener provideOnClickListener() {
        return v -> orderDialog.dismiss();
    }

    @NonNull
    private View getHeaderView(LayoutInflater inflater, String title, View.OnClickListener onClickListener) {
        View dialogHeader = inflater.inflate(R.layout.dialog_header, null);
        TextView dialogTitle = (TextView)dialogHeader.findViewById(R.id.dialog_title);
        dialogTitle.setText(title);
        View dialogCross = dialogHeader.findViewById(R.id.dialog_cross);
        dialogCross.setOnClickListener(onClickListener);
        return dialogHeader;
    }

    @NonNull
    private View getView(LayoutInflater inflater, String negativeButtonText, View.OnClickListener negativeOnClickListener) {
        View dialogFooter = inflater.inflate(R.layout.sort_dialog, null);
        ListView sortDialogListView = (ListView) dialogFooter.findViewById(R.id.sort_options_list);
        sortAdapter = provideAdapter();
        sortDialogListView.setAdapter(sortAdapter);
        sortDialogListView.setOnItemClickListener(provideOnSingleChoiceListener());
        Button dialogNegativeButton = (Button) dialogFooter.findViewById(R.id.dialog_negative_button);
        configureButton(dialogNegativeButton, negativeButtonText, negativeOnClickListener);
        return dialogFooter;
    }

    private void selectCurrentSortOption(int aCurrentSort) {
        int position = getPositionForCurrentSort(aCurrentSort);
        updateAdapterCheckedPosition(position);
    }

    private void updateAdapterCheckedPosition(int position) {
        if (sortAdapter != null) {
            sortAdapter.setCheckedPosition(position);
            // Refreshing the list redraws the radio buttons so that only the new position shows as
            // checked.
            sortAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reverse lookup from sort code to row. For example, sort 6 gives row 7. A code no row maps
     * to, such as 7, falls back to row 0. Values are unique, so HashMap iteration order does not
     * affect the result.
     */
    private int getPositionForCurrentSort(int aCurrentSort) {
        int position = 0;
        Integer value;
        for(Integer key: orderSortMap.keySet()) {
            value = orderSortMap.get(key);
            if(value != null) {
                if (value.intValue() == aCurrentSort) {
                    position = key;
                }
            }
        }
        return position;
    }

    private AdapterView.OnItemClickListener provideOnSingleChoiceListener() {
        return (parent, view, position, id) -> {
            // A position with no mapping skips tracking and sorting but still closes the dialog.
            Integer sort = orderSortMap.get(position);
            if (sort != null) {
                // The checked row is updated before the delegate runs, so the radio buttons
                // reflect the choice even if the dialog is reopened.
                updateAdapterCheckedPosition(position);
                sendTrack(sortEventMap.get(position));
                doSort(sort);
            }
            if (orderDialog != null) {
                orderDialog.dismiss();
            }
        };
    }

    private void configureButton(Button button, String text, View.OnClickListener onClickListener) {
        button.setText(text);
        button.setOnClickListener(onClickListener);
    }

    private boolean openListFilter() {
        Apptimize.track("NewFilters_Filter_Click");
        // The "New Filters V4" experiment picks one of two actions. The first opens
        // ListParametersSearch and the second FiltersActivity; both pass the context's toString
        // under "ListFilter".
        ExperimentExecutor.execute(context, "New Filters V4"
                , () -> {
                    Intent i = new Intent(context, ListParametersSearch.class);
                    i.putExtra("ListFilter", context.toString());
                    context.startActivity(i);
                }
                , () -> {
                    Intent i = new Intent(context, FiltersActivity.class);
                    i.putExtra("ListFilter", context.toString());
                    context.startActivity(i);
                }
        );

        // Returning true marks the menu click as handled.
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The raw item ID is used as a row key, so only items whose IDs are 0 to 8 sort. Any other
        // ID returns false and is left to default handling.
        int orderId = item.getItemId();
        Integer sort = orderSortMap.get(orderId);
        if (sort != null) {
            sendTrack(sortEventMap.get(orderId));
            doSort(sort);
            return true;
        }
        return false;
    }

    private void sendTrack(String clickName) {
        Track.sendTrackerClick(context, clickName);
    }

    private void doSort(int sort) {
        delegate.actionSort(sort);
    }

    /**
     * Shows or hides the sort item. Calling it before createMenu fails because menu is still null.
     */
    public void enabledItemMenuSort() {
        MenuItem addSub = menu.findItem(R.id.action_sort);
        addSub.setVisible(true);
    }

    public void disabledItemMenuSort() {
        MenuItem addSub = menu.findItem(R.id.action_sort);
        addSub.setVisible(false);
    }
}
