/* Replacement for Fast Android Networking (not served): only the members the app calls. */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A GET request. It runs on a background thread through HttpURLConnection (so the JVM's proxy
 * settings apply) and reports to its listener on the main thread.
 */
public class ANRequest {
    private final String url;

    private ANRequest(String url) {
        this.url = url;
    }

    public void getAsString(final StringRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final String body = fetch();
                main.post(() -> listener.onResponse(body));
            } catch (IOException e) {
                final ANError error = new ANError("GET " + url + " failed", e);
                main.post(() -> listener.onError(error));
            }
        }, "ANRequest").start();
    }

    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }

    public static class Builder {
        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        /**
         * The tag is ignored in this stub, unlike the library, where a request's tag lets it be
         * cancelled with others that share it.
         */
        public Builder setTag(Object tag) {
            return this;
        }

        /**
         * The priority is ignored here; the library uses it to order queued requests.
         */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url);
        }
    }
}
