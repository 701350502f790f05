package com.lorveto.saveit.controller.util;

import android.net.Uri;

public class URLUtils {
    public static String stdUrl(String url) {
        url = url.trim().replaceAll(" ", "");
        // Only a URL that starts with an http or https scheme is left unchanged.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return url;
    }

    public static String getGoogleSearchUrl(String query) {
        // Collapses runs of up to three spaces into one, encodes all else that is not plain text
        // ("&", "#", "+", "?"...) and then turns spaces into plus signs; longer runs still produce
        // several pluses.
        query = Uri.encode(query.trim().replaceAll("   ", " ").replaceAll("  ", " "), " ").replaceAll(" ", "+");
        return "https://google.com/search?q=" + query;
    }
}
