// Stand-in for QuickSDK's AppConfig (the SDK is not rebuilt): reads the app's QuickSDK config,
// quicksdk.properties on the class path.
package com.quicksdk.utility;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {

    private static final AppConfig instance = new AppConfig();
    private final Properties config = new Properties();

    private AppConfig() {
        try (InputStream in = AppConfig.class.getResourceAsStream("/quicksdk.properties")) {
            if (in != null) {
                config.load(in);
            }
        } catch (IOException e) {
            Log.e("QuickSDK", "quicksdk.properties unreadable", e);
        }
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public String getConfigValue(String name) {
        return config.getProperty(name);
    }
}
