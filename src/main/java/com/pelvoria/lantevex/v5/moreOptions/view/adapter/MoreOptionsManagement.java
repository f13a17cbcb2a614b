/*
 * Drives a RecyclerView of text options from a String array and turns row taps into calls on a
 * delegate. The constructor attaches an inner adapter that inflates one row per array entry. Each
 * row's holder remembers its bound position and reports taps back through clickOption, which maps
 * the index to one of six callbacks.
 */
package com.pelvoria.lantevex.v5.moreOptions.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvoria.lantevex.R;

public class MoreOptionsManagement {
    /**
     * Must be assigned before the first tap, because clickOption dereferences it without a null
     * check.
     */
    public MoreOptionsManagementInterface delegate;

    private String[] list;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public MoreOptionsManagement(RecyclerView recyclerView, String[] options){
        super();
        // The caller's array is stored by reference, and its order decides which callback each row
        // triggers.
        this.list = options;
        adapter = new adapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void onDestroy(){
        // Only this field is cleared. The RecyclerView passed to the constructor still holds the
        // adapter.
        adapter = null;
    }

    private void FillHolder(String data, OptionViewHolder holder, int position){
        // The position is stored at bind time so a later tap can report which row it came from.
        holder.position = position;
        holder.optionText.setText(data);
    }

    private void clickOption(int position) {
        // Indexes 0 to 5 map to the six callbacks in order. For example, tapping the third row
        // (position 2) calls rateApp. Any other position does nothing.
        switch (position){
            case 0:
                delegate.goNews();
                break;
            case 1:
                delegate.goHelp();
                break;
            case 2:
                delegate.rateApp();
                break;
            case 3:
                delegate.recomenderFriends();
                break;
            case 4:
                delegate.configuration();
                break;
            case 5:
                delegate.legalConditions();
                break;
        }
    }


    private class adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_more_options, parent, false);
            return new OptionViewHolder(layoutInflate, new OptionViewHolder.OptionViewHolderClick() {
                @Override
                public void onOptionClick(int position) {
                    MoreOptionsManagement.this.clickOption(position);
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position is always below list.length because getItemCount reports the array length.
            MoreOptionsManagement.this.FillHolder(MoreOptionsManagement.this.list[position], ((OptionViewHolder) holder), position);
        }

        @Override
        public int getItemCount() {
            return MoreOptionsManagement.this.list.length;
        }
    }


    /**
     * Forwards clicks on the whole row view, not just the text, to the callback given at creation.
     */
    private static class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView optionText;
        public OptionViewHolderClick optionViewHolderClick;
        public int position;

        public OptionViewHolder(View itemView, OptionViewHolderClick optionViewHolderClick) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.optionViewHolderClick = optionViewHolderClick;
            optionText = (TextView) itemView.findViewById(R.id.more_options_text);
        }

        @Override
        public void onClick(View view) {
            optionViewHolderClick.onOptionClick(position);
        }

        public interface OptionViewHolderClick {
            void onOptionClick(int position);
        }
    }

    public interface MoreOptionsManagementInterface{
        void goNews();
        void goHelp();
        void rateApp();
        void recomenderFriends();
        void configuration();
        void legalConditions();
    }
}
