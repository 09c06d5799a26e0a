// Stand-in for aws-android-sdk-apigateway-core (not served). build(Class) returns a working client
// for an interface marked @Service: each @Operation method sends its argument as JSON (Gson, the
// models' @SerializedName keys) with the operation's HTTP method to the service endpoint plus the
// operation path, and reads the JSON answer into the method's return type. Requests are not signed;
// a non-2xx answer throws AmazonServiceException. The endpoint's host is resolved like any other,
// so a hosts-file setting can point it at a local server.
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ApiClientFactory {
    private static final Gson GSON = new Gson();
    /** Requests are not signed here, so the provider is not asked for credentials. */
    public ApiClientFactory credentialsProvider(AWSCredentialsProvider provider) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T build(Class<T> apiClass) {
        final String endpoint = apiClass.getAnnotation(Service.class).endpoint();
        return (T) Proxy.newProxyInstance(apiClass.getClassLoader(), new Class<?>[]{apiClass}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return apiClass.getName() + "@" + endpoint;
                }
            }
            Operation operation = method.getAnnotation(Operation.class);
            if (operation == null) {
                throw new UnsupportedOperationException(method.toString());
            }
            String body = args == null || args.length == 0 ? null : GSON.toJson(args[0]);
            ApiResponse response = send(endpoint + operation.path(), operation.method(), body);
            return read(response, method);
        });
    }

    private static Object read(ApiResponse response, Method method) {
        if (response.getStatusCode() / 100 != 2) {
            AmazonServiceException e = new AmazonServiceException(response.getBody());
            e.setStatusCode(response.getStatusCode());
            throw e;
        }
        if (method.getReturnType() == void.class || response.getBody().isEmpty()) {
            return null;
        }
        return GSON.fromJson(response.getBody(), method.getGenericReturnType());
    }

    private static ApiResponse send(String url, String httpMethod, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(httpMethod);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                }
            }
            return new ApiResponse(status, text.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
