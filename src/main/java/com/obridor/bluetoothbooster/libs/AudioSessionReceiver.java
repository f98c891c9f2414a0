/*
 * Handles broadcasts by their action string. When an audio effect control session opens with a
 * session ID, it passes the ID to Dashboard.log and VolumeBoosterService.log, shows a toast, posts
 * a notification that opens Dashboard, and saves the ID in Prefs. When a session closes, it passes
 * the ID to Dashboard.log and cancels that notification. The NotificationManager is static and is
 * set only in shownotifaction, so the close path can cancel only after an open has posted in the
 * same process.
 */
package com.obridor.bluetoothbooster.libs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.widget.MediaController;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.obridor.bluetoothbooster.R;
import com.obridor.bluetoothbooster.Views.Dashboard;

public class AudioSessionReceiver extends BroadcastReceiver {
    private MediaController mediaController;
    private AudioManager audioManager;
    private BroadcastReceiver receiver;
    private static Notification notification;
    private static NotificationManager notificationManager;
    private static final int NotificationID=1005;
    private static NotificationCompat.Builder mBuilder;
    private static RemoteViews contentView;
    String channelId = "channel_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.spotify.music.playbackstatechanged")) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        }

        if (intent.getAction().equals("com.miui.player.playstatechanged")) {
            Toast.makeText(context,"miui",Toast.LENGTH_SHORT).show();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (intent.getAction().equals("com.spotify.music.active")) {
        }

        if (intent.getAction().equals("android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION")) {
            // -1 is returned when the extra is missing, so the steps below run only for broadcasts
            // that carry a session ID.
            int id = intent.getIntExtra("android.media.extra.AUDIO_SESSION", -1);
            if (id != -1) {
                // Audio session is open
                Dashboard.log(context, id);
                Toast.makeText(context,"working mod",Toast.LENGTH_SHORT).show();
                // The notification is posted before the ID is passed on and stored.
                shownotifaction(context);
                VolumeBoosterService.log(context,id);
                Prefs prefs=new Prefs(context);
                prefs.setAudio_id(id);


            }
        }
        if (intent.getAction().equals("android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION")) {
            int id = intent.getIntExtra("android.media.extra.AUDIO_SESSION", -1);
            if (id != -1) {
                // Audio session is closed
                Dashboard.log(context, id);
                // The field is null until shownotifaction has run in this process, and then
                // nothing is cancelled.
                if (notificationManager != null ) {
                    // 123 is the ID that shownotifaction posts with, so this removes that
                    // notification.
                    notificationManager.cancel(123);
                }


            }
        }

    }

    public void shownotifaction(Context context){

        Notification.Builder builder;
        // This is kept in the static field so that the close branch of onReceive can cancel later.
        notificationManager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 (O) a builder must name a channel; older versions use the constructor
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context,
                    channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle("")
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.baseline_close_24)
                .setContentText("Tab to listen experience with high-quality audio on our app");
        Intent intent=new Intent(context, Dashboard.class);
        // The request code comes from the current time cast to int, so each call usually gets its
        // own PendingIntent. FLAG_IMMUTABLE declares the mutability that Android 12 and later
        // require.
        PendingIntent pendingIntent=PendingIntent.getActivity(context,(int)System.currentTimeMillis(),intent,PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        // The channel must exist before a notification is posted to it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId,"dsfsdf",NotificationManager.IMPORTANCE_HIGH
            );
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Posting again with ID 123 replaces any earlier notification instead of adding a second
        // one.
        notificationManager.notify(123, notification);

    }

}
