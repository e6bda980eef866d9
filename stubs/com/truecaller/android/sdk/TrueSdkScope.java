// Stand-in for Truecaller's TrueSdkScope (plain).
package com.truecaller.android.sdk;

import android.content.Context;

public class TrueSdkScope {
    /**
     * Drops every option, unlike Truecaller's builder, which keeps them.
     */
    public static class Builder {
        public Builder(Context context, ITrueCallback callback) {
        }

        public Builder consentMode(int mode) {
            return this;
        }

        public Builder consentTitleOption(int option) {
            return this;
        }

        public Builder footerType(int type) {
            return this;
        }

        public TrueSdkScope build() {
            return new TrueSdkScope();
        }
    }
}
