/*
 * Stores an audio session id under the key audio_id in the app-private SharedPreferences file
 * named Prefs.
 */
package com.obridor.bluetoothbooster.libs;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    public void setAudio_id(int audio_id) {
        // apply() returns before the disk write finishes, though later in-process reads already
        // see the new value.
        preferences.edit().putInt("audio_id", audio_id).apply();
    }
}
