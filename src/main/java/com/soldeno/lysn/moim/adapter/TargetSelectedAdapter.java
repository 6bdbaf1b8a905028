/*
 * Keeps an ordered list of chosen user keys for one group and shows each as a row with a nickname
 * and a circular profile image, both looked up through MoimUtils with moimId. Callers grow the
 * list with addItem and shrink it with removeItem. A row tap only reaches OnTargetRemoveListener.
 * Call setMoimId before rows are bound, since every lookup uses it and the default is 0.
 */
package com.soldeno.lysn.moim.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chosen user keys; tapping a row asks the listener to remove that user.
 */
public class TargetSelectedAdapter extends RecyclerView.Adapter {

    public interface OnTargetRemoveListener {
        void onRemove(String userKey);
    }

    /**
     * Insertion order is display order. The list starts empty, and only addItem and removeItem
     * change it.
     */
    private List<String> items = new ArrayList<>();
    private OnTargetRemoveListener listener;
    private long moimId = 0;

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Duplicate keys are ignored. Neither this nor removeItem notifies the RecyclerView, so the
     * caller must.
     */
    public void addItem(String userKey) {
        if (!items.contains(userKey)) {
            items.add(userKey);
        }
    }

    public void removeItem(String userKey) {
        // Removes the first entry equal to the key. A key not in the list leaves it unchanged.
        items.remove(userKey);
    }

    public void setListener(OnTargetRemoveListener listener) {
        this.listener = listener;
    }

    /**
     * Read only at bind time, so rows bound before a change keep the old group's nickname and
     * image until they are rebound.
     */
    public void setMoimId(long id) {
        this.moimId = id;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TargetSelectedViewHolder)holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moim_target_selected_list, parent, false);
        return new TargetSelectedViewHolder(view);
    }

    public class TargetSelectedViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView nameText;
        View cancelButton;

        public TargetSelectedViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.iv_target_selected_thumbnail);
            nameText = (TextView) itemView.findViewById(R.id.tv_target_selected_name);
            // Looked up here but given no listener. Removal comes only from the row's listener set
            // in bind.
            cancelButton = itemView.findViewById(R.id.v_target_selected_cancel);
        }

        /**
         * A new click listener is set on every bind, so a recycled row reports the key it
         * currently shows.
         */
        public void bind(String item) {
            String nickname = MoimUtils.getUserNickname(itemView.getContext(), moimId, item);
            nameText.setText(nickname);
            MoimUserProfile profile = MoimUtils.getMemberProfile(moimId, item);
            ProfileImageLoader.loadMoimProfileCircle(itemView.getContext(), profile, thumbnail);

            // Removal is only reported. The adapter's list changes only if the listener calls
            // removeItem.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRemove(item);
                    }
                }
            });
        }
    }

}
