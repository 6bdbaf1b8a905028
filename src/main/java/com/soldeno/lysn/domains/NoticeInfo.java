package com.soldeno.lysn.domains;

/**
 * Notice sent with sign-in.
 */
public class NoticeInfo {
}
