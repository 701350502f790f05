/*
 * Stand-in for the Vimeo extractor library, which no registry serves here: a small working
 * extractor. It takes the video id from the page URL, GETs the player config JSON for that id and
 * maps each progressive file's quality label ("1080p", "720p", ...) to its URL. The player host
 * comes from the system property vimeoextractor.host (default https://player.vimeo.com).
 */
package vimeoextractor;

public interface OnVimeoExtractionListener {
    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
