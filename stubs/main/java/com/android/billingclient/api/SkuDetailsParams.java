// Stand-in for Play Billing (it talks only to the Play Store app, which is not here): the product IDs to look up. The store sells in-app
// products only, so the type is not kept.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {

    final List<String> skus;

    private SkuDetailsParams(List<String> skus) {
        this.skus = skus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> skus;

        public Builder setType(String type) {
            return this;
        }

        public Builder setSkusList(List<String> skus) {
            this.skus = skus;
            return this;
        }

        /**
         * Builds without a type, where Play Billing's build() throws.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(skus);
        }
    }
}
