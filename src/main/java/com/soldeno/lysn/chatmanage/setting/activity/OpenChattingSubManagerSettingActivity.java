package com.soldeno.lysn.chatmanage.setting.activity;

import android.os.Bundle;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.chatmanage.openchatsetting.SubManagerSettingFragment;

/** Hosts the sub-manager settings (SubManagerSettingFragment) of the open chat in "roomidx". */
public class OpenChattingSubManagerSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        SubManagerSettingFragment fragment = new SubManagerSettingFragment();
        Bundle args = new Bundle();
        args.putString("roomidx", getIntent().getStringExtra("roomidx"));
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, SubManagerSettingFragment.TAG).commit();
    }
}
