// Stand-in for aws-android-sdk-apigateway-core (not served): a hand-built request for a client's
// execute(ApiRequest): method, path below the service endpoint and a JSON body.
package com.amazonaws.mobileconnectors.apigateway;

public class ApiRequest {
    String httpMethod = "GET";
    String path = "";
    String body;

    public ApiRequest withHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
        return this;
    }

    public ApiRequest withPath(String path) {
        this.path = path;
        return this;
    }

    public ApiRequest withBody(String body) {
        this.body = body;
        return this;
    }
}
