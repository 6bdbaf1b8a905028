package com.soldeno.lysn.chatmanage.openchat.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.ConfirmStarUserCache;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.ArtistBubbleManageFooterView;
import com.soldeno.lysn.chatmanage.openchat.bubble.reply.ArtistBubbleReplyViewActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.ChattingListItemView;
import com.soldeno.lysn.tordanex.TordaNexArtistSelectFragment;
import com.soldeno.lysn.tordanex.TordaNexVoucherActivity;
import com.soldeno.lysn.tordanex.view.SubscriptionDateCoachMarkView;
import com.soldeno.lysn.tordanex.view.TordaNexAnniversaryView;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Artist bubble jobs as a signed-in artist or fan runs them from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BubbleJobsTest {

    @After
    public void signOut() {
        AccountScreens.signOut();
    }

    private static void settle() {
        AccountScreens.idle();
    }

    private static void signIn(String id) throws Exception {
        settle();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_id)).setText(id);
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText("pass1234");
        AccountScreens.tap(activity.findViewById(R.id.tv_login_btn_login));
        assertTrue(TestMyApplication.await(10_000, UserRepository.Companion.getInstance()::isLoggedIn));
        settle();
    }

    /** A bubble artist signs in: the main screen's Chats tab, headed by his own bubble row (once his settings are loaded). */
    private static MainMenuActivity artistChatsTab(String id) throws Exception {
        signIn(id);
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        AccountScreens.tap(withText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_chats)));
        assertTrue(TestMyApplication.await(10_000, () -> find(main.getWindow().getDecorView(), ChattingListItemView.class) != null));
        return main;
    }

    /** Sending a bubble as the artist runs it: Chats tab, his bubble row, type, send, the footer's send, the preview's send, OK. */
    private static ArtistBubbleManageActivity openManage(String id) throws Exception {
        MainMenuActivity main = artistChatsTab(id);
        AccountScreens.tap(find(main.getWindow().getDecorView(), ChattingListItemView.class));
        assertTrue(TestMyApplication.await(10_000, () -> started(ArtistBubbleManageActivity.class) != null));
        settle();
        ArtistBubbleManageActivity manage = Robolectric.buildActivity(ArtistBubbleManageActivity.class, lastStarted).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return manage;
    }

    private static void sendBubble(String id, String roomIdx, String text) throws Exception {
        send(openManage(id), roomIdx, text);
        AccountScreens.signOut();
    }

    private static void send(ArtistBubbleManageActivity manage, String roomIdx, String text) throws Exception {
        int sent = TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).size();
        ((EditText) manage.findViewById(R.id.keyboard_tool_input_field)).setText(text);
        AccountScreens.tap(manage.findViewById(R.id.keyboard_tool_send));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // The talk waits in the list; the footer's button sends the waiting talks.
        AccountScreens.tap(find(manage.getWindow().getDecorView(), ArtistBubbleManageFooterView.class).findViewById(R.id.send_btn));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // The preview shows no Menu, which does nothing there.
        assertTrue(!manage.getSupportFragmentManager().findFragmentByTag("ArtistBubblePreviewFragment").requireView().findViewById(R.id.room_title_more).isShown());
        // The preview's send, then the confirmation's OK.
        AccountScreens.tap(manage.findViewById(R.id.bubble_manage_send));
        shadowOf(Looper.getMainLooper()).idle();
        AccountScreens.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), manage.getString(R.string.ok)));
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).size() > sent));
    }

    @Test
    public void theArtistWritesAndSendsABubbleFromHisRoom() throws Exception {
        String artist = TestMyApplication.backend.addAccount("luna@example.test", "pass1234", "Luna", 1);
        String roomIdx = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Luna's bubble");
        // Her Chats tab shows her bubble once: its header row, named, with no empty badge; no other row holds her room (titled with her name).
        View chats = artistChatsTab("luna@example.test").getWindow().getDecorView();
        ChattingListItemView header = find(chats, ChattingListItemView.class);
        assertTrue(withText(header, "Luna's bubble") != null);
        assertEquals(null, find(header, TextView.class, v -> v.isShown() && v.getBackground() != null && ((TextView) v).length() == 0));
        assertTrue(TestMyApplication.await(10_000, () -> ChatRoomManager2.getOrCreate(RuntimeEnvironment.getApplication()).getRoomInfo(roomIdx) != null));
        TestMyApplication.await(2_000, () -> false);
        settle();
        AccountScreens.layout(chats);
        assertEquals(null, rowTitled(chats, "Luna"));
        AccountScreens.signOut();
        sendBubble("luna@example.test", roomIdx, "Good morning, fans");
        assertEquals("Luna's bubble", ConfirmStarUserCache.INSTANCE.getConfirmStarUser(artist).getRoomName());
        // Sent: the talk is the room's first, from the artist.
        assertEquals("Good morning, fans", TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).get(0).get("text").getAsString());
        assertEquals(artist, TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).get(0).get("sender").getAsString());
        // He goes on air; his room, opened again, loads its history from the server: his talk, then the live's start row.
        TestMyApplication.backend.liveEndpoints.startLive(artist);
        ArtistBubbleManageActivity manage = openManage("luna@example.test");
        ListView list = find(manage.getWindow().getDecorView(), ListView.class);
        int[] at = {-1, -1};
        assertTrue(TestMyApplication.await(10_000, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (withText(row, "Good morning, fans") != null) at[0] = i;
                if (find(row, com.soldeno.lysn.chatmanage.chatroom.views.ChatLiveStartView.class) != null) at[1] = i;
            }
            return at[1] >= 0;
        }));
        assertTrue(at[0] + " " + at[1], at[0] >= 0 && at[0] < at[1]);
        // Both stand in his bubble, on which theme 1's white words read.
        assertTrue(find(list.getAdapter().getView(at[1], null, list), com.soldeno.lysn.chatmanage.chatroom.views.ChatLiveStartView.class).getContentView().getBackground() != null
                && withText(list.getAdapter().getView(at[0], null, list), "Good morning, fans").getBackground() != null);
        // He sends another in the same visit: his talks' rows on screen show their times, as when the room is opened again.
        send(manage, roomIdx, "Waiting one");
        for (JsonObject talk : TestMyApplication.backend.bubbleEndpoints.talks(roomIdx)) {
            if (!"text".equals(talk.get("type").getAsString())) continue;
            String text = talk.get("text").getAsString(), time = com.soldeno.lysn.chatmanage.chatutil.ChatUtils.formatDateLabel(manage, talk.get("time").getAsString());
            assertTrue(text + " " + time, TestMyApplication.await(10_000, () -> {
                AccountScreens.layout(manage.getWindow().getDecorView());
                return row(list, text) != null && AccountScreens.findText(row(list, text), time) != null;
            }));
        }
        // A photo from her room (+, the gallery, its album, one picture) waits in her list and goes with her next text.
        AccountScreens.tap(manage.findViewById(R.id.keyboard_tool_menus));
        AccountScreens.tap(manage.getWindow().getDecorView(), "\uD83D\uDDBC");
        AccountScreens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), manage.getString(R.string.show_photo_album));
        Intent gallery = AccountScreens.awaitStarted(com.soldeno.lysn.multiphoto.ImageFolderActivity.class);
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "stage.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(bitmap).drawColor(0xffcc6633);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        java.nio.file.Files.write(photo.toPath(), png.toByteArray());
        com.soldeno.lysn.multiphoto.MediaItem picked = new com.soldeno.lysn.multiphoto.MediaItem();
        picked.setPath(photo.getPath());
        shadowOf(manage).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().putExtra("multiPhotoInfoList", new java.util.ArrayList<>(java.util.List.of(picked))));
        assertTrue(TestMyApplication.await(10_000, () -> { settle(); return find(list, ArtistBubbleManageFooterView.class) != null && find(list, ArtistBubbleManageFooterView.class).isShown(); }));
        // It shows at least at its picture's width (64 px), not shrunk to its backdrop's 24 px.
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.layout(manage.getWindow().getDecorView()); View shown = find(list, com.soldeno.lysn.chatmanage.chatroom.views.ChatImageView.class, View::isShown); return shown != null && shown.getWidth() >= 64; }));
        send(manage, roomIdx, "After the photo");
        // Both reach the room, the photo first, its picture kept in the bucket whose CDN the viewers read.
        java.util.List<JsonObject> talks = TestMyApplication.backend.bubbleEndpoints.talks(roomIdx);
        JsonObject sentPhoto = talks.get(talks.size() - 2);
        assertEquals(sentPhoto.toString(), "image", sentPhoto.get("type").getAsString());
        assertTrue(TestMyApplication.backend.fileEndpoints.object("lysn-profile", sentPhoto.get("url").getAsString()) != null);
        assertEquals("After the photo", talks.get(talks.size() - 1).get("text").getAsString());
    }

    /** A subscribed fan signs in; the bubble room is among his rooms and opens. */
    private static ChatRoomActivity openFanRoom(String id, String roomIdx) throws Exception {
        signIn(id);
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        assertTrue(TestMyApplication.await(10_000, () -> ChatRoomManager2.getOrCreate(RuntimeEnvironment.getApplication()).getRoomInfo(roomIdx) != null));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class);
        open.putExtra("roomidx", roomIdx);
        return Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
    }

    /** A subscribed fan signs in: the main screen's Chats tab, once it shows the row of that title. */
    private static MainMenuActivity fanChatsTab(String id, String title) throws Exception {
        signIn(id);
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        AccountScreens.tap(withText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_chats)));
        View root = main.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.layout(root); return rowTitled(root, title) != null; }));
        return main;
    }

    /** The Chats tab's shown room row whose title is that, or null. */
    private static ChattingListItemView rowTitled(View view, String title) {
        if (view instanceof ChattingListItemView && withText(view, title) != null) return (ChattingListItemView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ChattingListItemView found = rowTitled(((ViewGroup) view).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aSubscribedFanReadsTheArtistsBubble() throws Exception {
        String artist = TestMyApplication.backend.addAccount("sol@example.test", "pass1234", "Sol", 1);
        String fan = TestMyApplication.backend.addAccount("fan1@example.test", "pass1234", "Fan", 1);
        String roomIdx = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Sol's bubble");
        TestMyApplication.backend.bubbleEndpoints.subscribe(roomIdx, fan);
        TestMyApplication.backend.bubbleEndpoints.subscribe(roomIdx, TestMyApplication.backend.addAccount("fan6@example.test", "pass1234", "Fan", 1));
        sendBubble("sol@example.test", roomIdx, "See you tonight");

        // The fan's Chats tab has the bubble room's row, titled with the artist; it opens the room, which shows the artist's talk.
        MainMenuActivity main = fanChatsTab("fan1@example.test", "Sol");
        ChattingListItemView row = rowTitled(main.getWindow().getDecorView(), "Sol");
        AccountScreens.tap(clickable(withText(row, "Sol")));
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, AccountScreens.awaitStarted(ChatRoomActivity.class)).setup().get();
        assertEquals(roomIdx, room.getIntent().getStringExtra("roomidx"));
        assertTrue(TestMyApplication.await(10_000, () -> withText(room.getWindow().getDecorView(), "See you tonight") != null));
        // Read by the fan (and by the artist who wrote it), it shows no unread figure, though the second fan has not read it, nor once the room is opened again.
        settle();
        assertEquals(null, withText(room.getWindow().getDecorView(), "1 "));
        room.finish();
        AccountScreens.tap(clickable(withText(rowTitled(main.getWindow().getDecorView(), "Sol"), "Sol")));
        ChatRoomActivity again = Robolectric.buildActivity(ChatRoomActivity.class, AccountScreens.awaitStarted(ChatRoomActivity.class)).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> withText(again.getWindow().getDecorView(), "See you tonight") != null));
        TestMyApplication.await(2_000, () -> false);
        settle();
        assertEquals(null, withText(again.getWindow().getDecorView(), "1 "));
        AccountScreens.signOut();
        // While the second subscriber has not read it, her talk in her room shows "1"; once he has read it, no figure.
        assertTrue(withText(herTalk("sol@example.test", "See you tonight"), "1 ") != null);
        AccountScreens.signOut();
        ChatRoomActivity read = openFanRoom("fan6@example.test", roomIdx);
        assertTrue(TestMyApplication.await(10_000, () -> withText(read.getWindow().getDecorView(), "See you tonight") != null));
        AccountScreens.signOut();
        assertEquals(null, withText(herTalk("sol@example.test", "See you tonight"), "1 "));
    }

    /** The artist opens her room: the row of her talk of that text, drawn again once the room has settled. */
    private static View herTalk(String id, String text) throws Exception {
        ListView list = find(openManage(id).getWindow().getDecorView(), ListView.class);
        int[] at = {-1};
        assertTrue(TestMyApplication.await(10_000, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) if (withText(list.getAdapter().getView(i, null, list), text) != null) at[0] = i;
            return at[0] >= 0;
        }));
        TestMyApplication.await(2_000, () -> false);
        settle();
        return list.getAdapter().getView(at[0], null, list);
    }

    @Test
    public void aFansReplyReachesTheArtistsReplyListWhereItIsReported() throws Exception {
        String artist = TestMyApplication.backend.addAccount("mira@example.test", "pass1234", "Mira", 1);
        String fan = TestMyApplication.backend.addAccount("fan2@example.test", "pass1234", "Fan", 1);
        String roomIdx = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Mira's bubble");
        TestMyApplication.backend.bubbleEndpoints.subscribe(roomIdx, fan);
        TestMyApplication.backend.bubbleEndpoints.subscribe(roomIdx, TestMyApplication.backend.addAccount("fan7@example.test", "pass1234", "Fan", 1));
        sendBubble("mira@example.test", roomIdx, "Which song next?");
        // She goes on air and ends the live: its start and end rows follow her talk in the room.
        TestMyApplication.backend.liveEndpoints.endLive(TestMyApplication.backend.liveEndpoints.startLive(artist));

        // The fan answers in the room; the reply names the artist's newest row, the live's end.
        ChatRoomActivity room = openFanRoom("fan2@example.test", roomIdx);
        assertTrue(TestMyApplication.await(10_000, () -> find(room.getWindow().getDecorView(), com.soldeno.lysn.chatmanage.chatroom.views.ChatLiveEndView.class) != null));
        // His first open shows the subscription coach mark over the room; its Close shows his first day's anniversary, closed in turn.
        View decor = room.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> find(decor, SubscriptionDateCoachMarkView.class) != null));
        settle();
        AccountScreens.tap(find(decor, SubscriptionDateCoachMarkView.class).findViewById(R.id.v_close_btn));
        TordaNexAnniversaryView anniversary = find(decor, TordaNexAnniversaryView.class);
        assertEquals("1", ((TextView) anniversary.findViewById(R.id.tv_D_Day)).getText().toString());
        AccountScreens.tap(anniversary.findViewById(R.id.v_close_btn));
        assertTrue(TestMyApplication.await(10_000, () -> find(decor, TordaNexAnniversaryView.class) == null));
        settle();
        ((EditText) room.findViewById(R.id.keyboard_tool_input_field)).setText("The slow one");
        settle();
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_send));
        assertTrue(TestMyApplication.await(10_000, () -> !TestMyApplication.backend.bubbleEndpoints.replies(roomIdx).isEmpty()));
        JsonObject reply = TestMyApplication.backend.bubbleEndpoints.replies(roomIdx).get(0);
        assertEquals(reply.toString(), "The slow one", reply.get("text").getAsString());
        assertEquals(reply.toString(), 3, reply.get("reply_idx").getAsLong());
        // His reply ends inside the screen, clear of the list's scrollbar.
        ListView shown = room.findViewById(R.id.room_chats_list_view);
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.layout(decor); return row(shown, "The slow one") != null; }));
        View mine = withText(row(shown, "The slow one"), "The slow one");
        int[] at = new int[2];
        mine.getLocationInWindow(at);
        assertTrue(at[0] + mine.getWidth() + " of " + shown.getWidth(), at[0] + mine.getWidth() <= shown.getWidth() - shown.getVerticalScrollbarWidth());
        // The ★ marks the artist's talk, not his reply.
        assertEquals(View.GONE, withText(row(shown, "The slow one"), "\u2605").getVisibility());
        assertEquals(View.VISIBLE, withText(row(shown, "Which song next?"), "\u2605").getVisibility());
        // Its figure counts the artist alone, not the other subscriber, who never receives it.
        assertTrue(TestMyApplication.await(10_000, () -> withText(row(shown, "The slow one"), "1 ") != null));
        AccountScreens.signOut();

        // The live's end row is followed by its replies' row, which opens the fan's reply; the bell reports one.
        ArtistBubbleManageActivity manage = openManage("mira@example.test");
        ListView list = find(manage.getWindow().getDecorView(), ListView.class);
        View[] under = new View[1];
        assertTrue(TestMyApplication.await(10_000, () -> {
            // He scrolls down to the newest rows.
            list.setSelection(list.getCount() - 1);
            for (int i = 1; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i - 1), com.soldeno.lysn.chatmanage.chatroom.views.ChatLiveEndView.class) != null) under[0] = find(list.getChildAt(i), OtherBubbleView.class);
            }
            return under[0] != null;
        }));
        settle();
        AccountScreens.tap(((View) withText(under[0], manage.getString(R.string.bubble_show_reply)).getParent()));
        ArtistBubbleReplyViewActivity replies = Robolectric.buildActivity(ArtistBubbleReplyViewActivity.class,
                started(ArtistBubbleReplyViewActivity.class)).setup().get();
        ListView replyList = find(replies.getWindow().getDecorView(), ListView.class);
        assertTrue(TestMyApplication.await(10_000, () -> row(replyList, "The slow one") != null));
        settle();
        // The row shows its writer's nickname.
        assertTrue(withText(row(replyList, "The slow one"), "Fan") != null);
        // The row's bell.
        AccountScreens.tap(find(row(replyList, "The slow one"), android.widget.ImageView.class, View::hasOnClickListeners));
        AccountScreens.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), replies.getString(R.string.ok)));
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.bubbleEndpoints.reported(roomIdx) == 1));
        assertTrue(TestMyApplication.await(10_000, () -> row(replyList, "The slow one") == null));
        // The screen shows the preview's Cancel and Send nowhere, nor the room's Search; its own Close closes it.
        assertTrue(!replies.findViewById(R.id.bubble_manage_send).isShown());
        assertTrue(!replies.findViewById(R.id.room_title_search).isShown());
        AccountScreens.tap(replies.findViewById(R.id.bubble_manage_reply_back));
        assertTrue(replies.isFinishing());
        AccountScreens.signOut();
        // Her reply screen has listed his reply, so his room, opened again, shows no figure beside it.
        ChatRoomActivity read = openFanRoom("fan2@example.test", roomIdx);
        ListView readTalks = read.findViewById(R.id.room_chats_list_view);
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.layout(read.getWindow().getDecorView()); return row(readTalks, "The slow one") != null; }));
        TestMyApplication.await(2_000, () -> false);
        settle();
        assertEquals(null, withText(row(readTalks, "The slow one"), "1 "));
        AccountScreens.signOut();
        // The other fan's room is left as it was (its coach marks were shown on this phone): his reply of the same idx, which she has not been shown, keeps "1 ".
        ChatRoomActivity other = openFanRoom("fan7@example.test", roomIdx);
        ((EditText) other.findViewById(R.id.keyboard_tool_input_field)).setText("The fast one");
        settle();
        AccountScreens.tap(other.findViewById(R.id.keyboard_tool_send));
        ListView otherTalks = other.findViewById(R.id.room_chats_list_view);
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.layout(other.getWindow().getDecorView()); return row(otherTalks, "The fast one") != null; }));
        TestMyApplication.await(2_000, () -> false);
        settle();
        assertTrue(withText(row(otherTalks, "The fast one"), "1 ") != null);
        AccountScreens.signOut();

        // She writes and goes on air after his reply: his room, once he signs in again, holds his reply, then her talk and the live's start.
        sendBubble("mira@example.test", roomIdx, "Thanks, see you");
        TestMyApplication.backend.liveEndpoints.endLive(TestMyApplication.backend.liveEndpoints.startLive(artist));
        ChatRoomActivity again = openFanRoom("fan2@example.test", roomIdx);
        ListView talks = find(again.getWindow().getDecorView(), ListView.class);
        String[] seen = {""};
        TestMyApplication.await(10_000, () -> {
            seen[0] = "";
            for (int i = 0; i < talks.getAdapter().getCount(); i++) {
                View row = talks.getAdapter().getView(i, null, talks);
                seen[0] += withText(row, "The slow one") != null ? "reply " : withText(row, "Thanks, see you") != null ? "talk "
                        : find(row, com.soldeno.lysn.chatmanage.chatroom.views.ChatLiveStartView.class) != null ? "live " : "";
            }
            return seen[0].equals("live reply talk live ");
        });
        assertEquals("live reply talk live ", seen[0]);
    }

    @Test
    public void aFanPicksTheArtistOfHisVoucherAndJoinsHisBubble() throws Exception {
        String nova = TestMyApplication.backend.addAccount("nova@example.test", "pass1234", "Nova", 1);
        String rio = TestMyApplication.backend.addAccount("rio@example.test", "pass1234", "Rio", 1);
        String fan = TestMyApplication.backend.addAccount("fan3@example.test", "pass1234", "Fan", 1);
        String novaRoom = TestMyApplication.backend.bubbleEndpoints.addStarRoom(nova, "Nova's bubble");
        TestMyApplication.backend.bubbleEndpoints.addStarRoom(rio, "Rio's bubble");
        String order = TestMyApplication.backend.bubbleEndpoints.addVoucher(fan, "One artist", 1);
        signIn("fan3@example.test");

        // The main screen's voucher action (MainMenuActivity.handleAction) opens the fan's vouchers.
        Intent action = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class).setAction(AppUtils.ACTION_SETTING_VOUCHER);
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, action).setup().get();
        TordaNexVoucherActivity vouchers = Robolectric.buildActivity(TordaNexVoucherActivity.class, started(TordaNexVoucherActivity.class)).setup().get();
        RecyclerView list = vouchers.findViewById(R.id.recycler_secret);
        assertTrue(TestMyApplication.await(10_000, () -> row(list, "One artist pass") != null));
        settle();
        AccountScreens.tap(row(list, "One artist pass"));
        shadowOf(Looper.getMainLooper()).idle();
        View select = vouchers.getSupportFragmentManager().findFragmentByTag(TordaNexArtistSelectFragment.TAG).getView();
        RecyclerView artists = select.findViewById(R.id.recycler_secret_select_artist);
        assertTrue(TestMyApplication.await(10_000, () -> row(artists, "Rio") != null));
        settle();
        AccountScreens.tap(row(artists, "Nova").findViewById(R.id.iv_thumbnail_star));
        settle();
        // A second artist on a one-artist voucher is refused on the screen.
        AccountScreens.tap(row(artists, "Rio").findViewById(R.id.iv_thumbnail_star));
        assertEquals(vouchers.getString(R.string.dear_u_artist_select_no_more), ShadowToast.getTextOfLatestToast());
        settle();
        AccountScreens.tap(select.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.bubbleEndpoints.pickedArtists(order).contains(nova)));
        assertEquals(1, TestMyApplication.backend.bubbleEndpoints.pickedArtists(order).size());
        assertTrue(TestMyApplication.backend.chatRoomEndpoints.members(novaRoom).contains(fan));
        // The main screen reloads on the pick: its Chats tab lists her bubble room, without signing in again.
        vouchers.finish();
        View root = main.getWindow().getDecorView();
        // Its Friends tab (the bar's, once shown; the list's "Friends" section has the same word) names her as soon as it lists his bubble artists.
        String friends = main.getString(R.string.main_tab_friends);
        View[] tab = new View[1];
        assertTrue(TestMyApplication.await(10_000, () -> (tab[0] = find(root, TextView.class, v -> v.isShown() && v.isClickable() && friends.contentEquals(((TextView) v).getText()))) != null));
        AccountScreens.tap(tab[0]);
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.layout(root); return withText(main.findViewById(R.id.lvFriend), main.getString(R.string.friend2)) != null; }));
        assertTrue(withText(main.findViewById(R.id.lvFriend), "Nova") != null);
        AccountScreens.tap(withText(root, main.getString(R.string.main_tab_chats)));
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.layout(root); return rowTitled(root, "Nova") != null; }));
    }

    /** The voucher action with an order opens its artists; closed, they stay closed when the screen is recreated (the phone turned). */
    @Test
    public void theArtistsOfAnOrderStayClosedWhenTheScreenIsRecreated() throws Exception {
        String fan = TestMyApplication.backend.addAccount("fan6@example.test", "pass1234", "Fan", 1);
        String order = TestMyApplication.backend.bubbleEndpoints.addVoucher(fan, "Turned", 1);
        signIn("fan6@example.test");
        Intent action = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class).setAction(AppUtils.ACTION_SETTING_VOUCHER)
                .putExtra(com.soldeno.lysn.MainActivity.EXTRA_ORDER_ID, order);
        Robolectric.buildActivity(MainMenuActivity.class, action).setup();
        org.robolectric.android.controller.ActivityController<TordaNexVoucherActivity> vouchers =
                Robolectric.buildActivity(TordaNexVoucherActivity.class, started(TordaNexVoucherActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View select = vouchers.get().getSupportFragmentManager().findFragmentByTag(TordaNexArtistSelectFragment.TAG).getView();
        settle();
        AccountScreens.tap(select.findViewById(R.id.view_dontalk_title_bar_back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, vouchers.get().getSupportFragmentManager().findFragmentByTag(TordaNexArtistSelectFragment.TAG));
        vouchers.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, vouchers.get().getSupportFragmentManager().findFragmentByTag(TordaNexArtistSelectFragment.TAG));
    }

    /** The preview of the waiting talk, open when the phone is turned, closes; the talk still waits, and the footer's send opens and sends it. */
    @Test
    public void theWaitingTalkIsSentAfterTheRoomIsRecreatedDuringItsPreview() throws Exception {
        String artist = TestMyApplication.backend.addAccount("ivy@example.test", "pass1234", "Ivy", 1);
        String roomIdx = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Ivy's bubble");
        MainMenuActivity main = artistChatsTab("ivy@example.test");
        AccountScreens.tap(find(main.getWindow().getDecorView(), ChattingListItemView.class));
        assertTrue(TestMyApplication.await(10_000, () -> started(ArtistBubbleManageActivity.class) != null));
        settle();
        org.robolectric.android.controller.ActivityController<ArtistBubbleManageActivity> room = Robolectric.buildActivity(ArtistBubbleManageActivity.class, lastStarted).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) room.get().findViewById(R.id.keyboard_tool_input_field)).setText("Turned");
        AccountScreens.tap(room.get().findViewById(R.id.keyboard_tool_send));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        AccountScreens.tap(find(room.get().getWindow().getDecorView(), ArtistBubbleManageFooterView.class).findViewById(R.id.send_btn));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.get().getSupportFragmentManager().findFragmentByTag("ArtistBubblePreviewFragment") != null);
        room.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, room.get().getSupportFragmentManager().findFragmentByTag("ArtistBubblePreviewFragment"));
        ListView list = find(room.get().getWindow().getDecorView(), ListView.class);
        assertTrue(TestMyApplication.await(10_000, () -> { settle(); return find(list, ArtistBubbleManageFooterView.class) != null; }));
        AccountScreens.tap(find(room.get().getWindow().getDecorView(), ArtistBubbleManageFooterView.class).findViewById(R.id.send_btn));
        shadowOf(Looper.getMainLooper()).idle();
        AccountScreens.tap(room.get().findViewById(R.id.bubble_manage_send));
        shadowOf(Looper.getMainLooper()).idle();
        AccountScreens.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.get().getString(R.string.ok)));
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).size() == 1));
        assertEquals("Turned", TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).get(0).get("text").getAsString());
    }

    @Test
    public void theArtistsBubbleRowHeadsTheChatsTabAgainAfterTheFriendsTab() throws Exception {
        String artist = TestMyApplication.backend.addAccount("sol@example.test", "pass1234", "Sol", 1);
        TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Sol's bubble");
        MainMenuActivity main = artistChatsTab("sol@example.test");
        View root = main.getWindow().getDecorView();
        AccountScreens.tap(withText(root, main.getString(R.string.main_tab_friends)));
        settle();
        AccountScreens.tap(withText(root, main.getString(R.string.main_tab_chats)));
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.layout(root); return find(root, ChattingListItemView.class) != null; }));
    }

    @Test
    public void theAutoMessageSettingOpensItsPage() throws Exception {
        String artist = TestMyApplication.backend.addAccount("echo@example.test", "pass1234", "Echo", 1);
        TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Echo's bubble");
        ArtistBubbleManageActivity manage = openManage("echo@example.test");
        // The room's more button: the settings, their Setting.
        AccountScreens.tap(manage.findViewById(R.id.room_title_more));
        AccountScreens.tap(manage.findViewById(R.id.set_auto_msg_btn));
        Intent page = AccountScreens.awaitStarted(com.soldeno.lysn.DontalkWebViewActivity.class);
        assertEquals(8, page.getIntExtra("dontalk_webview_mode", 0));
        assertEquals(TestMyApplication.backend.url() + "/starTalk/setting/", page.getStringExtra("url"));
    }

    @Test
    public void aFanCancelsAVoucherOnHold() throws Exception {
        String fan = TestMyApplication.backend.addAccount("fan4@example.test", "pass1234", "Fan", 1);
        String order = TestMyApplication.backend.bubbleEndpoints.addVoucher(fan, "Held", 1);
        // The store holds the subscription after a failed renewal.
        TestMyApplication.backend.bubbleEndpoints.setVoucherStatus(order, "ON_HOLD");
        signIn("fan4@example.test");
        Intent action = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class).setAction(AppUtils.ACTION_SETTING_VOUCHER);
        Robolectric.buildActivity(MainMenuActivity.class, action).setup();
        TordaNexVoucherActivity vouchers = Robolectric.buildActivity(TordaNexVoucherActivity.class, started(TordaNexVoucherActivity.class)).setup().get();
        RecyclerView list = vouchers.findViewById(R.id.recycler_secret);
        assertTrue(TestMyApplication.await(10_000, () -> row(list, "Held pass") != null));
        AccountScreens.tap(row(list, "Held pass"));
        // The on-hold popup: delete the voucher, then confirm.
        String delete = vouchers.getString(R.string.dear_u_voucher_delete_voucher_title);
        assertTrue(TestMyApplication.await(10_000, () -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete) != null));
        AccountScreens.tap(clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete)));
        AccountScreens.tap(clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), vouchers.getString(R.string.ok))));
        // Cancelled: the reloaded list is empty (the empty view in its place).
        assertTrue(TestMyApplication.await(10_000, () -> list.getVisibility() == View.GONE));
    }

    @Test
    public void aSubscriberRestoresTheBubbleTalksFromTheRoomSettings() throws Exception {
        String artist = TestMyApplication.backend.addAccount("vera@example.test", "pass1234", "Vera", 1);
        String fan = TestMyApplication.backend.addAccount("fan5@example.test", "pass1234", "Fan", 1);
        String roomIdx = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Vera's bubble");
        TestMyApplication.backend.bubbleEndpoints.subscribe(roomIdx, fan);
        sendBubble("vera@example.test", roomIdx, "First light");
        // The fan's Chats tab: a long press on the artist's row opens the room's settings; Restore, OK.
        MainMenuActivity main = fanChatsTab("fan5@example.test", "Vera");
        assertTrue(clickable(withText(rowTitled(main.getWindow().getDecorView(), "Vera"), "Vera")).performLongClick());
        com.soldeno.lysn.chatmanage.setting.activity.ChatRoomSettingsActivity settings = Robolectric.buildActivity(
                com.soldeno.lysn.chatmanage.setting.activity.ChatRoomSettingsActivity.class,
                AccountScreens.awaitStarted(com.soldeno.lysn.chatmanage.setting.activity.ChatRoomSettingsActivity.class)).setup().get();
        AccountScreens.tap(clickable(withText(settings.getWindow().getDecorView(), "Restore talks")));
        AccountScreens.tap(clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.ok))));
        // Every page is read (the last one ends with nextIdx -1) and the restore says it is done.
        assertTrue(TestMyApplication.await(10_000, () -> settings.getString(R.string.dear_u_restore_chat_complete).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The view or its nearest clickable ancestor (what a tap on it reaches). */
    static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** The laid-out list's row that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The list's shown row that shows the text, or null. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static Intent lastStarted;

    private static Intent started(Class<?> activity) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) return lastStarted = intent;
        }
        return null;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, v -> true);
    }

    /** The first view of that type under the view (a list's rows through its adapter) that passes the test. */
    static <T extends View> T find(View view, Class<T> type, java.util.function.Predicate<View> test) {
        if (type.isInstance(view) && test.test(view)) return type.cast(view);
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                T found = find(list.getAdapter().getView(i, null, list), type, test);
                if (found != null) return found;
            }
        }
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, test);
            if (found != null) return found;
        }
        return null;
    }
}
