/*
 * Passes a task's result to the controller's mNextProc together with the controller's mOrder. The
 * value must be an Integer, or the cast throws ClassCastException.
 */
package unnamed;

import kr.go.norletix.sign.task.SignTaskController;

/**
 * 전자서명 task 의 결과 코드를 다음 처리로 넘긴다.
 */
public class SignStageCallback implements StageResultCallback {
    public final SignTaskController controller;

    public SignStageCallback(SignTaskController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Object value) {
        controller.mNextProc.onResult(controller.mOrder, (Integer) value);
    }
}
