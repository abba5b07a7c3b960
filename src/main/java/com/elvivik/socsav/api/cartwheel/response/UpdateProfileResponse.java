package com.elvivik.socsav.api.cartwheel.response;

import com.elvivik.socsav.model.UserStatus;

/**
 * The profile as it is after the update.
 */
public class UpdateProfileResponse {
    public UserStatus updatedObject;
}
