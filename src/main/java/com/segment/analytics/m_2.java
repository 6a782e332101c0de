package com.segment.analytics;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * An open exchange with the analytics server. Kind 1 reads the project settings from b; kind 0
 * uploads events through c, and closing it reports a failed upload by its response code.
 */
public final class m_2 implements Closeable {
    public final HttpURLConnection a;
    public final InputStream b;
    public final OutputStream c;
    public final int kind;

    public m_2(HttpURLConnection connection, InputStream inputStream, OutputStream outputStream, int kind) {
        this.a = connection;
        this.b = inputStream;
        this.c = outputStream;
        this.kind = kind;
    }

    @Override
    public void close() throws IOException {
        if (this.kind == 0) {
            try {
                int responseCode = this.a.getResponseCode();
                if (responseCode >= 300) {
                    throw new IOException("HTTP " + responseCode + ": " + this.a.getResponseMessage());
                }
            } finally {
                this.a.disconnect();
                this.c.close();
            }
            return;
        }
        this.a.disconnect();
        if (this.b != null) {
            this.b.close();
        }
    }
}
