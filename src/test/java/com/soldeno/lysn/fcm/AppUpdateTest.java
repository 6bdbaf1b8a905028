/*
 * Signs in through the real screens, sets a new device token, sends the package-replaced
 * broadcast, then waits until the fake backend holds that token for the signed-in user. The @After
 * logout runs after the test so its sign-in does not carry into later tests.
 */
package com.soldeno.lysn.fcm;

import static com.soldeno.lysn.AccountScreens.signInToMain;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After the app is updated, the system's broadcast has the device token registered again. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void anUpdateRegistersTheDeviceTokenAgain() throws Exception {
        signInToMain("update@example.test");
        String me = UserInfoManager.inst().getMyUserIdx();
        // The token is changed before the broadcast, so the backend can hold this value only if it
        // was read after the update.
        AppUtils.deviceToken = "fcm-token-after-update";
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        // The token reaches the fake backend asynchronously, so the check polls for up to five
        // seconds instead of asserting once.
        assertTrue(TestMyApplication.await(5000, () -> "fcm-token-after-update".equals(TestMyApplication.backend.accountEndpoints.deviceTokenOf(me))));
    }
}
