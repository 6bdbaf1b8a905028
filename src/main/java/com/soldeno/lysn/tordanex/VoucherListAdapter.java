/*
 * Renders vouchers as list rows and reports a tapped row's voucher to an optional listener.
 * Binding a row sets a partner label, a name whose first part is bold, a coloured status label, a
 * translucent colour bar built from the voucher's hex colour, and a thumbnail area whose layout
 * depends on the bubble type. The status string steers several of these steps: ON_HOLD greys the
 * name, shows an underlined expired label with a warning icon, and hides the thumbnail area and
 * arrow. The voucher list and the listener come from outside; the adapter keeps no other state.
 */
package com.soldeno.lysn.tordanex;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.domains.TordaNexVoucherInfo;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.util.List;

public class VoucherListAdapter extends RecyclerView.Adapter {

    // alpha prefix prepended to the voucher's hex color
    private String colorPrefix = "#B3";

    private List<TordaNexVoucherInfo> vouchers;
    private VoucherListAdapter.OnVoucherClickListener listener;

    @Override
    public int getItemCount() {
        // A null list, as before setVouchers is first called, counts as zero rows, so
        // onBindViewHolder never reads it.
        if (vouchers == null || vouchers.isEmpty()) {
            return 0;
        }
        return vouchers.size();
    }

    /**
     * Stores the reference only; nothing is redrawn until the RecyclerView is notified of a data
     * change.
     */
    public void setVouchers(@NonNull List<TordaNexVoucherInfo> vouchers) {
        this.vouchers = vouchers;
    }

    public void setListener(@Nullable VoucherListAdapter.OnVoucherClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VoucherListAdapter.VoucherViewHolder) holder).bind(vouchers.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dear_u_voucher, parent, false);
        return new VoucherListAdapter.VoucherViewHolder(v);
    }

    public interface OnVoucherClickListener {
        void onSelect(@NonNull TordaNexVoucherInfo info);
    }

    private class VoucherViewHolder extends RecyclerView.ViewHolder {
        private ImageView colorBar;
        private TextView partnerText;
        private TextView nameText;
        private TextView statusText;
        private TextView selectArtistText;
        private ImageView thumbnail1;
        private ImageView thumbnail2;
        private ImageView thumbnail3;
        private TextView moreCountText;
        private TextView individualNameText;
        private ImageView warningIcon;
        private View arrowView;
        private ConstraintLayout thumbnailContainer;

        public VoucherViewHolder(@NonNull View itemView) {
            super(itemView);
            colorBar = itemView.findViewById(R.id.v_voucher_color);
            partnerText = itemView.findViewById(R.id.tv_partner);
            nameText = itemView.findViewById(R.id.tv_artist_name);
            statusText = itemView.findViewById(R.id.tv_status);
            selectArtistText = itemView.findViewById(R.id.tv_select_artist);
            thumbnail1 = itemView.findViewById(R.id.iv_thumbnail_01);
            thumbnail2 = itemView.findViewById(R.id.iv_thumbnail_02);
            thumbnail3 = itemView.findViewById(R.id.iv_thumbnail_03);
            moreCountText = itemView.findViewById(R.id.tv_thumbnail_more_count);
            individualNameText = itemView.findViewById(R.id.tv_individual_artist_name);
            warningIcon = itemView.findViewById(R.id.warning_icon);
            arrowView = itemView.findViewById(R.id.v_arrow);
            thumbnailContainer = itemView.findViewById(R.id.ticket_thumbnail_container);
        }

        /**
         * Taps are ignored while no listener is set.
         */
        private void onVoucherClick(TordaNexVoucherInfo info, View v) {
            if (listener == null) {
                return;
            }

            listener.onSelect(info);
        }

        /**
         * Shows the first profile's nickname; ON_HOLD hides it, and a null or empty list or a null
         * nickname leaves the view as bindBubbleType last set it, which is hidden.
         */
        private void showIndividualName(List<OpenChatUserProfile> profiles, String status) {
            if ("ON_HOLD".equals(status)) {
                individualNameText.setVisibility(View.GONE);
                return;
            }
            if (profiles == null) {
                return;
            }
            if (profiles.size() == 0) {
                return;
            }
            if (profiles.get(0).getNickname() == null) {
                return;
            }
            individualNameText.setVisibility(View.VISIBLE);
            individualNameText.setText(profiles.get(0).getNickname());
        }

        private void bindBubbleType(int bubbleType, @Nullable List<OpenChatUserProfile> profiles, String teamLogoFileImg, String status) {
            // ON_HOLD returns before the resets below, so only the container and the arrow are
            // hidden and the inner views keep whatever state the recycled row had.
            if ("ON_HOLD".equals(status)) {
                thumbnailContainer.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
                return;
            }

            thumbnailContainer.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);

            // Every optional view is hidden first because rows are recycled; each branch then
            // shows only what its type needs, and a type other than 1, 2 or 3 leaves just the
            // empty container and the arrow.
            thumbnail1.setVisibility(View.GONE);
            thumbnail2.setVisibility(View.GONE);
            thumbnail3.setVisibility(View.GONE);
            moreCountText.setVisibility(View.GONE);
            selectArtistText.setVisibility(View.GONE);
            individualNameText.setVisibility(View.GONE);
            // Type 1 shows up to three star thumbnails plus a "+N" counter, or the select-artist
            // prompt when no star is mapped yet.
            if (bubbleType == 1) {
                arrowView.setVisibility(View.VISIBLE);
                if (profiles == null || profiles.isEmpty()) {
                    selectArtistText.setVisibility(View.VISIBLE);
                } else {
                    loadThumbnails(profiles);
                    setMoreCount(profiles.size());
                }
            } else if (bubbleType == 2) {
                // Type 2 shows the team logo instead of star profiles, loaded by Glide into the
                // first thumbnail with a circle transform, and hides the arrow.
                arrowView.setVisibility(View.GONE);
                thumbnail1.setVisibility(View.VISIBLE);
                GlideUtils.getRequestManager(thumbnail1.getContext()).load(teamLogoFileImg)
                        .apply(ProfileImageLoader.createCircleTransform(thumbnail1.getContext(), -1))
                        .into(thumbnail1);
            } else if (bubbleType == 3) {
                // Type 3 shows the stars' thumbnails and the first star's nickname, and hides the
                // arrow.
                arrowView.setVisibility(View.GONE);
                thumbnail1.setVisibility(View.VISIBLE);
                loadThumbnails(profiles);
                showIndividualName(profiles, status);
            }
        }

        private void setPartnerName(@Nullable String partnerName) {
            // A null or empty name hides the label entirely, so it takes no space in the row.
            if (partnerName == null || partnerName.isEmpty()) {
                partnerText.setVisibility(View.GONE);
            } else {
                partnerText.setText(partnerName);
                partnerText.setVisibility(View.VISIBLE);
            }
        }

        private void setVoucherName(String name, String unitName, String status) {
            // Nulls become empty strings so the bold span range below stays valid; for name "Gold"
            // and unit "Pass" the text is "Gold Pass" with characters 0 to 4 in bold, and with
            // both null it is a single space.
            if (name == null) {
                name = "";
            }
            if (unitName == null) {
                unitName = "";
            }
            SpannableString ss = new SpannableString(String.format("%s %s", name, unitName));
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), 0);
            nameText.setText(ss);

            // The colour is set on every bind, so a recycled row that showed an ON_HOLD voucher is
            // switched back to the normal colour.
            if ("ON_HOLD".equals(status)) {
                nameText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.clr_bk_30));
            } else {
                nameText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.clr_bk));
            }
        }

        private void setStatus(String status) {
            Context context = MyApplication.getAppContext();

            // Defaults: an empty label in clr_bk_30 with the icon hidden, which any status outside
            // the three branches below keeps.
            String stringStatus = "";
            int textColor = context.getResources().getColor(R.color.clr_bk_30);
            warningIcon.setVisibility(View.GONE);

            // RENEWAL and CANCEL_RENEWAL both show the in-use label in clr_bk_30, with no icon.
            if ("RENEWAL".equals(status) || "CANCEL_RENEWAL".equals(status)) {
                warningIcon.setVisibility(View.GONE);
                warningIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.clr_bk_30)));
                stringStatus = context.getString(R.string.dear_u_voucher_status_using);
                textColor = context.getResources().getColor(R.color.clr_bk_30);

            } else if ("ON_HOLD".equals(status)) {
                warningIcon.setVisibility(View.VISIBLE);
                warningIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.clr_bk_20)));
                stringStatus = context.getString(R.string.dear_u_voucher_status_expired);
                textColor = context.getResources().getColor(R.color.clr_bk_20);

            } else if ("FAIL_TO_RENEWAL".equals(status)) {
                warningIcon.setVisibility(View.VISIBLE);
                warningIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.clr_mgt)));
                stringStatus = context.getString(R.string.dear_u_voucher_status_payment_fail);
                textColor = context.getResources().getColor(R.color.clr_mgt);
            }
            SpannableStringBuilder spannable = new SpannableStringBuilder(stringStatus);
            // Only the expired and payment-fail labels are underlined; the colour span covers the
            // whole label in every case, and spans over an empty label are harmless.
            if ("ON_HOLD".equals(status) ||
                    "FAIL_TO_RENEWAL".equals(status)) {
                spannable.setSpan(new UnderlineSpan(), 0, stringStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannable.setSpan(new ForegroundColorSpan(textColor), 0, stringStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusText.setText(spannable);
        }

        private void loadThumbnails(List<OpenChatUserProfile> profiles) {
            int i = 0;
            // Only the first three profiles are drawn; later ones just advance the counter, and
            // setMoreCount shows how many were left out.
            for (OpenChatUserProfile profile : profiles) {
                switch (i) {
                    case 0:
                        thumbnail1.setVisibility(View.VISIBLE);
                        ProfileImageLoader.loadOpenChatUserProfileWithColor(itemView.getContext(), profile, thumbnail1, true, R.color.clr_wh);
                        break;
                    case 1:
                        thumbnail2.setVisibility(View.VISIBLE);
                        ProfileImageLoader.loadOpenChatUserProfileWithColor(itemView.getContext(), profile, thumbnail2, true, R.color.clr_wh);
                        break;
                    case 2:
                        thumbnail3.setVisibility(View.VISIBLE);
                        ProfileImageLoader.loadOpenChatUserProfileWithColor(itemView.getContext(), profile, thumbnail3, true, R.color.clr_wh);
                        break;
                }
                i++;
            }
        }

        private void setMoreCount(int curProfileSize) {
            // For 5 profiles the counter reads "+2"; with three or fewer it stays hidden from the
            // reset in bindBubbleType.
            if (curProfileSize <= 3) {
                return;
            }
            moreCountText.setVisibility(View.VISIBLE);
            String moreCountStr = String.format("+%d", curProfileSize - 3);
            moreCountText.setText(moreCountStr);
        }

        private void setColor(@Nullable String iColor) {
            // "ffffff" is matched exactly, so only lowercase white hides the bar without parsing;
            // INVISIBLE keeps the bar's space in the layout.
            if (iColor == null || iColor.isEmpty() || "ffffff".equals(iColor)) {
                colorBar.setVisibility(View.INVISIBLE);
            } else {
                try {
                    // The prefix supplies the alpha part, so "FF0000" becomes "#B3FF0000"; an
                    // input already eight digits long gives ten, which Color.parseColor rejects,
                    // and the catch then hides the bar.
                    int intColor = Color.parseColor(colorPrefix + iColor);
                    colorBar.setVisibility(View.VISIBLE);
                    // SRC_ATOP tints the bar's existing background drawable with the parsed colour
                    // rather than replacing it.
                    colorBar.getBackground().setColorFilter(intColor, PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e) {
                    colorBar.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * The click listener is set again on each bind so a recycled row reports its current
         * voucher; the status is passed to three setters because it changes the name colour, the
         * status label and the thumbnail area.
         */
        public void bind(@NonNull final TordaNexVoucherInfo info) {
            itemView.setOnClickListener(v -> onVoucherClick(info, v));

            setPartnerName(info.getPartnerName());
            setVoucherName(info.getName(), info.getUnitName(), info.getStatus());
            setStatus(info.getStatus());
            setColor(info.getColor());
            bindBubbleType(info.getBubbleType(), info.getStarMappingInfoList(), info.getTeamLogofileImg(), info.getStatus());
        }
    }
}
