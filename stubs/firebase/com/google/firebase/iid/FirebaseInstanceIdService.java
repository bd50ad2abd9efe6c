// Stand-in for firebase-iid's FirebaseInstanceIdService, which firebase-iid 20.1.5 (the version firebase-messaging
// 20.1.5 is built against) no longer holds: a service the host calls onTokenRefresh on when the token changes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
