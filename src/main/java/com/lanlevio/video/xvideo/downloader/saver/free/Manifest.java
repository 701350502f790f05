/*
 * Holds a permission name, built from the app's package name, as a compile-time string constant.
 */
package com.lanlevio.video.xvideo.downloader.saver.free;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lanlevio.video.xvideo.downloader.saver.free.permission.C2D_MESSAGE";
    }
}
