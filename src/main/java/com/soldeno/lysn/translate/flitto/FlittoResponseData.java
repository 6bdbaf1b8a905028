/*
 * Plain holder for a translation reply: meta carries a numeric code and a message, and data
 * carries a content id plus a list of translated texts, each with its source and target language
 * codes.
 */
package com.soldeno.lysn.translate.flitto;

import java.util.ArrayList;

public class FlittoResponseData {
    public Data data;
    public Meta meta;

    public class Meta {
        public int code;
        public String message;
    }

    public class Data {
        public String cp_content_id;

        public class Translations {
            public String content;
            public String src_lang_code;
            public String dst_lang_code;
        }

        public ArrayList<Translations> translations;
    }
}
