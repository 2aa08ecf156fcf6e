package com.dalvodor.qakqak.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppConfig;

/**
 * WeChat's callback screen: it passes the auth result on as the "WXChangeReceiver" broadcast
 * (isSuccess, code) that the login screens listen for, then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login screens register with this same app id (LoginActivity.startWechatLogin).
        api = WXAPIFactory.createWXAPI(this, AppConfig.lastVideoId, false);
        api.handleIntent(getIntent(), this);
        // Finished right after handling, so the screen never stays visible.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only login results are passed on; any other response is dropped here.
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        Intent intent = new Intent("WXChangeReceiver");
        // The package limits the broadcast to this app.
        intent.setPackage(getPackageName());
        // Any error code other than ERR_OK, a cancel included, reports false.
        intent.putExtra("isSuccess", resp.errCode == BaseResp.ErrCode.ERR_OK);
        intent.putExtra("code", ((SendAuth.Resp) resp).code);
        sendBroadcast(intent);
    }
}
