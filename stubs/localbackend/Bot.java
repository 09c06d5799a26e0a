/*
 * Local backend stand-in, understanding side: Wit.ai GET /message?q=... and the Custom Search
 * JSON API (cse.list, GET /customsearch/v1) that model/ImageSearchModel calls.
 * Wit: the intents and entities the app handles are the ChatBots/<intent>/<entity> dialogs of the
 * Firebase seed data (stubs/data/database/ChatBots...); an entity matches the message by the words
 * of its name (camelCase and separators split) and of its phrases in wit/keywords.json
 * {"<entity>": [phrases]}; its confidence is the largest share of one phrase's words (the name
 * counting as a phrase) that the message holds. The wit$greetings trait comes
 * from the words of wit/greetings.json. Search: items of imagesearch/*.json {title, link,
 * displayLink, ...} ranked by the query words their titles hold, rarer words weighing more.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import localbackend.LocalBackend.Reply;

final class Bot {

    private Bot() {
    }

    /** Lower-case words: letters and digits of any script; "PunchDialog" gives punch, dialog. */
    static Set<String> words(String text) {
        Set<String> w = new LinkedHashSet<>();
        String split = String.valueOf(text).replaceAll("(\\p{Ll})(\\p{Lu})", "$1 $2");
        for (String s : split.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{M}\\p{N}]+")) {
            if (!s.isEmpty()) {
                w.add(s);
            }
        }
        return w;
    }

    // ---- Wit.ai ------------------------------------------------------------------------------

    static Reply wit(String path, Map<String, String> q) {
        if (!path.equals("/message")) {
            return LocalBackend.error(404, "unknown Wit path " + path);
        }
        String text = q.get("q");
        if (text == null || text.trim().isEmpty()) {
            return LocalBackend.error(400, "missing q");
        }
        Set<String> said = words(text);
        JsonObject keywords = json(LocalBackend.file("wit/keywords.json"));
        JsonObject entities = new JsonObject();
        Map<String, Double> intents = new HashMap<>();
        JsonElement seed = tree(new File(LocalBackend.data.getParentFile(), "database"), "ChatBots");
        JsonObject bots = seed.isJsonObject() ? seed.getAsJsonObject() : new JsonObject();
        for (String intent : bots.keySet()) {
            if (!bots.get(intent).isJsonObject()) {
                continue;
            }
            for (String entity : bots.getAsJsonObject(intent).keySet()) {
                // each phrase (the name, each keyword entry) scores alone; the best one counts
                List<Set<String>> phrases = new ArrayList<>();
                phrases.add(words(entity));
                if (keywords.has(entity)) {
                    keywords.getAsJsonArray(entity).forEach(k -> phrases.add(words(k.getAsString())));
                }
                double best = 0;
                for (Set<String> own : phrases) {
                    // Confidence here is the share of one phrase's words that the message holds,
                    // unlike Wit.ai, which scores with its trained model. For example, a two-word
                    // phrase with one word said scores 0.5.
                    best = Math.max(best, (double) own.stream().filter(said::contains).count() / Math.max(1, own.size()));
                }
                if (best == 0) {
                    continue;
                }
                double confidence = Math.round(1000.0 * best) / 1000.0;
                JsonObject e = new JsonObject();
                e.addProperty("id", Integer.toHexString(entity.hashCode()));
                e.addProperty("name", entity);
                e.addProperty("role", entity);
                e.addProperty("body", text);
                e.addProperty("value", entity);
                e.addProperty("type", "value");
                e.addProperty("confidence", confidence);
                JsonArray list = new JsonArray();
                list.add(e);
                entities.add(entity + ":" + entity, list);
                intents.merge(intent, confidence, Math::max);
            }
        }
        JsonArray intentList = new JsonArray();
        intents.entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed()).forEach(i -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.toHexString(i.getKey().hashCode()));
            o.addProperty("name", i.getKey());
            o.addProperty("confidence", i.getValue());
            intentList.add(o);
        });
        JsonObject traits = new JsonObject();
        JsonElement greetings = json(LocalBackend.file("wit/greetings.json")).get("words");
        long greeted = 0;
        for (JsonElement g : greetings == null ? new JsonArray() : greetings.getAsJsonArray()) {
            greeted += said.contains(g.getAsString().toLowerCase(Locale.ROOT)) ? 1 : 0;
        }
        if (greeted > 0) {
            JsonObject t = new JsonObject();
            t.addProperty("id", "greetings");
            t.addProperty("value", "true");
            // Wit.ai gives this trait a model score. Here it is 0.5 plus half the share of
            // greeting words. For example, one greeting among four words gives round(500 + 125) /
            // 1000 = 0.625.
            t.addProperty("confidence", Math.round(500.0 + 500.0 * greeted / said.size()) / 1000.0);
            JsonArray list = new JsonArray();
            list.add(t);
            traits.add("wit$greetings", list);
        }
        JsonObject out = new JsonObject();
        out.addProperty("text", text);
        out.add("intents", intentList);
        out.add("entities", entities);
        out.add("traits", traits);
        return LocalBackend.json(200, out);
    }

    static JsonObject json(File f) {
        return f.isFile() ? LocalBackend.read(f).getAsJsonObject() : new JsonObject();
    }

    /** The JSON subtree "name" of a seed folder: name.json merged with the files under name/. */
    static JsonElement tree(File dir, String name) {
        File f = new File(dir, name + ".json");
        JsonElement base = f.isFile() ? LocalBackend.read(f) : new JsonObject();
        File[] children = new File(dir, name).listFiles();
        if (children == null || !base.isJsonObject()) {
            return base;
        }
        JsonObject o = base.getAsJsonObject();
        for (File c : children) {
            String child = c.getName().replaceAll("\\.json$", "");
            if (c.isDirectory() || c.getName().endsWith(".json")) {
                o.add(child, tree(new File(dir, name), child));
            }
        }
        return o;
    }

    // ---- Custom Search -------------------------------------------------------------------------

    static Reply search(Map<String, String> q) {
        if (isBlank(q.get("key")) || isBlank(q.get("cx"))) {
            return LocalBackend.error(isBlank(q.get("key")) ? 403 : 400, "The request is missing a valid API key or cx.");
        }
        Set<String> asked = words(q.get("q"));
        List<JsonObject> items = LocalBackend.rows("imagesearch");
        Map<String, Integer> df = new HashMap<>();
        for (JsonObject i : items) {
            for (String w : words(LocalBackend.str(i, "title"))) {
                df.merge(w, 1, Integer::sum);
            }
        }
        Map<JsonObject, Double> score = new HashMap<>();
        for (JsonObject i : items) {
            double s = 0;
            for (String w : words(LocalBackend.str(i, "title"))) {
                if (asked.contains(w)) {
                    // Ranking sums log(items / df) over the query words a title holds, unlike
                    // Google's own ranking. For example, with 10 items, a word found in 2 titles
                    // adds ln 5 ≈ 1.61.
                    s += Math.log((double) items.size() / df.get(w));
                }
            }
            if (s > 0) {
                score.put(i, s);
            }
        }
        List<JsonObject> ranked = new ArrayList<>(score.keySet());
        ranked.sort(Comparator.comparingDouble((JsonObject i) -> score.get(i)).reversed()
                .thenComparing(i -> String.valueOf(LocalBackend.str(i, "title"))));
        int start = (int) Math.max(1, LocalBackend.num(toJson(q), "start", 1));
        // Any num is taken here, whereas the live Custom Search API accepts num only from 1 to 10
        // and answers 400 otherwise.
        int num = (int) LocalBackend.num(toJson(q), "num", 10);
        JsonArray page = new JsonArray();
        for (JsonObject i : ranked.subList(Math.min(start - 1, ranked.size()), Math.min(start - 1 + num, ranked.size()))) {
            JsonObject r = i.deepCopy();
            r.addProperty("kind", "customsearch#result");
            if (!r.has("displayLink")) {
                r.addProperty("displayLink", String.valueOf(LocalBackend.str(i, "link")).replaceAll("^https?://([^/]+).*", "$1"));
            }
            page.add(r);
        }
        JsonObject info = new JsonObject();
        info.addProperty("totalResults", String.valueOf(ranked.size()));
        JsonObject out = new JsonObject();
        out.addProperty("kind", "customsearch#search");
        out.add("searchInformation", info);
        out.add("items", page);
        return LocalBackend.json(200, out);
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonObject toJson(Map<String, String> q) {
        JsonObject o = new JsonObject();
        q.forEach(o::addProperty);
        return o;
    }
}
