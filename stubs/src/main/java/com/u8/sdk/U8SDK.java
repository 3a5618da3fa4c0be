// Stand-in for the U8 framework's U8SDK singleton (the framework is not in this project): its
// caller sets the context and the U8 server's address, and hands over the token that auth gave.
package com.u8.sdk;

import android.content.Context;

import com.u8.sdk.verify.UToken;

public class U8SDK {

    private static final U8SDK instance = new U8SDK();
    private Context context;
    private String authURL;
    private UToken tokenData;

    public static U8SDK getInstance() {
        return instance;
    }

    public void init(Context context, String authURL) {
        this.context = context;
        this.authURL = authURL;
    }

    /** Keeps a successful token for getOrder; a failed one signs the user out. */
    public void onAuthResult(UToken token) {
        tokenData = token != null && token.isSuc() ? token : null;
    }

    public Context getContext() {
        return context;
    }

    public String getSDKVersionCode() {
        return "1";
    }

    public String getAuthURL() {
        return authURL;
    }

    public UToken getUToken() {
        return tokenData;
    }
}
