/*
 * Shows a fixed layout and nothing more; it reads no intent data and keeps no state.
 */
package com.lorveto.saveit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanlevio.video.xvideo.downloader.saver.free.R;

public class NotificationReceiverActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must be set up before the layout is set, so this call comes first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_receiver);
    }

}
