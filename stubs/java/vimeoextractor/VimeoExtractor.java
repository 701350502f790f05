/*
 * Stand-in for the Vimeo extractor library, which no registry serves here: a small working
 * extractor. It takes the video id from the page URL, GETs the player config JSON for that id and
 * maps each progressive file's quality label ("1080p", "720p", ...) to its URL. The player host
 * comes from the system property vimeoextractor.host (default https://player.vimeo.com).
 */
package vimeoextractor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VimeoExtractor {
    private static final Pattern VIDEO_ID = Pattern.compile("vimeo\\.com/(?:[^?#]*/)?(\\d+)");
    private static VimeoExtractor instance;

    public static synchronized VimeoExtractor getInstance() {
        if (instance == null) {
            instance = new VimeoExtractor();
        }
        return instance;
    }

    /** Calls the listener from a background thread, as the network reply arrives. */
    public void fetchVideoWithURL(String videoURL, final String referrer, final OnVimeoExtractionListener listener) {
        Matcher matcher = VIDEO_ID.matcher(videoURL == null ? "" : videoURL);
        if (!matcher.find()) {
            listener.onFailure(new IllegalArgumentException("No Vimeo video id in " + videoURL));
            return;
        }
        final String config = System.getProperty("vimeoextractor.host", "https://player.vimeo.com")
                + "/video/" + matcher.group(1) + "/config";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onSuccess(new VimeoVideo(fetchStreams(config, referrer)));
                } catch (Exception e) {
                    listener.onFailure(e);
                }
            }
        }).start();
    }

    private static Map<String, String> fetchStreams(String config, String referrer) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(config).openConnection();
        if (referrer != null) {
            connection.setRequestProperty("Referer", referrer);
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("Player config answered " + connection.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        JSONArray files = new JSONObject(body.toString("UTF-8")).getJSONObject("request")
                .getJSONObject("files").getJSONArray("progressive");
        Map<String, String> streams = new HashMap<>();
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = files.getJSONObject(i);
            streams.put(file.getString("quality"), file.getString("url"));
        }
        return streams;
    }
}
