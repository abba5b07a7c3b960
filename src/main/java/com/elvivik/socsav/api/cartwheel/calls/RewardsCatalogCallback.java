/*
 * Stores the fetched rewards catalog on an injected Model and posts a RewardsCatalogEvent with it;
 * both failure paths post error events named for the catalog request.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.RewardsCatalogEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.RewardsCatalog;

import okhttp3.Request;

import retrofit2.Response;

public final class RewardsCatalogCallback extends CartwheelCall {

	/**
	 * Package-private so that RewardsCatalogCallbackMembersInjector can assign it; it stays null
	 * until injection runs.
	 */
	Model model;

	public RewardsCatalogCallback(long requestId, Context context) {
		super(requestId, context);
		// Injection happens in the constructor, so model is set before any handler can run.
		SocialSavingsApplication.getAppComponent().inject(this);
	}

	@Override
	protected final void handleSuccess(Request request, Object body, Response response) {
		RewardsCatalog rewardsCatalog = (RewardsCatalog) body;
		model.setRewardsCatalog(rewardsCatalog);
		postEvent(new RewardsCatalogEvent(requestId, response.code(), rewardsCatalog));
	}

	@Override
	protected final void handleFailure(Response response, ErrorResponse errorResponse) {
		postEvent(createErrorEvent("com.elvivik.socsav.getRewardsCatalog", response, errorResponse));
	}

	@Override
	protected final void handleNetworkFailure() {
		postEvent(createErrorEvent("com.elvivik.socsav.getRewardsCatalog", null, null));
	}
}
