/*
 * Handles the Cancel broadcast from a download notification. It finds the entry with the matching
 * id in the shared MainVue.listAsync, cancels that task, removes the entry, deletes the partial
 * file and clears the notification.
 */
package com.lorveto.saveit.controller.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorveto.saveit.controller.util.FileUtils;
import com.lorveto.saveit.view.MainVue;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = intent.getExtras().getInt("id");
        String pathVideo = intent.getExtras().getString("pathVideo");
        for (int i = 0; i < MainVue.listAsync.size(); i++) {
            if (MainVue.listAsync.get(i).getId() == id) {
                MainVue.listAsync.get(i).getAsync().cancel(true);
                MainVue.listAsync.remove(i);
                FileUtils.deleteFile(pathVideo);
                manager.cancel(id);
                // The early return ends the loop after the removal; if no id matches, nothing
                // happens.
                return;
            }
        }
    }
}
