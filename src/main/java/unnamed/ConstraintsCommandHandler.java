/*
 * Checks every scheduled WorkManager job against its run time and constraints and, for each one
 * ready to run, posts a delay_met command to the system alarm dispatcher under this handler's
 * start id. handleConstraints reads the scheduled WorkSpecs, updates the constraint proxies, loads
 * the specs into a constraints tracker to test them, and resets the tracker at the end.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.ConstraintProxy;

import java.util.ArrayList;
import java.util.List;

public class ConstraintsCommandHandler {

    public static final String logTag = WorkLogger.tagWithPrefix("ConstraintsCmdHandler");

    public final Context context;
    public final int startId;
    public final SystemAlarmDispatcher dispatcher;
    public final WorkConstraintsTracker constraintsTracker;

    public ConstraintsCommandHandler(Context context, int startId, SystemAlarmDispatcher dispatcher) {
        this.context = context;
        this.startId = startId;
        this.dispatcher = dispatcher;
        this.constraintsTracker = new WorkConstraintsTracker(this.context, null);
    }

    public void handleConstraints() {

        List<WorkSpec> workSpecs = this.dispatcher
                .getWorkManager()
                .getWorkDatabase()
                .workSpecDao()
                .getScheduledWork();

        // Updates the constraint proxies for the whole scheduled set, not just the eligible
        // subset.
        ConstraintProxy.updateAll(this.context, workSpecs);

        // The tracker must hold these specs before areAllConstraintsMet is asked about them below.
        this.constraintsTracker.replace(workSpecs);

        // Keep only the WorkSpecs that are due and whose constraints are met.
        List<WorkSpec> eligibleWorkSpecs = new ArrayList<WorkSpec>(workSpecs.size());
        long now = System.currentTimeMillis();
        for (WorkSpec workSpec : workSpecs) {
            String workSpecId = workSpec.id;
            // A spec qualifies only once its next run time has passed, and then needs no
            // constraints or all of them met; for example, next run at 1000 ms with now at 999 ms
            // is skipped even if constraints hold.
            if (now >= workSpec.calculateNextRunTime()
                    && (!workSpec.hasConstraints() || this.constraintsTracker.areAllConstraintsMet(workSpecId))) {
                eligibleWorkSpecs.add(workSpec);
            }
        }

        // Dispatch a delay_met command for each eligible WorkSpec.
        for (WorkSpec workSpec : eligibleWorkSpecs) {
            String workSpecId = workSpec.id;
            Intent scheduleIntent = CommandHandler.createDelayMetIntent(this.context, workSpecId);

            WorkLogger.get().debug(logTag, String.format("Creating a delay_met command for workSpec with id (%s)", workSpecId));
            // Each command is posted to the main thread rather than handled here.
            this.dispatcher.postOnMainThread(
                    new SystemAlarmDispatcher.AddRunnable(
                            dispatcher,
                            scheduleIntent,
                            startId));
        }
        // Clears the tracker so it holds no specs between calls.
        constraintsTracker.reset();

    }
}
