/*
 * Checks UrlHelper.signUrl against a hand-computed signature, then checks it with a non-m3u8 URL
 * and with authentication_status set to 0.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.dalvodor.qakqak.model.bean.ConfigBean;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Video URLs: an m3u8 URL is signed with md5(secret + path + stamp), the stamp the Unix time in hex; others, or signing switched off, pass unchanged. */
@RunWith(RobolectricTestRunner.class)
public class UrlHelperTest {

    @Test
    public void signsOnlyM3u8UrlsWhileSigningIsOn() throws Exception {
        // Status 1 switches signing on.
        AppConfig.config = config("1");
        String signed = UrlHelper.INSTANCE.signUrl("http://cdn.local/video/1/index.m3u8");
        // the time segment is the Unix time in hex
        String stamp = signed.split("/")[4];
        // In the split, index 4 (after the scheme, the empty part, the host and the signature) is
        // the stamp, which must be within 5 s of now.
        assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(stamp, 16), 5);
        // The signed path is the URL without its host; the signature and stamp are inserted
        // between the host and that path.
        String sig = md5(AppConfig.appSecretKey + "/video/1/index.m3u8" + stamp);
        assertEquals("http://cdn.local/" + sig + "/" + stamp + "/video/1/index.m3u8", signed);

        assertEquals("http://cdn.local/video/1/cover.jpg", UrlHelper.INSTANCE.signUrl("http://cdn.local/video/1/cover.jpg"));

        AppConfig.config = config("0");
        assertEquals("http://cdn.local/video/1/index.m3u8", UrlHelper.INSTANCE.signUrl("http://cdn.local/video/1/index.m3u8"));
    }

    private static ConfigBean config(String status) {
        // Minimal JSON holding only mapData.authentication_status.status.itemValue.
        return new Gson().fromJson("{\"mapData\":{\"authentication_status\":{\"status\":{\"itemValue\":\"" + status + "\"}}}}",
                ConfigBean.class);
    }

    private static String md5(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest positive, and %032x restores leading zeros, giving 32 hex
        // digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
