package kr.go.norletix.sign.task;

import unnamed.StageResultCallback;

/**
 * Stage tasks report their outcome to a single StageResultCallback. In SignDownloadTask, a later call
 * replaces the earlier one.
 */
public interface IStageTask {
    public void addCallback(StageResultCallback callback);
}
