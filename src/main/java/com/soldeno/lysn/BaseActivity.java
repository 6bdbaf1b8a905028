package com.soldeno.lysn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.soldeno.lysn.domains.SystemInfo;

import com.soldeno.permission.PermissionCallback;
import com.soldeno.permission.PermissionDialog;
import com.soldeno.permission.PermissionManager;
import com.soldeno.permission.PermissionSpec;
import com.soldeno.lysn.tools.ScreenshotObserver;

import java.util.ArrayList;

/**
 * Base of the app's screens: shows the lock screen when the app comes to the foreground, shows the
 * server's update order and system-check notice, and asks for selective permissions the way
 * PermissionFragment does for fragments.
 */
public class BaseActivity extends AppCompatActivity {
    private PermissionCallback permissionCallback = null;
    private ScreenshotObserver screenshotObserver = null;
    private String screenshotRoomIdx = null;
    private String screenshotReceivers = null;

    /**
     * The server's answer to any call may order an update or announce a system check
     * (RequestManager.broadcastNotice / broadcastSystemInfo); the screen in front shows it. When it
     * ends the session (RequestManager.sendBroadcastReLogin2), the app starts again from its
     * launcher, which shows a signed-out user the first screen.
     */
    private final BroadcastReceiver serverNoticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppUtils.ACTION_FORCE_UPDATE.equals(intent.getAction())) {
                MyApplication.showForceUpdateDialog();
            } else if (AppUtils.ACTION_SYSTEM_CHECKING.equals(intent.getAction())) {
                SystemInfoPopupActivity.showSystemInfo(BaseActivity.this, new com.google.gson.Gson().fromJson(
                        intent.getStringExtra(SystemInfo.class.getName()), SystemInfo.class));
            } else if (AppUtils.ACTION_PLEASE_RELOGIN.equals(intent.getAction())) {
                startActivity(new Intent(BaseActivity.this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter serverNotices = new IntentFilter(AppUtils.ACTION_FORCE_UPDATE);
        serverNotices.addAction(AppUtils.ACTION_SYSTEM_CHECKING);
        serverNotices.addAction(AppUtils.ACTION_PLEASE_RELOGIN);
        ContextCompat.registerReceiver(this, serverNoticeReceiver, serverNotices, ContextCompat.RECEIVER_NOT_EXPORTED);
        MyApplication.onAppForeground(this);
        if (screenshotObserver != null) {
            screenshotObserver.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(serverNoticeReceiver);
        if (screenshotObserver != null) {
            screenshotObserver.stop();
        }
    }

    /**
     * While enabled, a screenshot taken during onResume..onPause calls sendScreenshotToChat.
     */
    protected void setScreenshotEnabled(boolean enabled) {
        if (enabled && screenshotObserver == null) {
            screenshotObserver = new ScreenshotObserver(this, this::sendScreenshotToChat);
            if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                screenshotObserver.start();
            }
        } else if (!enabled && screenshotObserver != null) {
            screenshotObserver.stop();
            screenshotObserver = null;
        }
    }

    /**
     * While this screen shows a room's secret content, a screenshot sends a "screenshot" talk to
     * that room for the given receivers; secretScreen false turns it off.
     */
    public void setScreenshotRoom(boolean secretScreen, String roomIdx, String receivers) {
        screenshotRoomIdx = roomIdx;
        screenshotReceivers = receivers;
        setScreenshotEnabled(secretScreen);
    }

    protected void sendScreenshotToChat() {
        if (screenshotRoomIdx == null) {
            return;
        }
        com.soldeno.lysn.chatmanage.ChatRoomManager2 manager = com.soldeno.lysn.chatmanage.ChatRoomManager2.getOrCreate(this);
        ChatMessage talk = manager.createTalk(this, screenshotRoomIdx, "", "screenshot", screenshotReceivers);
        manager.sendPostMessage2(this, screenshotRoomIdx, talk);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.scheduleLockCheck(this);
    }

    /**
     * Null items call onCancel. No ungranted selective items calls onComplete at once; otherwise a
     * dialog explains them before they are asked for.
     */
    public void requestPermissions(ArrayList<PermissionSpec.PermissionItem> items, PermissionCallback callback) {
        this.permissionCallback = callback;
        if (items == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }

        final ArrayList<PermissionSpec.PermissionItem> ungrantedSelectiveItems =
                PermissionManager.getInstance().getUngrantedSelectiveItems(this, items);
        if (ungrantedSelectiveItems == null || ungrantedSelectiveItems.size() <= 0) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        PermissionManager.getInstance().showPermissionDialog(this, 1, ungrantedSelectiveItems, new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onLeftClick(PermissionDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onRightClick(PermissionDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                PermissionManager.getInstance().requestPermissionsFromActivity(BaseActivity.this, ungrantedSelectiveItems, 30001);
            }

            @Override
            public void onMoveToSettings(PermissionDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 30001 && permissionCallback != null) {
            if (PermissionManager.getInstance().isAllGranted(permissions, grantResults)) {
                permissionCallback.onComplete();
            } else {
                permissionCallback.onCancel();
            }
        }
    }
}
