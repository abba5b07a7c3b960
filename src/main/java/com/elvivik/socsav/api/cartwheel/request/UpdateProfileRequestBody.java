/*
 * Builds a partial profile update. The Builder creates one private instance, and each setter fills
 * a field and returns the Builder for chaining. Fields never set stay null.
 */
package com.elvivik.socsav.api.cartwheel.request;

/**
 * Request body for updating the user profile. Values are all nullable; build it with
 * {@link UpdateProfileRequestBody.Builder}.
 *
 */
public class UpdateProfileRequestBody {

    Boolean enrollRewards;
    String preferredEmailId;
    String preferredStoreId;
    String preferredStoreSource;
    Boolean privateTotalSavings;
    Boolean wifiConnected;

    private UpdateProfileRequestBody() {
        // don't allow default construction
    }

    public static class Builder {
        /**
         * build returns this object itself, not a copy. Setters called after build still change
         * the returned body, and repeated build calls return the same instance.
         */
        private UpdateProfileRequestBody body = new UpdateProfileRequestBody();

        public Builder preferredEmailId(final String emailId) {
            body.preferredEmailId = emailId;
            return this;
        }

        public Builder privateTotalSavings(final Boolean privateTotalSavings) {
            body.privateTotalSavings = privateTotalSavings;
            return this;
        }

        /**
         * Stored in wifiConnected; the setter name and the field name differ.
         */
        public Builder wifiBadgeEarned(final Boolean wifiBadgeEarned) {
            body.wifiConnected = wifiBadgeEarned;
            return this;
        }

        /**
         * Replaces the store id and the store source together on every call, even when one
         * argument is null.
         */
        public Builder preferredStoreId(final String preferred_store_id,
                final String preferred_store_source) {

            body.preferredStoreId = preferred_store_id;
            body.preferredStoreSource = preferred_store_source;
            return this;
        }

        public Builder enrollRewards(final Boolean enrollRewards) {
            body.enrollRewards = enrollRewards;
            return this;
        }

        public UpdateProfileRequestBody build() {
            return body;
        }
    }
}
