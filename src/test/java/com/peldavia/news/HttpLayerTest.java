/*
 * Drives the app's Retrofit HTTP layer against a local HttpServer that is started fresh for each
 * test. The server's handler records what the client sent (the "path" header, the raw body and its
 * Content-Type) into fields that the tests then assert on. Per-test flags choose the form of the
 * reply: k1 makes the handler encode the JSON with EncryptUtils and set the K1 header, and gzip
 * compresses the result when the client offers gzip. Requests go out through api() or
 * RetrofitManager's client. Each ends either as a blocking first() result or in the recorder
 * subscriber, whose log fixes the order of the callbacks. stop() shuts the server down and resets
 * the static Retrofit state.
 */
package com.peldavia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldavia.news.base.RetrofitManager;
import com.peldavia.news.bean.Bean;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.common.http.HttpClient;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.SubscriberHttpCallData;
import com.peldavia.news.common.utils.EncryptUtils;
import com.peldavia.news.config.ConfigSingleton;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * The HTTP layer as the app joins it: HttpClient's interceptor encodes each JSON body through
 * DataConversionUtil (EncryptUtils), a reply with the K1 header is decoded into a Bean, and
 * SubscriberHttpCallData hands the codes on.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private HttpServer server;
    /**
     * Stays null until the handler has read a request body. JUnit builds a new instance for each
     * test, so a test whose request never reaches the server still sees null here.
     */
    private byte[] received;
    private String receivedPath;
    /**
     * The JSON text the handler sends back. Each test sets it before making its call, and it is
     * parsed only when k1 is on.
     */
    private String reply;
    /**
     * Defaults to true, so the handler encodes every reply unless a test turns this off.
     */
    private boolean k1 = true;
    private boolean gzip;
    private String receivedType;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back from
        // getAddress() below. The second 0 asks for the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler reads the endpoint from a request header named "path", not from the
            // request URI; the first test expects "/api/getTouristsData" there.
            receivedPath = exchange.getRequestHeaders().getFirst("path");
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the body, which ends the loop, so the whole body
                // is captured before any reply is written.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                received = out.toByteArray();
            }
            receivedType = exchange.getRequestHeaders().getFirst("Content-Type");
            // An encoded reply is built from the parsed JSON, so reply must be a valid JSON object
            // whenever k1 is on. A plain reply goes out byte for byte as UTF-8.
            byte[] body = k1 ? EncryptUtils.encrypt(new JsonParser().parse(reply).getAsJsonObject()) : reply.getBytes("UTF-8");
            if (k1) {
                exchange.getResponseHeaders().add("K1", "1");
            }
            String accepts = exchange.getRequestHeaders().getFirst("Accept-Encoding");
            // Compression is applied to the already encoded bytes, so the client has to unzip
            // first and decode second. A client that does not offer gzip gets the bytes
            // uncompressed.
            if (gzip && accepts != null && accepts.contains("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream zip = new GZIPOutputStream(zipped)) {
                    zip.write(body);
                }
                body = zipped.toByteArray();
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            }
            // The length passed here must be the final one, after compression, because it is sent
            // as a fixed Content-Length before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        // The base URL carries the port chosen above and ends with a slash, which Retrofit
        // requires of a base URL.
        TestBackend.use("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        server.stop(0);
        // Clears the static Retrofit that api() reads through getRetrofit, and calls initRetrofit
        // once more. This keeps clients set up while this server's port was in use out of the next
        // test.
        HttpClient.retrofit = null;
        RetrofitManager.initRetrofit();
    }

    private static IHttpUrl api() {
        // Builds a new IHttpUrl proxy on each call, over whatever Retrofit HttpClient holds at
        // that moment.
        return HttpClient.getRetrofit().create(IHttpUrl.class);
    }

    @Test
    public void requestIsEncodedWithTheSidAndTheK1ReplyIsDecodedIntoABean() throws Exception {
        // The saved sid is expected back inside the decoded request body, next to the caller's own
        // newInstall field.
        ConfigSingleton.INSTANCE.saveSid("sid-42");
        reply = "{\"state\":{\"code\":2000,\"msg\":\"ok\"},\"data\":{\"sid\":\"guest-1\",\"userId\":\"7\"}}";
        Bean<LoginNewBean> bean = api().getTouristsData(JSONNetData.buildRequestData(Collections.singletonMap("newInstall", "Y")))
                .toBlocking().first();

        assertEquals("/api/getTouristsData", receivedPath);
        // A JSON object would start with '{', so any other first byte shows that the body was
        // encoded before it was sent.
        assertFalse("the body is not sent as plain JSON", received[0] == '{');
        JsonObject sent = new JsonParser().parse(EncryptUtils.decrypt(received)).getAsJsonObject();
        assertEquals("Y", sent.get("newInstall").getAsString());
        assertEquals("sid-42", sent.get("sid").getAsString());

        assertEquals(2000, bean.getState().getCode());
        assertEquals("guest-1", bean.data.getSid());
    }

    @Test
    public void aReplyWithoutK1IsReadAsPlainJson() {
        // With k1 off, the handler neither encodes the reply nor sets K1, so the Bean has to come
        // from plain JSON. buildRequestData is also given null here instead of a map.
        k1 = false;
        reply = "{\"state\":{\"code\":2000,\"msg\":\"ok\"},\"data\":{\"sid\":\"plain\"}}";
        Bean<LoginNewBean> bean = api().getTouristsData(JSONNetData.buildRequestData(null)).toBlocking().first();
        assertEquals("plain", bean.data.getSid());
    }

    @Test
    public void aGzippedReplyIsUnzippedBeforeItIsDecoded() throws Exception {
        gzip = true;
        reply = "{\"state\":{\"code\":2000,\"msg\":\"ok\"},\"data\":{\"sid\":\"zipped\"}}";
        assertEquals("zipped", api().getTouristsData(JSONNetData.buildRequestData(null)).toBlocking().first().data.getSid());

        // the other client: a form, not JSON, goes as it is, and its gzipped K1 reply is read too
        JsonObject answer = RetrofitManager.initRetrofit().getUserFeedback("7", "Halo", "a@b.id", "").execute().body();
        // The form body is checked as raw bytes: '@' arrives percent-encoded as %40, and the empty
        // ImgUrl still appears as "ImgUrl=".
        assertEquals("application/x-www-form-urlencoded", receivedType);
        assertEquals("userId=7&Msg=Halo&Email=a%40b.id&ImgUrl=", new String(received, "UTF-8"));
        // This reply is still encoded and gzipped, because k1 and gzip stay set for this second
        // call.
        assertEquals("zipped", answer.getAsJsonObject("data").get("sid").getAsString());
    }

    @Test
    public void subscriberHandsOnSuccessOnlyFor2000AndEveryCodeToOnSuccessMsg() {
        List<String> calls = new ArrayList<>();
        reply = "{\"state\":{\"code\":5001,\"msg\":\"locked\"},\"data\":{\"sid\":\"x\"}}";
        // The assertion right after subscribe relies on every callback having run by the time
        // subscribe returns. With code 5001, onSuccess is not called, but both onSuccessMsg forms
        // are, followed by onCom.
        api().getTouristsData(JSONNetData.buildRequestData(null)).subscribe(recorder(calls));
        assertEquals("[msg 5001 locked, msg+data 5001 x, complete]", calls.toString());

        calls.clear();
        reply = "{\"state\":{\"code\":2000,\"msg\":\"ok\"},\"data\":{\"sid\":\"y\"}}";
        api().getTouristsData(JSONNetData.buildRequestData(null)).subscribe(recorder(calls));
        // With code 2000, onSuccess comes first, ahead of the two message callbacks.
        assertEquals("[success y, msg 2000 ok, msg+data 2000 y, complete]", calls.toString());
    }

    @Test
    public void aTransportFailureIsReportedAsCode1000() {
        List<String> calls = new ArrayList<>();
        // With the server stopped, the connection fails. Exactly one callback is expected: onFail
        // with code 1000 and some error text, and no onCom.
        server.stop(0);
        api().getTouristsData(JSONNetData.buildRequestData(null)).subscribe(recorder(calls));
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("fail 1000 "));
        // A null body shows the request never reached the handler.
        assertNull(received);
    }

    /**
     * Turns every callback into one line of text in calls, in order, so a whole sequence can be
     * compared through the list's toString, e.g. "[msg 5001 locked, msg+data 5001 x, complete]".
     */
    private static SubscriberHttpCallData<LoginNewBean> recorder(List<String> calls) {
        return new SubscriberHttpCallData<LoginNewBean>() {
            @Override
            public void onFail(String error, int code) {
                calls.add("fail " + code + " " + error);
            }

            @Override
            public void onSuccess(LoginNewBean data) {
                calls.add("success " + data.getSid());
            }

            @Override
            public void onSuccessMsg(int code, String msg) {
                calls.add("msg " + code + " " + msg);
            }

            @Override
            public void onSuccessMsg(int code, String msg, LoginNewBean data) {
                calls.add("msg+data " + code + " " + data.getSid());
            }

            @Override
            public void onCom() {
                calls.add("complete");
            }
        };
    }
}
