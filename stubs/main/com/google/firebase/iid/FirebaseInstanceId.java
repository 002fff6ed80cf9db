// Stand-in for Firebase's instance id (not served): makes an id and a token of its own, kept for the process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    /**
     * A fresh random id for each process; Firebase keeps its id across restarts.
     */
    private final String id = UUID.randomUUID().toString().replace("-", "");
    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = id + ":" + UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    /**
     * Both arguments are ignored; Firebase fetches a token per sender and scope.
     */
    public String getToken(String authorizedEntity, String scope) {
        return getToken();
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String current = getToken();
        return new Task<InstanceIdResult>(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return current;
            }
        });
    }
}
