package com.priviBex.main.data;

/**
 * One entity or trait entry of a Wit.ai message response, as Gson reads it. The numeric
 * confidence is kept as text; callers parse it.
 */
public class EntitiesWit {
    private String name;
    private String confidence;

    public String getName() {
        return name;
    }

    public String getConfidence() {
        return confidence;
    }
}
