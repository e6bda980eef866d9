package com.moengage.core.rest;

import com.moengage.core.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stands in for the MoEngage SDK's HTTP client: sends one Request over HttpURLConnection.
 */
public class RestClient {
    private final Request request;

    public RestClient(Request request) {
        this.request = request;
    }

    /**
     * The timeout of the request is in seconds.
     */
    public Response executeRequest() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
        try {
            connection.setRequestMethod(request.requestType.name());
            connection.setConnectTimeout(request.timeOut * 1000);
            connection.setReadTimeout(request.timeOut * 1000);
            for (java.util.Map.Entry<String, String> header : request.headersMap.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setRequestProperty("Content-Type", request.contentType);
            if (request.requestBody != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.requestBody.toString().getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = null;
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
                in.close();
                body = bytes.toString("UTF-8");
            }
            Logger.v("RestClient executeRequest() : " + request.uri + " -> " + code);
            return new Response(code, body);
        } finally {
            connection.disconnect();
        }
    }
}
