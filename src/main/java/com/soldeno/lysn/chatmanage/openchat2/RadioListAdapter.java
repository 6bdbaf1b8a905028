/*
 * Shows string keys as a single-choice radio list, where each key is a number and the choice must
 * not fall below a set limit. A row tap asks trySelect to accept the key. On success the whole
 * list is redrawn to move the radio mark; otherwise the listener is told the limit was exceeded.
 * The chosen key is read back through getSelectedId.
 */
package com.soldeno.lysn.chatmanage.openchat2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

import java.util.ArrayList;

public class RadioListAdapter extends RecyclerView.Adapter {
    private ArrayList<String> items;
    private ArrayList<String> selectedIds = new ArrayList<>();
    private OnLimitExceededListener listener;
    /**
     * Defaults to 0, which accepts any non-negative key until setLimit is called.
     */
    private int limit;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public String getSelectedId() {
        if (selectedIds == null || selectedIds.size() == 0) {
            return null;
        }
        return selectedIds.get(0);
    }

    /**
     * Keys must be decimal integer strings, since Integer.parseInt throws on anything else. For
     * example, with limit 50 the key "30" gives 50 > 30 and is rejected, while "50" and "100" are
     * accepted and replace the previous choice. The adapter is not notified here; the click
     * handler does that.
     */
    public boolean trySelect(String key) {
        int viewCnt = Integer.parseInt(key);
        if (limit > viewCnt) {
            return false;
        }
        selectedIds.clear();
        selectedIds.add(key);
        return true;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public void setListener(OnLimitExceededListener listener) {
        this.listener = listener;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RadioViewHolder) holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dontalk_custom_alert_view_body_item, parent, false);
        view.findViewById(R.id.rl_dontalk_custom_alert_view_body_item_radio).setVisibility(View.VISIBLE);
        return new RadioViewHolder(view);
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {
        TextView labelText;
        View radioBtn;

        public RadioViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.tv_dontalk_custom_alert_view_body_item_radio_text);
            radioBtn = itemView.findViewById(R.id.rb_dontalk_custom_alert_view_body_item_radio_button);
            radioBtn.setEnabled(true);
        }

        public void bind(String key) {
            labelText.setText(key);
            String sel = getSelectedId();
            // Set on every bind, so a recycled row does not keep a stale selected state.
            radioBtn.setSelected(sel != null && sel.equals(key));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isClickAllowed()) {
                        return;
                    }
                    // Without a listener the tap is ignored entirely, including the selection
                    // change.
                    if (listener == null) {
                        return;
                    }
                    if (!trySelect(key)) {
                        listener.onLimitExceeded();
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public interface OnLimitExceededListener {
        void onLimitExceeded();
    }
}
