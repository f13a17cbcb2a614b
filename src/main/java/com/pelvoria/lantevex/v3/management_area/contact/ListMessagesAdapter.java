/*
 * Wraps a ListView: keeps its own list of messages, binds them to rows through the inner
 * BaseAdapter, and forwards row clicks to the context, which must implement ListMessageDelegate.
 * UpdateList replaces the messages and the show-photos flag together, while RefreshList only
 * redraws. A click reports the message id and its read state before the click, then marks that
 * message read so the next redraw paints it as read. onDestroy nulls the fields, so no other
 * method can be used afterwards.
 */
package com.pelvoria.lantevex.v3.management_area.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v3.ws.objects.AccountMessage;
import com.pelvoria.lantevex.v3.ws.objects.AccountMessagesCollection;

import java.util.ArrayList;
import java.util.List;

public class ListMessagesAdapter implements AdapterView.OnItemClickListener {

    //region Variables
    private ListView _listView;
    private List<AccountMessage> _list;
    private Context _context;
    private ListMessageDelegate _delegate;
    /**
     * Taken from the last collection and applied to every row.
     */
    private boolean _showImages = false;
    private MessageAdapter _mAdapter;
    //endregion

    public ListMessagesAdapter(Context context, ListView lv) {
        _context = context;
        _list = new ArrayList<>();
        _listView = lv;
        // Cast once here, so a context without ListMessageDelegate fails at construction.
        _delegate = (ListMessageDelegate) context;
        lv.setOnItemClickListener(this);

        _mAdapter = new MessageAdapter(context);
        _listView.setAdapter(_mAdapter);
    }

    public void onDestroy(){
        _context = null;
        _list = null;
        _mAdapter = null;
        _listView = null;
    }

    public void UpdateList(AccountMessagesCollection messageCollection) {
        _showImages = messageCollection.isShowPhotos();
        // Clearing and refilling keeps the same list instance that the inner adapter reads from.
        _list.clear();
        _list.addAll(messageCollection.getMessages());
        _mAdapter.notifyDataSetChanged();
    }

    public void RefreshList(){
        _mAdapter.notifyDataSetChanged();
    }

    private class MessageAdapter extends BaseAdapter {

        private Context _mContext;
        private LayoutInflater _mInflaterAdv;

        public MessageAdapter(Context c) {
            _mContext = c;
            _mInflaterAdv = (LayoutInflater) _mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return _list.size();
        }

        /**
         * Returns the position, not the message, and the item id is the position as well; rows
         * read from _list directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;

            // A recycled row keeps its ViewHolder in the tag, so the child lookups run only when a
            // row is inflated.
            if (v == null) {
                v = _mInflaterAdv.inflate(R.layout.row_contact_management, parent, false);
                holder = new ViewHolder();
                holder.Name = (TextViewCustom) v.findViewById(R.id.RowContactManagementName);
                holder.Description = (TextViewCustom) v.findViewById(R.id.RowContactManagementMessage);
                holder.Date = (TextViewCustom) v.findViewById(R.id.RowContactManagementDate);
                holder.Image = (RelativeLayout) v.findViewById(R.id.RowContactManagementImage);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            final AccountMessage message = _list.get(position);

            holder.accountMessage = message;

            // The background is set on every bind because recycled rows may still show another
            // message's color: read rows get the header color, unread rows white.
            if (holder.accountMessage.isViewStatus()){
                v.setBackgroundColor(_context.getResources().getColor(R.color.color_background_header));
            }else{
                v.setBackgroundColor(_context.getResources().getColor(R.color.color_white));
            }


            FillHolder(holder);

            return v;
        }

    }//Fin Adapter

    static class ViewHolder {
        public TextViewCustom Name;
        public TextViewCustom Description;
        public TextViewCustom Date;
        public RelativeLayout Image;
        public AccountMessage accountMessage;
    }

    /**
     * Sizes the image container from dp resources converted to pixels, then loads the photo at
     * that size, or just the placeholder when the URL is empty; a null message leaves the row
     * unchanged.
     */
    private void FillImageView(AccountMessage msg, ViewHolder holder){

        int nofoto = R.drawable.sinfoto_claim;


        if (msg != null) {

            int widthPhoto = Utilities.TransformDpiToPixels(_context.getResources().getInteger(R.integer.ListContactMessageImageListWidth));
            int heightPhoto = Utilities.TransformDpiToPixels(_context.getResources().getInteger(R.integer.ListContactMessageImageListHeight));

            holder.Image.getLayoutParams().height = heightPhoto;
            holder.Image.getLayoutParams().width = widthPhoto;

            String urlPhoto = msg.getPhoto();

            if (urlPhoto.equals("")) {
                ImagePicassoLoader.loadPicassoNoPhoto(_context, (ImageView) holder.Image.findViewById(R.id.HttpImage), nofoto);
            } else {
                ImagePicassoLoader.loadPicasso(_context, urlPhoto, widthPhoto, heightPhoto, (ImageView) holder.Image.findViewById(R.id.HttpImage), nofoto);
            }
        }
    }

    private void FillHolder(ViewHolder holder){
        AccountMessage msg = holder.accountMessage;
        String fontFamily = "Roboto-Light";

        // Hidden first because a recycled row may still be visible from an earlier bind.
        holder.Image.setVisibility(View.GONE);



        if (_showImages){
            holder.Image.setVisibility(View.VISIBLE);
            FillImageView(msg, holder);
        }



        if (msg.isViewStatus()){
            fontFamily= "Roboto-Light";
        }

        String textFormated;
        textFormated = msg.getMessageTitle();

        // All three texts share the same colors and font and differ only in the size read from
        // integer resources.
        holder.Name.DefineFont(_context,
                "#333333",
                "#00000000", _context.getResources().getInteger(R.integer.ListContactMessageName),
                msg.getUserName(),
                fontFamily);
        holder.Description.DefineFont(_context,
                "#333333",
                "#00000000", _context.getResources().getInteger(R.integer.ListContactMessageMessage),
                textFormated,
                fontFamily);
        holder.Date.DefineFont(_context,
                "#333333",
                "#00000000", _context.getResources().getInteger(R.integer.ListContactMessageDate),
                Utilities.GetFormatDateList(_context, msg.getEventDate()),
                fontFamily);
        holder.accountMessage = msg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        if (_delegate != null){
            // Sends the read state from before this click, which is how the activity knows whether
            // to lower the new-message count.
            _delegate.ClickItemMessageList(_list.get(position).getMessageId(), _list.get(position).isViewStatus());
        }
        // Set after the callback, so only the first click on an unread message reports false.
        _list.get(position).setViewStatus(true);
    }



    //region ListMessageDelegate
    public interface ListMessageDelegate{
        void ClickItemMessageList(long messageId, boolean isViewStatus);
    }
    //endregion

}
