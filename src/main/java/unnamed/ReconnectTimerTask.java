/*
 * Timer task that, each time it fires, asks the UPNS job service to reconnect if needed, using the
 * service's static context.
 */
package unnamed;

import java.util.TimerTask;

import m.client.push.library.service.UPNSJobService;

/**
 * The scheduled reconnect of the push service.
 */
public class ReconnectTimerTask extends TimerTask {
    public final UPNSJobService service;

    public ReconnectTimerTask(UPNSJobService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.reconnectIfNecessary(UPNSJobService.getContext());
    }
}
