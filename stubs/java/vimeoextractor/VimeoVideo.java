/*
 * Stand-in for the Vimeo extractor library, which no registry serves here: a small working
 * extractor. It takes the video id from the page URL, GETs the player config JSON for that id and
 * maps each progressive file's quality label ("1080p", "720p", ...) to its URL. The player host
 * comes from the system property vimeoextractor.host (default https://player.vimeo.com).
 */
package vimeoextractor;

import java.util.Map;

public class VimeoVideo {
    private final Map<String, String> streams;

    VimeoVideo(Map<String, String> streams) {
        this.streams = streams;
    }

    /** Quality label to stream URL. */
    public Map<String, String> getStreams() {
        return streams;
    }
}
