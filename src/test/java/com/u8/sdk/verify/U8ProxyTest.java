/*
 * Tests U8Proxy against a U8Server started on this machine. auth posts the QuickSDK login to the
 * server and returns the server's code. getOrder posts a signed order using the token that auth
 * produced. Each test starts its server through startServer, which also points U8SDK at it, and
 * stopServer stops the last one started. received maps a query, such as "ct=user&ac=login", to the
 * form posted with it.
 */
package com.u8.sdk.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.u8.sdk.U8SDK;
import com.u8.server.U8Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class U8ProxyTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private U8Server server;

    /**
     * Port 0 lets the system pick a free port. The key must be the app's own, from package.json,
     * for the server to accept the app's signs.
     */
    private void startServer(String key) throws Exception {
        server = new U8Server(0, key);
        U8SDK.getInstance().init(app, server.getAuthURL());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void authGivesServersCode() throws Exception {
        startServer(U8Example.appKey(app));
        UToken token = U8Proxy.auth(null, "1", "42", "quick-token");
        assertTrue(token.isSuc());
        // A passing check carries 32 hex characters as its code, and the login form has 12 fields,
        // among them the QuickSDK uid and token.
        assertTrue(token.getCode().matches("[0-9a-f]{32}"));
        Map<String, String> form = server.received.get("ct=user&ac=login");
        assertEquals("42", form.get("app_uid"));
        assertEquals("quick-token", form.get("app_token"));
        assertEquals(12, form.size());
    }

    @Test
    public void authRefusedOrNoServerGivesEmptyToken() throws Exception {
        // With a key other than the app's, the server refuses the check, and the token has no
        // code.
        startServer("another key");
        UToken refused = U8Proxy.auth(null, "1", "42", "quick-token");
        assertFalse(refused.isSuc());
        assertNull(refused.getCode());

        // With the server stopped, the call still returns a failed token rather than throwing.
        server.stop();
        assertFalse(U8Proxy.auth(null, "1", "42", "quick-token").isSuc());
    }

    @Test
    public void getOrderPostsSignedOrder() throws Exception {
        startServer(U8Example.appKey(app));
        // getOrder uses the token from auth, so the check has to come first.
        U8SDK.getInstance().onAuthResult(U8Proxy.auth(null, "1", "42", "quick-token"));
        UOrder order = U8Proxy.getOrder(U8Example.order());
        assertTrue(order.getOrderNum().matches("\\d+"));
        assertEquals("", order.getExtension());
        Map<String, String> form = server.received.get("ct=pay&ac=makeOrder");
        // The sign is checked as 32 hex characters and removed. The rest is sorted by name so the
        // field order of the post does not matter.
        assertTrue(form.remove("sign").matches("[0-9a-f]{32}"));
        assertEquals("{app_channel=1, cp_order_num=t5, ext=x1, game_id=1, package_name=com.gardabex.androidu3d, package_version=1, "
                + "role_id=r1, role_level=12, role_name=Ann, server_id=7, total_fee=648, uid=42}", new TreeMap<>(form).toString());
    }

    @Test
    public void getOrderNeedsTokenAndAcceptedSign() throws Exception {
        startServer(U8Example.appKey(app));
        // A failed token stops getOrder before it sends anything.
        U8SDK.getInstance().onAuthResult(new UToken());
        assertNull(U8Proxy.getOrder(U8Example.order()));
        assertNull(server.received.get("ct=pay&ac=makeOrder"));

        U8SDK.getInstance().onAuthResult(U8Proxy.auth(null, "1", "42", "quick-token"));
        server.stop();
        // A server under another key rejects the order's sign, so no order comes back.
        startServer("another key");
        assertNull(U8Proxy.getOrder(U8Example.order()));
    }
}
