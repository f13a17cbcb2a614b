/*
 * Shows inbox conversations in a RecyclerView, one inflated row per conversation, and tracks a
 * single selected conversation. A row click reaches the inner ItemInboxClickListener, which
 * refreshes the previously selected row, records and refreshes the new one, then passes the
 * position to the outer InboxAdapterListener. Holders can read the current selection back through
 * that same inner listener.
 */
package com.pelvoria.lantevex.v5.messaging.inbox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.throwables.InboxMessagingAdapterThrowable;
import com.crashlytics.android.Crashlytics;
import com.oblera.domain.messaging.DisplayConversation;

import java.util.List;

public class InboxAdapter extends UpdatableAdapter<InboxViewHolder, DisplayConversation> {

  private final InboxAdapterListener listener;
  /**
   * Held by reference and found again by identity, so its old row is refreshed only while that
   * same object is still in the list; null until the first click.
   */
  private DisplayConversation displayConversationSelected;
  private ItemInboxClickListener itemInboxClickListener;

  public InboxAdapter(final List<DisplayConversation> conversations,
                      final InboxAdapterListener listener) {
    super(conversations);
    this.listener = listener;
    itemInboxClickListener = new ItemInboxClickListener() {
      @Override
      public void onConversationClick(int position) {
        // The old row must be refreshed first, while the field still points at it; after the next
        // call the lookup would find the new row instead.
        unselectedTheLastRowSelected();
        selectedTheNewRowSelected(position);
        // The outer listener is told only after both rows are marked for redraw.
        listener.onItemClick(position);
      }

      @Override
      public DisplayConversation getDisplayConversationSelected() {
        return displayConversationSelected;
      }
    };
  }

  private void unselectedTheLastRowSelected() {
    int lastPositionRowSelected = getPositionOfConversationInList(displayConversationSelected);
    if (lastPositionRowSelected > -1) {
      notifyItemChanged(lastPositionRowSelected);
    }
  }

  private void selectedTheNewRowSelected(int position) {
    displayConversationSelected = getConversation(position);
    notifyItemChanged(position);
  }

  private DisplayConversation getConversation(int position) {
    return get(position);
  }

  @Override
  public InboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // create a new view
    View itemLayoutView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_inbox_conversation, parent, false);

    // Each holder gets the outer listener and the one shared selection listener created in the
    // constructor.
    return new InboxViewHolder(itemLayoutView, listener, itemInboxClickListener);
  }

  @Override
  public void onBindViewHolder(InboxViewHolder viewHolder, int position) {
    final DisplayConversation displayConversation = get(position);
    viewHolder.render(displayConversation);
  }

  public DisplayConversation getConversationsAt(int position) {
    DisplayConversation displayConversation = null;
    try {
      // get returns null at or past the end of the list; a negative position makes the list throw,
      // which is logged to Crashlytics and also yields null.
      displayConversation = get(position);
    } catch (Exception ex) {
      InboxMessagingAdapterThrowable throwable =
          new InboxMessagingAdapterThrowable("MessagingGetConversationException", ex);
      Crashlytics.logException(throwable);
    }
    return displayConversation;
  }

  public interface BindedMenu {
    void setActionBlock(boolean shouldBlock);
  }

  public interface InboxAdapterListener {
    void onItemClick(int position);

    void onDeleteButtonClick(int position);

    void onBlockClick(int position);

    void onUnblockClick(int position);

    void onOpenMenu(int position, BindedMenu itemViewHolder);
  }

  public interface ItemInboxClickListener {
    void onConversationClick(int position);

    DisplayConversation getDisplayConversationSelected();
  }


}
