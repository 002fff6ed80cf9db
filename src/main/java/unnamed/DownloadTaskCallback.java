/*
 * Adapts the untyped stage result to the controller's DownloadCallback. It casts the value to
 * Integer and sends it with the controller's index, which is read at call time; a value that is
 * not an Integer fails with ClassCastException.
 */
package unnamed;

import kr.go.norletix.sign.task.DownloadTaskController;

/**
 * 다운로드 task 의 결과 코드를 컨트롤러의 callback 으로 넘긴다.
 */
public class DownloadTaskCallback implements StageResultCallback {
    public final DownloadTaskController controller;

    public DownloadTaskCallback(DownloadTaskController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Object value) {
        DownloadTaskController.getCallback(controller).onResult(DownloadTaskController.getIndex(controller), (Integer) value);
    }
}
