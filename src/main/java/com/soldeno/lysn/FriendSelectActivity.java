/*
 * Wraps a FriendSelectFragment in a title bar and keeps the confirm button in step with how many
 * friends are picked. The fragment reports through the menuDialogReady listener: its reset,
 * cleared and count callbacks go to updateConfirm, and its limit and display callbacks do nothing
 * here. Confirm reads the picked ids back from the fragment rather than trusting the last count
 * the button was set from.
 */
package com.soldeno.lysn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.contactsync.FriendSelectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend picker. Extras: shouldRemove and disableList (user idxs left out or shown fixed),
 * minCount and maxCount (how many may be picked), maxOverMessage, title. The picked user idxs come
 * back as the "users" extra of a RESULT_OK.
 */
public class FriendSelectActivity extends BaseActivity {
    private FriendSelectFragment fragment;
    private TextView confirmButton;
    private int minCount;

    /**
     * FriendSelectFragment takes this listener when it attaches.
     */
    public FriendSelectFragment.SelectionListener menuDialogReady = new FriendSelectFragment.SelectionListener() {
        @Override
        public void onReset() {
            updateConfirm(0);
        }

        @Override
        public void onCountChanged(int count) {
            updateConfirm(count);
        }

        @Override
        public void onLimitReached() {
        }

        @Override
        public void onBelowLimit() {
        }

        @Override
        public List<String> getSelected() {
            // Before the fragment is assigned, an empty list is returned instead of null.
            return fragment != null ? fragment.getSelectedIds() : new ArrayList<String>();
        }

        @Override
        public void onCleared() {
            updateConfirm(0);
        }

        @Override
        public void showEmpty() {
        }

        @Override
        public void showSearchResults() {
        }

        @Override
        public void showLoading(int visibility) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_title_screen);
        Intent intent = getIntent();
        // At least one friend must always be picked, since a minCount of 0 or below becomes 1. For
        // example, minCount 3 keeps the button dim for 0 to 2 picks.
        minCount = Math.max(1, intent.getIntExtra("minCount", 1));
        // This is -1 when the extra is absent, and it is handed to the fragment as it stands.
        int maxCount = intent.getIntExtra("maxCount", -1);

        TextView title = findViewById(R.id.root_title_text);
        String titleText = intent.getStringExtra("title");
        title.setText(titleText != null ? titleText : getString(R.string.friend_select_title));
        findViewById(R.id.root_title_back).setOnClickListener(v -> finish());
        confirmButton = findViewById(R.id.root_title_confirm);
        confirmButton.setOnClickListener(v -> confirm());
        // The button starts dim and disabled before the fragment exists, because nothing is picked
        // yet.
        updateConfirm(0);

        // A recreated screen finds its fragment already attached and keeps it, so arguments and
        // limits are set only on first creation.
        fragment = (FriendSelectFragment) getSupportFragmentManager().findFragmentById(R.id.root_screen_body);
        if (fragment == null) {
            fragment = new FriendSelectFragment();
            Bundle args = new Bundle();
            args.putStringArrayList("shouldRemove", intent.getStringArrayListExtra("shouldRemove"));
            args.putStringArrayList("disableList", intent.getStringArrayListExtra("disableList"));
            fragment.setArguments(args);
            // maxCount fills both limit parameters of setLimits.
            fragment.setLimits(maxCount, maxCount, intent.getStringExtra("maxOverMessage"), true);
            getSupportFragmentManager().beginTransaction().add(R.id.root_screen_body, fragment).commit();
        }
    }

    private void updateConfirm(int count) {
        // While the count is below minCount, the button is both disabled and faded to 40%.
        confirmButton.setEnabled(count >= minCount);
        confirmButton.setAlpha(count >= minCount ? 1f : 0.4f);
    }

    private void confirm() {
        ArrayList<String> selected = fragment.getSelectedIds();
        // The fragment's own list is checked again, so a confirm never returns fewer than minCount
        // ids.
        if (selected == null || selected.size() < minCount) return;
        Intent data = new Intent();
        // The ids are copied into a new list before they go into the result intent.
        data.putStringArrayListExtra("users", new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }
}
