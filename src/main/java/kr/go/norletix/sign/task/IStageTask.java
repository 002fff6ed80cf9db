package kr.go.norletix.sign.task;

import unnamed.ResultCallback4;

/**
 * Stage tasks report their outcome to a single ResultCallback4. In SignDownloadTask, a later call
 * replaces the earlier one.
 */
public interface IStageTask {
    public void addCallback(ResultCallback4 callback);
}
