/*
 * Registers JobySingleton with JobManager when the process starts, so scheduled JobyUP requests
 * can be built whenever they fire.
 */
package com.lorveto.saveit.view;

import android.app.Application;

import com.evernote.android.job.JobManager;

public class MyAppl extends Application{

    @Override
    public void onCreate() {
        super.onCreate();

        JobManager.create(this).addJobCreator(new JobySingleton());

    }
}
