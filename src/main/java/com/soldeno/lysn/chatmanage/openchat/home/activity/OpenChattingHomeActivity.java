/*
 * Hosts the open chat home in a code-built FrameLayout whose id holds every fragment. The main
 * fragment sits at the base; search, create info, profile select, profile setting and create
 * profile screens are added above it, each on the back stack under its tag. The main fragment
 * reports clicks through OpenChatMainListener: room choices start OpenChattingProfileActivity,
 * while search-type choices open a search. The floating button starts the create chain, where each
 * fragment's listener opens the next screen. On recreation the main fragment and any search
 * fragment found by tag get their listeners again.
 */
package com.soldeno.lysn.chatmanage.openchat.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchat2.OpenChatRoomListAdapter;
import com.soldeno.lysn.chatmanage.setting.activity.ChatRoomSettingsActivity;

import java.util.ArrayList;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatCreateInfoFragment;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatMainFragment;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatProfileSelectFragment;
import com.soldeno.lysn.authentication.ProfileData;
import com.soldeno.lysn.authentication.ProfileSettingFragment;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatSearchFragment;
import com.soldeno.lysn.domains.HashTagInfo;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.profile.OpenChatProfileFragment;
import com.soldeno.lysn.profile.OpenChatProfileFragment2;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.fragments.BaseRoomListFragment;
import com.soldeno.lysn.profile.OpenChattingProfileActivity;

/**
 * Open chat home: recommended and popular open chats (OpenChatMainFragment), and the open chat
 * search on top of it. Started with a "hasTagItem" extra, it opens the search for that hashtag.
 * Choosing an open chat opens OpenChattingProfileActivity for it; the floating button creates one
 * (OpenChatCreateInfoFragment, OpenChatProfileSelectFragment, then OpenChatProfileFragment), for the
 * moim in "moimIdx" when a moim's chat tab starts it.
 */
public class OpenChattingHomeActivity extends BaseActivity implements OpenChatMainFragment.OpenChatMainListener {

    private FrameLayout container;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        // A restored main fragment is looked up only when there is saved state.
        OpenChatMainFragment restoredMain = savedInstanceState == null ? null
                : (OpenChatMainFragment) getSupportFragmentManager().findFragmentByTag(OpenChatMainFragment.TAG);
        // Reusing the restored fragment's container id lets the fragment manager put restored
        // fragment views into this new container. A fresh id would leave them without a container.
        container.setId(restoredMain != null ? restoredMain.getId() : View.generateViewId());
        setContentView(container);
        progressBar = new ProgressBar(this);
        // The spinner is not in the layout yet; showLoading adds it on first use.
        progressBar.setVisibility(View.GONE);

        if (restoredMain != null) {
            restoredMain.setListener(this);
            OpenChatSearchFragment restoredSearch = (OpenChatSearchFragment) getSupportFragmentManager().findFragmentByTag(OpenChatSearchFragment.TAG);
            if (restoredSearch != null) restoredSearch.setSearchListener(createSearchListener());
            // Returning here keeps a recreated activity from adding a second main fragment or
            // reopening the intent's hashtag search.
            return;
        }

        OpenChatMainFragment mainFragment = new OpenChatMainFragment();
        mainFragment.setListener(this);
        // Added without a back stack entry, the main fragment stays as the base layer that
        // popBackStack never removes.
        getSupportFragmentManager().beginTransaction().add(container.getId(), mainFragment, OpenChatMainFragment.TAG).commit();

        HashTagInfo tagInfo = (HashTagInfo) getIntent().getSerializableExtra("hasTagItem");
        if (tagInfo != null) {
            showSearch(tagInfo);
        }
    }

    private void showSearch(HashTagInfo tagInfo) {
        OpenChatSearchFragment fragment = new OpenChatSearchFragment();
        // A null tag, as from the search button or the "more" links, opens the search without
        // arguments.
        if (tagInfo != null) {
            Bundle args = new Bundle();
            args.putSerializable("searchHashTag", tagInfo);
            fragment.setArguments(args);
        }
        fragment.setSearchListener(createSearchListener());
        showFragment(fragment, OpenChatSearchFragment.TAG);
    }

    private OpenChatSearchFragment.OnSearchListener createSearchListener() {
        return new OpenChatSearchFragment.OnSearchListener() {
            @Override
            public void onBack() {
                // Pops the top entry, which is this search while it is on top.
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void setLoading(boolean flag) {
                showLoading(flag);
            }

            @Override
            public void onItemSelected(OpenChatHomeItemInfo item) {
                openRoom(item);
            }
        };
    }

    /** The create step's profile and options (mode 0), then the cover and confirm (OpenChatProfileFragment). */
    private void showProfileSelect(int chatType, OpenChatInfo info) {
        OpenChatProfileSelectFragment fragment = new OpenChatProfileSelectFragment();
        Bundle args = new Bundle();
        args.putInt("mode", 0);
        // moimIdx is 0 when the intent has none; the same value goes to every create step.
        args.putLong("moimIdx", getIntent().getLongExtra("moimIdx", 0));
        fragment.setArguments(args);
        fragment.setChatInfo(info);
        fragment.setListener(new OpenChatProfileSelectFragment.OnProfileSelectListener() {
            @Override
            public void onBackClicked() {
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onSaveProfile(String tempImagePath, OpenChatInfo chatInfo, Uri imageUri, Uri thumbUri, Uri bgUri, boolean isUsing) {
                // Only chatInfo, the temp image path and the image and thumbnail URIs go on to the
                // last create step.
                showCreateProfile(chatType, chatInfo, tempImagePath, imageUri, thumbUri);
            }

            @Override
            public void onJoined(RoomInfo roomInfo) {
            }

            @Override
            public void onProfileChanged(ProfileData profileData) {
                // Passes the select fragment along so that the confirmed profile can be handed
                // back to it.
                showProfileSetting(fragment, profileData);
            }
        });
        showFragment(fragment, OpenChatProfileSelectFragment.class.getName());
    }

    private void showProfileSetting(OpenChatProfileSelectFragment selectFragment, ProfileData profileData) {
        ProfileSettingFragment fragment = new ProfileSettingFragment();
        Bundle args = new Bundle();
        args.putParcelable("profileData", profileData);
        fragment.setArguments(args);
        fragment.setMode(2);
        fragment.setAddressBookHidden(true);
        fragment.setListener(new ProfileSettingFragment.ProfileSettingListener() {
            @Override
            public void onClose() {
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onProfileConfirmed(ProfileData profileData) {
                // Pops first, so the setting screen leaves before the select fragment, now on top
                // again, gets the profile.
                getSupportFragmentManager().popBackStack();
                selectFragment.setProfileData(profileData);
            }
        });
        showFragment(fragment, ProfileSettingFragment.class.getName());
    }

    private void showCreateProfile(int chatType, OpenChatInfo info, String tempImagePath, Uri imageUri, Uri thumbUri) {
        OpenChatProfileFragment profileFragment = new OpenChatProfileFragment();
        Bundle args = new Bundle();
        args.putInt("openChatType", chatType);
        args.putString("OpenChatUserProfile", tempImagePath);
        args.putParcelable("openChatImageUri", imageUri);
        args.putParcelable("openChatThumbnailUri", thumbUri);
        args.putLong("moimIdx", getIntent().getLongExtra("moimIdx", 0));
        profileFragment.setArguments(args);
        profileFragment.setOpenChatInfo(info);
        profileFragment.setListener(new OpenChatProfileFragment2.ProfileActionListener() {
            @Override
            public void setLoading(boolean isLoading) {
                showLoading(isLoading);
            }

            @Override
            public void onHashTagClick(HashTagInfo hashTagInfo) {
                // A hashtag tapped on the create screen opens a search above it; back returns to
                // the create screen.
                showSearch(hashTagInfo);
            }

            @Override
            public void onClose() {
                getSupportFragmentManager().popBackStack();
            }

            // When roomInfo is null or openRoom returns false, the activity stays on the create
            // screen.
            @Override
            public void onJoin(RoomInfo roomInfo, boolean isMyRoom) {
                // The created room opens in place of the open chat home.
                if (roomInfo != null && BaseRoomListFragment.openRoom(OpenChattingHomeActivity.this, roomInfo, null)) finish();
            }
        });
        showFragment(profileFragment, OpenChatProfileFragment.TAG);
    }

    /** Shown above the fragments while a search or a create runs. */
    private void showLoading(boolean flag) {
        // The first call adds the spinner centred in the container; later calls reuse it.
        if (progressBar.getParent() == null) container.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // Fragment views added since then sit above the spinner, so each call raises it again.
        progressBar.bringToFront();
        progressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void showFragment(Fragment fragment, String tag) {
        // Adding instead of replacing keeps the screens below alive, so a pop shows them as they
        // were.
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment, tag).addToBackStack(tag).commit();
    }

    private void openRoom(OpenChatHomeItemInfo item) {
        // An item without a room index is ignored.
        if (item == null || item.getRoomIdx() == null) return;
        Intent intent = new Intent(this, OpenChattingProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_ROOM_IDX, item.getRoomIdx());
        startActivity(intent);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onSearchClicked() {
        showSearch(null);
    }

    @Override
    public void onFloatingButtonClicked() {
        OpenChatCreateInfoFragment fragment = new OpenChatCreateInfoFragment();
        Bundle args = new Bundle();
        args.putLong("moimIdx", getIntent().getLongExtra("moimIdx", 0));
        fragment.setArguments(args);
        fragment.setListener(new OpenChatCreateInfoFragment.CreateInfoListener() {
            @Override
            public void onBack() {
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onCreate(int chatType, OpenChatInfo info) {
                showProfileSelect(chatType, info);
            }
        });
        showFragment(fragment, OpenChatCreateInfoFragment.TAG);
    }

    /** My open chats (OpenChatRoomListAdapter); a room opens its settings. */
    @Override
    public void onSettingClicked() {
        ArrayList<RoomInfo> rooms = new ArrayList<>();
        // Keeps open chat rooms that are not isTordaNexRoom and that carry open chat info.
        for (RoomInfo room : ChatRoomManager2.getOrCreate(this).getRoomList()) {
            if (room.isOpenChatRoom() && !room.isTordaNexRoom() && room.getOpenChatInfo() != null) rooms.add(room);
        }
        OpenChatRoomListAdapter adapter = new OpenChatRoomListAdapter();
        adapter.setRooms(rooms);
        adapter.setListener(room -> {
            Intent intent = new Intent(this, ChatRoomSettingsActivity.class);
            intent.putExtra("roomidx", room.getRoomIdx());
            startActivity(intent);
        });
        RecyclerView list = new RecyclerView(this);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.setId(View.generateViewId());
        // The list goes straight into the container above the fragments, with no fragment of its
        // own.
        container.addView(list);
        // An empty entry is pushed so that back pops it. Running it at once makes it land before
        // the listener below exists; otherwise the listener would fire for this push and remove
        // the list straight away.
        getSupportFragmentManager().beginTransaction().addToBackStack(null).commit();
        getSupportFragmentManager().executePendingTransactions();
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Back takes the list away again.
                container.removeView(list);
                // The listener removes itself, so the first back stack change of any kind takes
                // the list away.
                getSupportFragmentManager().removeOnBackStackChangedListener(this);
            }
        });
    }

    @Override
    public void onPopularItemClick(OpenChatHomeItemInfo item) {
        openRoom(item);
    }

    @Override
    public void onMorePopular() {
        showSearch(null);
    }

    @Override
    public void onTagClick(HashTagInfo item) {
        // Opens the search for the tapped hashtag.
        showSearch(item);
    }

    @Override
    public void onRecommendItemClick(OpenChatHomeItemInfo item) {
        openRoom(item);
    }

    @Override
    public void onMoreRecommend() {
        showSearch(null);
    }
}
