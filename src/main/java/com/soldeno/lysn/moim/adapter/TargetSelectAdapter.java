/*
 * Lists moim members by user key so targets can be picked, and keeps the picked keys in a list the
 * caller can read, seed and trim. Each row shows the member's nickname, found through MoimUtils
 * with the moim id from setMoimId, with keyword matches coloured. A row also shows a manager or
 * sub-manager label, a profile circle, and a check mark that shows whether the key is in the
 * selected list. Tapping a row toggles the key in that list, caps the list at 200 entries and
 * reports the result to the OnTargetSelectListener. setMoimId, setItems and setKeyword only store
 * values, and rows pick them up the next time they are bound.
 */
package com.soldeno.lysn.moim.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

public class TargetSelectAdapter extends RecyclerView.Adapter {

    /**
     * Called from row taps: onSelectionChanged after a key is added or removed, and onOverLimit
     * when a new pick is refused at the cap.
     */
    public interface OnTargetSelectListener {
        void onSelectionChanged(String userKey, boolean isSelected);
        void onOverLimit(int limit);
    }

    private List<String> items;
    /**
     * Shared by every row and returned as is by getSelectedItems. A caller that changes the
     * returned list changes which rows show as checked the next time they are bound.
     */
    private List<String> selectedItems = new ArrayList<>();
    /**
     * The default 0 is used for every MoimUtils lookup until setMoimId is called.
     */
    private long moimId = 0;
    private OnTargetSelectListener listener;
    /**
     * A null keyword skips highlighting. An empty string reaches highlightMatch, which then leaves
     * the text unchanged.
     */
    private String keyword;

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Removes only the first occurrence and rebinds no row, so a visible check mark stays until
     * that row is bound again.
     */
    public void deselect(String userKey) {
        selectedItems.remove(userKey);
    }

    public List<String> getSelectedItems() {
        return selectedItems;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TargetSelectViewHolder)holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moim_target_select_list, parent, false);
        return new TargetSelectViewHolder(view);
    }

    public void setListener(OnTargetSelectListener listener) {
        this.listener = listener;
    }

    public void setMoimId(long moimId) {
        this.moimId = moimId;
    }

    /**
     * Appends the keys as given. The 200 cap in the row tap handler does not apply here.
     */
    public void addSelected(List<String> userKeys) {
        selectedItems.addAll(userKeys);
    }

    public class TargetSelectViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView nameText;
        TextView authText;
        View checkBox;

        public TargetSelectViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.iv_target_select_thumbnail);
            nameText = (TextView) itemView.findViewById(R.id.tv_target_select_name);
            authText = (TextView) itemView.findViewById(R.id.tv_target_select_auth);
            checkBox = itemView.findViewById(R.id.v_target_select_check_box);
        }

        /**
         * Colours every place in name where key matches by com.soldeno.lysn.tools.AppUtils.matchesJamo. Key and name
         * are compared lowercased, character by character, from each start offset. An empty or
         * null key leaves the plain text set by bind.
         */
        private void highlightMatch(String key,String name) {
            if (key != null && !key.isEmpty()) {
                String nameMatch = name.toLowerCase();
                key = key.toLowerCase();
                SpannableStringBuilder showKeyAndName = new SpannableStringBuilder(name);
                // Number of start offsets at which the key still fits. For the name "Anna" and the
                // key "an" this is 4 - 2 + 1 = 3, so offsets 0, 1 and 2 are tried. If the key is
                // longer than the name, the value is zero or less and nothing is coloured, but the
                // name is still set as a SpannableStringBuilder.
                int end = nameMatch.length() - key.length() + 1;
                for (int i = 0; i < end; i++) {
                    String result = name.substring(i).toLowerCase();
                    // Walks the key one character at a time. The first mismatch ends this offset,
                    // and a match on the last key character colours the span from i to i plus the
                    // key length.
                    for (int t = 0; t < key.length(); t++) {
                        char n = key.charAt(t);
                        char m = result.charAt(t);
                        if (!com.soldeno.lysn.tools.AppUtils.matchesJamo(Integer.valueOf(n), Integer.valueOf(m))) {
                            break;
                        } else if(t == key.length()-1){
                            showKeyAndName.setSpan(
                                new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.clr_main)),
                                i,
                                i + t + 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            );
                        }
                    }
                }
                nameText.setText(showKeyAndName);

            }
        }

        public void bind(String item) {
            String nickname = MoimUtils.getUserNickname(itemView.getContext(), moimId, item);
            nameText.setText(nickname);

            if (keyword != null) {
                highlightMatch(keyword,nickname);
            }

            // Manager is checked first, so a user who is both gets the manager label. isSubManager
            // is asked only when isManager is false.
            boolean isManager = MoimUtils.isManagerUser(itemView.getContext(), moimId, item);

            if (isManager) {
                authText.setText(R.string.moim_auth_manager_member);
                authText.setVisibility(View.VISIBLE);
            } else {
                boolean isSubManager = MoimUtils.isSubManager(itemView.getContext(), moimId, item);
                if (isSubManager) {
                    authText.setText(R.string.moim_auth_sub_manager_member);
                    authText.setVisibility(View.VISIBLE);
                } else {
                    authText.setVisibility(View.GONE);
                }
            }

            // The check state is taken from selectedItems on every bind because recycled rows
            // would otherwise keep the previous user's state.
            checkBox.setSelected(selectedItems.contains(item));

            MoimUserProfile profile = MoimUtils.getMemberProfile(moimId, item);
            ProfileImageLoader.loadMoimProfileCircle(itemView.getContext(), profile, thumbnail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's selected state decides which way the toggle goes, not the list.
                    if (checkBox.isSelected()) {
                        checkBox.setSelected(false);
                        selectedItems.remove(item);
                    } else {
                        // A new selection is refused while the list holds 200 or more keys. The
                        // check stays off, the listener gets onOverLimit(200), and no selection
                        // change is reported.
                        if (selectedItems.size() >= 200) {
                            if (listener != null) {
                                listener.onOverLimit(200);
                            }
                            return;
                        }
                        checkBox.setSelected(true);
                        // Removing before adding leaves a single entry for the key, even if it was
                        // already present from addSelected, and moves the key to the end of the
                        // list.
                        selectedItems.remove(item);
                        selectedItems.add(item);

                    }
                    if (listener != null) {
                        listener.onSelectionChanged(item, checkBox.isSelected());
                    }
                }
            });
        }
    }

}
