/*
 * Robolectric tests of ExceptionHelper.handleException and of the Retrofit that BaseApi.init
 * builds. The first tests feed it a server-side ApiException, a timeout, a JSON syntax error and
 * an HTTP 500, and check the text returned and the toast shown. The rest start a local JDK
 * HttpServer, or use a port with no listener, and send real requests through BaseApi.
 */
package com.obrodex.baselib;

import com.google.gson.JsonSyntaxException;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.BaseApi;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message a failed request shows, and the Retrofit that BaseApi builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionHelperTest {

    /**
     * Both methods hit the same path, so one body is read once as raw text and once as a bean.
     */
    interface Service {
        @GET("pay")
        Observable<String> text();

        @GET("pay")
        Observable<BaseJsonBean> bean();
    }

    @Test
    public void serverMessageIsShownAsItIs() {
        assertEquals("密码错误", ExceptionHelper.handleException(new ApiException("密码错误")));
        // Only handleException runs in this test, so the toast must come from it.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkAndParseFailuresGetTheirOwnMessages() {
        // Only a keyword of each message is checked. The message passed to assertTrue prints the
        // actual text when a check fails.
        String timeout = ExceptionHelper.handleException(new SocketTimeoutException());
        String parse = ExceptionHelper.handleException(new JsonSyntaxException("Expected BEGIN_OBJECT"));
        String http = ExceptionHelper.handleException(
                new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        assertTrue(timeout, timeout.contains("超时"));
        assertTrue(parse, parse.contains("解析"));
        assertTrue(http, http.contains("500"));
    }

    @Test
    public void stringRepliesStayRawTextAndOtherTypesAreParsed() throws IOException {
        // Port 0 lets the system pick a free port, which getAddress().getPort() reads back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context path is the base URL's "/api/" plus the service's "pay".
        server.createContext("/api/pay", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "{\"code\":\"100\",\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            Service service = new BaseApi().init("http://127.0.0.1:" + server.getAddress().getPort() + "/api/")
                    .create(Service.class);
            // The String method must return the body unchanged, so BaseApi's converters may not
            // JSON-decode String replies.
            assertEquals("{\"code\":\"100\",\"message\":\"ok\"}", service.text().blockingFirst());
            assertEquals("100", service.bean().blockingFirst().getCode());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void refusedConnectionIsANetworkMessage() throws IOException {
        int port;
        // The socket is closed as soon as its port is read, so nothing listens there and the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Throwable error = new BaseApi().init("http://127.0.0.1:" + port + "/").create(Service.class)
                .bean().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        assertTrue(ExceptionHelper.handleException(error).contains("网络"));
    }
}
