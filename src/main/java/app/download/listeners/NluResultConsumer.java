/*
 * Consumes a result map for the activity: when present, the "name" entry is cast to String and the
 * "confidence" entry is parsed as a double.
 */
package app.download.listeners;

import com.priviBex.main.NewNavwowTBaseActivity;

import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public final class NluResultConsumer implements Consumer {
    public final NewNavwowTBaseActivity activity;

    public NluResultConsumer(NewNavwowTBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Map map = (Map) obj;
        Objects.requireNonNull(this.activity);
        if (map.get("name") != null) {
            NewNavwowTBaseActivity baseActivity = this.activity;
            String name = (String) map.get("name");
            Objects.requireNonNull(baseActivity);
        }
        if (map.get("confidence") != null) {
            NewNavwowTBaseActivity baseActivity = this.activity;
            // A confidence that is not a numeric string throws NumberFormatException, and a
            // non-String value throws ClassCastException.
            Double.parseDouble((String) map.get("confidence"));
            Objects.requireNonNull(baseActivity);
        }
    }
}
