/*
 * Runs the selective-permission flow from inside a fragment: it keeps only items whose type is
 * selective and that still lack a granted permission, reports completion at once when none remain,
 * and otherwise shows a mode-1 popup. The right button asks the system for the permissions with
 * request code 30001, and onRequestPermissionsResult turns the answer into onComplete or onCancel;
 * the settings link opens the app's system details page with code 30002. The left button only
 * dismisses the popup and calls no callback method.
 */
package com.soldeno.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

import java.util.ArrayList;

public class PermissionFragment extends Fragment {
    /**
     * Set by each request and read when the system result arrives, so a newer request replaces the
     * earlier one's callback.
     */
    private PermissionCallback callback = null;

    protected void requestPermissionsWithDialog(ArrayList<PermissionSpec.PermissionItem> items, PermissionCallback callback) {
        this.callback = callback;

        final Activity activity = getActivity();
        // Without an activity it returns before notifying the callback at all.
        if (activity == null) {
            return;
        }

        if (items == null) {
            if (PermissionFragment.this.callback != null) {
                PermissionFragment.this.callback.onCancel();
            }
            return;
        }

        final ArrayList<PermissionSpec.PermissionItem> ungrantedSelectiveItems =
                PermissionManager.getInstance().getUngrantedSelectiveItems(activity, items);
        // Nothing left to ask for counts as success.
        if (ungrantedSelectiveItems == null || ungrantedSelectiveItems.size() <= 0) {
            if (PermissionFragment.this.callback != null) {
                PermissionFragment.this.callback.onComplete();
            }
        } else {
            PermissionManager.getInstance().showPermissionDialog(activity, 1, ungrantedSelectiveItems, new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onLeftClick(PermissionDialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onRightClick(PermissionDialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // Code 30001 must match the check in onRequestPermissionsResult.
                    PermissionManager.getInstance().requestPermissionsFromFragment(PermissionFragment.this, ungrantedSelectiveItems, 30001);
                }

                @Override
                public void onMoveToSettings(PermissionDialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // Opens this app's details screen in system settings, in a new task kept out
                    // of history and recents.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                    try {
                        startActivityForResult(intent, 30002);
                    } catch (Exception e) {
                        if (getActivity() != null) {
                            AppUtils.showToastMessage(getActivity(), getString(R.string.no_activity_found_error_msg), 0);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are ignored here.
        if (requestCode == 30001) {
            if (PermissionManager.getInstance().isAllGranted(permissions, grantResults)) {
                if (PermissionFragment.this.callback != null) {
                    PermissionFragment.this.callback.onComplete();
                }
            } else {
                if (PermissionFragment.this.callback != null) {
                    PermissionFragment.this.callback.onCancel();
                }
            }
        }
    }
}
