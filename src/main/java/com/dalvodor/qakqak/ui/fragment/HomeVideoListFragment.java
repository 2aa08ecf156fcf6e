/*
 * Hosts a web page in a WebView and answers its JavaScript bridge calls. restoreState builds a
 * JsBridgeHandler on the binding's webView, then loads the page. The overrides report login state
 * from AppConfig.oaid, open links through WebViewLauncher, and return the session's token and user
 * info as a LoginBean string.
 */
package com.dalvodor.qakqak.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util.AppConfig;
import app.util.UserSession;
import app.util.WebViewLauncher;

import com.dalvodor.qakqak.databinding.FragmentHomeVideoWebBinding;
import com.dalvodor.qakqak.model.bean.LoginBean;
import com.dalvodor.qakqak.ui.base.BaseMVPFragment;

import app.bridge.JsBridgeHandler;

import com.kys.jswebviewlib.CallBackFunction;

import app.presenter.HomeVideoPresenter;

import app.contract.VideoListPresenter;

public class HomeVideoListFragment extends BaseMVPFragment<VideoListPresenter, FragmentHomeVideoWebBinding> {

  @Override
  public int getLayoutId() {
    return 2131492954;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);
    // The handler is not kept in a field; it is created before the URL is loaded below.
    new JsBridgeHandler(getActivity(),binding.webView){

      @Override
      public void isLoggedIn(String msg, CallBackFunction callback) {
        super.isLoggedIn(msg, callback);
        // A non-empty oaid counts as logged in, the same test the other fragments use.
        String response = (TextUtils.isEmpty(AppConfig.oaid)?  "false" :"true");
        callback.onCallBack(response);
      }

      @Override
      public void onPageFinished(String msg, CallBackFunction callback) {
        super.onPageFinished(msg, callback);

      }

      @Override
      public void openLink(String msg, CallBackFunction callback) {
        super.openLink(msg, callback);
        WebViewLauncher.openUrl(HomeVideoListFragment.this.getContext(),msg);
      }

      @Override
      public void getUserData(String msg, CallBackFunction callback) {
        // Unlike the other overrides this one does not call super. Its reply is the string form of
        // a LoginBean built from the current session's token and user info.
        LoginBean loginBean = new LoginBean();
        loginBean.setTokenInfo(new LoginBean.TokenInfo(UserSession.Companion.getInstance().getToken()));
       loginBean.setUserInfo(UserSession.Companion.getInstance().getUserInfo());
        callback.onCallBack(loginBean.toString());
      }
    };
    binding.webView.loadUrl("https://web.example/");
  }

  @Override
  public VideoListPresenter createPresenter() {
    return new HomeVideoPresenter();
  }

  @Override
  public FragmentHomeVideoWebBinding createBinding(View view) {
    return FragmentHomeVideoWebBinding.bind(view);
  }

}
