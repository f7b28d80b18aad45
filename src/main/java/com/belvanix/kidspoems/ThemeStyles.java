/*
 * Holds the look of four text roles (header, body, button and caption), each with a background
 * drawable, a text size, a typeface and a text color, plus one page background. Values are read
 * only through the getters, which return the fields as stored. ThemeHolder wraps a single instance
 * so that callers can share it.
 */
package com.belvanix.kidspoems;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class ThemeStyles {
    /**
     * Each role repeats the same four fields in the same order: background, size, font, color.
     * pageBackground alone carries no text settings.
     */
    private ColorDrawable headerBackground;
    private float headerSize;
    private Typeface headerFont;
    private int headerColor;

    private ColorDrawable pageBackground;

    private ColorDrawable bodyBackground;
    private float bodySize;
    private Typeface bodyFont;
    private int bodyColor;

    private ColorDrawable buttonBackground;
    private float buttonSize;
    private Typeface buttonFont;
    private int buttonColor;

    private ColorDrawable captionBackground;
    private float captionSize;
    private Typeface captionFont;
    private int captionColor;

    public ColorDrawable getHeaderBackground() {
        return headerBackground;
    }

    public float getHeaderSize() {
        return headerSize;
    }

    public Typeface getHeaderFont() {
        return headerFont;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public ColorDrawable getPageBackground() {
        return pageBackground;
    }

    public ColorDrawable getBodyBackground() {
        return bodyBackground;
    }

    public float getBodySize() {
        return bodySize;
    }

    public Typeface getBodyFont() {
        return bodyFont;
    }

    public int getBodyColor() {
        return bodyColor;
    }

    public ColorDrawable getButtonBackground() {
        return buttonBackground;
    }

    public float getButtonSize() {
        return buttonSize;
    }

    public Typeface getButtonFont() {
        return buttonFont;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public ColorDrawable getCaptionBackground() {
        return captionBackground;
    }

    public float getCaptionSize() {
        return captionSize;
    }

    public Typeface getCaptionFont() {
        return captionFont;
    }

    public int getCaptionColor() {
        return captionColor;
    }

    public static class ThemeHolder {
        /**
         * Built once with the holder, so every getStyles call on one holder returns this same
         * object rather than a new one.
         */
        private ThemeStyles styles = new ThemeStyles();

        public ThemeHolder() {
        }

        public ThemeStyles getStyles() {
            return styles;
        }
    }
}
