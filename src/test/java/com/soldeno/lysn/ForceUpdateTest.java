package com.soldeno.lysn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The forced-update gate: the launcher asks the server whether this version must update; if so the update dialog opens. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {

    /** The server is shared by the tests of this JVM: later ones run at the current version. */
    @After
    public void noUpdateForced() {
        TestMyApplication.backend.setMinVersion(0);
    }

    @Test
    public void launcherOpensTheUpdateDialogOnlyBelowTheServersMinimumVersion() throws Exception {
        int version = AppUtils.getVersionCode();
        TestMyApplication.backend.setMinVersion(version);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(TestMyApplication.await(1500, () -> TestMyApplication.startedActivity(CustomConfirmActivity.class) != null));

        TestMyApplication.backend.setMinVersion(version + 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] dialog = new Intent[1];
        assertTrue(TestMyApplication.await(10_000, () -> (dialog[0] = TestMyApplication.startedActivity(CustomConfirmActivity.class)) != null));
        assertFalse(dialog[0].getBooleanExtra("cancelable", true));
    }
}
