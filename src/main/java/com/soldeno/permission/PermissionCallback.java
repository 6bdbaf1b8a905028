/*
 * Outcome hooks for a permission request: request started, completed, or cancelled.
 */
package com.soldeno.permission;

public interface PermissionCallback {
    void onRequest();
    void onComplete();
    void onCancel();
}
