// Stand-in for aws-android-sdk-apigateway-core (not served): the status and text body of an
// operation's HTTP answer, which ApiClientFactory reads into the operation's return type.
package com.amazonaws.mobileconnectors.apigateway;

public class ApiResponse {
    private final int statusCode;
    private final String body;

    ApiResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
