// Stand-in for the Parse Android SDK's entry point (the SDK is not served by Maven Central). No push server is
// rebuilt: initialize keeps the configuration and the application context for ParseInstallation.
package com.parse;

import android.content.Context;

public final class Parse {
    static Context context;
    static Configuration configuration;

    private Parse() {
    }

    public static void enableLocalDatastore(Context context) {
        Parse.context = context.getApplicationContext();
    }

    public static void initialize(Configuration configuration) {
        Parse.configuration = configuration;
        context = configuration.context;
    }

    public static final class Configuration {
        final Context context;
        final String applicationId;
        final String clientKey;
        final String server;

        Configuration(Builder builder) {
            context = builder.context;
            applicationId = builder.applicationId;
            clientKey = builder.clientKey;
            server = builder.server;
        }

        public static final class Builder {
            private final Context context;
            private String applicationId;
            private String clientKey;
            private String server;

            public Builder(Context context) {
                this.context = context.getApplicationContext();
            }

            public Builder applicationId(String applicationId) {
                this.applicationId = applicationId;
                return this;
            }

            public Builder clientKey(String clientKey) {
                this.clientKey = clientKey;
                return this;
            }

            public Builder server(String server) {
                this.server = server;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
