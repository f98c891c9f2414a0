/*
 * Uses the stored Context to reach the system AudioManager and returns an audio session ID from
 * it.
 */
package com.obridor.bluetoothbooster.libs;

import android.content.Context;
import android.media.AudioManager;

public class AudioSessionHelper {

    private Context context;

    public AudioSessionHelper(Context context) {
        this.context = context;
    }

    /**
     * Each call asks AudioManager to generate a new session ID; it does not read the ID of audio
     * already playing.
     */
    public int getCurrentAudioSessionId() {
        // Get the AudioManager instance
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Generate a new audio session ID
        return audioManager.generateAudioSessionId();
    }
}
