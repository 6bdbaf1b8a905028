package com.soldeno.lysn.moim.domain;

import java.io.Serializable;
import java.util.Map;

/**
 * A moim's grade: its name per language code and the colours of its badge.
 */
public class GradeInfoItem implements Serializable {
    private Map<String, String> name;
    private GradeBadge gradeBadge;

    public Map<String, String> getName() {
        return name;
    }

    public GradeBadge getGradeBadge() {
        return gradeBadge;
    }

    /**
     * Colours are hex strings without '#', in RRGGBB or AARRGGBB form.
     */
    public static class GradeBadge implements Serializable {
        private String textColor;
        private String backgroundColor;

        public GradeBadge(String textColor, String backgroundColor) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }
}
