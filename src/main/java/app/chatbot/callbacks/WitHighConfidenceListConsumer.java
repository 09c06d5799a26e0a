/*
 * Ranks entity names by confidence in the owner's sorted map, admitting any entity whose
 * confidence parses above 0.3 and whose name is not yet stored. Each entity with a confidence
 * overwrites the owner's confidence field, so after the call it holds the last value parsed.
 */
package app.chatbot.callbacks;

import com.priviBex.main.chatbot.ChatMainActivity;
import com.priviBex.main.data.EntitiesWit;

import java.util.List;
import java.util.TreeMap;
import java.util.function.BiConsumer;

public final class WitHighConfidenceListConsumer implements BiConsumer {
    public final ChatMainActivity owner;

    public WitHighConfidenceListConsumer(ChatMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object intent, Object entities) {
        // Entities arrive as a raw list; the intent argument goes unused.
        List list = (List) entities;
        for (EntitiesWit wit : (List<EntitiesWit>) list) {
            if (wit.getConfidence() != null) {
                ChatMainActivity activity = owner;
                // Parsing throws NumberFormatException on non-numeric text, which aborts the loop
                // for the remaining entities.
                activity.confidence = Double.parseDouble(wit.getConfidence());
                // Confidences of 0.3 or lower, and names already ranked, are left out.
                if (activity.confidence > 0.3 && !activity.rankedIntents.containsValue(wit.getName())) {
                    Double key;
                    TreeMap<Double, String> rankedIntents;
                    // Ties are broken by stepping 0.0001 below until a key is free: with 0.5
                    // taken, a second 0.5 is stored at about 0.4999.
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
