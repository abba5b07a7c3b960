package com.elvivik.socsav.api.cartwheel.response;

import com.elvivik.socsav.model.UserMetaData;

/**
 * A response that carries the user's slot and savings counts. CartwheelCall stores them in the
 * model before the call's own handler runs.
 */
public interface UserMetaDataResponse {
    UserMetaData getUserMetaData();
}
