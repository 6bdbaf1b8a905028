package com.soldeno.lysn.domains;

/**
 * Invite message settings sent with sign-in.
 */
public class InviteMsgInfo {
}
