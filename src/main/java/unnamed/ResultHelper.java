/*
 * Pairs each launched screen with a ResultSender through a numbered key kept in a static map.
 * startForResult registers the sender, puts the key in the intent and blocks until a result
 * arrives. The opened screen looks up its sender by that key and sends a result, or release
 * cancels it if the screen closes without one. The entry is removed when the wait ends, so later
 * lookups return null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 화면을 띄우고 그 결과가 올 때까지 호출 스레드(자바스크립트 브리지 스레드)를 막는다.
 * 띄운 화면은 인텐트의 activity_data_param_key 로 자신의 ResultSender 를 찾아 결과를 보낸다.
 */
public class ResultHelper {
    public static final String KEY = "activity_data_param_key";

    /**
     * Shared by all callers. It holds a sender from registration until its wait ends or it is
     * released.
     */
    private static final ConcurrentHashMap<String, ResultSender> senders = new ConcurrentHashMap<String, ResultSender>();
    private static final AtomicLong sequence = new AtomicLong();

    /** UI 스레드에서 부르면 안 된다: 결과가 올 때까지 돌아오지 않는다. */
    public static ResultSender startForResult(Context context, Intent intent) {
        // Keys count up from 1 as decimal strings, for example "3" for the third call, so
        // concurrent callers never share a key.
        String key = String.valueOf(sequence.incrementAndGet());
        ResultSender sender = new ResultSender(key);
        // Registered before startActivity so the screen can find its sender as soon as it starts.
        senders.put(key, sender);
        intent.putExtra(KEY, key);
        if (!(context instanceof Activity)) {
            // Android requires a new task to start an activity from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        try {
            sender.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early. The flag is restored, and the sender is returned
            // still holding its default RESULT_CANCELED if nothing was sent.
            Thread.currentThread().interrupt();
        } finally {
            senders.remove(key);
        }
        return sender;
    }

    public static ResultSender getResultSender(Activity activity, Bundle extras) {
        // Returns null when the screen has no extras or no key, or when its caller has already
        // stopped waiting.
        if (extras == null) {
            return null;
        }
        String key = extras.getString(KEY);
        return key == null ? null : senders.get(key);
    }

    public static ResultSender getResultSender(Activity activity, Intent intent) {
        return intent == null ? null : getResultSender(activity, intent.getExtras());
    }

    /**
     * Same lookup as getResultSender; the activity argument plays no part.
     */
    public static ResultSender create(Activity activity, Intent intent) {
        return getResultSender(activity, intent);
    }

    public static ResultSender attach(Activity activity, Intent intent) {
        return getResultSender(activity, intent);
    }

    public static ResultSender obtain(Activity activity, Intent intent) {
        return getResultSender(activity, intent);
    }

    public static ResultSender obtainSender(Activity activity, Intent intent) {
        return getResultSender(activity, intent);
    }

    /** 결과를 보내지 않고 닫힌 화면은 취소로 돌려준다. */
    public static void release(ResultSender sender) {
        if (sender == null) {
            return;
        }
        // sendResult ignores any result after the first, so this cancels only a screen that sent
        // nothing.
        sender.sendResult(Activity.RESULT_CANCELED, null);
        senders.remove(sender.key);
    }

    public static void releaseSender(ResultSender sender) {
        release(sender);
    }

    public static void removeResultSender(ResultSender sender) {
        release(sender);
    }
}
