/*
 * Shows a list of menu entries read from AppPreferences under a header showing the user's own
 * profile, and routes taps on them. onCreateView builds the list and header. refreshMoreList then
 * compares the cached moreInfos with the stored list, and calls refreshList to copy the entries
 * in, create or notify the adapter, and tell the MoreUpdateListener. A tap goes through
 * handleMoreClick, which opens an activity and reports the tap through
 * AppPreferences.requestMoreMenus; when that succeeds the list is refreshed. The detached flag,
 * set in onDetach and cleared in onAttach, stops posted scrolls and async callbacks from touching
 * the fragment after it leaves its activity.
 */
package com.soldeno.lysn.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.MoreInfo;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.settings.SettingActivity;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends Fragment {
    View headerView;
    ListView listView;
    MoreInfoAdapter adapter;
    MoreUpdateListener updateListener;
    /**
     * Backs the adapter directly: refreshList replaces its contents in place, so it must stay the
     * same list object the adapter was built with.
     */
    List<MoreInfo> moreInfos = new ArrayList<>();
    boolean detached = false;

    @Override
    public void onAttach(Activity activity) {
        detached = false;
        super.onAttach(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header each time the screen resumes, so the name, email and photo follow
        // the current UserInfo.
        updateHeaderProfile();
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dontalk_more_view, container, false);
        // Passing null still makes the root clickable, so taps on empty areas are consumed here
        // instead of reaching views behind the fragment.
        v.setOnClickListener(null);
        listView = (ListView) v.findViewById(R.id.lv_dontalk_more_listview);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        headerView = inflater.inflate(R.layout.dontalk_more_view_header, null);
        headerView.findViewById(R.id.ll_dontalk_more_header_myprofile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored whenever AppUtils.tryLockBusy() returns false; list item taps
                // use the same check.
                if (!AppUtils.tryLockBusy()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                String useridx = UserInfoManager.inst().getMyUserIdx();
                intent.putExtra(MainActivity.KEY_USER_IDX, useridx);
                intent.putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL);
                startActivity(intent);
            }
        });
        // The header is added before any adapter is set. ListView then wraps the adapter, so the
        // positions the adapter sees start at the first menu entry, not at the header.
        listView.addHeaderView(headerView);
        // On a recreated view the existing adapter is reattached, and refreshList will only notify
        // it instead of building a new one.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        updateHeaderProfile();
        refreshMoreList();
        return v;
    }

    public interface MoreUpdateListener {
        public void onUpdated();
    }

    public void scrollToTop() {
    if (listView != null) {
            // Posted so the scroll runs after pending layout; by then the fragment may be
            // detached, which the runnable checks first.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    if (detached || isDetached()) {
                        return;
                    }
                    listView.smoothScrollToPosition(0);
                }
            });
        }
    }

    public void setUpdateListener(MoreUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Rebuilds only when the stored list differs from the cached one, either in size or by equals
     * at some index. Example: 5 cached entries against 6 stored ones rebuild at once, while 5
     * against 5 rebuild only if some pair is unequal. With no activity nothing happens.
     */
    public void refreshMoreList() {
        if (getActivity() != null && moreInfos != null) {
            List<MoreInfo> infos = AppPreferences.getInstance().getMoreInfoList(getActivity());
            if (infos == null || moreInfos.size() != infos.size()) {
                refreshList();
                return;
            }
            for (int i = 0; i < moreInfos.size(); i++) {
                if (!moreInfos.get(i).equals(infos.get(i))) {
                    refreshList();
                    return;
                }
            }

        }
    }

    private void refreshList() {
        // Clear then addAll keeps the same list object, which the ArrayAdapter holds, so
        // notifyDataSetChanged shows the new entries.
        moreInfos.clear();
        moreInfos.addAll(AppPreferences.getInstance().getMoreInfoList(getActivity()));

        if (adapter == null) {
            adapter = new MoreInfoAdapter(getActivity(), android.R.id.text1, moreInfos);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (updateListener != null) {
            updateListener.onUpdated();
        }
    }

    public void updateHeaderProfile() {
        // Returns early before onCreateView has built the header, after detaching, with no
        // activity, or when no user info is known yet.
        if (detached || headerView == null) {
            return;
        }
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
        if (userInfo == null) {
            return;
        }
        ImageView imgProfile = headerView.findViewById(R.id.iv_dontalk_more_header_profile);
        TextView tvName = headerView.findViewById(R.id.tv_dontalk_more_header_profile_name);
        TextView tvEmail = headerView.findViewById(R.id.tv_dontalk_more_header_profile_email);

        String nickName = userInfo.getUserName(activity);
        // A null name leaves the previous text in place, and an absent or empty email hides the
        // field entirely rather than showing a blank line.
        if (nickName != null) {
            tvName.setText(nickName);
        }
        String email = userInfo.getUserAccount();
        if (email != null && !email.isEmpty()) {
            tvEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(email);
        } else {
            tvEmail.setVisibility(View.GONE);
        }

        ProfileImageLoader.loadUserProfile(activity, GlideUtils.getRequestManager(activity), null, userInfo.getUseridx(), imgProfile, true, false);
    }

    public class MoreInfoAdapter extends ArrayAdapter<MoreInfo> {

        public MoreInfoAdapter(Context context, int textViewResourceId, List<MoreInfo> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are always MoreItemView, so the cast below also holds for recycled views.
                convertView = new MoreItemView(getActivity());
            }
            final MoreInfo moreInfo = getItem(position);
            MoreItemView moreItemView = (MoreItemView) convertView;
            if (moreInfo != null) {
                moreItemView.bind(getActivity(), moreInfo, position);
                // The listener is replaced on every bind, so a recycled row always acts on the
                // entry it currently shows.
                moreItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils.tryLockBusy()) {
                            return;
                        }
                        handleMoreClick(moreInfo);
                    }
                });
            }

            return convertView;
        }
    }

    private void handleMoreClick(MoreInfo moreInfo){
        String moreInfoName = moreInfo.getMoreInfoName(getActivity());

        // Type "1" entries do nothing on tap; returning here also skips the requestMoreMenus call
        // at the end.
        if ("1".equals(moreInfo.getMoreType())) {
            return;
        } else {
            // An action URL takes priority over the menu id. It is opened with ACTION_VIEW, and
            // the entry's name goes along as the initial title extra.
            if (moreInfo.getActionUrl() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreInfo.getActionUrl()));
                if (moreInfoName != null) {
                    intent.putExtra("dontalk_webview_init_title", moreInfoName);
                }
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    if (getContext() != null) {
                        AppUtils.showToast(getContext(), getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                    }
                }
            } else if ("moreMenuSetting".equals(moreInfo.getMoreId())) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            } else if ("moreMenuNotice".equals(moreInfo.getMoreId())) {
                Intent loadURLIntent = new Intent(getActivity(), DontalkWebViewActivity.class);
                // Notice and emoticon entries open the same web view activity and are told apart
                // by the mode extra (14 here, 1 below).
                loadURLIntent.putExtra("dontalk_webview_mode", 14);
                if (moreInfoName != null) {
                    loadURLIntent.putExtra("dontalk_webview_init_title", moreInfoName);
                }
                startActivity(loadURLIntent);
            } else if ("moreMenuEmoticon".equals(moreInfo.getMoreId())) {
                Intent webIntent = new Intent(getActivity(), DontalkWebViewActivity.class);
                webIntent.putExtra("dontalk_webview_mode", 1);
                if (moreInfoName != null) {
                    webIntent.putExtra("dontalk_webview_init_title", moreInfoName);
                }
                startActivity(webIntent);
            }
        }
        // Runs after navigation for every non-title entry that has an id. On success the list is
        // reloaded through refreshMoreList, which rebuilds only if the stored entries changed; the
        // detached check drops results that arrive late.
        if (moreInfo.getMoreId() != null) {
            AppPreferences.getInstance().requestMoreMenus(getActivity(), moreInfo.getMoreId(), new AppUtils.ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    if (detached) {
                        return;
                    }
                    if (success) {
                        refreshMoreList();
                    }
                }
            });
        }
    }


}
