/*
 * Receives token refresh callbacks from Firebase and logs the new registration token. The token is
 * not stored or sent anywhere else.
 */
package com.vellemex.handler;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	@Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Displaying token on logcat
        Log.d("MyFirebaseRecieved", "Refreshed token: " + refreshedToken);
    }
}
