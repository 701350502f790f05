package com.lorveto.saveit.controller.util;

public class URLUtils {
    public static String stdUrl(String url) {
        url = url.trim().replaceAll(" ", "");
        // Any URL containing "http" anywhere is left unchanged, including when it appears only in
        // the path.
        if (!url.contains("http")) {
            url = "http://" + url;
        }
        return url;
    }

    public static String getGoogleSearchUrl(String query) {
        // Collapses runs of up to three spaces into one before turning spaces into plus signs;
        // longer runs still produce several pluses.
        query = query.trim().replaceAll("   ", " ").replaceAll("  ", " ").replaceAll(" ", "+");
        return "https://google.com/search?q=" + query;
    }
}
