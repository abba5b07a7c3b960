/*
 * Groups up to five optional click and promotion nodes into one object nested under the lnk_data
 * key. Each builder setter stores the given node by reference, and build() copies these references
 * into LnkData. A slot left unset stays null, which Gson's default settings omit.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class LnkNode {
    @SerializedName("com.elvivik.firefly.apps.lnk_data")
    public final LnkData lnkData;

    private LnkNode(final LnkData data) {
        this.lnkData = data;
    }

    /**
     * Each field is itself a node with its own data key, so the JSON nests twice. For example, the
     * listClick key holds an object whose listClick_data key holds the list data.
     */
    public static class LnkData {
        public final ContentClickNode contentClick;
        public final ListClickNode listClick;
        public final NavClickNode navClick;
        public final PromotionsNode promotions;
        public final RecClickNode recClick;

        private LnkData(final Builder builder) {
            this.contentClick = builder.contentClick;
            this.listClick = builder.listClick;
            this.navClick = builder.navClick;
            this.promotions = builder.promotions;
            this.recClick = builder.recClick;
        }
    }

    public static class Builder {
        /**
         * Nothing limits how many slots are set; every slot that is set is written together.
         */
        private ContentClickNode contentClick;
        private ListClickNode listClick;
        private NavClickNode navClick;
        private PromotionsNode promotions;
        private RecClickNode recClick;

        public Builder contentClick(final ContentClickNode contentClick) {
            this.contentClick = contentClick;
            return this;
        }

        public Builder listClick(final ListClickNode listClick) {
            this.listClick = listClick;
            return this;
        }

        public Builder navClick(final NavClickNode navClick) {
            this.navClick = navClick;
            return this;
        }

        public Builder promotions(final PromotionsNode promotions) {
            this.promotions = promotions;
            return this;
        }

        public Builder recClick(final RecClickNode recClick) {
            this.recClick = recClick;
            return this;
        }

        /**
         * A later setter call does not change a node already built, but the child nodes are
         * shared, not copied.
         */
        public LnkNode build() {
            return new LnkNode(new LnkData(this));
        }
    }
}
