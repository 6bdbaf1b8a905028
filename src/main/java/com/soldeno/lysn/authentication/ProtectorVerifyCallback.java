/*
 * Declares one callback that receives a ProtectorVerifyActivity instance.
 */
package com.soldeno.lysn.authentication;

public interface ProtectorVerifyCallback {
	void attachActivity(ProtectorVerifyActivity attachedActivity);
}
