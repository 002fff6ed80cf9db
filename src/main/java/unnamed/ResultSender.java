package unnamed;

import android.content.Intent;
import android.os.Parcel;

import java.util.concurrent.CountDownLatch;

/**
 * 브리지가 연 대화상자의 결과를 기다리는 쪽(XecureSmart)에 돌려준다.
 * 대화상자는 send/sendResult 중 하나로 한 번 결과를 보내고, 기다리던 스레드가 깨어난다.
 */
public class ResultSender {
    public final String key;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile int resultCode = android.app.Activity.RESULT_CANCELED;
    private volatile Intent data = new Intent();

    public ResultSender(String key) {
        this.key = key;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    public void sendResult(int code) {
        sendResult(code, null);
    }

    public synchronized void sendResult(int code, Intent intent) {
        if (done.getCount() == 0) {
            return;
        }
        resultCode = code;
        if (intent != null) {
            // The waiting thread gets its own copy: screens wipe their byte buffers in finish(),
            // right after sending.
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            data = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        done.countDown();
    }

    public void send(int code, Intent intent) {
        sendResult(code, intent);
    }

    public void sendResultData(int code, Intent intent) {
        sendResult(code, intent);
    }

    public void setResultCode(int code) {
        sendResult(code, null);
    }

    public void setResultCode(int code, Intent intent) {
        sendResult(code, intent);
    }

    public boolean isSent() {
        return done.getCount() == 0;
    }

    void await() throws InterruptedException {
        done.await();
    }
}
