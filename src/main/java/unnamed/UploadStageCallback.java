/*
 * Passes a stage result on: the value is cast to Integer and handed, with the controller's order,
 * to the controller's next-processing callback.
 */
package unnamed;

import kr.go.norletix.sign.task.UploadTaskController;

/**
 * 업로드 task 의 결과 코드를 다음 처리로 넘긴다.
 */
public class UploadStageCallback implements StageResultCallback {
    public final UploadTaskController controller;

    public UploadStageCallback(UploadTaskController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Object value) {
        // A value that is not an Integer throws ClassCastException here, before any callback runs.
        UploadTaskController.getNextProc(controller).onResult(UploadTaskController.getOrder(controller), (Integer) value);
    }
}
