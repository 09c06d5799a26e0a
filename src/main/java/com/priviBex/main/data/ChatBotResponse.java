/*
 * Plain holder for a parsed chatbot reply. It carries the input text, a list of intents each given
 * as string pairs, and entities and traits that each map a name to a list of EntitiesWit. The
 * fields are public and can also be reached through the getters and setters.
 */
package com.priviBex.main.data;

import java.util.List;
import java.util.Map;

public class ChatBotResponse {
    public final String TAG="ChatBotResponse";
    public Map<String,List<EntitiesWit>> entities;
    public List<Map<String, String>> intents;
    public Map<String, List<EntitiesWit>> traits;
    public String text;

    public Map<String, List<EntitiesWit>> getEntities() {
        return entities;
    }

    public void setEntities(Map<String, List<EntitiesWit>> entities) {
        this.entities = entities;
    }

    public List<Map<String, String>> getIntents() {
        return intents;
    }

    public void setIntents(List<Map<String, String>> intents) {
        this.intents = intents;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, List<EntitiesWit>> getTraits() {
        return traits;
    }

    public void setTraits(Map<String, List<EntitiesWit>> traits) {
        this.traits = traits;
    }
}
