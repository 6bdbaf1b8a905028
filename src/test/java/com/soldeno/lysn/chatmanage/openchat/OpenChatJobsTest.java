package com.soldeno.lysn.chatmanage.openchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.chatmanage.openchat.home.activity.OpenChattingHomeActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Open chat jobs (J26–J29) as a signed-in user runs them from the open chat home. */
@RunWith(RobolectricTestRunner.class)
public class OpenChatJobsTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    private static void signIn(String id, String name) throws Exception {
        TestMyApplication.backend.addAccount(id, "pass1234", name, 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_id)).setText(id);
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText("pass1234");
        activity.findViewById(R.id.tv_login_btn_login).performClick();
        assertTrue(TestMyApplication.await(10_000, UserRepository.Companion.getInstance()::isLoggedIn));
        settle();
    }

    /** Lets the tap lock (AppUtils.tryLockBusy, 200 ms) run out before the next tap. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void j27CreatedOpenChatIsStoredAndOpened() throws Exception {
        signIn("host@example.test", "Host");
        // The Chats tab's open chat strip opens the open chat home.
        OpenChattingHomeActivity home = Robolectric.buildActivity(OpenChattingHomeActivity.class).setup().get();
        home.findViewById(R.id.floating_open_chatting_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.et_chatting_name_create_open_chatting)).setText("Jazz nights");
        ((EditText) home.findViewById(R.id.et_chatting_induce_create_open_chatting)).setText("Late sessions #jazz");
        home.findViewById(R.id.tv_dontalk_title_bar_right_text_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        home.findViewById(R.id.view_title_bar_confirm).performClick();

        assertNotNull(TestMyApplication.await(10_000, () -> TestMyApplication.startedActivity(ChatRoomActivity.class) != null) ? "" : null);
        JsonObject room = TestMyApplication.backend.openChatEndpoints.rooms().get(0);
        assertEquals("Jazz nights", room.getAsJsonObject("openChat").get("name").getAsString());
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
