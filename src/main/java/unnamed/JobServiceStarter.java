package unnamed;

import android.content.Context;

import m.client.push.library.service.UPNSJobService;

/**
 * Runs the job service's server URL request with the given context
 */
public class JobServiceStarter implements Runnable {
    public final Context context;
    public final UPNSJobService service;

    public JobServiceStarter(UPNSJobService parent, Context ctx) {
        service = parent;
        context = ctx;
    }

    @Override
    public void run() {
        service.requestServerUrl(context);
    }
}
