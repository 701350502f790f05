package com.lorveto.saveit.controller.util;

import android.content.Context;
import android.os.Environment;

import com.lorveto.saveit.model.MyConstant;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Files in the download folder, MyConstant.APP_DIR on external storage.
 */
public class FileUtils {
    private static FileUtils instance;

    public static synchronized FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    private File getAppDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), MyConstant.APP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new, empty file: when title + ext is taken, the first free title_1 + ext, title_2 + ext, ...
     */
    public File createVideoFileWithName(String title, String ext) throws IOException {
        File dir = getAppDir();
        File file = new File(dir, title + ext);
        for (int i = 1; !file.createNewFile(); i++) {
            file = new File(dir, title + "_" + i + ext);
        }
        return file;
    }

    /**
     * Empty, never null, before the first download.
     */
    public File[] getListVideo() {
        File[] files = getAppDir().listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * The extension without its dot: "a.b.mp4" gives "mp4", a name without a dot gives "".
     */
    public static String getFileType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * The name without its extension: "a.b.mp4" gives "a.b".
     */
    public static String getFileName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static Date getFileLastModified(String path) {
        return new Date(new File(path).lastModified());
    }

    /**
     * True when the file is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.delete() || !file.exists();
    }
}
