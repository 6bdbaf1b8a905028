/*
 * Hosts two fragments for one open chat in android.R.id.content: the sub-manager settings, and the
 * member search that replaces them. Both fragments get a Bundle holding the intent's room id under
 * "roomidx". The listeners are set on fragment instances, so after recreation onCreate finds the
 * restored fragments by tag and sets their listeners again instead of adding new fragments. The
 * search is added to the back stack, and both its back and its save pop it to return to the
 * settings.
 */
package com.soldeno.lysn.chatmanage.setting.activity;

import android.os.Bundle;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.chatmanage.openchatsetting.SubManagerSearchFragment;
import com.soldeno.lysn.chatmanage.openchatsetting.SubManagerSettingFragment;

/**
 * Hosts the sub-manager settings (SubManagerSettingFragment) of the open chat in "roomidx"; its add
 * button opens the member search (SubManagerSearchFragment) in its place until it is saved or left.
 */
public class OpenChattingSubManagerSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        args.putString("roomidx", getIntent().getStringExtra("roomidx"));
        // The FragmentManager has already restored the fragments at this point, so adding a new
        // settings fragment here would stack a second one.
        if (savedInstanceState != null) {
            SubManagerSettingFragment setting = (SubManagerSettingFragment) getSupportFragmentManager().findFragmentByTag(SubManagerSettingFragment.TAG);
            if (setting != null) setSettingListener(setting, args);
            SubManagerSearchFragment search = (SubManagerSearchFragment) getSupportFragmentManager().findFragmentByTag(SubManagerSearchFragment.TAG);
            if (search != null) setSearchListener(search);
            // Returns before the first-launch path runs.
            return;
        }
        SubManagerSettingFragment fragment = new SubManagerSettingFragment();
        fragment.setArguments(args);
        // The listener is set before commit, so the fragment has it as soon as it is attached.
        setSettingListener(fragment, args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, SubManagerSettingFragment.TAG).commit();
    }

    private void setSettingListener(SubManagerSettingFragment fragment, Bundle args) {
        fragment.setListener(new SubManagerSettingFragment.SubManagerSettingListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void setLoading(boolean isVisible) {
            }

            @Override
            public void onAddClicked() {
                showSearch(args);
            }
        });
    }

    private void showSearch(Bundle args) {
        SubManagerSearchFragment fragment = new SubManagerSearchFragment();
        // The search gets a copy of args, so its arguments stay separate from the settings'.
        fragment.setArguments(new Bundle(args));
        setSearchListener(fragment);
        // The search is added to the back stack under its tag, so popBackStack brings the settings
        // back.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, SubManagerSearchFragment.TAG).addToBackStack(SubManagerSearchFragment.TAG).commit();
    }

    private void setSearchListener(SubManagerSearchFragment fragment) {
        fragment.setListener(new SubManagerSearchFragment.SubManagerListener() {
            @Override
            public void onBack() {
                // Back from the search returns to the settings instead of closing the screen.
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void setLoading(boolean b) {
            }

            @Override
            public void onSaved() {
                // The settings' view is made again from the saved room info.
                getSupportFragmentManager().popBackStack();
            }
        });
    }
}
