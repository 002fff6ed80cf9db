/*
 * Defines the WorkManager worker that OnlineFCMFirebaseMessagingService enqueues for data
 * messages. Its constructor logs the context and parameters it is given. doWork only logs a line
 * and reports success, so WorkManager records each run as finished.
 */
package kr.go.norletix.push;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class OnlineFCMWorker extends Worker {
    public static final String TAG = "OnlineFCMWorker";

    public OnlineFCMWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Log.d("PUSH_RECIEVE_OnLine", "OnlineFCMWorker : OnlineFCMWorker(appConetext, ..) : appConetext : " + appContext);
        Log.d("PUSH_RECIEVE_OnLine", "OnlineFCMWorker : OnlineFCMWorker(.., workerParams) : workerParams : " + workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.d("PUSH_RECIEVE_OnLine", "OnlineFCMWorker : doWork : Performing long running task in scheduled job");
        // Success means WorkManager neither retries nor reschedules this request.
        return ListenableWorker.Result.success();
    }
}
