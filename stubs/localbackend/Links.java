/*
 * Local backend stand-in, Branch side (the link service's API host, api2.branch.io, that the
 * served Branch SDK calls): the session requests (v1/install, v1/open) answer with the data of the
 * link the request names - the App Link that opened an activity (android_app_link_url) or a link
 * handed over in the intent's "branch" extra (android_push_identifier) - read from
 * stubs/data/backend/links/<alias>.json for https://privibex.app.link/<alias>. A link the folder
 * does not hold is no link click, and a URL on another host is a non-Branch link, as the SDK's
 * callers expect. v1/url makes a link of the posted data (kept in the scratch folder, so that it
 * opens again), v1/profile keeps the user's identity; the other calls (close, events) get an
 * empty answer.
 */
package localbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicLong;

import localbackend.LocalBackend.Reply;

final class Links {

    /** The app's link domain: the host of its links and of the manifest's link intent filter. */
    static final String DOMAIN = "privibex.app.link";
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    private Links() {
    }

    static boolean serves(String host) {
        return host.endsWith(".branch.io");
    }

    static Reply handle(String path, JsonObject req) throws Exception {
        switch (path) {
            case "/v1/install": return session(req, true);
            case "/v1/open": return session(req, false);
            case "/v1/url": return create(req);
            case "/v1/profile": return profile(req);
            default: return LocalBackend.json(200, new JsonObject());
        }
    }

    /** An id the SDK keeps as it was sent, else a new one. */
    private static String id(JsonObject req, String key) {
        String id = LocalBackend.str(req, key);
        return id == null || id.equals("bnc_no_value") ? Long.toString(IDS.incrementAndGet()) : id;
    }

    private static Reply session(JsonObject req, boolean install) {
        String url = LocalBackend.str(req, "android_app_link_url");
        if (url == null) {
            url = LocalBackend.str(req, "android_push_identifier");
        }
        JsonObject data = new JsonObject();
        JsonObject link = url == null ? null : link(url);
        if (link != null) {
            data = link;
            data.addProperty("~referring_link", url);
        } else if (url != null && !DOMAIN.equalsIgnoreCase(URI.create(url).getHost())) {
            data.addProperty("+non_branch_link", url);
        }
        data.addProperty("+clicked_branch_link", link != null);
        data.addProperty("+is_first_session", install);
        JsonObject reply = new JsonObject();
        reply.addProperty("session_id", Long.toString(IDS.incrementAndGet()));
        reply.addProperty("identity_id", id(req, "identity_id"));
        reply.addProperty("device_fingerprint_id", id(req, "device_fingerprint_id"));
        reply.addProperty("link", userLink(req, reply.get("identity_id").getAsString()));
        reply.addProperty("data", data.toString());
        return LocalBackend.json(200, reply);
    }

    /** The data of a link of the app's domain: the data folder's, else one made by v1/url; or null. */
    private static JsonObject link(String url) {
        URI uri = URI.create(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (!DOMAIN.equalsIgnoreCase(uri.getHost()) || path.length() < 2) {
            return null;
        }
        String alias = path.substring(path.lastIndexOf('/') + 1) + ".json";
        for (File f : new File[] {LocalBackend.file("links/" + alias), new File(LocalBackend.scratch, "links/" + alias)}) {
            if (f.isFile()) {
                return LocalBackend.read(f).getAsJsonObject();
            }
        }
        return null;
    }

    /** A short link: the posted data with the link's channel, feature, stage, campaign and tags. */
    private static Reply create(JsonObject req) throws Exception {
        String alias = LocalBackend.str(req, "alias");
        if (alias == null || alias.isEmpty()) {
            alias = Long.toString(IDS.incrementAndGet(), 36);
        } else if (link("https://" + DOMAIN + "/" + alias) != null) {
            return LocalBackend.error(409, "alias taken");
        }
        JsonElement posted = req.get("data");
        JsonObject data = posted != null && posted.isJsonObject() ? posted.getAsJsonObject() : new JsonObject();
        for (String key : new String[] {"channel", "feature", "stage", "campaign", "tags"}) {
            if (req.has(key)) {
                data.add("~" + key, req.get(key));
            }
        }
        File f = new File(LocalBackend.scratch, "links/" + alias + ".json");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject reply = new JsonObject();
        reply.addProperty("url", "https://" + DOMAIN + "/" + alias);
        return LocalBackend.json(200, reply);
    }

    private static Reply profile(JsonObject req) {
        JsonObject reply = new JsonObject();
        reply.addProperty("identity_id", id(req, "identity_id"));
        reply.addProperty("link", userLink(req, reply.get("identity_id").getAsString()));
        return LocalBackend.json(200, reply);
    }

    /** The user's own link, which the SDK keeps as the base of long links. */
    private static String userLink(JsonObject req, String identityId) {
        return "https://" + DOMAIN + "/a/" + LocalBackend.str(req, "branch_key") + "?%24identity_id=" + identityId;
    }
}
