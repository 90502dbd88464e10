package com.elravel.game;

import static org.junit.Assert.*;

import android.webkit.WebResourceRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void hostsTheWebApp() throws Exception {
        var webView = new android.content.pm.PackageInfo();
        webView.packageName = "webview";
        webView.versionName = "120";
        // Registers a WebView package with the shadow before the activity is built and set up.
        ShadowWebView.setCurrentWebViewPackage(webView);
        var bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getBridge();
        assertEquals("https://localhost", bridge.getWebView().getUrl());
        // The proxy implements WebResourceRequest at runtime: getUrl returns the root URL, and
        // every other method returns an empty map.
        var request = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { WebResourceRequest.class },
            (p, m, a) -> m.getName().equals("getUrl") ? android.net.Uri.parse("https://localhost/") : java.util.Map.of());
        // The asset path is relative to the working directory, so the test must run from the
        // module root.
        assertArrayEquals(new java.io.FileInputStream("src/main/assets/public/index.html").readAllBytes(),
            bridge.getLocalServer().shouldInterceptRequest((WebResourceRequest) request).getData().readAllBytes());
    }
}
