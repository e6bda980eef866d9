/*
 * Reads one-time codes from SMS Retriever broadcasts and hands them to whichever listener is
 * registered. On a success status it increments a per-day counter in Firebase Realtime Database
 * inside a transaction. It then takes the first run of digits in the message and passes it to the
 * static listener set through setOnSmsReceivedListener. The listener must be registered before the
 * SMS arrives, or the code is dropped.
 */
package com.fenrofen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.fenrofen.interfaces.OtpListenerInterface;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;

public class MySMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * Static, so a listener registered once is seen by every receiver instance the system creates.
     */
    private static OtpListenerInterface otpListener;
    final SmsManager smsManager= SmsManager.getDefault();
    String otp="";

    public MySMSBroadcastReceiver() {
        super();
    }

    public static void setOnSmsReceivedListener(OtpListenerInterface ELVList) {
        otpListener = ELVList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        Log.e("intent","==="+intent.getData());


        Bundle extras = intent.getExtras();
        OtpListenerInterface listener = MySMSBroadcastReceiver.otpListener;
        if (extras != null) {

            // Only SUCCESS is handled. Other status codes, such as a timeout, fall through the
            // switch without any action.
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            switch (status.getStatusCode()) {

                case CommonStatusCodes.SUCCESS:

                    String date = Utils.getDate();

                    // Stores one counter per day under analytics/sms_auto_read/<date>/count. The
                    // date text comes from Utils.getDate.
                    final DatabaseReference countRef = FirebaseDatabase.getInstance().getReference("analytics")
                            .child("sms_auto_read").child(date).child("count");
                    countRef.runTransaction(new Transaction.Handler() {
                        @NonNull
                        @Override
                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                            // The first write of the day stores 1. Existing numbers come back from
                            // Firebase as Long, which is why the cast is to long.
                            if (currentData.getValue() == null) {
                                int count = 1;
                                currentData.setValue(count);
                            } else {
                                long count = (long) currentData.getValue();
                                count = count + 1;
                                currentData.setValue(count);
                            }
                            // Firebase reruns doTransaction if the stored value changed meanwhile,
                            // so concurrent increments are not lost.
                            return Transaction.success(currentData);
                        }

                        @Override
                        public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {

                        }
                    });

                    // Keep only the first run of digits in the message as the OTP
                    otp = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // For example, "Your code is 482913. Valid 10 min" becomes " 482913 10 ", then
                    // "482913 10" after trimming, and the split keeps "482913". A message with no
                    // digits yields an empty string.
                    otp = otp.replaceAll("[^0-9]+", " ");
                    otp = otp.trim().split(" ")[0];
                    try{
                        // When no listener is registered this throws NullPointerException. The
                        // exception is caught and the code is not delivered.
                        otpListener.setOtpData(otp);
                    }catch (NullPointerException ex){
                        ex.printStackTrace();
                    }

                    break;
            }

        }
    }


}
