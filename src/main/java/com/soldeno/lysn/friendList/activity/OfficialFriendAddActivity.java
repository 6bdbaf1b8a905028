/*
 * Shows a single-section friend list built from the user ids passed in the intent. onCreate wraps
 * them in one FriendFilter, hands it to a FriendRecyclerAdapter and attaches that to the
 * RecyclerView. Of the listener callbacks, only the item tap acts: it opens ProfileActivity for
 * that user.
 */
package com.soldeno.lysn.friendList.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.friendList.view.FriendListItemView;
import com.soldeno.lysn.friendsort.FriendFilter;
import com.soldeno.lysn.friendsort.adapter.FriendRecyclerAdapter;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.userobject.UserInfo;

import java.util.ArrayList;

/**
 * The official friends that FriendListFragment found in its last load ("officialFriends"), under
 * the my-official-friend tag (type 101). A tap opens the friend's profile.
 */
public class OfficialFriendAddActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_friend_add);
        findViewById(R.id.iv_official_friend_add_back).setOnClickListener(v -> finish());

        // A missing extra yields null, which the next lines replace with an empty list so the
        // section still builds, with count 0.
        ArrayList<String> officialFriends = getIntent().getStringArrayListExtra("officialFriends");
        FriendFilter section = new FriendFilter(101, true);
        section.setUserIds(officialFriends != null ? officialFriends : new ArrayList<>());
        // The count is taken from the list size, so three ids give count 3 and the two agree when
        // the section is created.
        section.setCount(section.getUserIds().size());
        ArrayList<FriendFilter> items = new ArrayList<>();
        items.add(section);

        FriendRecyclerAdapter adapter = new FriendRecyclerAdapter(this);
        adapter.addItems(items);
        adapter.setItemListener(new FriendListItemView.FriendListListener() {
            @Override
            public void onTagClick(int type) {
            }

            @Override
            public void onItemClick(UserInfo userInfo) {
                // Returns early on a null user, or when AppUtils.isClickIntervalPassed(500)
                // reports false. Without this check, rapid repeated taps could each start a
                // profile screen.
                if (userInfo == null || !AppUtils.isClickIntervalPassed(500)) {
                    return;
                }
                Intent intent = new Intent(OfficialFriendAddActivity.this, ProfileActivity.class);
                intent.putExtra(MainActivity.KEY_USERIDX, userInfo.useridx());
                intent.putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(UserInfo userInfo) {
                // Returning false leaves the long press unconsumed.
                return false;
            }

            @Override
            public void onAddClick(UserInfo userInfo) {
            }

            @Override
            public void onBlockClick(UserInfo userInfo) {
            }
        });
        RecyclerView list = findViewById(R.id.rv_official_friend_add_list);
        // LinearLayoutManager defaults to vertical, so the section's rows stack top to bottom.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
