// Stand-in for the Parse Android SDK's entry point (the SDK is not served by Maven Central). No push server is
// rebuilt: initialize keeps the application context for ParseInstallation.
package com.parse;

import android.content.Context;

public final class Parse {
    static Context context;

    private Parse() {
    }

    public static void enableLocalDatastore(Context context) {
    }

    public static void initialize(Configuration configuration) {
        context = configuration.context;
    }

    public static final class Configuration {
        final Context context;

        Configuration(Builder builder) {
            context = builder.context;
        }

        public static final class Builder {
            private final Context context;

            public Builder(Context context) {
                this.context = context.getApplicationContext();
            }

            public Builder applicationId(String applicationId) {
                return this;
            }

            public Builder clientKey(String clientKey) {
                return this;
            }

            public Builder server(String server) {
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
