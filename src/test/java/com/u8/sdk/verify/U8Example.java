package com.u8.sdk.verify;

import android.content.Context;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.DevicesUtil;
import com.u8.server.U8Server;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U8Proxy's login check, then an order, against the U8 server stand-in on this machine. Run with mvn -B test -Dtest=U8Example. */
@RunWith(RobolectricTestRunner.class)
public class U8Example {

    @Test
    public void authThenOrder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        U8Server server = new U8Server(0, appKey(app));
        try {
            U8SDK.getInstance().init(app, server.getAuthURL());
            UToken token = U8Proxy.auth(null, "1", "42", "quick-token");
            System.out.println("auth: success " + token.isSuc() + ", code " + token.getCode());
            U8SDK.getInstance().onAuthResult(token);

            UOrder order = U8Proxy.getOrder(order());
            System.out.println("order: " + (order == null ? "none" : order.getOrderNum()));
        } finally {
            server.stop();
        }
    }

    /** The key the app shares with its U8 server, from its asset package.json. */
    static String appKey(Context app) throws Exception {
        return new JSONObject(DevicesUtil.getJson("package.json", app)).getString("key");
    }

    /** An order of 6.48 yuan (648 fen) for role r1 on server 7. */
    static PayParams order() {
        PayParams pay = new PayParams();
        pay.setUid("42");
        pay.setServerId("7");
        pay.setRoleId("r1");
        pay.setRoleName("Ann");
        pay.setRoleLevel(12);
        pay.setCp_order_num("t5");
        pay.setPrice(648);
        pay.setExtension("x1");
        return pay;
    }
}
