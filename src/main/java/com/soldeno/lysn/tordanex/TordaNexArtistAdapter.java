/*
 * Feeds a RecyclerView whose first row is a title header and whose other rows are artist
 * thumbnails, so adapter position p maps to artists.get(p - 1). The host pushes data in through
 * the setters and updateSelected and then calls notifyDataSetChanged itself; the adapter never
 * notifies on its own. updateSelected keeps a copy of the current selection in previousArtists and
 * works out which single profile was just added. As a result, one bound row plays the check
 * animation while every other selected row shows the static check and a bold name. Taps on a
 * thumbnail are forwarded to an OnArtistClickListener.
 */
package com.soldeno.lysn.tordanex;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TordaNexArtistAdapter extends RecyclerView.Adapter {
    /**
     * Artist rows in display order; null and empty both leave only the title row.
     */
    private List<OpenChatUserProfile> artists;
    /**
     * Copy of the last list passed to updateSelected; after each call it holds the current
     * selection, not the one before it, and the row holders read it to mark selected artists.
     */
    private List<OpenChatUserProfile> previousArtists;
    private String artistName;
    /**
     * Shown in the title description; while it is 0 the title holder leaves its views untouched.
     */
    private int selectedCount;
    private OnArtistClickListener clickListener;
    private boolean limitReached = false;
    // 새로 추가된 아티스트 추적
    private OpenChatUserProfile newlySelected = null;

    public void setArtistClickListener(OnArtistClickListener listener) {
        this.clickListener = listener;
    }

    public void setLimitReached(boolean limitReached) {
        this.limitReached = limitReached;
    }

    public void setArtists(List<OpenChatUserProfile>
            artists) {
        this.artists = artists;
    }

    /**
     * Must run before notifyDataSetChanged so rows bind against the new selection; the argument is
     * copied only after the diff, so the diff still sees the previous call's list. Example:
     * previous [A] and selected [A, B] give newlySelected B, and previousArtists becomes [A, B].
     */
    public void updateSelected(List<OpenChatUserProfile>
            selected) {

        findNewlySelected(previousArtists, selected);
        previousArtists = new ArrayList<>(selected);
    }

    /**
     * Sets newlySelected only when exactly one profile was added, either from empty to a single
     * item or as a set difference of size one; removals, several additions at once or no change
     * leave it null. The difference uses removeAll, so matching depends on OpenChatUserProfile's
     * equals. Example: previous [A, B] and current [A, C] leave [C], so C animates even though B
     * was dropped.
     */
    private void findNewlySelected(List<OpenChatUserProfile> previous,
        List<OpenChatUserProfile> current) {
        this.newlySelected = null;

        if (current == null || current.isEmpty()) {
            return;
        }

        if (previous == null || previous.isEmpty()) {
            if (current.size() == 1) {
                this.newlySelected = current.get(0);
            }
            return;
        }

        // A shorter list means something was deselected, so nothing animates.
        if (previous.size() > current.size()) {
            return;
        }

        List<OpenChatUserProfile> newItems = new ArrayList<>(current);
        newItems.removeAll(previous);

        if (newItems.size() == 1) {
            this.newlySelected = newItems.get(0);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the title row at position 0.
        if (artists != null && (!artists.isEmpty())) {
            return artists.size() + 1;
        }
        // The title row is present even with no artists.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the title and 1 an artist row; onCreateViewHolder and onBindViewHolder switch
        // on the same values.
        return position == 0 ? 0 : 1;
    }

    // 타이틀
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView descriptionText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_artist_name);
            this.descriptionText = itemView.findViewById(R.id.tv_selected_artist_description);
        }

        public void bind() {
            // Returning with a count of 0 keeps whatever text the inflated layout or an earlier
            // bind left in place.
            if (selectedCount == 0) {
                return;
            }

            nameText.setText(artistName);
            String descriptionTextFormat =
                itemView.getContext().getString(R.string.dear_u_artist_select_description,
                        selectedCount);
            descriptionText.setText(descriptionTextFormat);
            descriptionText.setVisibility(View.VISIBLE);
        }
    }

    // 첫번 째 줄이 아닌 다른 항목들
    private class ArtistViewHolder extends RecyclerView.ViewHolder {
        private View contentView;

        private View dimView;
        private TextView nameText;
        private ImageView thumbnailImage;
        private Group selectedGroup; // 선택 체크 ui
        private View selectIcon;
        private int defaultThumbnailWidth, defaultThumbnailHeight;

        public ArtistViewHolder(View itemView) {
            super(itemView);

            contentView = itemView.findViewById(R.id.content);
            dimView = itemView.findViewById(R.id.v_dim);
            nameText = itemView.findViewById(R.id.tv_artist_name);
            thumbnailImage = itemView.findViewById(R.id.iv_thumbnail_star);
            selectedGroup = itemView.findViewById(R.id.group_selected);
            selectIcon = itemView.findViewById(R.id.v_icon_select);
            // The layout sizes are captured once so loadThumbnail can restore them after a
            // recycled holder was enlarged for the single-artist case.
            defaultThumbnailWidth = thumbnailImage.getLayoutParams().width;
            defaultThumbnailHeight = thumbnailImage.getLayoutParams().height;
            dimView = itemView.findViewById(R.id.v_dim);
        }

        public void bind(OpenChatUserProfile profile) {
            // Only the thumbnail is clickable; the listener is set again on every bind so a
            // recycled holder reports its current profile.
            thumbnailImage.setOnClickListener(view -> onItemClick(profile, view));

            loadThumbnail(profile);
            setNickname(profile.getNickname());
            setMappingState(profile.getMappingType());
            updateSelectionState(profile.getUseridx());
        }

        private void onItemClick(OpenChatUserProfile profile, View view) {
            if (!AppUtils.isClickAllowed()) {
                return;
            }

            if (clickListener == null) {
                return;
            }
            clickListener.onArtistClick(profile);
        }

        private void setNickname(String name) {
            nameText.setText(name);
        }

        private void setMappingState(int mappingType) {
            // Both views are reset first because holders are recycled and may still carry the
            // dimmed state of another profile.
            dimView.setVisibility(View.GONE);
            nameText.setEnabled(true);

            // mappingType 2 이면 비활성 상태로 표시
            if (mappingType == 2) {
                dimView.setVisibility(View.VISIBLE);
                nameText.setEnabled(false);
            }
        }

        private void updateSelectionState(String useridx) {
            // Resets to the unselected look before deciding, for the same recycling reason.
            selectedGroup.setVisibility(View.GONE);
            nameText.setTypeface(null, Typeface.NORMAL);

            // By now previousArtists holds the current selection, since updateSelected copies it
            // before the host notifies.
            if (previousArtists == null || previousArtists.isEmpty()) {
                return;
            }

            // newlySelected is cleared after the first match so the animation plays once and not
            // again on later rebinds of the same row.
            if (newlySelected != null && newlySelected.getUseridx().equals(useridx)) {
                showSelectedCheck();
                nameText.setTypeface(null, Typeface.BOLD);
                newlySelected = null;
                return;
            }

            // 선택된 아티스트라면 선택 표시 보여주기
            for (OpenChatUserProfile previous : previousArtists) {
                if (useridx.equals(previous.getUseridx())) {
                    nameText.setTypeface(null, Typeface.BOLD);
                    selectedGroup.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        private void loadThumbnail(OpenChatUserProfile profile) {
            // 아티스트가 한 명뿐이면 썸네일을 크게 표시
            ConstraintLayout.LayoutParams imageSize =
                (ConstraintLayout.LayoutParams) thumbnailImage.getLayoutParams();
            imageSize.width = defaultThumbnailWidth;
            imageSize.height = defaultThumbnailHeight;
            // A count of 2 means the title plus exactly one artist, which gets a 136dp square
            // thumbnail.
            if (getItemCount() == 2) {
                imageSize.width = imageSize.height = AppUtils.dpToPx(itemView.getContext(), 136);
            }
            thumbnailImage.setLayoutParams(imageSize);
            ProfileImageLoader.loadOpenChatUserProfile(itemView.getContext(), profile,
                thumbnailImage);
        }

        private void showSelectedCheck() {
            selectedGroup.setVisibility(View.VISIBLE);
            Animation showSelectedAnimation = AnimationUtils.loadAnimation(
                    itemView.getContext(), R.anim.scale_animation);
            selectIcon.startAnimation(showSelectedAnimation);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.bind();
        } else {
            ArtistViewHolder viewHolder = (ArtistViewHolder) holder;
            // Offset by one because position 0 is the title row.
            OpenChatUserProfile artist = artists.get(position - 1);
            viewHolder.bind(artist);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View titleView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_dear_u_artist_title, parent, false);
            return new TitleViewHolder(titleView);
        } else {
            View artistView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_dear_u_artist, parent, false);
            return new ArtistViewHolder(artistView);
        }
    }

    public void setSelectedCount(int count) {
        this.selectedCount = count;
    }

    public void setArtistName(String name) {
        this.artistName = name;
    }

    public interface OnArtistClickListener {
        void onArtistClick(OpenChatUserProfile artist);
    }
}
