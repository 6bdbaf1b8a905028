package com.soldeno.lysn.translate.flitto;

import java.util.ArrayList;

/**
 * Request body for the translation call: the target language code and the texts to translate.
 */
public class FlittoRequestData {
    public String dst_lang_code;
    public ArrayList<String> contents;
}
