package com.soldeno.lysn.domains;

/**
 * Banner shown above the moim list.
 */
public class BannerInfo {
}
