package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimAlbumActivity;
import com.soldeno.lysn.moim.activity.MoimAlbumEditActivity;
import com.soldeno.lysn.moim.activity.MoimMenuActivity;
import com.soldeno.lysn.moim.activity.MoimSettingActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J45 menus and J42 albums, as the moim's manager runs them from the moim's tab bar. */
@RunWith(RobolectricTestRunner.class)
public class MoimMenuAlbumTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    /** J45: settings → manage menus → add a board; a name already used is refused, a new one is listed. */
    @Test
    public void aMenuAddedFromTheSettingsIsListedAndANameUsedTwiceIsRefused() throws Exception {
        signIn("menus@example.test", "Menus");
        MoimActivity moim = newMoimFromCommunityTab("Book club");
        View settingsTab = moim.findViewById(R.id.rl_moim_activity_btn_set);
        assertTrue(TestMyApplication.await(10_000, () -> settingsTab.getVisibility() == View.VISIBLE));
        tap(settingsTab);
        MoimSettingActivity settings = Robolectric.buildActivity(MoimSettingActivity.class,
                awaitStarted(MoimSettingActivity.class)).setup().get();
        View manageMenus = settings.findViewById(R.id.ll_moim_setting_manage_menu_btn);
        assertTrue(TestMyApplication.await(10_000, () -> manageMenus.getVisibility() == View.VISIBLE));
        tap(manageMenus);
        MoimMenuActivity menus = Robolectric.buildActivity(MoimMenuActivity.class, awaitStarted(MoimMenuActivity.class)).setup().get();
        View root = menus.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Board") != null; }));

        tap(menus.findViewById(R.id.tv_moim_menu_bottom_button));
        tap(menus.findViewById(R.id.tv_moim_menu_add_confirm));
        EditText name = menus.findViewById(R.id.et_moim_menu_set_name);
        name.setText("Board");
        tap(menus.findViewById(R.id.tv_moim_menu_set_confirm));
        awaitDialog(str(R.string.moim_duplicate_normal_menu_name_alert));
        ShadowDialog.getLatestDialog().dismiss();

        name.setText("Reviews");
        tap(menus.findViewById(R.id.tv_moim_menu_set_confirm));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Reviews") != null; }));
    }

    /** J42: the album tab → edit → add an album by name; it is listed and opens. */
    @Test
    public void anAlbumAddedByTheManagerIsListedAndOpens() throws Exception {
        signIn("albums@example.test", "Albums");
        MoimActivity moim = newMoimFromCommunityTab("Photo walk");
        View albumTab = moim.findViewById(R.id.rl_moim_activity_btn_album);
        tap(albumTab);
        MoimAlbumActivity albums = Robolectric.buildActivity(MoimAlbumActivity.class, awaitStarted(MoimAlbumActivity.class)).setup().get();
        View root = albums.getWindow().getDecorView();
        idle();
        tap(albums.findViewById(R.id.view_dontalk_title_bar_set));
        tap(albums.findViewById(R.id.tv_moim_album_add_button));
        Intent editIntent = awaitStarted(MoimAlbumEditActivity.class);
        MoimAlbumEditActivity edit = Robolectric.buildActivity(MoimAlbumEditActivity.class, editIntent).setup().get();
        ((EditText) find(edit.getWindow().getDecorView(), EditText.class, 0)).setText("Spring");
        tap(find(edit.getWindow().getDecorView(), edit.getString(android.R.string.ok)));
        assertTrue(TestMyApplication.await(10_000, edit::isFinishing));
        shadowOf(albums).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Spring") != null; }));

        tap(albums.findViewById(R.id.view_dontalk_title_bar_back));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Spring") != null; }));
        tap(find(root, "Spring"));
        idle();
        assertNotNull(albums.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertTrue(albums.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof com.soldeno.lysn.album.ui.MoimAlbumDetailFragment);
    }
}
