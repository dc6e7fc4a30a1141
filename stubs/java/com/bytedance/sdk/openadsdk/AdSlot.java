/*
 * Keeps the code id and accepted express view width and height set on a Builder, copied into a new
 * AdSlot by each build call.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK (an ad service, not served): what a load asks for.
 */
public class AdSlot {
    private final String codeId;
    private final float expressViewAcceptedWidth;
    private final float expressViewAcceptedHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
    }

    String getCodeId() {
        return codeId;
    }

    float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public static class Builder {
        private String codeId;
        private float expressViewAcceptedWidth;
        private float expressViewAcceptedHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /** The express ad's size, in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewAcceptedWidth = width;
            expressViewAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
