/*
 * A JobService that does no work: onStartJob calls jobFinished without rescheduling and returns
 * true, and onStopJob returns false, so an interrupted job is not retried.
 */
package com.torrevex.module_alarms;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * Description     : 启动后立即结束任务的 JobService
 */

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class DakaJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {

        jobFinished(params, false);

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {

        return false;
    }
}
