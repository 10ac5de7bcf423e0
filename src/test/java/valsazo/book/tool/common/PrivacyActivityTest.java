/*
 * Checks which page PrivacyActivity loads for intent type 0 (privacy policy) and type 1 (user
 * agreement), depending on what answers at the address in the policy.baseUrl system property. One
 * test uses a local PolicyServer, one uses a server whose JSON carries a different code, and one
 * uses a port nothing listens on. The last two expect the bundled asset pages. expect sets the
 * property and runs both types against it, and clear removes the property after every test.
 */
package valsazo.book.tool.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import policy.PolicyServer;
import wallpaper.touavatar.gallery.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    @After
    public void clear() {
        // Removing the property keeps a later test from inheriting a port whose server has already
        // stopped.
        System.clearProperty("policy.baseUrl");
    }

    /**
     * urls[type] pairs each intent type with its expected page; the loop waits up to 500 × 20 ms =
     * 10 s for the WebView to load anything.
     */
    private static void expect(int port, String policy, String agreement) throws Exception {
        System.setProperty("policy.baseUrl", "http://127.0.0.1:" + port + "/");
        String[] urls = {policy, agreement};
        for (int type = 0; type < 2; type++) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
            WebView web = Robolectric.buildActivity(PrivacyActivity.class, i).setup().get().findViewById(R.id.webView);
            for (int n = 0; n < 500 && shadowOf(web).getLastLoadedUrl() == null; n++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(urls[type], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void loadsServerPage() throws Exception {
        // Port 0 lets the system choose a free port, read back through server.port().
        PolicyServer server = PolicyServer.start(0);
        try {
            expect(server.port(), "http://policy.example/m/privacy.html", "http://policy.example/m/agreement.html");
        } finally {
            server.stop();
        }
    }

    @Test
    public void otherCodeLoadsAsset() throws Exception {
        // Every path answers HTTP 200 with the body {"code":500}, so the fallback to assets
        // follows the code inside the JSON, not the HTTP status.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", e -> {
            byte[] body = "{\"code\":500}".getBytes();
            e.sendResponseHeaders(200, body.length);
            e.getResponseBody().write(body);
            e.close();
        });
        server.start();
        try {
            expect(server.getAddress().getPort(), "file:///android_asset/privacy_policy.html", "file:///android_asset/user_agreement.html");
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noServerLoadsAsset() throws Exception {
        // Binding and then closing a socket yields a port with no listener, so the request fails
        // to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        expect(closed.getLocalPort(), "file:///android_asset/privacy_policy.html", "file:///android_asset/user_agreement.html");
    }
}
