/*
 * Copies each outgoing request, adds fixed content type, charset, platform and version headers
 * plus the AppConfig.oaid value as Authorization, and passes the copy on down the chain. A
 * non-empty AppConfig.sessionId is sent twice: as the oaid header, and AES-encrypted as deviceId.
 */
package com.dalvodor.qakqak.model.remote;

import android.text.TextUtils;

import app.util.AesUtils;
import app.util.AppConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		// Builder.addHeader appends a header, so existing headers with the same name are kept, not
		// replaced.
		Request.Builder newRequestBuilder = request.newBuilder();

		// new request
		newRequestBuilder
				.url(request.url().newBuilder().build())
				.method(request.method(), request.body())
				.addHeader("Content_Type","application/json")
				.addHeader("charset","UTF-8")
				.addHeader("from","android")
				.addHeader("Authorization", AppConfig.oaid)
				.addHeader("version","1.0.0_android");

		// Both checks test the same field, so the oaid and deviceId headers are either added
		// together or both left out.
		if (!TextUtils.isEmpty(AppConfig.sessionId))
			newRequestBuilder.addHeader("oaid",AppConfig.sessionId);

		if(!TextUtils.isEmpty(AppConfig.sessionId))
			newRequestBuilder.addHeader("deviceId",AesUtils.encryptWithDefaultKey(AppConfig.sessionId));

		return chain.proceed(newRequestBuilder.build());
	}
}
