package com.soldeno.lysn.moim.activity;

import android.os.Bundle;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.moim.ui.MoimMemberListFragment;

/**
 * Member list of the moim in MainActivity.EXTRA_MOIM_IDX. The intent's extras are the list's
 * arguments; without a "mode" it lists the join requests.
 */
public class MoimMemberListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        MoimMemberListFragment fragment = new MoimMemberListFragment();
        Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Its callers (the member count, the settings' member button) name no mode: the join requests (1).
        arguments.putInt("mode", arguments.getInt("mode", 1));
        fragment.setArguments(arguments);
        fragment.setOnDestroyListener(new MoimMemberListFragment.OnDestroyListener() {
            @Override
            public void onDestroyed() {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
