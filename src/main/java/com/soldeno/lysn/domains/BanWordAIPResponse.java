package com.soldeno.lysn.domains;

import java.util.List;

/**
 * Ban word API response. banWords stays null when the response does not carry it.
 */
public class BanWordAIPResponse extends DontalkAPIResponseBase {
    List<BanWord> banWords = null;

    public List<BanWord> getBanWords() {
        return this.banWords;
    }
}
