/*
 * Singleton, created on the first getInstance call, that answers permission questions for a fixed
 * set of four items. It groups items by type, finds items with any permission not yet granted,
 * flattens items into the permission strings a request needs, and sends requests from an activity
 * or fragment. Two flags live in the private preference file brinicle_permission, and
 * createAndShowDialog configures and shows a PermissionDialog in the order its refresh needs.
 */
package com.soldeno.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private static PermissionManager instance = null;

    /**
     * Catalogue searched by getItemsByType; its order is the order of the returned lists.
     */
    PermissionSpec.PermissionItem[] permissionItems = new PermissionSpec.PermissionItem[] {
            PermissionSpec.PermissionItem.STORAGE,
            PermissionSpec.PermissionItem.CONTACT,
            PermissionSpec.PermissionItem.MIC,
            PermissionSpec.PermissionItem.CAMERA
    };

    /**
     * Filled on the first getUngrantedRequiredItems call and reused afterwards; the type of each
     * item is fixed once the enum is loaded.
     */
    ArrayList<PermissionSpec.PermissionItem> requiredCache = null;
    ArrayList<PermissionSpec.PermissionItem> selectiveCache = null;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    private PermissionManager() {

    }

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns null for null input. Below API 23 the result depends on the stored agreement flag:
     * null once it is set, otherwise the whole list. From API 23 an item is added when any of its
     * permissions is not granted, and only once because of the break: STORAGE with write granted
     * but read denied is added a single time. Items without permission strings are skipped.
     */
    @SuppressLint("NewApi")
    public ArrayList<PermissionSpec.PermissionItem> getUngrantedItems(Context context,
            ArrayList<PermissionSpec.PermissionItem> items) {
        /**
         *  마시멜로 미만으로, 최초 설치 후 약관동의에 대한 것이 없는 경우는
         *  런타임 권한이 작동하지 않기 때문에 (설치시에 강제로) 권한을 받아야 한다.
         */
        if (context == null || items == null) {
            return null;
        }

        if (!isRuntimePermissionSupported()) {
            if (isUnderAgreed(context)) {
                return null;
            } else {
                return items;
            }
        }

        ArrayList<PermissionSpec.PermissionItem> ungrantedItems =
                new ArrayList<>();

        for (PermissionSpec.PermissionItem item : items) {
            String[] permissionStrings = item.getPermissions();
            if (permissionStrings == null) {
                continue;
            }
            for (String permission : permissionStrings) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    ungrantedItems.add(item);
                    break;
                }
            }
        }

        return ungrantedItems;
    }

    /**
     * On API 23 and above the required list holds only STORAGE; below it STORAGE, MIC and CAMERA,
     * since those two switch type by SDK level.
     */
    public ArrayList<PermissionSpec.PermissionItem> getUngrantedRequiredItems(Context context) {
        if (this.requiredCache == null) {
            this.requiredCache = getItemsByType(PermissionSpec.PermissionType.TYPE_REQUIRED_PERMISSION);
        }

        if (this.requiredCache == null) {
            return null;
        }

        return getUngrantedItems(context, this.requiredCache);
    }

    /**
     * Keeps items that are selective and have at least one ungranted permission, each added once.
     * Unlike getUngrantedItems it has no SDK check and always queries checkSelfPermission.
     * Non-null input gives a non-null list, possibly empty.
     */
    @SuppressLint("NewApi")
    public ArrayList<PermissionSpec.PermissionItem> getUngrantedSelectiveItems (Context context,
                                    List<PermissionSpec.PermissionItem> items) {
        /**
         *  Selective 항목 중 허용되지 않은 항목들을 추출
         *  Selective 는 런타임 권한에서 작동함
         */
        if (context == null || items == null) {
            return null;
        }

        ArrayList<PermissionSpec.PermissionItem> notGrantedItems =
                new ArrayList<>();

        for (PermissionSpec.PermissionItem item : items) {
            if ((item.getType() == null) ||
                !item.getType().equals(PermissionSpec.PermissionType.TYPE_SELECTIVE_PERMISSION)) {
                continue;
            }
            String[] permissionString = item.getPermissions();
            if (permissionString == null) {
                continue;
            }

            for (String permission : permissionString) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    notGrantedItems.add(item);
                    break;
                }
            }
        }

        return notGrantedItems;
    }

    /**
     * Builds a new list on each call; items with a null type never match.
     */
    public ArrayList<PermissionSpec.PermissionItem> getItemsByType(PermissionSpec.PermissionType type) {
        ArrayList<PermissionSpec.PermissionItem> items =
                new ArrayList<>();

        for (PermissionSpec.PermissionItem item : this.permissionItems) {
            PermissionSpec.PermissionType itemType = item.getType();
            if (itemType == null) {
                continue;
            }

            if (itemType.equals(type)) {
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Concatenates every item's strings in item order without removing duplicates, e.g. STORAGE
     * then MIC gives write storage, read storage, record audio. Null or empty input, or no strings
     * at all, gives null rather than an empty array.
     */
    public String[] getPermissionStrings(ArrayList<PermissionSpec.PermissionItem> items) {
        if (items == null || items.size() == 0) {
            return null;
        }

        ArrayList<String> permissions =
                new ArrayList<>();

        for (PermissionSpec.PermissionItem item : items) {
            if (item == null) {
                continue;
            }

            String[] permissionStrs = item.getPermissions();
            if (permissionStrs == null || permissionStrs.length == 0) {
                continue;
            }

            for (String permission : permissionStrs) {
                permissions.add(permission);
            }
        }

        if (permissions.size() == 0) {
            return null;
        }

        String[] permissionStrings = new String[permissions.size()];
        permissions.toArray(permissionStrings);

        return permissionStrings;
    }

    /**
     * Reads m_under_agree, false until setUnderAgreed stores true.
     */
    public boolean isUnderAgreed(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("brinicle_permission", Context.MODE_PRIVATE);
        boolean agreed = preferences.getBoolean("m_under_agree", false);
        return agreed;
    }

    /**
     * False when no permissions are given. Otherwise true unless some index present in
     * grantResults holds a non-granted value; a null or shorter results array leaves the missing
     * indices unchecked, so three permissions with results granted, granted give true.
     */
    public boolean isAllGranted(String[] permissions, int[] grantResults) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }

        boolean allGranted = true;
        for (int i=0; i<permissions.length; i++) {
            if (grantResults != null && grantResults.length > i &&
                    grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    /**
     * Reads show_notice_popup, false until setNoticePopupShown stores true.
     */
    public boolean isNoticePopupShown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("brinicle_permission", Context.MODE_PRIVATE);
        boolean agreed = preferences.getBoolean("show_notice_popup", false);
        return agreed;
    }

    /**
     * Returns silently when the items yield no strings; otherwise the answer arrives in the
     * activity's onRequestPermissionsResult with the given code.
     */
    public void requestPermissionsFromActivity(Activity activity,
                                              ArrayList<PermissionSpec.PermissionItem> items,
                                              int requestCode) {
        if (items == null || items.size() == 0) {
            return;
        }

        String[] permissionStrings = getPermissionStrings(items);
        if (permissionStrings == null || permissionStrings.length == 0) {
            return;
        }

        activity.requestPermissions(permissionStrings, requestCode);
    }
    /**
     * Same as the activity version, but the answer is delivered to the fragment's
     * onRequestPermissionsResult.
     */
    public void requestPermissionsFromFragment(Fragment fragment,
                                              ArrayList<PermissionSpec.PermissionItem> items,
                                              int requestCode) {
        if (items == null || items.size() == 0) {
            return;
        }

        String[] permissionStrings = getPermissionStrings(items);
        if (permissionStrings == null || permissionStrings.length == 0) {
            return;
        }

        fragment.requestPermissions(permissionStrings, requestCode);
    }

    /**
     * commit writes synchronously, so the flag is stored before this returns.
     */
    public void setUnderAgreed(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("brinicle_permission", Context.MODE_PRIVATE).edit();
        editor.putBoolean("m_under_agree", true);
        editor.commit();
    }

    public void setNoticePopupShown(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("brinicle_permission", Context.MODE_PRIVATE).edit();
        editor.putBoolean("show_notice_popup", true);
        editor.commit();
    }

    /**
     * Always uses the popup layout.
     */
    public PermissionDialog showPermissionDialog(Context context,
                                         int mode, ArrayList<PermissionSpec.PermissionItem> items,
                                         PermissionDialog.PermissionDialogListener listener) {
        PermissionDialog dialog = createAndShowDialog(context, mode, items, false, listener);
        return dialog;
    }

    /**
     * The dialog cannot be closed by back press or outside touch, so it closes only through the
     * listener. In the chain, mode and items are set before refresh because refresh reads both,
     * and show comes last.
     */
    public PermissionDialog createAndShowDialog(Context context, int mode,
                                        ArrayList<PermissionSpec.PermissionItem> items,
                                        boolean fullSize,
                                        PermissionDialog.PermissionDialogListener listener) {
        PermissionDialog dialog = null;
        if (fullSize) {
            dialog = new PermissionDialog(context, fullSize);
        } else {
            dialog = new PermissionDialog(context);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMode(mode).addPermissions(items).setListener(listener).refresh().show();
        return dialog;
    }

}
