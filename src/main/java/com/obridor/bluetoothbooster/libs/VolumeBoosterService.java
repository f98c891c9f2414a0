/*
 * Logs an audio session id at debug level under the VolumeBoosterService tag.
 */
package com.obridor.bluetoothbooster.libs;

import android.content.Context;
import android.util.Log;

public class VolumeBoosterService {

    public static void log(Context context, int id) {
        Log.d("VolumeBoosterService", "Audio session id: " + id);
    }
}
