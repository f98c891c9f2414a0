/*
 * Sends real broadcasts to the app's audio-session receiver under Robolectric and checks its side
 * effects. An open with a session id must show a toast, post notification 123 that opens
 * Dashboard, store audio_id, and log through both Dashboard and VolumeBoosterService. A close
 * removes that notification only when it carries the id. Broadcasts with no session id must do
 * nothing, except the MIUI one, which still toasts. Every test goes through send, which flushes
 * the main looper so the receiver has finished before any assertion runs.
 */
package com.obridor.bluetoothbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.obridor.bluetoothbooster.Views.Dashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioSessionReceiverTest {
    /**
     * These are the standard AudioEffect actions that players broadcast when an audio session
     * opens or closes.
     */
    private static final String OPEN = "android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION";
    private static final String CLOSE = "android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    /**
     * A null session leaves out the AUDIO_SESSION extra, which is how the tests reach the
     * receiver's no-session paths.
     */
    private void send(String action, Integer session) {
        Intent intent = new Intent(action);
        if (session != null) {
            intent.putExtra("android.media.extra.AUDIO_SESSION", session);
        }
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before send
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingASessionNotifiesStoresAndLogsIt() {
        send(OPEN, 42);

        assertEquals("working mod", ShadowToast.getTextOfLatestToast());
        Notification notification = shadowOf(manager).getNotification(123);
        assertEquals("channel_id", notification.getChannelId());
        assertEquals("Tab to listen experience with high-quality audio on our app",
                notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.baseline_close_24, notification.getSmallIcon().getResId());
        assertEquals(Dashboard.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // A default of -1 makes this fail when nothing was stored, instead of matching a default
        // that happens to be 0.
        assertEquals(42, app.getSharedPreferences("Prefs", 0).getInt("audio_id", -1));
        assertEquals("Audio session id: 42", ShadowLog.getLogsForTag("Dashboard").get(0).msg);
        assertEquals("Audio session id: 42", ShadowLog.getLogsForTag("VolumeBoosterService").get(0).msg);
    }

    @Test
    public void openingASessionBeforeAndroid8StillNotifies() {
        // Setting SDK_INT to 25, before notification channels existed, checks that the
        // notification is still posted on older releases.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        send(OPEN, 42);
        assertEquals(R.drawable.baseline_close_24,
                shadowOf(manager).getNotification(123).getSmallIcon().getResId());
    }

    @Test
    public void closingTheSessionRemovesItsNotification() {
        // The receiver's NotificationManager is static, so the open comes first in the same test.
        send(OPEN, 42);
        // A close with no session id must leave the notification from the open in place.
        send(CLOSE, null);
        assertNotNull(shadowOf(manager).getNotification(123));
        send(CLOSE, 42);
        assertNull(shadowOf(manager).getNotification(123));
    }

    @Test
    public void onlyMiuiToastsWithoutASession() {
        // None of these three broadcasts carries a session id, so none of them may toast, notify,
        // store or log.
        send(OPEN, null);
        send("com.spotify.music.playbackstatechanged", null);
        send("com.spotify.music.active", null);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, shadowOf(manager).size());
        assertFalse(app.getSharedPreferences("Prefs", 0).contains("audio_id"));
        assertTrue(ShadowLog.getLogsForTag("Dashboard").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("VolumeBoosterService").isEmpty());

        // The MIUI play-state broadcast must toast even with no session id.
        send("com.miui.player.playstatechanged", null);
        assertEquals("miui", ShadowToast.getTextOfLatestToast());
    }
}
