/*
 * Whenever the messaging service issues a new token, subscribes this install to the "Movies" topic
 * and prints a console line; the token value itself is never read.
 */
package com.priviBex.main;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseIDService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseIDService";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        sendRegistrationToServer(s);
    }


    private void sendRegistrationToServer(String token) {

        FirebaseMessaging.getInstance().subscribeToTopic("Movies");

        System.out.println(" tokens were subscribed successfully");



    }


}
