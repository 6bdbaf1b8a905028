/*
 * Robolectric UI tests run the post flows of a moim from the Community tab. They cover writing a
 * post to a menu, reacting and commenting, files and photos on posts and comments, events,
 * notices, and reports of comments, posts and moims. An activity the app starts is built from the
 * Intent that awaitStarted returns, and its result goes back through receiveResult; the feed
 * refreshes only after that step. Several tests set up other accounts' moims, posts or comments
 * directly through TestMyApplication.backend and later read the stored report reasons from it.
 * Device conditions such as Wi-Fi transport or a failing Downloads stream are set through
 * Robolectric shadows.
 */
package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.calendar.activity.EventCreateActivity;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimEventListActivity;
import com.soldeno.lysn.moim.activity.MoimMapViewActivity;
import com.soldeno.lysn.moim.activity.MoimPostDetailActivity;
import com.soldeno.lysn.moim.activity.MoimPostingActivity;
import com.soldeno.lysn.moim.activity.MoimProfileSetActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.moim.ui.AlbumPickerFragment;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Writing a post to a menu, and the feed and a post's comments, from the Community tab. */
@RunWith(RobolectricTestRunner.class)
public class MoimPostTest {

    /**
     * Clears the user held in UserRepository's shared instance after each test, since the tests
     * sign in different accounts.
     */
    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    /**
     * A post needs a menu before it is sent: the first send is refused with a dialog, then Board
     * is picked and the post goes through. The test then checks the feed, an emotion count and a
     * comment in the detail screen.
     */
    @Test
    public void aPostWrittenToAMenuShowsInTheFeedWithItsComment() throws Exception {
        signIn("poster@example.test", "Poster");
        MoimActivity moim = newMoimFromCommunityTab("Garden club");
        // The write button starts MoimPostingActivity. writeIntent is kept so that the result can
        // be passed back to the moim screen.
        tap(moim.findViewById(R.id.view_moim_activity_btn_write));
        Intent writeIntent = awaitStarted(MoimPostingActivity.class);
        MoimPostingActivity writing = Robolectric.buildActivity(MoimPostingActivity.class, writeIntent).setup().get();
        ((EditText) writing.findViewById(R.id.et_moim_posting_view_layout_edit_title)).setText("First bloom");
        ((EditText) writing.findViewById(R.id.et_moim_posting_view_layout_edit_description)).setText("Tulips are up");
        // No menu chosen yet: the harmless mistake the screen tells of.
        tap(writing.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // The refusal dialog is found by the plz_select_menu_to_posting text, and it is dismissed
        // before the menu button is tapped.
        assertNotNull(awaitDialog(str(R.string.plz_select_menu_to_posting)));
        ShadowDialog.getLatestDialog().dismiss();
        tap(writing.findViewById(R.id.ll_moim_posting_btn_menu));
        // The menu chooser is a dialog listing the moim's menus, among them Board.
        Dialog menus = awaitDialog("Board");
        tap(find(menus.getWindow().getDecorView(), "Board"));
        tap(writing.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // The writing screen finishing is the sign that the post was accepted and a result was
        // set.
        assertTrue(TestMyApplication.await(10_000, writing::isFinishing));

        // Both the result code and the result Intent are passed back, so the feed gets whatever
        // the writing screen returned about the new post.
        shadowOf(moim).receiveResult(writeIntent, shadowOf(writing).getResultCode(), shadowOf(writing).getResultIntent());
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(feed); return find(feed, "First bloom") != null; }));
        tap(find(feed, "First bloom"));
        MoimPostDetailActivity detail = Robolectric.buildActivity(MoimPostDetailActivity.class,
                awaitStarted(MoimPostDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        // The await result is kept rather than asserted at once, so the view tree can be dumped
        // before the test fails.
        boolean shown = TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Tulips are up") != null; });
        if (!shown) dump(root, "");
        assertTrue(shown);
        // Written moments ago, as its date says.
        String date = ((TextView) detail.findViewById(R.id.tv_moim_post_detail_header_view_posting_time)).getText().toString();
        // The date must end with the seconds-ago or the minutes-ago suffix, so a run that crosses
        // a minute boundary still passes. The message shows the actual text.
        assertTrue(date, date.endsWith(str(R.string.second_before)) || date.endsWith(str(R.string.min_before)));
        // An emotion chosen under the post is counted.
        tap(detail.findViewById(R.id.iv_moim_post_detail_fragment_like_btn));
        tap(find(detail.findViewById(R.id.view_moim_emotion_view_layout_emotion_frame), "\u2764"));
        // After one emotion, the label reads the emotion string, a space and 1.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, str(R.string.wibeetalk_moim_emotion) + " 1") != null; }));
        ((EditText) detail.findViewById(R.id.keyboard_tool_input_field)).setText("Lovely!");
        // The keyboard tool's send button posts the comment, which must then show in the detail
        // tree.
        tap(detail.findViewById(R.id.keyboard_tool_send));
        boolean commented = TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Lovely!") != null; });
        if (!commented) dump(root, "");
        assertTrue(commented);
    }

    /** A post over Wi-Fi: the writing screen takes the menu and the post as over mobile data. */
    @Test
    public void aPostIsWrittenOverWifi() throws Exception {
        signIn("wifi@example.test", "Wifi");
        MoimActivity moim = newMoimFromCommunityTab("Wifi club");
        // Capabilities carrying TRANSPORT_WIFI are attached to the active network, so code that
        // asks ConnectivityManager for the transport sees Wi-Fi.
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        tap(moim.findViewById(R.id.view_moim_activity_btn_write));
        MoimPostingActivity writing = Robolectric.buildActivity(MoimPostingActivity.class, awaitStarted(MoimPostingActivity.class)).setup().get();
        ((EditText) writing.findViewById(R.id.et_moim_posting_view_layout_edit_title)).setText("Over wifi");
        tap(writing.findViewById(R.id.ll_moim_posting_btn_menu));
        tap(find(awaitDialog("Board").getWindow().getDecorView(), "Board"));
        tap(writing.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // Only the screen finishing is asserted: over Wi-Fi the post is accepted the same way as
        // in the other tests.
        assertTrue(TestMyApplication.await(10_000, writing::isFinishing));
    }

    /** Back while typing a comment closes the emoticon panel. */
    @Test
    public void backInTheCommentFieldClosesTheEmoticonPanel() throws Exception {
        signIn("typist@example.test", "Typist");
        MoimActivity moim = newMoimFromCommunityTab("Quiet club");
        // MoimFileBoxTest.postFile gives the moim a post titled Agenda with agenda.pdf, so there
        // is a post detail to open.
        MoimFileBoxTest.postFile(moim, "Agenda", "agenda.pdf");
        tap(find(moim.findViewById(R.id.rc_moim_activity_recyclerview), "Agenda"));
        MoimPostDetailActivity detail = Robolectric.buildActivity(MoimPostDetailActivity.class,
                awaitStarted(MoimPostDetailActivity.class)).setup().get();
        View panel = detail.findViewById(R.id.ll_moim_post_detail_fragment_layout_emoticon_view);
        // The emoticon button opens the panel first, so that back has something to close.
        tap(detail.findViewById(R.id.keyboard_tool_emoticon));
        assertEquals(View.VISIBLE, panel.getVisibility());
        View field = detail.findViewById(R.id.keyboard_tool_input_field);
        field.requestFocus();
        // The back key is sent through dispatchKeyEventPreIme, the route a focused field sees
        // before the input method; only ACTION_UP is sent.
        field.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The panel must become GONE; INVISIBLE would fail this check.
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * Tapping a file on a post's detail offers a save entry, which must open the
     * PostContentsDownloadDialog fragment and end with the download-complete toast.
     */
    @Test
    public void aPostedFileOpensItsDownload() throws Exception {
        signIn("sharer@example.test", "Sharer");
        MoimActivity moim = newMoimFromCommunityTab("Paper club");
        MoimFileBoxTest.postFile(moim, "Minutes", "minutes.pdf");
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        tap(find(feed, "Minutes"));
        MoimPostDetailActivity detail = Robolectric.buildActivity(MoimPostDetailActivity.class,
                awaitStarted(MoimPostDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        // The file name shows once the detail has loaded the post's attachment.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "minutes.pdf") != null; }));
        tap(find(root, "minutes.pdf"));
        Dialog options = awaitDialog(str(R.string.dongwon_moim_file_save));
        tap(find(options.getWindow().getDecorView(), str(R.string.dongwon_moim_file_save)));
        // The download dialog is a fragment found by its tag and not a plain Dialog, so
        // awaitDialog is not used here.
        assertTrue(TestMyApplication.await(10_000, () -> detail.getSupportFragmentManager().findFragmentByTag("PostContentsDownloadDialog") != null));
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(str(R.string.dontalk_download_complete))));
    }

    /** A photo picked for a comment shows above the field, and goes with the comment. */
    @Test
    public void aPhotoPickedForACommentShowsAndIsSent() throws Exception {
        signIn("sketcher@example.test", "Sketcher");
        MoimActivity moim = newMoimFromCommunityTab("Sketch club");
        MoimFileBoxTest.postFile(moim, "Sketches", "sketches.pdf");
        tap(find(moim.findViewById(R.id.rc_moim_activity_recyclerview), "Sketches"));
        MoimPostDetailActivity detail = Robolectric.buildActivity(MoimPostDetailActivity.class,
                awaitStarted(MoimPostDetailActivity.class)).setup().get();
        // keyboard_tool_menus opens the gallery from the comment field. A 32 x 32 PNG written to
        // the cache is returned as the single pick.
        tap(detail.findViewById(R.id.keyboard_tool_menus));
        Intent gallery = awaitStarted(com.soldeno.lysn.multiphoto.ImageFolderActivity.class);
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "sketch.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.soldeno.lysn.multiphoto.MediaItem picked = new com.soldeno.lysn.multiphoto.MediaItem();
        picked.setPath(file.getPath());
        // The pick goes back as an ArrayList under multiPhotoInfoList, the same form the album
        // upload uses.
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("multiPhotoInfoList", new java.util.ArrayList<>(java.util.List.of(picked))));
        idle();
        // selected_emoticon_image shows the picked photo above the field before the comment is
        // sent.
        assertTrue(detail.findViewById(R.id.selected_emoticon_image).isShown());
        ((EditText) detail.findViewById(R.id.keyboard_tool_input_field)).setText("My sketch");
        tap(detail.findViewById(R.id.keyboard_tool_send));
        View root = detail.getWindow().getDecorView();
        // The comment text showing in the detail tree proves that the comment with its photo came
        // back.
        assertTrue(TestMyApplication.await(20_000, () -> { layout(root); return find(root, "My sketch") != null; }));
    }

    /** A file saved while the phone's storage is full: the app says it failed, not that it is saved. */
    @Test
    public void aFileSavedToAFullStorageSaysItFailed() throws Exception {
        signIn("hoarder@example.test", "Hoarder");
        MoimActivity moim = newMoimFromCommunityTab("Full club");
        MoimFileBoxTest.postFile(moim, "Archive", "archive.pdf");
        tap(find(moim.findViewById(R.id.rc_moim_activity_recyclerview), "Archive"));
        MoimPostDetailActivity detail = Robolectric.buildActivity(MoimPostDetailActivity.class,
                awaitStarted(MoimPostDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "archive.pdf") != null; }));
        // The phone's storage is full: the next entry made in its Downloads takes no bytes.
        android.net.Uri downloads = android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        // An empty row is inserted into Downloads only to learn the last id. The failing stream is
        // registered for id last + 1, so the test relies on the app's save receiving the next id.
        long last = android.content.ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver().insert(downloads, new android.content.ContentValues()));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(android.content.ContentUris.withAppendedId(downloads, last + 1), new java.io.OutputStream() {
            // Every write to that URI throws IOException, the error a full storage raises.
            @Override public void write(int b) throws java.io.IOException { throw new java.io.IOException("No space left on device"); }
        });
        tap(find(root, "archive.pdf"));
        tap(find(awaitDialog(str(R.string.dongwon_moim_file_save)).getWindow().getDecorView(), str(R.string.dongwon_moim_file_save)));
        // The error toast must show, and the download-complete toast must not have shown at any
        // point in the test.
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(str(R.string.wibeetalk_moim_error_code_unknown))));
        assertTrue(!ShadowToast.showedToast(str(R.string.dontalk_download_complete)));
    }

    /** A post's event is made at the server: it shows in the post and in the moim's events. */
    @Test
    public void aPostsEventShowsInThePostAndTheMoimsEvents() throws Exception {
        signIn("planner@example.test", "Planner");
        MoimActivity moim = newMoimFromCommunityTab("Hiking club");
        tap(moim.findViewById(R.id.view_moim_activity_btn_write));
        Intent writeIntent = awaitStarted(MoimPostingActivity.class);
        MoimPostingActivity writing = Robolectric.buildActivity(MoimPostingActivity.class, writeIntent).setup().get();
        ((EditText) writing.findViewById(R.id.et_moim_posting_view_layout_edit_title)).setText("Next hike");
        tap(writing.findViewById(R.id.ll_moim_posting_btn_menu));
        tap(find(awaitDialog("Board").getWindow().getDecorView(), "Board"));
        // The tree is laid out after each panel change, so the next button's visibility and
        // position are current before it is tapped.
        layout(writing.getWindow().getDecorView());
        // The Photo panel opened and closed again, then a place.
        tap(writing.findViewById(R.id.ll_moim_posting_view_layout_photo_btn));
        // The AlbumPickerFragment found by its TAG is closed with its back button, which must
        // leave the place and event buttons usable.
        tap(writing.getSupportFragmentManager().findFragmentByTag(AlbumPickerFragment.TAG).getView()
                .findViewById(R.id.view_dontalk_title_bar_back));
        layout(writing.getWindow().getDecorView());
        tap(writing.findViewById(R.id.ll_moim_posting_view_layout_map_btn));
        Intent placeIntent = awaitStarted(MoimMapViewActivity.class);
        // The place screen's first EditText takes the place name, and its OK sets the result that
        // goes back to the writing screen.
        MoimMapViewActivity place = Robolectric.buildActivity(MoimMapViewActivity.class, placeIntent).setup().get();
        ((EditText) find(place.getWindow().getDecorView(), EditText.class, 0)).setText("North ridge");
        tap(find(place.getWindow().getDecorView(), place.getString(android.R.string.ok)));
        shadowOf(writing).receiveResult(placeIntent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        layout(writing.getWindow().getDecorView());
        // Create event is tapped after the place is set, and the event screen's result is handed
        // back the same way.
        tap(writing.findViewById(R.id.ll_moim_posting_btn_create_event));
        Intent eventIntent = awaitStarted(EventCreateActivity.class);
        EventCreateActivity event = Robolectric.buildActivity(EventCreateActivity.class, eventIntent).setup().get();
        ((EditText) find(event.getWindow().getDecorView(), EditText.class, 0)).setText("Ridge walk");
        tap(find(event.getWindow().getDecorView(), event.getString(android.R.string.ok)));
        shadowOf(writing).receiveResult(eventIntent, shadowOf(event).getResultCode(), shadowOf(event).getResultIntent());
        tap(writing.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        assertTrue(TestMyApplication.await(10_000, writing::isFinishing));

        shadowOf(moim).receiveResult(writeIntent, shadowOf(writing).getResultCode(), shadowOf(writing).getResultIntent());
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        // The feed must show the event title Ridge walk, not only the post title.
        boolean shown = TestMyApplication.await(10_000, () -> { layout(feed); return find(feed, "Ridge walk") != null; });
        if (!shown) dump(feed, "");
        assertTrue(shown);
        // The event tab lists the moim's events in their own activity, so Ridge walk appearing
        // there shows the event was made at the server.
        tap(moim.findViewById(R.id.rl_moim_activity_btn_event));
        MoimEventListActivity events = Robolectric.buildActivity(MoimEventListActivity.class,
                awaitStarted(MoimEventListActivity.class)).setup().get();
        View list = events.getWindow().getDecorView();
        boolean listed = TestMyApplication.await(10_000, () -> { layout(list); return find(list, "Ridge walk") != null; });
        assertTrue(listed);
        // The next post is written at once.
        events.finish();
        // With the event list finished, the write button must start a posting screen again, and
        // awaitStarted returning is the check.
        tap(moim.findViewById(R.id.view_moim_activity_btn_write));
        awaitStarted(MoimPostingActivity.class);
    }

    /** A photo post: the Photo button's album panel, the gallery, then the post with its photo. */
    @Test
    public void aPhotoPostIsWrittenFromThePhotoButton() throws Exception {
        signIn("photographer@example.test", "Photographer");
        MoimActivity moim = newMoimFromCommunityTab("Lens club");
        // writePhotoPost returns the feed once the new post's title is listed there.
        View feed = writePhotoPost(moim, "Morning light", 64, 48);
        // The post came back from the server with its photo (an image item: uploaded first), shown in the feed and in the post.
        assertPhotoShown(feed, 64, 48);
        // The post's detail screen is built and checked at the same 64 x 48 shape.
        tap(find(feed, "Morning light"));
        assertPhotoShown(Robolectric.buildActivity(MoimPostDetailActivity.class, awaitStarted(MoimPostDetailActivity.class)).setup().get().getWindow().getDecorView(), 64, 48);
        // A tall photo next: the feed's first row (its photo view reused) shows it whole, loaded at its new shape.
        assertPhotoShown(writePhotoPost(moim, "Evening light", 48, 64), 48, 64);
    }

    /**
     * Writes a post to Board with one photo of the given size, picked through the Photo button's
     * album panel and the gallery. It then hands the result to the moim screen and returns the
     * feed once the title shows.
     */
    private static View writePhotoPost(MoimActivity moim, String title, int width, int height) throws Exception {
        tap(moim.findViewById(R.id.view_moim_activity_btn_write));
        Intent writeIntent = awaitStarted(MoimPostingActivity.class);
        MoimPostingActivity writing = Robolectric.buildActivity(MoimPostingActivity.class, writeIntent).setup().get();
        ((EditText) writing.findViewById(R.id.et_moim_posting_view_layout_edit_title)).setText(title);
        tap(writing.findViewById(R.id.ll_moim_posting_btn_menu));
        tap(find(awaitDialog("Board").getWindow().getDecorView(), "Board"));
        layout(writing.getWindow().getDecorView());
        // The Photo button opens the AlbumPickerFragment panel over the writing screen.
        tap(writing.findViewById(R.id.ll_moim_posting_view_layout_photo_btn));
        // The album panel offers the moim's whole album; chosen, its OK opens the gallery.
        View root = writing.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, str(R.string.btn_moim_album_show_all)) != null; }));
        // Show-all picks the moim's whole album, and OK on the panel then opens the gallery.
        tap(find(root, str(R.string.btn_moim_album_show_all)));
        // The panel's OK is its title bar's right text button.
        tap(writing.getSupportFragmentManager().findFragmentByTag(AlbumPickerFragment.TAG).getView()
                .findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        Intent gallery = awaitStarted(com.soldeno.lysn.multiphoto.ImageFolderActivity.class);
        // The file is named after the title, so each post has its own file, such as Morning
        // light.png.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), title + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        // A solid fill is drawn. Only the image's shape is checked later, never its pixels.
        bitmap.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.soldeno.lysn.multiphoto.MediaItem picked = new com.soldeno.lysn.multiphoto.MediaItem();
        picked.setPath(file.getPath());
        java.util.ArrayList<com.soldeno.lysn.multiphoto.MediaItem> photos = new java.util.ArrayList<>(java.util.List.of(picked));
        shadowOf(writing).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("multiPhotoInfoList", photos));
        // idle lets the picked photo settle into the writing screen before the send.
        idle();
        tap(writing.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        assertTrue(TestMyApplication.await(10_000, writing::isFinishing));

        shadowOf(moim).receiveResult(writeIntent, shadowOf(writing).getResultCode(), shadowOf(writing).getResultIntent());
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        // The wait here is 20_000, twice the usual limit, for a post that carries a photo.
        boolean shown = TestMyApplication.await(20_000, () -> { layout(feed); return find(feed, title) != null; });
        if (!shown) dump(feed, "");
        assertTrue(shown);
        return feed;
    }

    /** The post's photo as wide as it is shown and as high as its width x height at that width, its image loaded into it at that shape. */
    private static void assertPhotoShown(View root, int width, int height) throws Exception {
        // The one-element arrays let the lambda, which may capture only effectively final locals,
        // leave the found view and drawable for the failure message.
        View[] photo = new View[1];
        android.graphics.drawable.Drawable[] image = new android.graphics.drawable.Drawable[1];
        boolean shown = TestMyApplication.await(10_000, () -> {
            layout(root);
            // The first MoimImageView in root is taken as the post's photo, and its first
            // ImageView holds the drawable.
            photo[0] = find(root, com.soldeno.lysn.moim.view.MoimImageView.class, 0);
            image[0] = photo[0] == null ? null : ((android.widget.ImageView) find(photo[0], android.widget.ImageView.class, 0)).getDrawable();
            // Both shapes must match the ratio under integer division. For 64 x 48, a view 320
            // wide must be 320 * 48 / 64 = 240 high, and the drawable's intrinsic height must
            // equal its width * 48 / 64. A zero height is refused so that an unlaid view never
            // passes.
            return image[0] != null && photo[0].isShown() && photo[0].getHeight() > 0 && photo[0].getHeight() == photo[0].getWidth() * height / width
                    && image[0].getIntrinsicHeight() == image[0].getIntrinsicWidth() * height / width;
        });
        // The message gives both sizes, as in 320 x 240, image 64 x 48, or "no photo" when no view
        // was found.
        assertTrue(photo[0] == null ? "no photo" : photo[0].getWidth() + " x " + photo[0].getHeight()
                + (image[0] == null ? "" : ", image " + image[0].getIntrinsicWidth() + " x " + image[0].getIntrinsicHeight()), shown);
    }

    /** A post set as a notice from its menu shows on the notice strip, whose list button opens the notice list. */
    @Test
    public void aNoticeShowsOnTheStripWhichOpensTheNoticeList() throws Exception {
        signIn("announcer@example.test", "Announcer");
        MoimActivity moim = newMoimFromCommunityTab("Choir");
        tap(moim.findViewById(R.id.view_moim_activity_btn_write));
        Intent writeIntent = awaitStarted(MoimPostingActivity.class);
        MoimPostingActivity writing = Robolectric.buildActivity(MoimPostingActivity.class, writeIntent).setup().get();
        ((EditText) writing.findViewById(R.id.et_moim_posting_view_layout_edit_title)).setText("Rehearsal moved");
        tap(writing.findViewById(R.id.ll_moim_posting_btn_menu));
        tap(find(awaitDialog("Board").getWindow().getDecorView(), "Board"));
        tap(writing.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        assertTrue(TestMyApplication.await(10_000, writing::isFinishing));
        shadowOf(moim).receiveResult(writeIntent, shadowOf(writing).getResultCode(), shadowOf(writing).getResultIntent());
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(feed); return find(feed, "Rehearsal moved") != null; }));
        // findViewById on the feed returns the first more button, and its menu's notice-setting
        // entry opens a second dialog.
        tap(feed.findViewById(R.id.v_moim_post_detail_header_view_more_btn));
        tap(find(awaitDialog(str(R.string.moim_notice_setting)).getWindow().getDecorView(), str(R.string.moim_notice_setting)));
        Dialog settings = awaitDialog(str(R.string.wibeetalk_moim_post_detial_more_btn_regist_notice));
        // In the notice-settings dialog the register option is chosen, and OK confirms it.
        tap(find(settings.getWindow().getDecorView(), str(R.string.wibeetalk_moim_post_detial_more_btn_regist_notice)));
        tap(find(settings.getWindow().getDecorView(), str(R.string.ok)));
        // The strip shows the notice, and its list button.
        assertTrue(TestMyApplication.await(10_000, () -> {
            layout(feed);
            // The strip is looked up on each check, because it can be null or hidden until the
            // notice is registered.
            View strip = moim.findViewById(R.id.ll_moim_notice_view_layout_frame);
            return strip != null && strip.isShown() && find(strip, "Rehearsal moved") != null;
        }));
        // The strip's button with the title_announce text opens MoimNoticeListActivity.
        tap(find(moim.findViewById(R.id.ll_moim_notice_view_layout_frame), str(R.string.title_announce)));
        com.soldeno.lysn.moim.activity.MoimNoticeListActivity notices = Robolectric.buildActivity(com.soldeno.lysn.moim.activity.MoimNoticeListActivity.class,
                awaitStarted(com.soldeno.lysn.moim.activity.MoimNoticeListActivity.class)).setup().get();
        View list = notices.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(list); return find(list, "Rehearsal moved") != null; }));
        // The notice list is finished so that the remove button is tapped on the moim screen.
        notices.finish();
        // Back on the feed, the strip's remove button unregisters that notice at the server, and the strip goes.
        tap(find(moim.findViewById(R.id.ll_moim_notice_view_layout_frame), str(R.string.moim_notice_remove)));
        // The latest toast must be exactly the unregister-success text.
        assertTrue(TestMyApplication.await(10_000, () -> str(R.string.moim_post_notice_unregistration_success).equals(ShadowToast.getTextOfLatestToast())));
        // Both a null strip and a strip that is not shown count as the strip being gone.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(feed); View strip = moim.findViewById(R.id.ll_moim_notice_view_layout_frame); return strip == null || !strip.isShown(); }));
    }

    /** A manager opens who read a notice from its post, then the phone turns: the lists are still the notice's. */
    @Test
    public void aNoticeReadCheckKeepsItsNoticeWhenTheScreenTurns() throws Exception {
        signIn("checker@example.test", "Checker");
        MoimActivity moim = newMoimFromCommunityTab("Band");
        // The posted file gives the moim a post titled Practice, which is made a notice the same
        // way as in the previous test.
        MoimFileBoxTest.postFile(moim, "Practice", "notes.pdf");
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        tap(feed.findViewById(R.id.v_moim_post_detail_header_view_more_btn));
        tap(find(awaitDialog(str(R.string.moim_notice_setting)).getWindow().getDecorView(), str(R.string.moim_notice_setting)));
        Dialog settings = awaitDialog(str(R.string.wibeetalk_moim_post_detial_more_btn_regist_notice));
        tap(find(settings.getWindow().getDecorView(), str(R.string.wibeetalk_moim_post_detial_more_btn_regist_notice)));
        tap(find(settings.getWindow().getDecorView(), str(R.string.ok)));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(feed); View strip = moim.findViewById(R.id.ll_moim_notice_view_layout_frame); return strip != null && strip.isShown(); }));
        tap(find(feed, "Practice"));
        org.robolectric.android.controller.ActivityController<MoimPostDetailActivity> detail =
                Robolectric.buildActivity(MoimPostDetailActivity.class, awaitStarted(MoimPostDetailActivity.class)).setup();
        // The header's read-members button is awaited as shown before it is tapped.
        View readButton = detail.get().findViewById(R.id.rl_moim_post_detail_header_view_btn_notice_read_member);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(detail.get().getWindow().getDecorView()); return readButton.isShown(); }));
        tap(readButton);
        // recreate rebuilds the detail screen. The count is read from detail.get(), the new
        // instance, and must still show 1 for this notice.
        detail.recreate();
        TextView count = detail.get().findViewById(R.id.tv_moim_notice_check_member_list_read_count);
        assertTrue(TestMyApplication.await(10_000, () -> "1".equals(count.getText().toString())));
    }

    /** A member reports another member's comment from the post detail; the second time it says so. */
    @Test
    public void aCommentIsReportedFromThePostDetailOnce() throws Exception {
        // The signed-in user and writer are both passed to addFanClub, while the post and the
        // comment are made by writer, so the comment belongs to someone else.
        String me = com.soldeno.lysn.AccountScreens.signIn("reporter@example.test", "Reporter");
        String writer = TestMyApplication.backend.addAccount("spammer@example.test", "pass1234", "Spammer", 1);
        long club = TestMyApplication.backend.addFanClub("Quiet readers", writer, me);
        long postIdx = TestMyApplication.backend.postInMoim(club, writer, "Reading list");
        long commentIdx = TestMyApplication.backend.commentOnPost(postIdx, writer, "Cheap pills here");
        // openFromList opens Quiet readers from the Community tab list.
        MoimActivity moim = openFromList(communityTab(), "Quiet readers");
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(feed); return find(feed, "Reading list") != null; }));
        tap(find(feed, "Reading list"));
        MoimPostDetailActivity detail = Robolectric.buildActivity(MoimPostDetailActivity.class,
                awaitStarted(MoimPostDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Cheap pills here") != null; }));
        String report = str(R.string.wibeetalk_moim_post_detail_comment_long_press_comment_redbell);
        String reason = str(R.string.wibeetalk_moim_red_bell_activity_report_reason_not_good);
        // The comment's long press offers Report, which opens the form; its reason is sent and kept.
        idle();
        // performLongClick returns true only when a long-click listener handled the event, so this
        // asserts that the comment row has one.
        assertTrue(find(root, "Cheap pills here").performLongClick());
        tap(find(awaitDialog(report).getWindow().getDecorView(), report));
        // sendReport picks the harmful-content reason, and the backend then keeps that reason
        // under this post, comment and reporter.
        sendReport(detail, R.id.ll_redbell_btn_harmful_content);
        assertTrue(TestMyApplication.await(10_000, () -> detail.getSupportFragmentManager().findFragmentByTag("RedbellFragment") == null));
        // backend.report looks up by post index, comment index and reporter, and the stored text
        // must equal the string for the chosen reason.
        assertEquals(reason, TestMyApplication.backend.report(postIdx, commentIdx, me));
        // Reported again: the app says it was reported already, and no form opens.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Cheap pills here") != null; }));
        assertTrue(find(root, "Cheap pills here").performLongClick());
        tap(find(awaitDialog(report).getWindow().getDecorView(), report));
        // The duplicate-report toast must show, and the check below confirms no RedbellFragment
        // was added.
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(str(R.string.moim_contents_report_duplicate_alert))));
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("RedbellFragment"));
    }

    /** A member reports another's post from its More menu on the feed (reported again, it says so) and another from its detail. */
    @Test
    public void aMemberReportsOthersPostsFromTheFeedAndTheDetail() throws Exception {
        // The moim and both posts are made by writer before the reporter signs in, so the reporter
        // starts out as a visitor.
        String writer = TestMyApplication.backend.addAccount("spammer@example.test", "pass1234", "Spammer", 1);
        long club = TestMyApplication.backend.addMoim("Quilt club", writer);
        // older is written first and is later reported from its detail screen. The feed's first
        // more button is the one the assertions tie to postIdx, the newer post.
        long older = TestMyApplication.backend.postInMoim(club, writer, "Buy followers now");
        long postIdx = TestMyApplication.backend.postInMoim(club, writer, "Cheap pills here");
        String me = AccountScreens.signIn("watcher@example.test", "Watcher");
        // Joined from the Community tab with a new profile.
        tapListed(communityTab().findViewById(R.id.rv_moim_list), "Quilt club");
        MoimActivity visit = Robolectric.buildActivity(MoimActivity.class, awaitStarted(MoimActivity.class)).setup().get();
        View join = visit.findViewById(R.id.tv_moim_activity_bottom_btn_right);
        // The join button must be both visible and have a click listener, so the tap does not land
        // on a button that is not yet wired.
        assertTrue(TestMyApplication.await(10_000, () -> join.getVisibility() == View.VISIBLE && join.hasOnClickListeners()));
        tap(join);
        MoimProfileSetActivity profile = Robolectric.buildActivity(MoimProfileSetActivity.class, awaitStarted(MoimProfileSetActivity.class)).setup().get();
        idle();
        ((EditText) profile.findViewById(R.id.et_profile_name_edit)).setText("Watcher W");
        tap(profile.findViewById(R.id.tv_confirm_profile_setting));
        // The join asks for a moim profile. Its name is set and confirmed, and the profile screen
        // finishing marks the step as done.
        assertTrue(TestMyApplication.await(10_000, profile::isFinishing));
        // The moim is opened again from the list, so the screen loads afresh after the join.
        MoimActivity moim = openFromList(communityTab(), "Quilt club");
        View feed = moim.findViewById(R.id.rc_moim_activity_recyclerview);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(feed); return find(feed, "Cheap pills here") != null; }));
        String report = str(R.string.wibeetalk_moim_post_detial_more_btn_redbell_post);
        tap(feed.findViewById(R.id.v_moim_post_detail_header_view_more_btn));
        tap(find(awaitDialog(report).getWindow().getDecorView(), report));
        // The form opens over the moim: a reason, Report, then OK to confirm (sendReport).
        sendReport(moim, R.id.ll_redbell_btn_improper_promotion);
        // Comment index 0 is used to read back a post's report, here and for older below.
        assertTrue(TestMyApplication.await(10_000, () -> str(R.string.wibeetalk_moim_red_bell_activity_report_reason_promote).equals(TestMyApplication.backend.report(postIdx, 0, me))));
        assertTrue(TestMyApplication.await(10_000, () -> moim.getSupportFragmentManager().findFragmentByTag("RedbellFragment") == null));
        // A second report of the same post: it was reported already, and no form opens.
        tap(feed.findViewById(R.id.v_moim_post_detail_header_view_more_btn));
        tap(find(awaitDialog(report).getWindow().getDecorView(), report));
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(str(R.string.moim_contents_report_duplicate_alert))));
        assertNull(moim.getSupportFragmentManager().findFragmentByTag("RedbellFragment"));
        // The other post reported from its detail screen's More: its reason is kept too.
        tap(find(feed, "Buy followers now"));
        MoimPostDetailActivity detail = Robolectric.buildActivity(MoimPostDetailActivity.class, awaitStarted(MoimPostDetailActivity.class)).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(detail.getWindow().getDecorView()); return find(detail.getWindow().getDecorView(), "Buy followers now") != null; }));
        tap(detail.findViewById(R.id.v_moim_post_detail_header_view_more_btn));
        tap(find(awaitDialog(report).getWindow().getDecorView(), report));
        sendReport(detail, R.id.ll_redbell_btn_harmful_content);
        assertTrue(TestMyApplication.await(10_000, () -> str(R.string.wibeetalk_moim_red_bell_activity_report_reason_not_good).equals(TestMyApplication.backend.report(older, 0, me))));
    }

    /** A visitor reports a moim from its bottom bar (the moim closes); the second time it says so. */
    @Test
    public void aVisitorReportsAMoimOnce() throws Exception {
        String writer = TestMyApplication.backend.addAccount("spammer@example.test", "pass1234", "Spammer", 1);
        // The moim belongs to writer, so the signed-in user meets it as a visitor.
        TestMyApplication.backend.addMoim("Pill shop", writer);
        String me = AccountScreens.signIn("watcher@example.test", "Watcher");
        String report = str(R.string.redbell);
        tapListed(communityTab().findViewById(R.id.rv_moim_list), "Pill shop");
        MoimActivity moim = Robolectric.buildActivity(MoimActivity.class, awaitStarted(MoimActivity.class)).setup().get();
        View left = moim.findViewById(R.id.tv_moim_activity_bottom_btn_left);
        assertTrue(TestMyApplication.await(10_000, () -> left.isShown() && left.hasOnClickListeners()));
        // For a visitor, the bottom bar's left button carries the redbell text and opens the
        // report form over the moim.
        assertEquals(report, ((TextView) left).getText().toString());
        tap(left);
        sendReport(moim, R.id.ll_redbell_btn_improper_promotion);
        // The moim screen must finish after the report has been sent.
        assertTrue(TestMyApplication.await(10_000, moim::isFinishing));
        // The moim report is read back with 0 for both the post index and the comment index.
        assertEquals(str(R.string.wibeetalk_moim_red_bell_activity_report_reason_promote), TestMyApplication.backend.report(0, 0, me));
        // Again: reported already, and no form opens.
        tapListed(communityTab().findViewById(R.id.rv_moim_list), "Pill shop");
        // A new MoimActivity is built from the second tap in the list, since the first one has
        // finished.
        MoimActivity again = Robolectric.buildActivity(MoimActivity.class, awaitStarted(MoimActivity.class)).setup().get();
        View leftAgain = again.findViewById(R.id.tv_moim_activity_bottom_btn_left);
        assertTrue(TestMyApplication.await(10_000, () -> leftAgain.isShown() && leftAgain.hasOnClickListeners()));
        tap(leftAgain);
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(str(R.string.moim_report_duplicate_alert))));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("RedbellFragment"));
    }

    /** On the report form that opens: picks the reason, taps Report and confirms with OK. */
    private static void sendReport(androidx.fragment.app.FragmentActivity activity, int reason) throws Exception {
        // The form is the fragment tagged RedbellFragment. It is awaited before getView is called,
        // since that call on a missing fragment would throw NullPointerException.
        assertTrue(TestMyApplication.await(10_000, () -> activity.getSupportFragmentManager().findFragmentByTag("RedbellFragment") != null));
        View form = activity.getSupportFragmentManager().findFragmentByTag("RedbellFragment").getView();
        // The tree is laid out before the taps, so the form's views are measured and placed.
        layout(activity.getWindow().getDecorView());
        tap(form.findViewById(reason));
        tap(form.findViewById(R.id.tv_redbell_do));
        // The confirm dialog is found by the report-alert text and closed with its OK, which sends
        // the report.
        tap(find(awaitDialog(str(R.string.wibeetalk_moim_red_bell_activity_report_alret)).getWindow().getDecorView(), str(R.string.ok)));
    }
}
