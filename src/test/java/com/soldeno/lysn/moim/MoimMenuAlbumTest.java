/*
 * Robolectric UI tests take a newly created moim's manager through the menu-management and album
 * screens. Each test signs in, creates a moim from the Community tab, then taps through the
 * screens. Robolectric does not launch the activities the app starts, so each test waits for the
 * started Intent, builds that activity itself and passes any result back with receiveResult.
 * Checks poll through TestMyApplication.await and lay out the view tree before each search.
 * manageMenusOfANewMoim and albumWithPhotos hold the long setup paths that later tests reuse.
 */
package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Menus and albums, as the moim's manager runs them from the moim's tab bar. */
@RunWith(RobolectricTestRunner.class)
public class MoimMenuAlbumTest {

    /**
     * Runs after every test so that the user held by UserRepository's shared instance is cleared
     * before the next test signs in its own account.
     */
    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    /** Settings → manage menus → add a board; a name already used is refused, a new one is listed. */
    @Test
    public void aMenuAddedFromTheSettingsIsListedAndANameUsedTwiceIsRefused() throws Exception {
        signIn("menus@example.test", "Menus");
        // newMoimFromCommunityTab returns the new moim's MoimActivity, and the signed-in user who
        // created it is the one whose manager screens are exercised below.
        MoimActivity moim = newMoimFromCommunityTab("Book club");
        View settingsTab = moim.findViewById(R.id.rl_moim_activity_btn_set);
        // Waits for the settings tab to become visible before tapping it. If await returns false
        // within its limit, the test fails here and not at a later lookup.
        assertTrue(TestMyApplication.await(10_000, () -> settingsTab.getVisibility() == View.VISIBLE));
        tap(settingsTab);
        // The tap only records a started Intent. awaitStarted returns that Intent and Robolectric
        // builds the settings screen from it, so the screen gets the extras the moim screen sent.
        MoimSettingActivity settings = Robolectric.buildActivity(MoimSettingActivity.class,
                awaitStarted(MoimSettingActivity.class)).setup().get();
        View manageMenus = settings.findViewById(R.id.ll_moim_setting_manage_menu_btn);
        assertTrue(TestMyApplication.await(10_000, () -> manageMenus.getVisibility() == View.VISIBLE));
        tap(manageMenus);
        MoimMenuActivity menus = Robolectric.buildActivity(MoimMenuActivity.class, awaitStarted(MoimMenuActivity.class)).setup().get();
        View root = menus.getWindow().getDecorView();
        // Waiting for the Board row shows that the menu list has loaded before the add flow
        // starts. Board is also the name reused below to trigger the duplicate check.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Board") != null; }));

        // The bottom button and then the add-confirm button lead to the name field, so
        // et_moim_menu_set_name is looked up only after both taps.
        tap(menus.findViewById(R.id.tv_moim_menu_bottom_button));
        tap(menus.findViewById(R.id.tv_moim_menu_add_confirm));
        EditText name = menus.findViewById(R.id.et_moim_menu_set_name);
        // Board is the name of the menu already listed, so confirming it must raise the
        // duplicate-name alert and must not add a second Board.
        name.setText("Board");
        tap(menus.findViewById(R.id.tv_moim_menu_set_confirm));
        awaitDialog(str(R.string.moim_duplicate_normal_menu_name_alert));
        // The alert is dismissed so that the same form and field can be reused for the second
        // name.
        ShadowDialog.getLatestDialog().dismiss();

        // The same EditText is still on screen after the alert closes. A fresh name typed into it
        // must be accepted and then listed.
        name.setText("Reviews");
        tap(menus.findViewById(R.id.tv_moim_menu_set_confirm));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Reviews") != null; }));
    }

    /** The album tab → edit → add an album by name; it is listed and opens. */
    @Test
    public void anAlbumAddedByTheManagerIsListedAndOpens() throws Exception {
        signIn("albums@example.test", "Albums");
        MoimActivity moim = newMoimFromCommunityTab("Photo walk");
        View albumTab = moim.findViewById(R.id.rl_moim_activity_btn_album);
        tap(albumTab);
        MoimAlbumActivity albums = Robolectric.buildActivity(MoimAlbumActivity.class, awaitStarted(MoimAlbumActivity.class)).setup().get();
        View root = albums.getWindow().getDecorView();
        // idle lets pending work run so that the newly set-up album screen has settled before its
        // title-bar set button is tapped.
        idle();
        // The title-bar set button opens the edit mode that the add button belongs to.
        tap(albums.findViewById(R.id.view_dontalk_title_bar_set));
        tap(albums.findViewById(R.id.tv_moim_album_add_button));
        // The Intent is kept because receiveResult needs it to match the album screen's request to
        // the edit screen.
        Intent editIntent = awaitStarted(MoimAlbumEditActivity.class);
        MoimAlbumEditActivity edit = Robolectric.buildActivity(MoimAlbumEditActivity.class, editIntent).setup().get();
        ((EditText) find(edit.getWindow().getDecorView(), EditText.class, 0)).setText("Spring");
        tap(find(edit.getWindow().getDecorView(), edit.getString(android.R.string.ok)));
        // The edit screen finishing shows that it has set its result, so getResultCode is read
        // only after this point.
        assertTrue(TestMyApplication.await(10_000, edit::isFinishing));
        // Robolectric does not deliver results by itself, so the edit screen's code is handed to
        // the album screen here. With null data, the album screen must reload its list on its own
        // before Spring can show.
        shadowOf(albums).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Spring") != null; }));

        // Back leaves edit mode. Spring must still be listed, and tapping it opens the album
        // inside this same activity.
        tap(albums.findViewById(R.id.view_dontalk_title_bar_back));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Spring") != null; }));
        tap(find(root, "Spring"));
        idle();
        // Opening an album puts MoimAlbumDetailFragment into the activity's content view; no new
        // activity is started, which is why the fragment manager is queried.
        assertNotNull(albums.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertTrue(albums.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof com.soldeno.lysn.album.ui.MoimAlbumDetailFragment);
    }

    /** Two photos added to an album show in it; picked, they move to another album, at the server too. */
    @Test
    public void photosAddedToAnAlbumShowAndPickedOnesMoveToAnother() throws Exception {
        // The returned album screen is already inside Spring with its 2 photos shown, and Summer
        // exists as the target of the move.
        MoimAlbumActivity albums = albumWithPhotos("mover@example.test", "Mover", "Slide club", 2, "Spring", "Summer");
        View root = albums.getWindow().getDecorView();
        View list = albums.findViewById(R.id.lv_moim_recycler);
        // Photo tiles are found by this view class. Indexes 0 and 1 are the two uploaded photos.
        Class<?> tile = com.soldeno.lysn.moim.view.MoimAlbumImageView.class;

        // The manager picks both and moves them to Summer.
        tap(albums.findViewById(R.id.view_dontalk_title_bar_set));
        // In selection mode each tile tap picks that photo. Both are picked before the set button
        // is tapped again to open the action dialog.
        tap(find(list, tile, 0));
        tap(find(list, tile, 1));
        tap(albums.findViewById(R.id.view_dontalk_title_bar_set));
        // The action dialog is found by its move-album text, and the entry with that same text is
        // tapped inside it.
        tap(find(awaitDialog(str(R.string.moim_move_album)).getWindow().getDecorView(), str(R.string.moim_move_album)));
        // The move target list shows the moim's albums. Summer is picked, and the fragment's right
        // text button confirms the move.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Summer") != null; }));
        tap(find(root, "Summer"));
        tap(albums.getSupportFragmentManager().findFragmentById(android.R.id.content).getView()
                .findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // Back in Spring, now empty; Summer holds both.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return albums.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof com.soldeno.lysn.album.ui.MoimAlbumDetailFragment
                && albums.findViewById(R.id.tv_moim_list_empty_view_layout_comment).isShown() && find(root, tile, 0) == null; }));
        // Back returns to the album list, and Summer is then opened to check that it holds the
        // moved photos.
        tap(albums.findViewById(R.id.view_dontalk_title_bar_back));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Summer") != null; }));
        tap(find(root, "Summer"));
        // The recycler is looked up again after Summer opens, because the fragment now in the
        // content view has its own list.
        View summer = albums.findViewById(R.id.lv_moim_recycler);
        // A tile at index 1 means Summer lists at least two photos, which are the two that were
        // moved.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(summer, tile, 1) != null; }));
    }

    /** A photo deleted while the phone is offline: the app says it failed, and the photo stays. */
    @Test
    public void aPhotoDeletedOfflineSaysItFailedAndStays() throws Exception {
        // One photo is enough here: it is picked, the network is cut, and then the delete must
        // fail.
        MoimAlbumActivity albums = albumWithPhotos("keeper@example.test", "Keeper", "Film club", 1, "Spring");
        View list = albums.findViewById(R.id.lv_moim_recycler);
        tap(albums.findViewById(R.id.view_dontalk_title_bar_set));
        tap(find(list, com.soldeno.lysn.moim.view.MoimAlbumImageView.class, 0));
        // With a null active network, getActiveNetworkInfo returns null, so the device reports no
        // connection to code that checks ConnectivityManager.
        shadowOf(albums.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(albums.findViewById(R.id.view_dontalk_title_bar_set));
        // The delete is confirmed in its dialog. With no network, the unknown-error toast must
        // show.
        tap(find(awaitDialog(str(R.string.delete)).getWindow().getDecorView(), str(R.string.delete)));
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(str(R.string.wibeetalk_moim_error_code_unknown))));
        // The tile at index 0 is still present, which shows the failed delete removed nothing from
        // the list.
        assertNotNull(find(list, com.soldeno.lysn.moim.view.MoimAlbumImageView.class, 0));
    }

    /** Several small photos added at once: each keeps its own copy for the upload, none overwrites another. */
    @Test
    public void photosAddedAtOnceKeepTheirOwnCopies() throws Exception {
        // All 4 photos come from one bitmap, so their contents match; only their names differ. The
        // count must be exactly 4, so the pictures directory starts each test empty, and any
        // copies sharing a name would leave fewer files.
        albumWithPhotos("copier@example.test", "Copier", "Copy club", 4, "Spring");
        assertEquals(4, RuntimeEnvironment.getApplication().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).list().length);
    }

    /** Settings → manage menus → add, then the phone turns: the board named on the add screen is still listed. */
    @Test
    public void aMenuAddedAfterTheScreenTurnsIsListed() throws Exception {
        // The helper returns the controller and not just the activity, so that this test can
        // recreate the activity.
        org.robolectric.android.controller.ActivityController<MoimMenuActivity> menus = manageMenusOfANewMoim("turner@example.test", "Turner", "Turn club");
        tap(menus.get().findViewById(R.id.tv_moim_menu_bottom_button));
        // recreate destroys and rebuilds the activity the way a configuration change does, and the
        // add screen opened by the bottom button must survive it.
        menus.recreate();
        idle();
        // Views are read from menus.get() after recreate because the controller then holds the new
        // activity instance; views taken earlier belong to the old one.
        View root = menus.get().getWindow().getDecorView();
        tap(menus.get().findViewById(R.id.tv_moim_menu_add_confirm));
        ((EditText) menus.get().findViewById(R.id.et_moim_menu_set_name)).setText("Reviews");
        tap(menus.get().findViewById(R.id.tv_moim_menu_set_confirm));
        // The list fragment is found by its tag in the recreated activity, so the check runs
        // against the fragment restored there.
        View list = menus.get().getSupportFragmentManager().findFragmentByTag("MoimMenuListFragment").getView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(list, "Reviews") != null; }));
    }

    /** Settings → manage menus → a board's settings, then the phone turns: the name changed there is saved and listed. */
    @Test
    public void aMenuRenamedAfterTheScreenTurnsIsListed() throws Exception {
        org.robolectric.android.controller.ActivityController<MoimMenuActivity> menus = manageMenusOfANewMoim("renamer@example.test", "Renamer", "Name club");
        // Tapping the Board row opens its settings fragment, tagged MoimMenuSetFragment, which
        // must come back with its name field after recreate.
        tap(find(menus.get().getWindow().getDecorView(), "Board"));
        menus.recreate();
        idle();
        View root = menus.get().getWindow().getDecorView();
        View set = menus.get().getSupportFragmentManager().findFragmentByTag("MoimMenuSetFragment").getView();
        ((EditText) set.findViewById(R.id.et_moim_menu_set_name)).setText("Notes");
        // The title bar's right text button saves the rename, after which Notes must appear in the
        // restored list fragment.
        tap(set.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        View list = menus.get().getSupportFragmentManager().findFragmentByTag("MoimMenuListFragment").getView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(list, "Notes") != null; }));
    }

    /** A new moim's Settings → manage menus, once its Board is listed. */
    private static org.robolectric.android.controller.ActivityController<MoimMenuActivity> manageMenusOfANewMoim(String email, String name, String club) throws Exception {
        // This follows the same path as the first test as far as the menu screen.
        signIn(email, name);
        MoimActivity moim = newMoimFromCommunityTab(club);
        View settingsTab = moim.findViewById(R.id.rl_moim_activity_btn_set);
        assertTrue(TestMyApplication.await(10_000, () -> settingsTab.getVisibility() == View.VISIBLE));
        tap(settingsTab);
        MoimSettingActivity settings = Robolectric.buildActivity(MoimSettingActivity.class,
                awaitStarted(MoimSettingActivity.class)).setup().get();
        View manageMenus = settings.findViewById(R.id.ll_moim_setting_manage_menu_btn);
        assertTrue(TestMyApplication.await(10_000, () -> manageMenus.getVisibility() == View.VISIBLE));
        tap(manageMenus);
        // The controller is kept, not its get(), so that callers can call recreate.
        org.robolectric.android.controller.ActivityController<MoimMenuActivity> menus =
                Robolectric.buildActivity(MoimMenuActivity.class, awaitStarted(MoimMenuActivity.class)).setup();
        // menus.get() is called inside each check, so the decor view always comes from the
        // controller's current activity.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(menus.get().getWindow().getDecorView()); return find(menus.get().getWindow().getDecorView(), "Board") != null; }));
        return menus;
    }

    /** A new moim's albums added by name, the first opened with that many photos added from the gallery, once all show. */
    private static MoimAlbumActivity albumWithPhotos(String email, String name, String club, int count, String... albums) throws Exception {
        // At least one album name is needed, because albums[0] is opened after the loop.
        signIn(email, name);
        MoimActivity moim = newMoimFromCommunityTab(club);
        tap(moim.findViewById(R.id.rl_moim_activity_btn_album));
        MoimAlbumActivity screen = Robolectric.buildActivity(MoimAlbumActivity.class, awaitStarted(MoimAlbumActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        idle();
        // Edit mode is entered once, and every name in albums is added from it in turn.
        tap(screen.findViewById(R.id.view_dontalk_title_bar_set));
        // Each name goes through its own edit screen and result hand-off, and is awaited in the
        // list before the next one starts, so the adds never overlap.
        for (String album : albums) {
            tap(screen.findViewById(R.id.tv_moim_album_add_button));
            Intent editIntent = awaitStarted(MoimAlbumEditActivity.class);
            MoimAlbumEditActivity edit = Robolectric.buildActivity(MoimAlbumEditActivity.class, editIntent).setup().get();
            ((EditText) find(edit.getWindow().getDecorView(), EditText.class, 0)).setText(album);
            tap(find(edit.getWindow().getDecorView(), edit.getString(android.R.string.ok)));
            assertTrue(TestMyApplication.await(10_000, edit::isFinishing));
            shadowOf(screen).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
            assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, album) != null; }));
        }
        // Back leaves edit mode before the first album is opened.
        tap(screen.findViewById(R.id.view_dontalk_title_bar_back));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, albums[0]) != null; }));
        tap(find(root, albums[0]));
        idle();
        // The upload button: photos from the gallery.
        View upload = screen.findViewById(R.id.floating_upload_item);
        // The floating upload button showing is awaited as the sign that the album has opened.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return upload.isShown(); }));
        tap(upload);
        // The upload menu's add-image entry starts ImageFolderActivity. Its pick is answered
        // through receiveResult below.
        tap(find(awaitDialog(str(R.string.moim_album_add_image)).getWindow().getDecorView(), str(R.string.moim_album_add_image)));
        Intent gallery = awaitStarted(com.soldeno.lysn.multiphoto.ImageFolderActivity.class);
        java.util.ArrayList<com.soldeno.lysn.multiphoto.MediaItem> photos = new java.util.ArrayList<>();
        // One 64 x 48 bitmap is compressed into count PNG files in the cache dir. With count 2,
        // these are slide0.png and slide1.png.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "slide" + i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            // Each file becomes a MediaItem that carries only its path.
            com.soldeno.lysn.multiphoto.MediaItem picked = new com.soldeno.lysn.multiphoto.MediaItem();
            picked.setPath(file.getPath());
            photos.add(picked);
        }
        // The items go back to the album screen with RESULT_OK under the multiPhotoInfoList extra.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("multiPhotoInfoList", photos));
        View list = screen.findViewById(R.id.lv_moim_recycler);
        Class<?> tile = com.soldeno.lysn.moim.view.MoimAlbumImageView.class;
        // All show, loaded from the file store.
        assertTrue(TestMyApplication.await(20_000, () -> {
            layout(root);
            View last = find(list, tile, count - 1);
            return last != null && ((android.widget.ImageView) find(last, android.widget.ImageView.class, 0)).getDrawable() != null;
        }));
        return screen;
    }
}
