/*
 * OkHttp interceptor that adds content headers, a User-Agent, a TSSLogin Authorization header and
 * a client access token to each request before passing it on. The Authorization value is rebuilt
 * per request from the injected LoginSession and ServiceConfig, so both must be set before the
 * first request.
 */
package com.elvivik.socsav.api.cartwheel;

import android.os.Build;

import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.loading.ServiceConfig;

import okhttp3.Response;
import okhttp3.Request;

import java.io.IOException;

@SuppressWarnings("WeakerAccess")
public final class HeaderInterceptor implements okhttp3.Interceptor {

	private String userAgent = null;

	LoginSession session;

	ServiceConfig serviceConfig;

	@Override
	public final Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
		// header() replaces any earlier value with the same name, so these values override ones
		// the caller set.
		Request.Builder builder = chain.request().newBuilder()
				.header("Accept", "application/json;charset=UTF-8")
				.header("Content-Type", "application/json; charset=utf-8");

		builder = builder.header("User-Agent", getUserAgent());

		builder = builder.header("Authorization", getTssLogin());
		builder = builder.header("x-client-access-token", serviceConfig.getClientId());

		return chain.proceed(builder.build());
	}

	/**
	 * Id order is Target, then Google, then Facebook. The id and access_token are added only when
	 * both are non-null; otherwise only the type and key are sent. loginType must be non-null,
	 * since equals is called on it.
	 */
	private String getTssLogin(){

		// an invalid login type sends only the app key
		if (session.loginType.equals("invalid"))
			return String.format("TSSLogin type=%s key=%s", "invalid", serviceConfig.getAppKey());

		String id;
		if (session.isTargetLogin()) {
			id = session.getTargetUserId();
		} else if (session.isGoogleLogin()) {
			id = session.googleId;
		} else {
			id = LoginSession.getFacebookUserId();
		}

		String accessToken = session.getAccessToken();

		if (accessToken != null && id != null) {
			return String.format("TSSLogin type=%s id=%s access_token=%s key=%s", session.loginType, id, accessToken, serviceConfig.getAppKey());
		}
		return String.format("TSSLogin type=%s key=%s", session.loginType, serviceConfig.getAppKey());
	}

	private String getUserAgent() {
		// Built on first use and then reused, so the device model and OS release are read only
		// once.
		if (userAgent == null) {
			final KeyValuePair[] device = {new KeyValuePair("CWPF", "Android"),
					new KeyValuePair("CWBN", "null"),
					new KeyValuePair("CWDM", Build.MODEL),
					new KeyValuePair("CWSV", Build.VERSION.RELEASE)
			};
			final String deviceStr = org.apache.commons.lang3.StringUtils.join(device, ";");
			userAgent = String.format("Cartwheel/%s (%s)", "2.6.3", deviceStr);
		}

		return userAgent;
	}
}
