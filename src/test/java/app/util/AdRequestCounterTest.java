/*
 * Checks that the splash platforms count as ready only once every platform's id has been recorded
 * its requestNum times on the current day.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvodor.qakqak.model.bean.AdInfoBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A platform waits until its ad id has been counted requestNum times today; the counts start afresh at logout/login and on a new day. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestCounterTest {

    @Test
    public void platformsWaitForTheirRequestNumPerDay() {
        // csj-1 needs 2 records and gdt-1 needs 1.
        AppConfig.splashAd = new AdInfoBean(1, Arrays.asList(
                new AdInfoBean.Platform("csj-1", "", "csj", 2),
                new AdInfoBean.Platform("gdt-1", "", "tencent", 1)), null);
        assertFalse(AdPlatforms.PlatformChecker.isPlatformReady());

        // Fresh counter objects share the same counts.
        new AdRequestCounter().record("csj-1");
        new AdRequestCounter().record("gdt-1");
        // gdt-1 has 1 of 1 but csj-1 only 1 of 2, so the platforms are not ready.
        assertFalse(AdPlatforms.PlatformChecker.isPlatformReady());
        new AdRequestCounter().record("csj-1");
        assertTrue(AdPlatforms.PlatformChecker.isPlatformReady());

        new AdRequestCounter().refresh();
        assertFalse(AdPlatforms.PlatformChecker.isPlatformReady());

        new AdRequestCounter().record("csj-1");
        new AdRequestCounter().record("csj-1");
        new AdRequestCounter().record("gdt-1");
        assertTrue(AdPlatforms.PlatformChecker.isPlatformReady());
        // Moving network time one day ahead makes today's records belong to yesterday.
        AppConfig.networkTimeOffset = 24L * 3600 * 1000;
        assertFalse(AdPlatforms.PlatformChecker.isPlatformReady());
    }
}
