/*
 * Logs in by phone code through LoginPresenter against the local ApiServer and keeps the token as
 * the login screen does. It then checks that the server recognises the same user, and that logout
 * clears the token, the session and the user id.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvodor.qakqak.model.bean.LoginBean;
import com.dalvodor.qakqak.model.bean.UserInfoBean;
import com.dalvodor.qakqak.model.bean.queryBean.LoginQuery;
import com.dalvodor.qakqak.model.remote.RemoteHelper;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.contract.LoginView;
import app.presenter.LoginPresenter;
import stubs.api.ApiServer;

/** The login token: a phone login's token is kept in AppConfig.oaid and the session and sent with requests; logout clears both. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionLoginTest {

    @Test
    public void loginKeepsTheTokenAndLogoutClearsIt() {
        ApiServer api = new ApiServer().start();
        RemoteHelper.baseUrl = api.baseUrl();
        // One-element arrays, since the anonymous view can only write through effectively final
        // locals.
        LoginBean[] login = new LoginBean[1];
        boolean[] sent = new boolean[1];
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(new LoginView() {
            @Override public void onVerifyCodeSent() { sent[0] = true; }
            @Override public void onVerifyCodeFailed() { }
            @Override public void onLoginSuccess(LoginBean loginResult) { login[0] = loginResult; }
            @Override public void onLoginFailed() { }
        });

        presenter.getVerifyCode("13800000001");
        // The code must be issued before the server can be asked for it.
        until(() -> sent[0]);
        LoginQuery query = new LoginQuery("phoneCode");
        // api.smsCode returns the code the server issued for this phone.
        query.setPhoneParam(new LoginQuery.PhoneParam(api.smsCode("13800000001"), "13800000001"));
        presenter.doLogin(query);
        until(() -> login[0] != null);

        // what LoginActivity.onLoginSuccess keeps (LoginActivity:336-337)
        AppConfig.oaid = login[0].getTokenInfo().getToken();
        // The token goes both to AppConfig.oaid, which requests send, and to the session.
        UserSession.Companion.getInstance().setToken(AppConfig.oaid);
        assertEquals(AppConfig.oaid, UserSession.Companion.getInstance().getToken());
        UserInfoBean me = RemoteRepository.getInstance().getUserInfo().blockingFirst();
        // The matching id shows that the request was answered for the logged-in user.
        assertEquals(login[0].getUserInfo().getId(), me.getId());

        UserSession.Companion.getInstance().logout();
        assertEquals("", AppConfig.oaid);
        assertEquals("", UserSession.Companion.getInstance().getToken());
        assertEquals(0, UserSession.Companion.getInstance().getUserId());
        api.stop();
    }

    /**
     * Waits up to 10 s for the condition, idling the main looper between checks because presenter
     * callbacks run there; a timeout or an interruption fails the test.
     */
    private static void until(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
