package com.soldeno.lysn.moim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.ui.MoimListFragment2;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/**
 * J38 create a moim (MoimRepository.postMoim, as the create screens call it), then J37 browse my moims:
 * MoimListFragment2, in a plain activity since its host screens are missing, lists the new moim.
 */
@RunWith(RobolectricTestRunner.class)
public class MoimJobsTest {

    @Before
    public void signIn() throws Exception {
        TestMyApplication.backend.addAccount("moim@example.test", "pass1234", "Moimer", 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_id)).setText("moim@example.test");
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText("pass1234");
        activity.findViewById(R.id.tv_login_btn_login).performClick();
        assertTrue(TestMyApplication.await(10_000, UserRepository.Companion.getInstance()::isLoggedIn));
        // The tap's 200 ms debounce (AppUtils.tryLockBusy) runs out before the next test taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void aCreatedMoimIsListedAmongMyMoims() throws Exception {
        MoimInfo moim = new MoimInfo();
        moim.setName("Night readers");
        moim.setDescription("Books after dark");
        MoimInfo[] created = new MoimInfo[1];
        MoimRepository moims = MoimRepository.Companion.getInstance();
        moims.postMoim(null, moim, new MoimUserProfile(), Collections.emptyList(),
                (success, info, errorCode) -> created[0] = success ? info : null);
        assertTrue(TestMyApplication.await(10_000, () -> created[0] != null));
        assertTrue(created[0].getMoimIdx() > 0);
        assertEquals("Night readers", moims.getMoimInfoById(created[0].getMoimIdx()).getName());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoimListFragment2()).commitNow();
        // The list's rows as the adapter binds them: the grid of my moims starts after 3 header rows.
        RecyclerView list = host.findViewById(R.id.rv_moim_list);
        assertTrue(TestMyApplication.await(10_000, () -> list.getAdapter().getItemCount() > 5));
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(3));
        list.getAdapter().bindViewHolder(row, 3);
        assertTrue(shows(row.itemView, "Night readers"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
