/*
 * Local backend stand-in, API Gateway side: the operations that the app calls of the @Service
 * clients in priviBex.backend, VeldeLin, SolviZa and polygonMint, answered by endpoint host and
 * operation path (the stage, the first path segment, is skipped). Every list is computed from the
 * data folder (its layout is given above each method below); JSON keys are
 * the models' @SerializedName keys, and lists are never null.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import localbackend.LocalBackend.Reply;

final class Api {

    private Api() {
    }

    static boolean serves(String host) {
        return host.endsWith("-api.example") || host.matches("service-[a-z]\\.example");
    }

    static Reply handle(String host, String path, JsonObject req) throws Exception {
        int slash = path.indexOf('/', 1);
        String op = slash < 0 ? "/" : path.substring(slash);
        switch (host + op) {
            case "movienow-api.example/movienow": return ok(movies("now", req, false, "listMovieDB"));
            case "movienow-api.example/movierecent": return ok(movies("recent", req, false, "listMoviesdbRecent"));
            case "movienow-api.example/movieold": return ok(movies("old", req, false, "listMoviesdbOlder"));
            case "moviesynch-api.example/moviesnew": return ok(movies("now", req, true, "listMoviesDbDeleta"));
            case "moviesynch-api.example/moviesrecent": return ok(movies("recent", req, true, "listMoviesdbRecentDelta"));
            case "moviesynch-api.example/moviesold": return ok(movies("old", req, true, "listMoviesdbOlderDelta"));
            case "multifeed-api.example/feeds":
            case "multifeed-api.example/feedsdelta": return ok(feeds(req));
            case "multifeed-api.example/postdetails": return ok(postDetails(req));
            case "multifeed-api.example/crosswords":
            case "multifeed-api.example/crosswordsdelta": return ok(crosswords(req));
            case "multifeed-api.example/getcustomsticker": return ok(customStickers(req, false, "custompackList"));
            case "stickerpack-api.example/getcustompack": return ok(customStickers(req, true, "custompackListDelta"));
            case "multifeed-api.example/stickerdetails": return ok(packList());
            case "stickerpack-api.example/getpack": return ok(pack(LocalBackend.str(req, "stickerpackename"), "stickers"));
            case "service-a.example/": return ok(auth(req));
            case "service-b.example/updateuid": return ok(updateUid(req));
            case "service-b.example/getnumbermapping": return ok(numberMapping(req));
            case "mint-api.example/nftstickers": return ok(pack(LocalBackend.str(req, "stickerpackename"), "stickers"));
            case "mint-api.example/nftpayrequest":
            case "mint-api.example/delayedtransfer": return ok(mint(op, req));
            default: return LocalBackend.error(403, "Missing Authentication Token");
        }
    }

    static Reply ok(JsonObject o) {
        return LocalBackend.json(200, o);
    }

    static JsonObject with(String key, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add(key, a);
        return o;
    }

    // ---- movies: movies/<now|recent|old>/*.json, one movie each -------------------------------
    // keys of the movie models (movie, anchor, booking, songs, promos, ...) plus "timeofchange"
    // (ms) and "transaction" (ADD / UPDATE / REMOVE) and an optional "priority".

    /**
     * Current list (not REMOVEd, by priority then newest first) or, for the delta calls, every
     * change after lastUpdateTime ("0L" reads as 0), oldest first; at most maxCount.
     */
    static JsonObject movies(String section, JsonObject req, boolean delta, String key) {
        long after = LocalBackend.num(req, "lastUpdateTime", 0);
        long max = LocalBackend.num(req, "maxCount", Long.MAX_VALUE);
        Comparator<JsonObject> order = delta ? Comparator.comparingLong(m -> LocalBackend.num(m, "timeofchange", 0))
                : Comparator.<JsonObject>comparingLong(m -> LocalBackend.num(m, "priority", Long.MAX_VALUE))
                .thenComparing(Comparator.<JsonObject>comparingLong(m -> LocalBackend.num(m, "timeofchange", 0)).reversed());
        List<JsonObject> rows = LocalBackend.rows("movies/" + section).stream()
                .filter(m -> LocalBackend.num(m, "timeofchange", 0) > after)
                .filter(m -> delta || !"REMOVE".equals(LocalBackend.str(m, "transaction")))
                .sorted(order).limit(max).collect(Collectors.toList());
        for (JsonObject m : rows) {
            if (!m.has("transaction")) {
                m.addProperty("transaction", "ADD");
            }
        }
        return with(key, rows);
    }

    // ---- feeds: feeds/<celebid>.json, an array of posts --------------------------------------
    // keys of FeedresponsePostsListItem; postid starts with 12 digits (yyMMddHHmmss) that order it;
    // an optional "detailposturls" array feeds /postdetails.

    static List<JsonObject> posts() {
        List<JsonObject> posts = new ArrayList<>();
        File[] files = LocalBackend.file("feeds").listFiles((d, n) -> n.endsWith(".json"));
        for (File f : files == null ? new File[0] : files) {
            String celeb = f.getName().replaceAll("\\.json$", "");
            for (JsonObject p : rowsOf(f)) {
                if (!p.has("celebid")) {
                    p.addProperty("celebid", celeb);
                }
                posts.add(p);
            }
        }
        return posts;
    }

    static List<JsonObject> rowsOf(File f) {
        JsonElement e = LocalBackend.read(f);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement one : e.isJsonArray() ? e.getAsJsonArray() : LocalBackend.single(e)) {
            rows.add(one.getAsJsonObject());
        }
        return rows;
    }

    static long postNumber(JsonObject p) {
        String id = String.valueOf(LocalBackend.str(p, "postid"));
        return id.matches("\\d{12}.*") ? Long.parseLong(id.substring(0, 12)) : 0;
    }

    /** Posts of the asked celebids ("All": every one), newer than topostid, older than frompostid, newest first, at most count. */
    static JsonObject feeds(JsonObject req) {
        Set<String> ids = new HashSet<>();
        if (req.has("ids") && req.get("ids").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("ids")) {
                ids.add(LocalBackend.str(e.getAsJsonObject(), "celebid"));
            }
        }
        boolean all = ids.isEmpty() || ids.contains("All");
        long to = LocalBackend.num(req, "topostid", -1);
        long from = LocalBackend.num(req, "frompostid", Long.MAX_VALUE);
        List<JsonObject> posts = posts().stream()
                .filter(p -> all || ids.contains(LocalBackend.str(p, "celebid")))
                .filter(p -> postNumber(p) > to && postNumber(p) < from)
                .sorted(Comparator.comparing((JsonObject p) -> LocalBackend.str(p, "postid")).reversed())
                .limit(LocalBackend.num(req, "count", 50)).collect(Collectors.toList());
        return with("postsList", posts);
    }

    /** The image urls of the post whose assetURL is the asked assetId: its detailposturls, else its own image. */
    static JsonObject postDetails(JsonObject req) {
        String asset = LocalBackend.str(req, "assetId");
        JsonArray urls = new JsonArray();
        for (JsonObject p : posts()) {
            if (asset != null && asset.equals(LocalBackend.str(p, "assetURL"))) {
                if (p.has("detailposturls")) {
                    urls.addAll(p.getAsJsonArray("detailposturls"));
                } else {
                    urls.add("https://s3.amazonaws.com/example-userfiles-bucket/public/" + asset + ".jpg");
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("detailposturls", urls);
        return o;
    }

    // ---- crosswords: crosswords/*.json {celebname, available, puzzlename, puzurl} ---------------

    static JsonObject crosswords(JsonObject req) {
        return with("listCrossWord", LocalBackend.rows("crosswords").stream()
                .limit(LocalBackend.num(req, "maxcount", Long.MAX_VALUE)).collect(Collectors.toList()));
    }

    // ---- custom stickers: customstickers/*.json ---------------------------------------------------
    // keys of CustomStickerResponseCustompackListItem plus "timeofchange" and "transaction".

    /** The pack's (or "All") stickers; for the delta call those changed after updateTime, REMOVEs included. */
    static JsonObject customStickers(JsonObject req, boolean delta, String key) {
        String pack = LocalBackend.str(req, "custompackName");
        long after = delta ? LocalBackend.num(req, "updateTime", 0) : Long.MIN_VALUE;
        List<JsonObject> rows = LocalBackend.rows("customstickers").stream()
                .filter(s -> pack == null || pack.equals("All") || pack.equals(LocalBackend.str(s, "custompackName")))
                .filter(s -> delta ? LocalBackend.num(s, "timeofchange", 0) > after : !"REMOVE".equalsIgnoreCase(LocalBackend.str(s, "transaction")))
                .sorted(Comparator.comparingLong(s -> LocalBackend.num(s, "timeofchange", 0)))
                .collect(Collectors.toList());
        if (delta) {
            rows.forEach(s -> s.addProperty("timeofchange", String.valueOf(LocalBackend.num(s, "timeofchange", 0))));
        }
        return with(key, rows);
    }

    // ---- sticker packs: stickerpacks/<pack>.json ------------------------------------------------
    // {packName, tamilName, packUrl, priority, viewCount, stickers: ["a.webp", ...],
    //  metadata: {"a.webp": {extra keys}}}; the files are S3 keys
    // protected/stickerpacks/<pack>/<stickers|tamilstickers|avatar>/<name> (placeholders unless
    // s3/ holds them).

    static JsonObject packList() {
        List<JsonObject> packs = new ArrayList<>();
        for (JsonObject p : LocalBackend.rows("stickerpacks")) {
            if (p.has("premium")) continue; // premium packs come only with a purchase (mint /nftstickers)
            JsonObject item = new JsonObject();
            for (String k : new String[]{"packName", "tamilName", "packUrl", "priority", "viewCount"}) {
                if (p.has(k)) {
                    item.add(k, p.get(k));
                }
            }
            item.addProperty("stickerCount", String.valueOf(p.has("stickers") ? p.getAsJsonArray("stickers").size() : 0));
            packs.add(item);
        }
        packs.sort(Comparator.comparingLong(p -> LocalBackend.num(p, "priority", Long.MAX_VALUE)));
        return with("stickerpackList", packs);
    }

    /** The named pack and one metadata row {"Name": file, ...extra} per sticker; an unknown pack has no metadata. */
    static JsonObject pack(String name, String listKey) {
        JsonObject out = new JsonObject();
        JsonArray meta = new JsonArray();
        File f = LocalBackend.file("stickerpacks/" + name + ".json");
        if (name != null && f.isFile()) {
            JsonObject p = LocalBackend.read(f).getAsJsonObject();
            out.addProperty("pack", name);
            out.add("url", p.get("packUrl"));
            out.add("priority", p.get("priority"));
            out.add("viewCount", p.get("viewCount"));
            JsonObject extra = p.has("metadata") ? p.getAsJsonObject("metadata") : new JsonObject();
            for (JsonElement s : p.has(listKey) ? p.getAsJsonArray(listKey) : new JsonArray()) {
                JsonObject row = extra.has(s.getAsString()) ? extra.getAsJsonObject(s.getAsString()).deepCopy() : new JsonObject();
                row.addProperty("Name", s.getAsString());
                meta.add(row);
            }
        }
        out.add("metadata", meta);
        return out;
    }

    // ---- VeldeLin: a developer token and identity id for a uid ----------------------------------

    static JsonObject auth(JsonObject req) throws Exception {
        String uid = LocalBackend.str(req, "uid");
        if (uid == null || uid.isEmpty()) {
            throw new IllegalArgumentException("uid is required");
        }
        String identity = Storage.identityFor(uid);
        JsonObject o = new JsonObject();
        o.addProperty("token", Storage.token(identity));
        o.addProperty("identityId", identity);
        return o;
    }

    // ---- SolviZa: phone number -> uid, from numbers/*.json [{Number, ID}] and /updateuid -----------

    static File numbersWritten() {
        return new File(LocalBackend.scratch, "numbers.json");
    }

    static synchronized JsonObject updateUid(JsonObject req) throws Exception {
        String number = LocalBackend.str(req, "Number");
        String id = LocalBackend.str(req, "ID");
        if (number == null || id == null) {
            throw new IllegalArgumentException("Number and ID are required");
        }
        JsonArray all = numbersWritten().isFile() ? LocalBackend.read(numbersWritten()).getAsJsonArray() : new JsonArray();
        all.add(req);
        Files.write(numbersWritten().toPath(), all.toString().getBytes(StandardCharsets.UTF_8));
        return new JsonObject();
    }

    /** For each asked number (any array or string member of the request), the uid last mapped to it. */
    static JsonObject numberMapping(JsonObject req) {
        List<JsonObject> known = LocalBackend.rows("numbers");
        if (numbersWritten().isFile()) {
            LocalBackend.read(numbersWritten()).getAsJsonArray().forEach(e -> known.add(e.getAsJsonObject()));
        }
        Set<String> asked = new HashSet<>();
        for (String k : req.keySet()) {
            JsonElement v = req.get(k);
            for (JsonElement e : v.isJsonArray() ? v.getAsJsonArray() : LocalBackend.single(v)) {
                if (e.isJsonPrimitive()) {
                    asked.add(digits(e.getAsString()));
                }
            }
        }
        JsonArray found = new JsonArray();
        for (JsonObject k : known) {
            if (asked.contains(digits(LocalBackend.str(k, "Number")))) {
                found.add(k);
            }
        }
        JsonObject o = new JsonObject();
        o.add("MappedUsers", found);
        return o;
    }

    static String digits(String s) {
        String d = String.valueOf(s).replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    // ---- polygonMint: "Success" in body once every field of the request is given ----------------

    static JsonObject mint(String op, JsonObject req) {
        List<String> missing = new ArrayList<>();
        String[] needed = op.equals("/nftpayrequest")
                ? new String[]{"chainAddress", "nftpackName", "nftUserid", "productId", "purchaseToken"}
                : new String[]{"chainAddress", "nftpackName", "nftUserid"};
        for (String k : needed) {
            String v = LocalBackend.str(req, k);
            if (v == null || v.trim().isEmpty()) {
                missing.add(k);
            }
        }
        JsonObject o = new JsonObject();
        o.add("body", new JsonPrimitive(missing.isEmpty() ? "Success" : "Missing " + String.join(", ", missing)));
        return o;
    }
}
