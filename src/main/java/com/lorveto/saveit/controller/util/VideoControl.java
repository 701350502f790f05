/*
 * Reads a media file's duration in milliseconds and formats a millisecond count as HH:MM:SS.
 */
package com.lorveto.saveit.controller.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

public class VideoControl {
    public static long getDuration(Context context, Uri uri){
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
            String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(time);
        }catch (Exception e) {
            e.printStackTrace();
            // Any failure gives 0, including a file without duration metadata, where parseLong on
            // null throws.
            return 0;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getDurationInSecond(long time) {
        long durationInSecond = time/1000;
        long hrs = durationInSecond/3600;
        long mins = (durationInSecond - hrs*3600)/60;
        long secs = durationInSecond - (hrs*3600 + mins*60);

        // Example: 3,725,000 ms is 3725 s, giving 1 h, 2 min and 5 s, printed as "01:02:05". Hours
        // above 99 print all their digits.
        return (hrs < 10 ? "0"+Long.toString(hrs):Long.toString(hrs))+":"+
                (mins < 10 ? "0"+Long.toString(mins):Long.toString(mins))
                +":"+(secs < 10 ? "0"+Long.toString(secs):Long.toString(secs));
    }
}
