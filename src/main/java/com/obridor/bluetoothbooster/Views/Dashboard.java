/*
 * Shows the dashboard layout when the activity is created, and offers a static helper that logs an
 * audio session id under the Dashboard tag.
 */
package com.obridor.bluetoothbooster.Views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.obridor.bluetoothbooster.R;

public class Dashboard extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
    }

    /**
     * Only writes a debug line with the id appended, so a caller can trace which session reached
     * this screen.
     */
    public static void log(Context context, int id) {
        Log.d("Dashboard", "Audio session id: " + id);
    }
}
