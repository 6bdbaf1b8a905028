/*
 * Lists the picked artist profiles as rows, each with a thumbnail, the nickname and a delete
 * control, and passes a delete tap to an outside listener. The caller supplies the list through
 * setProfiles and the listener through setRemoveListener. Each bind connects a row's delete
 * control to the profile at that position. Removing the profile from the list, and refreshing the
 * rows afterwards, are left to that listener and its owner.
 */
package com.soldeno.lysn.tordanex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.util.List;

public class SelectedArtistAdapter extends RecyclerView.Adapter {
    private List<OpenChatUserProfile> profiles;
    private OnArtistRemoveListener removeListener;

    @Override
    public int getItemCount() {
        // A null list, as before setProfiles is first called, counts as zero rows, so
        // onBindViewHolder never reads it.
        if (profiles == null || profiles.isEmpty()) {
            return 0;
        }
        return profiles.size();
    }

    /**
     * Stores the reference only; the rows on screen change once the RecyclerView is told of a data
     * change.
     */
    public void setProfiles(@NonNull List<OpenChatUserProfile> profiles) {
        this.profiles = profiles;
    }

    public void setRemoveListener(@Nullable OnArtistRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SelectedArtistViewHolder) holder).bind(profiles.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dear_u_selected_my_artist, parent, false);
        return new SelectedArtistViewHolder(v);
    }

    public interface OnArtistRemoveListener {
        void onRemove(@NonNull OpenChatUserProfile profile);
    }

    private class SelectedArtistViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private View deleteButton;
        private TextView nameText;

        public SelectedArtistViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail_star);
            deleteButton = itemView.findViewById(R.id.v_delete);
            nameText = itemView.findViewById(R.id.tv_artist_name);
        }

        private void onItemClick(View v) {
            if (!AppUtils.isClickAllowed()) {
                return;
            }
            if (removeListener == null) {
                return;
            }
        }

        /**
         * A tap rejected by AppUtils.isClickAllowed, or made while no listener is set, removes
         * nothing.
         */
        private void onDeleteClick(OpenChatUserProfile profile, View v) {
            if (!AppUtils.isClickAllowed()) {
                return;
            }
            if (removeListener == null) {
                return;
            }

            removeListener.onRemove(profile);
        }

        private void setName(String name) {
            nameText.setText(name);
        }

        private void loadThumbnail(@NonNull OpenChatUserProfile profile) {
            ProfileImageLoader.loadOpenChatUserProfile(itemView.getContext(), profile, thumbnail);
        }

        /**
         * Listeners are set again on every bind because view holders are recycled; the delete
         * lambda captures this profile, so a tap reports the profile bound most recently to this
         * row.
         */
        public void bind(@NonNull final OpenChatUserProfile profile) {
            itemView.setOnClickListener(v -> onItemClick(v));
            deleteButton.setOnClickListener(v -> onDeleteClick(profile, v));

            loadThumbnail(profile);
            setName(profile.getNickname());
        }
    }
}
