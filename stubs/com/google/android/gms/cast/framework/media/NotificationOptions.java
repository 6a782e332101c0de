// Stand-in for play-services-cast-framework's NotificationOptions: the activity the Cast media notification opens.
package com.google.android.gms.cast.framework.media;

/**
 * Unlike the library's class, no getter returns the target activity set here.
 */
public class NotificationOptions {
    private final String targetActivityClassName;

    NotificationOptions(String targetActivityClassName) {
        this.targetActivityClassName = targetActivityClassName;
    }

    public static class Builder {
        private String targetActivityClassName;

        public Builder setTargetActivityClassName(String className) {
            this.targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(targetActivityClassName);
        }
    }
}
