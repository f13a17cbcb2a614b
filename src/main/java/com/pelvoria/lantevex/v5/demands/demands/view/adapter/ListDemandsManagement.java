/*
 * Owns the demands shown in the RecyclerView: it keeps the item list, builds an inner adapter on
 * first use, and acts as delegate for every row holder. A row click opens the matches screen for a
 * demand with matches or else hands the demand to the presenter. A reported deletion is resolved
 * to a list index by id, that row is removed, and the remaining count goes to the
 * ListDemandsManagementDelegate.
 */
package com.pelvoria.lantevex.v5.demands.demands.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandWS;
import com.pelvoria.lantevex.v5.demands.demands.presenter.ListDemandsPresenterImp;

import java.util.ArrayList;
import java.util.List;

public class ListDemandsManagement implements DemandHolder.DemandItemDelegate {

    /**
     * Must be set before any deletion, since deleteDemandByIndex calls it; the activity assigns
     * itself.
     */
    public ListDemandsManagementDelegate delegate;
    private Context context;
    /**
     * Single backing list read by the inner adapter; cleared and refilled on each update.
     */
    private List<DemandWS> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private Adapter adapter;
    private final ListDemandsPresenterImp presenter;

    public ListDemandsManagement(Context context, RecyclerView recyclerView, ListDemandsPresenterImp presenter) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.presenter = presenter;
    }

    public void initializeAndUpdateList(List<DemandWS> listDemand) {
        initializeList();
        updateList(listDemand);
    }

    /**
     * The adapter is created and attached on the first call only, and later calls reuse it; the
     * view scrolls back to the top only when the list then holds exactly 36 items.
     */
    private void updateList(List<DemandWS> listDemand) {
        if (adapter == null) {
            adapter = new Adapter();
            recyclerView.setAdapter(adapter);
            list.addAll(listDemand);
        } else {
            list.addAll(listDemand);
        }
        if (list.size() == 36) {
            recyclerView.scrollToPosition(0);
        }
        adapter.notifyDataSetChanged();
    }

    private void initializeList() {
        list.clear();
    }

    /**
     * The reported index is clamped to the last item, that item is removed if its id matches, and
     * otherwise earlier items are searched. With three items and index 5, index 2 is checked
     * first, then 1 and 0; if none matches nothing is removed.
     */
    @Override
    public void demandDeleteOk(int indexOfDemand, long idDemand) {
        if (list.isEmpty()) {
            return;
        }
        if (indexOfDemand > list.size() - 1) {
            indexOfDemand = list.size() - 1;
        }
        if (isDemandToDelete(list.get(indexOfDemand), idDemand)) {
            deleteDemandByIndex(indexOfDemand);
        } else {
            int position = getDemandIndexToDelete(indexOfDemand, idDemand);
            if (position >= 0) {
                deleteDemandByIndex(position);
            }
        }
    }

    /**
     * notifyItemRangeChanged rebinds the rows after the removed one, so each holder's stored
     * position and delete-icon index drop by one.
     */
    private void deleteDemandByIndex(int indexOfDemand) {
        list.remove(indexOfDemand);
        adapter.notifyItemRemoved(indexOfDemand);
        adapter.notifyItemRangeChanged(indexOfDemand, list.size());
        delegate.deleteDemand(list.size());
    }

    // Searches backwards from the given index for the demand with the given id
    private int getDemandIndexToDelete(int indexOfDemand, long idDemand) {
        boolean find = false;
        int position = -1;
        // The loop stops at the first match, so with duplicate ids the closest earlier item wins;
        // -1 means no match.
        for (int i = indexOfDemand - 1; !find && i >= 0; i--) {
            if (isDemandToDelete(list.get(i), idDemand)) {
                position = i;
                find = true;
            }
        }
        return position;
    }

    /**
     * The stored id is a string, so the long is turned into text before comparing.
     */
    private boolean isDemandToDelete(DemandWS demandWS, long idDemand) {
        return demandWS.getId().equals(String.valueOf(idDemand));
    }

    /**
     * Positions at or past the end of the list are ignored.
     */
    @Override
    public void clickDemand(int position) {
        if (position < list.size()) {
            if (existMatchings(position)) {
                goDemandMatchesList(position);
            } else {
                goPropertiesList(position);
            }
        }
    }

    /**
     * A non-empty count parsed above zero means matches exist, e.g. "3" gives true, "0" and ""
     * give false.
     */
    private boolean existMatchings(int position) {
        String numMatches = list.get(position).getNumMatches();
        return !numMatches.equals("") && Integer.parseInt(numMatches) > 0;
    }

    /**
     * Passes the notification id as a long and the offer type id as an int, both parsed from the
     * demand's strings.
     */
    private void goDemandMatchesList(int position) {
        Intent intent = new Intent(context, com.pelvoria.lantevex.v5.demands.demandsMatch.view.List.class);
        long notificationidLong = Long.parseLong(list.get(position).getNotificationId());
        int offerTypeLong = Integer.parseInt(list.get(position).getOfferTypeId());
        intent.putExtra("notificationId", notificationidLong);
        intent.putExtra("offerTypeId", offerTypeLong);
        context.startActivity(intent);
    }

    private void goPropertiesList(int position) {

        final DemandWS demand = list.get(position);
        presenter.clickDemandNoMatches(demand);

    }

    public interface ListDemandsManagementDelegate {
        void deleteDemand(int numProperties);
    }

    private class Adapter extends RecyclerView.Adapter<DemandHolder> {

        @Override
        public DemandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_demand, parent, false);
            DemandHolder demandHolder = new DemandHolder(layoutInflate);
            demandHolder.demandClickDelegate = ListDemandsManagement.this;
            return demandHolder;
        }

        @Override
        public void onBindViewHolder(DemandHolder holder, int position) {
            // Passes the adapter position so the holder can report it back on click and on delete.
            holder.fillHolder(context, list.get(position), position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
