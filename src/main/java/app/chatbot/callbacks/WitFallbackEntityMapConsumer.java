/*
 * Reads the name and confidence entries of one map-shaped entity and parses the confidence string
 * as a double, leaving the owner untouched.
 */
package app.chatbot.callbacks;

import com.priviBex.main.chatbot.ChatMainActivity;

import java.util.Map;
import java.util.function.Consumer;

public final class WitFallbackEntityMapConsumer implements Consumer {
    public final ChatMainActivity owner;

    public WitFallbackEntityMapConsumer(ChatMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object entity) {
        Map map = (Map) entity;
        if (map.get("name") != null) {
            String name = (String) map.get("name");
        }
        if (map.get("confidence") != null) {
            // The value must be a String holding a number, or this throws ClassCastException or
            // NumberFormatException.
            Double.parseDouble((String) map.get("confidence"));
        }
    }
}
