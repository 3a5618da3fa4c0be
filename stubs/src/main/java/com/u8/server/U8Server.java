// Stand-in for the U8 server (a game's server is not rebuilt): on 127.0.0.1, it checks each form's
// sign against MD5(key + the other parameters sorted), as the app signs them, and answers a fresh
// login code or order number.
package com.u8.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.u8.sdk.utils.HashMapUtil;
import com.u8.sdk.utils.MD5;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class U8Server {

    /** The last form that each action ("ct=...&ac=...") received. */
    public final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    private final AtomicInteger orders = new AtomicInteger();
    private final String key;
    private final HttpServer server;

    /** port 0 takes a free one. */
    public U8Server(int port, String key) throws IOException {
        this.key = key;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address U8SDK gives U8Proxy, which appends the action. */
    public String getAuthURL() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/?";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getQuery();
        Map<String, String> form = new HashMap<>();
        List<NameValuePair> signed = new ArrayList<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            String name = URLDecoder.decode(nameValue[0], "UTF-8");
            String value = URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", "UTF-8");
            form.put(name, value);
            if (!name.equals("sign")) {
                signed.add(new BasicNameValuePair(name, value));
            }
        }
        received.put(String.valueOf(action), form);
        String answer;
        try {
            if (!MD5.getMD5(key + HashMapUtil.sort(signed)).equals(form.get("sign"))) {
                answer = "{\"state\":0,\"msg\":\"sign error\"}";
            } else if ("ct=user&ac=login".equals(action)) {
                answer = "{\"state\":1,\"data\":{\"code\":\"" + UUID.randomUUID().toString().replace("-", "") + "\"}}";
            } else if ("ct=pay&ac=makeOrder".equals(action)) {
                answer = "{\"state\":1,\"data\":{\"pt_order_num\":\"" + System.currentTimeMillis() + orders.incrementAndGet() + "\"}}";
            } else {
                answer = "{\"state\":0,\"msg\":\"unknown action\"}";
            }
        } catch (Exception e) {
            answer = "{\"state\":0,\"msg\":\"" + e + "\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
