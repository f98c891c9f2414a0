/*
 * Checks under Robolectric that AudioSessionHelper returns a different session id on every call to
 * getCurrentAudioSessionId.
 */
package com.obridor.bluetoothbooster;

import static org.junit.Assert.assertNotEquals;

import com.obridor.bluetoothbooster.libs.AudioSessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioSessionHelperTest {

    @Test
    public void eachCallGeneratesANewSessionId() {
        AudioSessionHelper helper = new AudioSessionHelper(RuntimeEnvironment.getApplication());
        // Both calls go to one helper, so a helper that cached and reused its first id would fail
        // here.
        assertNotEquals(helper.getCurrentAudioSessionId(), helper.getCurrentAudioSessionId());
    }
}
