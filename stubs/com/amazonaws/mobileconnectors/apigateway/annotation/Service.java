// Stand-in for aws-android-sdk-apigateway-core (not served): marks a generated API Gateway client
// interface and names the base URL its operations are sent to.
package com.amazonaws.mobileconnectors.apigateway.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    /** Base URL, stage included, e.g. https://host/stage. */
    String endpoint();
}
