/*
 * Folds one map entry of entity results into the activity's state: the key is cast to String, the
 * value is read as a list of EntitiesWit, and each entity whose confidence exceeds 0.3 is recorded
 * in the activity's entitiesByConfidence map keyed by that confidence, at most once per name.
 */
package app.download.listeners;

import com.priviBex.main.NewNavwowTBaseActivity;
import com.priviBex.main.data.EntitiesWit;

import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

public final class EntitiesConsumer implements BiConsumer {
    public final NewNavwowTBaseActivity activity;

    public EntitiesConsumer(NewNavwowTBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object key, Object value) {
        String entityKey = (String) key;
        Objects.requireNonNull(this.activity);
        for (EntitiesWit entitiesWit : (List<EntitiesWit>) value) {
            if (entitiesWit.getConfidence() != null) {
                // lastConfidence is overwritten for every entity that has a confidence, including
                // those at or below 0.3, so after the loop it holds the last one parsed; a
                // non-numeric confidence throws NumberFormatException.
                this.activity.lastConfidence = Double.parseDouble(entitiesWit.getConfidence());
                // A name already stored as any value is skipped, so the first qualifying
                // confidence seen for a name is the one kept.
                if (this.activity.lastConfidence > 0.3d && !this.activity.entitiesByConfidence.containsValue(entitiesWit.getName())) {
                    if (this.activity.entitiesByConfidence.containsKey(Double.valueOf(this.activity.lastConfidence))) {
                        // Step the key down until it is free so entities with equal confidence are all kept
                        Double confidenceKey = Double.valueOf(this.activity.lastConfidence);
                        do {
                            // Example: with 0.9 already taken, a second entity at 0.9 is stored at
                            // about 0.8999 and a third at about 0.8998, each step subtracting
                            // 0.0001.
                            confidenceKey = Double.valueOf(confidenceKey.doubleValue() - 1.0E-4d);
                        } while (this.activity.entitiesByConfidence.containsKey(confidenceKey));
                        this.activity.entitiesByConfidence.put(confidenceKey, entitiesWit.getName());
                    } else {
                        this.activity.entitiesByConfidence.put(Double.valueOf(this.activity.lastConfidence), entitiesWit.getName());
                    }
                    entitiesWit.getName();
                    Double.valueOf(this.activity.lastConfidence);
                }
            }
        }
    }
}
