package com.zenmerel.crowdfunding.utils;

/**
 * Wraps server HTML fragments for a WebView: device-width viewport, images scaled to the width.
 */
public class HtmlFormat {

    private HtmlFormat() {
    }

    public static String getNewContent(String html) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
    }
}
