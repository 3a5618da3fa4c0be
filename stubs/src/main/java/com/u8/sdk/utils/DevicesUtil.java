// Stand-in for the U8 framework's DevicesUtil (the framework is not in this project): an asset's text.
package com.u8.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class DevicesUtil {

    public static String getJson(String fileName, Context context) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
