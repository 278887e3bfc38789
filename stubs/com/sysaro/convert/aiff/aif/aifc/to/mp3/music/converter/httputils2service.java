/*
 * Each job gets a new plain thread that uses HttpURLConnection, instead of the library's shared
 * HTTP client inside a service, and _complete is posted to the main thread through BA.handler.
 */
package com.sysaro.convert.aiff.aif.aifc.to.mp3.music.converter;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Replacement of the HttpUtils2 library's service: each job is downloaded with java.net on a worker thread. */
public class httputils2service {
    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _submitjob(final httpjob _job) throws Exception {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = null;
                String error = "";
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(_job._link).openConnection();
                    if (c.getResponseCode() / 100 != 2)
                        throw new java.io.IOException(c.getResponseCode() + " " + c.getResponseMessage());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = c.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0;)
                            out.write(buffer, 0, n);
                    }
                    data = out.toByteArray();
                } catch (Exception e) {
                    error = e.toString();
                }
                final boolean ok = data != null;
                final byte[] body = data;
                final String message = error;
                BA.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            _job._complete(ok, body, message);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }).start();
        return "";
    }
}
