/*
 * Turns a job tag into a Job for the job manager. Only JobyUP.TAG yields a job; any other tag
 * returns null, so that job is not run.
 */
package com.lorveto.saveit.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class JobySingleton implements JobCreator
{


    @Nullable
    @Override
    public Job create(@NonNull String tag)
    {
        switch (tag)
        {


            case JobyUP.TAG:
                return new JobyUP();



            default:
                return null;
        }
    }
}
