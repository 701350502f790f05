/*
 * Returns capture group 1 of a regex's first match in a text, or an empty string when nothing
 * matches.
 */
package com.lorveto.saveit.controller.service;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadDailyMotion {
    public static String getRegexBack(String html, String regex) {
        Pattern exp = Pattern.compile(regex);
        Matcher matc = exp.matcher(html);
        if (matc.find())
            return matc.group(1);
        else
            return "";
    }
}
