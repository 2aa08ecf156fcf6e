/*
 * Checks that SplashPresenter delivers a checkIp answer to its view through the main looper while
 * attached, and drops one that is still pending when detachView runs.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.CheckIpBean;
import com.dalvodor.qakqak.model.remote.RemoteHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.contract.SplashView;
import stubs.api.ApiServer;

/** A presenter hands the API's answer to its view while attached, and drops an answer that comes after detachView. */
@RunWith(RobolectricTestRunner.class)
public class PresenterDetachTest {

    @Test
    public void answersReachTheViewOnlyWhileAttached() throws Exception {
        ApiServer api = new ApiServer().start();
        // Set before the presenter makes its request, so that the request reaches the local
        // ApiServer.
        RemoteHelper.baseUrl = api.baseUrl();
        api.setIpBlackStatus(0);
        List<CheckIpBean> answers = new ArrayList<>();
        SplashPresenter presenter = new SplashPresenter();
        presenter.attachView(new SplashView() {
            @Override public void onCheckIpResult(CheckIpBean ipResult) { answers.add(ipResult); }
            @Override public void onAdConfigReady() { }
            @Override public void onAdInfoLoaded(AdInfoBean splashAd) { }
            @Override public void onAdLoadError() { }
        });

        presenter.checkIp();
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 s, idling the main looper so that an answer posted there is
        // delivered.
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).ipBlackStatus);

        presenter.checkIp();
        // The second answer is given time to arrive, but the main looper is not idled, so its
        // delivery is still queued when the view detaches.
        Thread.sleep(1000);
        presenter.detachView();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one, because the queued answer was dropped.
        assertEquals(1, answers.size());
        api.stop();
    }
}
