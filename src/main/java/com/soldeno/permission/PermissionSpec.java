/*
 * Fixed catalogue of permissions: each PermissionItem constant ties a type to Android permission
 * names, a title string resource and description string resources. MIC and CAMERA choose their
 * type when the enum is loaded, selective from API 23 and required before it. CONTACT is marked
 * not used, so the dialog and the required and selective lookups skip it.
 */
package com.soldeno.permission;

import android.Manifest;
import android.os.Build;

import com.tordanex.bubble.playm.R;

public class PermissionSpec {
    public enum PermissionType {
        TYPE_REQUIRED_PERMISSION,           // 반드시 필요한 권한
        TYPE_SELECTIVE_PERMISSION,          // 선택적으로 받아야 하는 권한
        TYPE_NOTUSED_PERMISSION,            // 사용하지 않는 권한
    }

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public enum PermissionItem {
        /**
         * Both storage permissions belong to one item, so either one being ungranted marks the
         * whole item ungranted.
         */
        STORAGE(
                PermissionType.TYPE_REQUIRED_PERMISSION,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                },
                R.string.permission_popup_permission_storage_title,
                new int[]{
                      R.string.permission_popup_permission_storage_description
                }
        ),

        CONTACT(
                PermissionType.TYPE_NOTUSED_PERMISSION,
                new String[]{
                        Manifest.permission.READ_CONTACTS
                },
                R.string.permission_popup_permission_contact_title,
                new int[]{
                       R.string.permission_popup_permission_contact_description
                }
        ),

        /**
         * Evaluated once when the enum class loads, so the type stays fixed for the life of the
         * process.
         */
        MIC(
                isRuntimePermissionSupported() ? PermissionType.TYPE_SELECTIVE_PERMISSION : PermissionType.TYPE_REQUIRED_PERMISSION,
                new String[]{
                        Manifest.permission.RECORD_AUDIO
                },
                R.string.permission_popup_permission_mic_title,
                new int[]{
                        R.string.permission_popup_permission_mic_description
                }
        ),

        CAMERA(
                isRuntimePermissionSupported() ? PermissionType.TYPE_SELECTIVE_PERMISSION : PermissionType.TYPE_REQUIRED_PERMISSION,
                new String[]{
                        Manifest.permission.CAMERA
                },
                R.string.permission_popup_permission_camera_title,
                new int[]{
                       R.string.permission_popup_permission_camera_description
                }
        )
        ;

        /**
         * These defaults are always replaced by the constructor.
         */
        private PermissionType type = PermissionType.TYPE_REQUIRED_PERMISSION;
        private int[] descriptionId = null;
        private String[] permissions = null;
        private int titleId = -1;

        PermissionItem(PermissionType type, String[] permissions, int titleId, int[] descriptionId) {
            this.type = type;
            this.permissions = permissions;
            this.titleId = titleId;
            this.descriptionId = descriptionId;
        }

        /**
         * Returns the array itself, not a copy, so changes made by a caller affect the shared
         * constant.
         */
        public int[] getDescriptionId() {
            return descriptionId;
        }

        public String[] getPermissions() {
            return permissions;
        }

        public int getTitleId() {
            return titleId;
        }

        /**
         * Used by the dialog and manager to sort items; never null for the constants listed here.
         */
        public PermissionType getType() {
            return type;
        }
    }
}
