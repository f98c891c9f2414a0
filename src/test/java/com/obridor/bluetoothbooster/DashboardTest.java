/*
 * Starts Dashboard from the package's launcher intent and checks that its layout holds a
 * VolumeSliderView followed by a Volume_Bassboost. Both sliders go through the same checkSlider
 * routine. Horizontal touch moves must map to whole percentages that reach the listener, setVolume
 * must change the level without notifying, and drawing must fill exactly that fraction of the
 * width. Native graphics mode is needed so the test can read back real pixels from the drawn
 * bitmap.
 */
package com.obridor.bluetoothbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obridor.bluetoothbooster.Views.Dashboard;
import com.obridor.bluetoothbooster.libs.VolumeSliderView;
import com.obridor.bluetoothbooster.libs.Volume_Bassboost;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {

    private static ViewGroup launchDashboard() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the launcher entry in the manifest stops resolving to Dashboard.
        assertEquals(Dashboard.class.getName(), launch.getComponent().getClassName());
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, launch).setup().get();
        // The content frame holds the inflated layout, and its first child is the container that
        // holds both sliders.
        return (ViewGroup) ((ViewGroup) dashboard.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launcherStartsDashboardWithBothSliders() {
        ViewGroup sliders = launchDashboard();
        assertTrue(sliders.getChildAt(0) instanceof VolumeSliderView);
        assertTrue(sliders.getChildAt(1) instanceof Volume_Bassboost);
    }

    @Test
    public void volumeSliderFollowsTouchesAndDrawsItsLevel() {
        VolumeSliderView slider = (VolumeSliderView) launchDashboard().getChildAt(0);
        List<Integer> heard = new ArrayList<>();
        slider.setOnVolumeChangedListener(heard::add);
        checkSlider(slider, heard, slider::setVolume);
    }

    @Test
    public void bassBoostFollowsTouchesAndDrawsItsLevel() {
        Volume_Bassboost slider = (Volume_Bassboost) launchDashboard().getChildAt(1);
        List<Integer> heard = new ArrayList<>();
        slider.setOnVolumeChangedListener(heard::add);
        checkSlider(slider, heard, slider::setVolume);
    }

    private static void checkSlider(View slider, List<Integer> heard, IntConsumer setVolume) {
        // On a 400 px wide view, 123 gives 123/400 = 30.75, which truncates to 30; -50 is clamped
        // to 0 and 500 to 100.
        slider.layout(0, 0, 400, 200);
        for (float x : new float[] {123, -50, 500}) {
            // Only move events are sent, with no down event first, so each move must update the
            // level on its own.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        assertEquals(List.of(30, 0, 100), heard);

        // From 100 back to 50: the filled part of 333 px ends at 166, truncated.
        setVolume.accept(50);
        // The listener list stays at three entries, which shows that setVolume does not notify.
        assertEquals(3, heard.size());
        slider.layout(0, 0, 333, 200);
        Bitmap bitmap = Bitmap.createBitmap(333, 200, Bitmap.Config.ARGB_8888);
        slider.draw(new Canvas(bitmap));
        // Column 250 is about 75% of 333 px, past the fill at 50%, so it gives the unfilled
        // background colour.
        int background = bitmap.getPixel(250, 50);
        // Checking both neighbouring columns fixes the edge exactly: rounding 166.5 up to 167
        // would fill column 166 and fail.
        assertNotEquals(background, bitmap.getPixel(165, 50));
        assertEquals(background, bitmap.getPixel(166, 50));
    }
}
