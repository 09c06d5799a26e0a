// Stand-in for aws-android-sdk-apigateway-core (not served): the request type of the clients'
// execute(ApiRequest), which the app never calls.
package com.amazonaws.mobileconnectors.apigateway;

public class ApiRequest {
}
