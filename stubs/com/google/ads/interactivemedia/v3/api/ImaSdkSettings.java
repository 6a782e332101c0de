// Stand-in for the Google IMA SDK's ImaSdkSettings: settings for every request of an ads loader.
package com.google.ads.interactivemedia.v3.api;

public interface ImaSdkSettings {
    void setLanguage(String language);

    String getLanguage();

    void setPpid(String ppid);

    void setPlayerType(String playerType);
}
