package com.soldeno.lysn.tools;

import android.text.util.Linkify;

import java.util.regex.Matcher;

/**
 * Link text to URL, the way Linkify turns a match into the link it opens.
 */
public class UrlUtils {
    /**
     * A url starting with one of prefixes (in any case) gets that prefix as written in prefixes;
     * one with none gets the first prefix in front. filter, when given, rewrites the url first.
     */
    public static String extractUrl(String url, String[] prefixes, Matcher matcher, Linkify.TransformFilter filter) {
        if (filter != null) {
            url = filter.transformUrl(matcher, url);
        }
        for (String prefix : prefixes) {
            if (url.regionMatches(true, 0, prefix, 0, prefix.length())) {
                return prefix + url.substring(prefix.length());
            }
        }
        return prefixes.length > 0 ? prefixes[0] + url : url;
    }
}
