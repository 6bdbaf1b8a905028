/*
 * Shows one row per recommended moim id and looks up each id's MoimInfo in the MoimRepository
 * singleton at bind time, instead of holding the info itself. A row shows the moim's circular
 * profile image loaded with Glide, its name, and an official icon taken from the first badge. When
 * the repository has no info for the id, the row is reset to a placeholder look. A tap passes the
 * id to the OnMoimClickListener, if one is set, after the AppUtils.tryLockBusy gate.
 */
package com.soldeno.lysn.moim.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.domain.BadgeInfo;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.util.List;

public class RecommendMoimAdapter extends RecyclerView.Adapter {

    /**
     * Only ids are stored and the info is fetched on each bind, so rebinding a row picks up
     * whatever the repository has cached by then.
     */
    private List<Long> moimIds;
    /**
     * May stay null; taps then pass the busy gate but report nothing.
     */
    OnMoimClickListener listener;

    public interface OnMoimClickListener {
        void onMoimClick(long moimId);
    }

    public RecommendMoimAdapter(List<Long> list){
        this.moimIds = list;
    }

    @Override
    public int getItemCount() {
        if (moimIds != null) {
            return moimIds.size();
        } else {
            return 0;
        }
    }

    public void setListener(OnMoimClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The id is copied into a final local so the click listener reports this row's id as it
        // was bound.
        final long moimId = moimIds.get(position);
        RecommendMoimViewHolder moimHolder = (RecommendMoimViewHolder) holder;
        Context context = moimHolder.itemView.getContext();
        moimHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy()) {
                    return;
                }
                if (listener != null) {
                    listener.onMoimClick(moimId);
                }
            }
        });
        MoimRepository moimRepository = MoimRepository.Companion.getInstance();
        MoimInfo moimInfo = moimRepository.getMoimInfoById(moimId);
        // Without cached info the image, name and badge views are reset to their empty state.
        if (moimInfo == null) {
            // Clearing the Glide request first stops an earlier load into this recycled ImageView
            // from finishing over the placeholder.
            GlideUtils.getRequestManager(context).clear(moimHolder.profileImage);
            moimHolder.profileImage.setImageResource(R.drawable.place_holder_circle_clr_bk_10);
            moimHolder.nameText.setText("");
            moimHolder.officialIcon.setVisibility(View.INVISIBLE);
            return;
        }
        ImageView profileImage = moimHolder.profileImage;

        String profileImageUrl = moimInfo.getMoimProfileImg();
        // An empty URL is treated like null and falls through to the placeholder branch.
        if (profileImageUrl != null && profileImageUrl .length() > 0) {
            // The border width is read from a dimension resource in pixels and the colour from a
            // colour resource. Both go to the circle transform, which also uses the same
            // placeholder drawable as the empty cases.
            float borderWidth = context.getResources().getDimensionPixelSize(R.dimen.comm_stroke_size);
            int borderColor = context.getResources().getColor(R.color.clr_gray_dc);
            // The URL is turned into a path by AppPreferences.buildMoimPostsFilePath, and Glide
            // loads that path, not the raw URL.
            String fileName = AppPreferences.buildMoimPostsFilePath(context, profileImageUrl);

            GlideUtils.getRequestManager(context)
                    .load(fileName)
                    .apply(ProfileImageLoader.createBorderedCircleTransform(borderWidth, borderColor, R.drawable.place_holder_circle_clr_bk_10))
                    .into(profileImage);
        } else {
            GlideUtils.getRequestManager(context).clear(profileImage);
            profileImage.setImageResource(R.drawable.place_holder_circle_clr_bk_10);
        }
        String name = moimInfo.getName();
        if(name != null) {
            moimHolder.nameText.setText(name);
        }

        updateBadge(moimInfo, moimHolder);

    }

    /**
     * Only the first badge in the list is checked. Badge type 1 shows the official icon and any
     * other type hides it. A null or empty list hides the icon and also sets the name text back to
     * a normal typeface.
     */
    private void updateBadge(@NonNull MoimInfo moimInfo, RecommendMoimViewHolder moimHolder) {
        // badge update

        List<com.soldeno.lysn.moim.domain.BadgeInfo> badges = moimInfo.getBadgeInfo();
        if (badges == null || badges.size() == 0) {
            moimHolder.officialIcon.setVisibility(View.INVISIBLE);
            moimHolder.nameText.setTypeface(null,Typeface.NORMAL);
            return;
        }
        BadgeInfo badge = badges.get(0);
        int type = badge.getBadgeType();
        if ( type != 1) {
            moimHolder.officialIcon.setVisibility(View.INVISIBLE);
        } else {
            moimHolder.officialIcon.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recommend_moim_list_item_view_layout,null);
        return new RecommendMoimViewHolder(view);
    }


    class RecommendMoimViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hides the inherited RecyclerView.ViewHolder.itemView field with a field of the same
         * name, and the constructor sets it to the same view.
         */
        public View itemView;
        public ImageView profileImage;
        public TextView nameText;
        public View officialIcon;

        public RecommendMoimViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.profileImage = itemView.findViewById(R.id.iv_recommend_moim_img);
            this.nameText = itemView.findViewById(R.id.tv_recommend_moim_name);
            this.officialIcon = itemView.findViewById(R.id.v_recommend_official_icon);
        }
    }
}
