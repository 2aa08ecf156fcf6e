package event;

import com.dalvodor.qakqak.model.bean.LoginBean;

/**
 * Posted after a login, with its result.
 */
public class UserInfoEvent {
    /**
     * The login result this event was built with, read directly by subscribers.
     */
    public final LoginBean loginBean;

    public UserInfoEvent(LoginBean loginBean) {
        this.loginBean = loginBean;
    }
}
