package com.pelvoria.lantevex.v5.messaging.inbox.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.utils.DateUtils;
import com.oblera.domain.messaging.DisplayConversation;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

import org.joda.time.DateTime;

/**
 * Shows one conversation row. A tap on the row goes to the shared ItemInboxClickListener. The
 * options popup reports block, unblock and delete through InboxAdapterListener, using the holder's
 * position at the moment of the tap.
 */
public class InboxViewHolder extends RecyclerView.ViewHolder
    implements PopupMenu.OnMenuItemClickListener, InboxAdapter.BindedMenu, View.OnClickListener {

  @Bind(R.id.ConversationImage) ImageView image;
  @Bind(R.id.ConversationSubject) TextView subject;
  @Bind(R.id.ConversationAuthor) TextView author;
  @Bind(R.id.ConversationUpdated) TextView updated;
  @Bind(R.id.ConversationCounter) TextView counter;
  @Bind(R.id.ConversationPrice) TextView price;
  @Bind(R.id.ConversationCounterLayout) RelativeLayout counterLayout;
  @Bind(R.id.message_row_inbox) RelativeLayout message_row_inbox;
  private InboxAdapter.InboxAdapterListener listener;
  private InboxAdapter.ItemInboxClickListener itemInboxClick;
  private PopupMenu popup;
  private DisplayConversation displayConversation;

  public InboxViewHolder(final View itemLayoutView,
                         final InboxAdapter.InboxAdapterListener listener,
                         final InboxAdapter.ItemInboxClickListener itemClickListener) {
    super(itemLayoutView);
    // Views must be bound before render, because render reads them. ButterKnife throws here if the
    // layout lacks a required id.
    ButterKnife.bind(this, itemView);
    itemLayoutView.setOnClickListener(this);
    this.listener = listener;
    this.itemInboxClick = itemClickListener;
  }

  @Override
  public void onClick(View v) {
    // The position is read when the click happens, not when the row is bound, so it follows later
    // inserts and removals.
    itemInboxClick.onConversationClick(getAdapterPosition());
  }

  public void render(DisplayConversation displayConversation) {
    Context context = image.getContext();

    this.displayConversation = displayConversation;

    // Must run after displayConversation is stored, because the highlight check compares that
    // field.
    setBackgroundConversation(context);
    loadImage(context);
    loadSubject(subject, displayConversation.getAdTitle());
    loadAuthor(author, displayConversation.getPartnerName());
    loadDateUpdate(updated, displayConversation.getLastMessageDate());
    loadCounter(counter, counterLayout, displayConversation.getUnseenCounter());
    loadPrice(price, displayConversation.getPrice());
  }

  private void loadSubject(TextView txtSubject, String adTitle) {
    // Each loader hides its view first and shows it only when there is data. Recycled holders
    // otherwise keep the previous row's text and visibility.
    txtSubject.setVisibility(View.GONE);
    if (!StringUtils.isEmpty(adTitle)) {
      txtSubject.setText(Html.fromHtml(adTitle));
      txtSubject.setVisibility(View.VISIBLE);
    }
  }

  private void loadPrice(TextView txtPrice, String adPrice) {
    txtPrice.setVisibility(View.INVISIBLE);
    if (!StringUtils.isEmpty(adPrice)) {
      txtPrice.setText(adPrice);

    }
  }

  private void loadCounter(TextView txtCounter, RelativeLayout viewCounterLayout, int unseenCounter) {
    // The badge uses INVISIBLE rather than GONE, so the row keeps its layout. A zero or negative
    // count hides it.
    txtCounter.setIncludeFontPadding(false);
    viewCounterLayout.setVisibility(View.INVISIBLE);
    if(unseenCounter > 0) {
      txtCounter.setText(String.valueOf(unseenCounter));
      viewCounterLayout.setVisibility(View.VISIBLE);
    }
  }

  private void loadDateUpdate(TextView txtUpdated, DateTime lastMessageDate) {
    txtUpdated.setVisibility(View.GONE);
    if (lastMessageDate != null) {
      txtUpdated.setText(DateUtils.getComCenterDateFormated(txtUpdated.getContext(), lastMessageDate));
      txtUpdated.setVisibility(View.VISIBLE);
    }
  }

  private void loadAuthor(TextView txtAuthor, String partnerName) {
    txtAuthor.setVisibility(View.GONE);
    if (!StringUtils.isEmpty(partnerName)) {
      txtAuthor.setText(partnerName);
      txtAuthor.setVisibility(View.VISIBLE);
    }
  }

  private void loadImage(Context context) {
    // 100dp converted to pixels, for example 200 px at density 2.0. The same value is used for
    // width and height.
    final int DEFAULT_WH = 100;
    final int ht_px =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_WH, context
            .getResources().getDisplayMetrics());
    if (!StringUtils.isEmpty(displayConversation.getAdImage())) {
      ImagePicassoLoader.loadPicasso(context, displayConversation.getAdImage(), ht_px, ht_px,
          image, R.drawable.sinfoto2_claim);
    } else {
      ImagePicassoLoader.loadPicassoNoPhoto(context, image, ht_px, ht_px,
          R.drawable.sinfoto2_claim);
    }
  }

  private void setBackgroundConversation(Context context) {
    if(conversationIsSelected(context)) {
      message_row_inbox.setBackgroundColor(ContextCompat.getColor(context, R.color.color_background_menu_selected));
    }
    else {
      message_row_inbox.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
    }
  }

  /**
   * The highlight is shown only on tablets in landscape; otherwise every row is white. The match
   * uses ==, so an equal but different instance is not highlighted.
   */
  private boolean conversationIsSelected(Context context) {
    Boolean deviceIsTablet = Pantalla.getInstance().isDeviceTablet(context);
    Boolean orientationIsLandscape = Pantalla.getInstance().isOrientationLandscape(context);
    return ((displayConversation == itemInboxClick.getDisplayConversationSelected())
        && deviceIsTablet && orientationIsLandscape);
  }

  private void menuItemClick(View v) {
    popup = new PopupMenu(v.getContext(), v);
    popup.inflate(R.menu.inbox_conversation);
    popup.setOnMenuItemClickListener(this);
    popup.show();
  }

  /**
   * The listener is notified before this click's popup is created. Any setActionBlock call made
   * inside onOpenMenu therefore acts on a popup this holder made earlier, or on none.
   */
  @OnClick(R.id.ConversationMoreOptions) void displayMoreOptions(View view) {
    listener.onOpenMenu(getAdapterPosition(), this);
    menuItemClick(view);
  }

  /**
   * Every item id is reported as handled, including unknown ones.
   */
  @Override public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.block_user:
        listener.onBlockClick(getAdapterPosition());
        break;
      case R.id.unblock_user:
        listener.onUnblockClick(getAdapterPosition());
        break;
      case R.id.delete_conversation:
        listener.onDeleteButtonClick(getAdapterPosition());
        break;
      default:
        // do nothing
    }
    return true;
  }

  @Override public void setActionBlock(boolean shouldBlock) {
    if (popup != null) {
      // Indexes 0 and 1 follow the item order in the inflated menu. shouldBlock shows the first
      // item and hides the second; false does the reverse.
      popup.getMenu().getItem(0).setVisible(shouldBlock);
      popup.getMenu().getItem(1).setVisible(!shouldBlock);
    }
  }
}
