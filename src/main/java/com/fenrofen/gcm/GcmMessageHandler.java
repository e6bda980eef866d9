/*
 * Turns each incoming push intent into a system notification, working on the IntentService worker
 * thread. It reads title, text and a JSON "data" string from the extras and parses that JSON with
 * Gson into FCMAlertData. It then picks a target activity by the flag value and builds a back
 * stack for it. It posts the notification, with a downloaded big picture when an image link is
 * present, and records it in the local database. Finally it releases the wake lock through
 * completeWakefulIntent. The fields MESSAGE_NOTIFICATION_ID and connection carry per-message state
 * from showNotification into postNotification.
 */
package com.fenrofen.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.gson.Gson;
import com.fenrofen.HomeScreenActivity;
import com.fenrofen.MoreFragmentActivity;
import com.fenrofen.OfferApplicationDescriptionActivity;
import com.fenrofen.PurseActivity;
import com.fenrofen.R;
import com.fenrofen.ReferToEarnFragmentActivity;
import com.fenrofen.SplashLoginScreenActivity;
import com.fenrofen.UserProfileFragmentActivity;
import com.fenrofen.utils.ApplicationServiceForLink;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.databaseHelpers.AppDatabaseHandler;
import com.fenrofen.utils.deleteNotificationBroadcast.NotificationDeleteReceiver;

import java.net.HttpURLConnection;
import java.net.URL;

public class GcmMessageHandler extends IntentService {

    /**
     * Kept as a field so the finally block in postNotification can disconnect it after the image
     * download.
     */
    HttpURLConnection connection;

    public static final String NOTIFICATION_ID = "notificationID";

    private NotificationManager notificationManager;
    /**
     * Set anew for each message and reused as the notification id and as the request code of both
     * pending intents; for example, draws of 3 and 60 give 180. Two messages that draw the same
     * product share an id, and the later one replaces the earlier notification.
     */
    public int MESSAGE_NOTIFICATION_ID;

    public GcmMessageHandler() {
        super("GcmMessageHandler");
    }



    /**
     * Runs on the worker thread, one intent at a time, so blocking work such as the image download
     * is allowed here.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();

        Log.e("extras", "==" + intent.getExtras());

        String text = "";
        String title = "";
        // Null extras make these calls throw, which lands in the catch with title and text still
        // "", so an empty notification is posted.
        try {
            text = extras.getString("text");
            title = extras.getString("title");
            String sData = extras.getString("data");

            Log.e("text", "==" + text);
            Log.e("title", "==" + title);
            Log.e("data", "==" + sData);


            Gson gson = new Gson();
            // Gson returns null for a null string, so a push without "data" gives null here.
            // showNotification then throws on data.getUniqueId(), and the catch retries with an
            // empty FCMAlertData.
            FCMAlertData data = gson.fromJson(sData, FCMAlertData.class);

            showNotification(title, text, data, sData);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            // An empty object has flag 0 and no image, so the retry posts a text notification that
            // opens SplashLoginScreenActivity, with "" as the raw data.
            FCMAlertData data =new FCMAlertData();
            showNotification(title, text, data, "");
        }

        // Releases the wake lock held for this intent; it is reached after either path, so the
        // device can sleep once the notification is handled.
        FCMmessageReceiver.completeWakefulIntent(intent);

    }

    /**
     * Builds the tap intent for the screen chosen by data.getFlag(), each one carrying the raw
     * JSON as "notificationData", and hands it to postNotification with the delete intent.
     */
    private void showNotification(String title, String mssg, FCMAlertData data, String sData) {

        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // addParentStack reads each target's declared parent chain, so pressing back from the
        // opened screen walks up through its parents.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        MESSAGE_NOTIFICATION_ID = Utils.randInt(1, 50) * Utils.randInt(51, 100);


        Intent notificationDelete = new Intent(this, NotificationDeleteReceiver.class);
        notificationDelete.putExtra(NOTIFICATION_ID, data.getUniqueId());
        Log.e("FCMAlertData.getUniqueId()" , "===" + data.getUniqueId());


        // Cases 1 and 2 and case 7 all open HomeScreenActivity; any flag without a case, including
        // 0 from a missing key, goes to default.
        switch (data.getFlag())
        {
            case 3:
            case 4: {

                stackBuilder.addParentStack(PurseActivity.class);

                Intent startActivityIntent = new Intent(this, PurseActivity.class);

                startActivityIntent.putExtra("notificationData", sData);

                startActivityIntent.setAction(Intent.ACTION_MAIN);

                // With CLEAR_TOP, if the target already runs in the task, the activities above it
                // are closed instead of a second copy being stacked on top.
                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                postNotification(stackBuilder, data, title, mssg, startActivityIntent,notificationDelete);

                break;

            }




            case 6: {

                stackBuilder.addParentStack(UserProfileFragmentActivity.class);

                Intent startActivityIntent = new Intent(this, UserProfileFragmentActivity.class);

                startActivityIntent.putExtra("notificationData", sData);

                startActivityIntent.setAction(Intent.ACTION_MAIN);

                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                postNotification(stackBuilder, data, title, mssg, startActivityIntent,notificationDelete);

                break;
            }

            case 8: {
            
                stackBuilder.addParentStack(MoreFragmentActivity.class);

                Intent startActivityIntent = new Intent(this, MoreFragmentActivity.class);

                startActivityIntent.putExtra("notificationData", sData);

                startActivityIntent.setAction(Intent.ACTION_MAIN);

                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                postNotification(stackBuilder, data, title, mssg, startActivityIntent,notificationDelete);

                break;
            
            }


            case 7: {

                Intent startActivityIntent;

                stackBuilder.addParentStack(HomeScreenActivity.class);

                startActivityIntent = new Intent(this, HomeScreenActivity.class);

                startActivityIntent.putExtra("notificationData", sData);

                startActivityIntent.setAction(Intent.ACTION_MAIN);
                startActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                postNotification(stackBuilder, data, title, mssg, startActivityIntent,notificationDelete);

                break;

            }

            case 1:
            case 2: {

                stackBuilder.addParentStack(HomeScreenActivity.class);

                Intent startActivityIntent = new Intent(this, HomeScreenActivity.class);

                startActivityIntent.putExtra("notificationData", sData);

                startActivityIntent.setAction(Intent.ACTION_MAIN);

                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                postNotification(stackBuilder, data, title, mssg, startActivityIntent,notificationDelete);

                break;


            }

            case 5: {

                stackBuilder.addParentStack(ReferToEarnFragmentActivity.class);

                Intent startActivityIntent = new Intent(this, ReferToEarnFragmentActivity.class);

                startActivityIntent.putExtra("notificationData", sData);

                startActivityIntent.setAction(Intent.ACTION_MAIN);

                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                postNotification(stackBuilder, data, title, mssg, startActivityIntent,notificationDelete);

                break;

            }

            case 9: {

                // No parent stack is added here, so the pending intent holds only this one intent.
                Intent startActivityIntent = new Intent(this, ApplicationServiceForLink.class);

                startActivityIntent.putExtra("notificationData", sData);

                startActivityIntent.setAction(Intent.ACTION_MAIN);

                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                postNotification(stackBuilder, data, title, mssg, startActivityIntent,notificationDelete);

                break;

            }

            case 10: {

                Intent startActivityIntent = new Intent(this, OfferApplicationDescriptionActivity.class);

                stackBuilder.addParentStack(OfferApplicationDescriptionActivity.class);

                // Only this case passes ep as a separate extra besides the raw JSON.
                startActivityIntent.putExtra("ep", data.getEp());
                startActivityIntent.putExtra("notificationData", sData);

                startActivityIntent.setAction(Intent.ACTION_MAIN);

                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                postNotification(stackBuilder, data, title, mssg, startActivityIntent,notificationDelete);

                break;

            }

            default: {

                // Target for unknown or missing flags and for the empty object from the catch in
                // onHandleIntent.
                stackBuilder.addParentStack(SplashLoginScreenActivity.class);

                Intent startActivityIntent = new Intent(this, SplashLoginScreenActivity.class);

                startActivityIntent.putExtra("notificationData", sData);

                startActivityIntent.setAction(Intent.ACTION_MAIN);

                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                postNotification(stackBuilder, data, title, mssg, startActivityIntent,notificationDelete);

                break;
            }

        }

    }

    /**
     * addNextIntent comes after the parents, so the target sits on top of the stack. The message
     * id used as request code keeps each notification's pending intents apart, and
     * FLAG_UPDATE_CURRENT refreshes the extras if an id repeats.
     */
    private void postNotification (TaskStackBuilder stackBuilder, FCMAlertData data, String title, String mssg, Intent startActivityIntent, Intent deleteActivityIntent)
    {

        stackBuilder.addNextIntent(startActivityIntent);

        PendingIntent pendingIntent = stackBuilder.getPendingIntent(MESSAGE_NOTIFICATION_ID, PendingIntent.FLAG_UPDATE_CURRENT);
        // Broadcast sent to NotificationDeleteReceiver when the user dismisses the notification,
        // carrying the uniqueId put in by showNotification.
        PendingIntent notificationDeletePendingIntent = PendingIntent.getBroadcast(this,MESSAGE_NOTIFICATION_ID,deleteActivityIntent,PendingIntent.FLAG_UPDATE_CURRENT);

try {
            // A null or empty image link posts a plain BigTextStyle notification; any other value
            // triggers a network download first.
            if (data.getImg() == null || data.getImg().isEmpty()) {
                //Set the notification sound
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_stat_white_icon_1024)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(mssg))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentText(mssg);

                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setDeleteIntent(notificationDeletePendingIntent);
                notificationManager.notify(MESSAGE_NOTIFICATION_ID, mBuilder.build());
            } else {

                // A failed download, such as a malformed URL or an I/O error, leaves the image
                // null, and the push is posted with its text alone.
                Bitmap image = null;
                try {
                    URL url = new URL(data.getImg());
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    // decodeStream also yields null for bytes that are not an image, which leads
                    // to the same text-only style.
                    image = BitmapFactory.decodeStream(connection.getInputStream());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                s.bigPicture(image);
                s.setSummaryText(mssg);

                // Setting default notification Sound
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_stat_white_icon_1024)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setStyle(image != null ? s : new NotificationCompat.BigTextStyle().bigText(mssg))
                        .setSound(defaultSoundUri)
                        .setContentText(mssg)
                        .setAutoCancel(true);

                mNotifyBuilder.setContentIntent(pendingIntent);
                mNotifyBuilder.setDeleteIntent(notificationDeletePendingIntent);
                notificationManager.notify(MESSAGE_NOTIFICATION_ID, mNotifyBuilder.build());

            }
            // The message is saved to the local database only after notify returns; an exception
            // before this line skips the record.
            new AppDatabaseHandler(this).addNotification(title, mssg);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

        }
        finally {
            // Runs on every path, so an opened connection is closed even when posting fails.
            if (connection != null)
                connection.disconnect();
        }

    }

    /**
     * cancelAll removes every notification this app has posted, not only those from this handler.
     */
    public static void ClearNotification(Context context)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

}
