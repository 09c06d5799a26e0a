/*
 * Ranks entity names by confidence in the owner's sorted map. Each entity whose confidence parses
 * above 0.6, and whose name is not yet a value there, is stored keyed by that confidence. The
 * owner's confidence field is overwritten for each parsed entity, so after the call it holds the
 * last one parsed.
 */
package app.chatbot.callbacks;

import com.priviBex.main.chatbot.ChatMainActivity;
import com.priviBex.main.data.EntitiesWit;

import java.util.List;
import java.util.TreeMap;
import java.util.function.BiConsumer;

public final class WitEntityListConsumer implements BiConsumer {
    /**
     * Activity whose confidence field and rankedIntents map this callback reads and writes.
     */
    public final ChatMainActivity owner;

    public WitEntityListConsumer(ChatMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object intent, Object entities) {
        // The intent argument is not used; only the entity list drives the ranking.
        List list = (List) entities;
        for (EntitiesWit wit : (List<EntitiesWit>) list) {
            if (wit.getConfidence() != null) {
                ChatMainActivity activity = owner;
                // A non-numeric confidence string throws NumberFormatException here and stops
                // processing of the rest of the list.
                activity.confidence = Double.parseDouble(wit.getConfidence());
                // The bound is strict, so exactly 0.6 is skipped, and the containsValue check
                // keeps each name at most once in the map.
                if (activity.confidence > 0.6 && !activity.rankedIntents.containsValue(wit.getName())) {
                    Double key;
                    TreeMap<Double, String> rankedIntents;
                    // Map keys must be unique, so a tied confidence takes the next free value
                    // 0.0001 lower: with 0.8 and 0.7999 already taken, the key becomes about
                    // 0.7998.
                    if (activity.rankedIntents.containsKey(activity.confidence)) {
                        // step below the taken confidence until a free key is found
                        double candidate = activity.confidence;
                        while (true) {
                            key = candidate - 0.0001;
                            if (!activity.rankedIntents.containsKey(key)) {
                                break;
                            }
                            candidate = key;
                        }
                        rankedIntents = activity.rankedIntents;
                    } else {
                        rankedIntents = activity.rankedIntents;
                        key = activity.confidence;
                    }
                    rankedIntents.put(key, wit.getName());
                    wit.getName();
                }
            }
        }
    }
}
