/*
 * Unwraps encrypted API replies: a successful body wrapped in double quotes has the quotes
 * stripped and the rest AES-decrypted, while any other body passes through as is. The resulting
 * text is then read as JSON, and a "result" field of 401 ends the user session, posts error and
 * logout events and opens the login screen on the main thread. The body can be read only once with
 * string(), so a readable successful body is always rebuilt into a new response around the
 * resulting text.
 */
package com.dalvodor.qakqak.model.remote;

import bus.EventBus;
import event.ApiErrorEvent;
import event.LogoutEvent;
import app.util.AesUtils;
import app.util.AppConfig;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserSession;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.ui.activity.LoginActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AesDecryptionInterceptor implements Interceptor {
	char startQuote = '\"';
	char endQuote = '\"';

	@Override
	public Response intercept(Chain chain) throws IOException {
		Response response = chain.proceed(chain.request());
		if (!response.isSuccessful()) {
			return response;
		}

		// 获取响应体
		ResponseBody responseBody = response.body();

		// 如果响应体为空，直接返回原响应
		if (responseBody == null) {
			return response;
		}
		String aesDecryptedData;
		// 读取响应体数据
		String aesData = responseBody.string();
		try {
			// A one-character body of just a quote passes both checks, and substring(1, 0) then
			// throws, which surfaces below as an IOException.
			if (!(aesData.startsWith(Character.toString(startQuote)) && aesData.endsWith(Character.toString(endQuote)))){
				aesDecryptedData=aesData;
			} else {
			// 使用 AES 解密响应体数据
			String aesDataData = aesData.substring(1, aesData.length() - 1);
			aesDecryptedData = AesUtils.decrypt(aesDataData, null);
			}
		} catch (Exception e) {
			// Wrapping every failure as IOException lets the chain report it as a failed call
			// instead of crashing on an unchecked exception.
			throw new IOException("AES decryption failed", e);
		}

		try {
			JSONObject jsonObject = new JSONObject(aesDecryptedData);
			// The 401 is the body's "result" field, not the HTTP status, which is already 2xx
			// here; optInt gives 0 when the field is missing, so such bodies pass through.
			int result = jsonObject.optInt("result");
			if (result == 401) {
				UserSession.Companion.getInstance().logout();
				EventBus.getDefault().post(new ApiErrorEvent("401"));
				EventBus.getDefault().post(new LogoutEvent());
				// 跳转至登录界面
				AppConfig.isBindPhone = true;
				// Requests run on worker threads: the login screen and the toast go to the main thread.
				com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
					LoginActivity.start3(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
					ToastUtils.showCustomToast(StringUtils.getStringById(R.string.login_again));
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 构建新的响应体，包含解密后的数据
		return response.newBuilder()
				.body(ResponseBody.create(aesDecryptedData.getBytes(StandardCharsets.UTF_8), response.body().contentType()))
				.build();
	}
}
