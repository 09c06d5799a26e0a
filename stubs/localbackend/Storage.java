/*
 * Local backend stand-in, storage side: S3 objects (path-style s3.amazonaws.com/<bucket>/<key> and
 * virtual-hosted <bucket>.s3.amazonaws.com/<key>, presigned URLs included: their query is not
 * checked), the Cognito Identity calls of CognitoCachingCredentialsProvider with a
 * developer-authenticated identity, and plain placeholder images for every other media URL.
 * Objects are read from stubs/data/backend/s3/<bucket>/<key>; PUTs land in a scratch folder that
 * reads see first. A missing image key gets a solid placeholder whose colour comes from its name.
 */
package localbackend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import localbackend.LocalBackend.Reply;

final class Storage {

    /** Signs the developer tokens and credentials of this server run. */
    static final byte[] SECRET = new SecureRandom().generateSeed(32);

    private Storage() {
    }

    // ---- S3 -------------------------------------------------------------------------------

    static Reply s3(String method, String host, String path, Headers headers, byte[] body) throws Exception {
        String bucket;
        String key;
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (host.startsWith("s3.") || host.startsWith("s3-")) {
            int slash = p.indexOf('/');
            bucket = slash < 0 ? p : p.substring(0, slash);
            key = slash < 0 ? "" : p.substring(slash + 1);
        } else {
            bucket = host.replaceAll("\\.s3[.-].*$", "");
            key = p;
        }
        File written = new File(LocalBackend.scratch, "s3/" + bucket + "/" + key);
        File shipped = LocalBackend.file("s3/" + bucket + "/" + key);
        switch (method) {
            case "PUT": {
                byte[] content = body;
                String sha = headers.getFirst("x-amz-content-sha256");
                // Chunk signatures and the request's own signature are never checked here: any
                // framing that parses is stored, unlike S3, which rejects a request or chunk whose
                // SigV4 signature does not match.
                if (sha != null && sha.startsWith("STREAMING-")) {
                    content = unchunk(body);
                }
                written.getParentFile().mkdirs();
                Files.write(written.toPath(), content);
                return new Reply(200, "application/xml", new byte[0]).header("ETag", '"' + md5(content) + '"');
            }
            case "GET":
            case "HEAD": {
                if (key.isEmpty()) {
                    // HeadBucket: the SDK asks each bucket's region once
                    return new Reply(200, "application/xml", new byte[0]).header("x-amz-bucket-region", "us-east-1");
                }
                File f = written.isFile() ? written : shipped;
                byte[] content = f.isFile() ? Files.readAllBytes(f.toPath()) : isImage(key) ? placeholder(bucket + "/" + key) : null;
                if (content == null) {
                    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                            + "<Message>The specified key does not exist.</Message><Key>" + key + "</Key></Error>";
                    return new Reply(404, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
                }
                return ranged(content, headers.getFirst("Range"), type(key))
                        .header("ETag", '"' + md5(content) + '"')
                        .header("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)))
                        .header("Accept-Ranges", "bytes");
            }
            // DELETE, POST and every other method get an empty 405 here, while S3 deletes the
            // object on DELETE and supports further operations.
            default:
                return new Reply(405, "application/xml", new byte[0]);
        }
    }

    /** Serves "bytes=a-b" / "bytes=a-" ranges with 206, the whole object otherwise. */
    static Reply ranged(byte[] content, String range, String type) {
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m == null || !m.matches()) {
            return new Reply(200, type, content);
        }
        // A start past the end is clamped rather than refused: for a 10-byte object, "bytes=20-"
        // gives from 10 and to 9, so the reply is a 206 with an empty body and "bytes 10-9/10",
        // where S3 answers 416. Suffix ranges such as "bytes=-500" do not match the pattern and
        // get the whole object with 200, where S3 sends the last 500 bytes with 206.
        int from = (int) Math.min(Long.parseLong(m.group(1)), content.length);
        int to = m.group(2).isEmpty() ? content.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), content.length - 1);
        byte[] part = java.util.Arrays.copyOfRange(content, from, Math.max(from, to + 1));
        return new Reply(206, type, part).header("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
    }

    /** Strips the aws-chunked framing ("size;chunk-signature=...\r\n data \r\n", ending with size 0). */
    static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int eol = indexOf(body, i);
            String head = new String(body, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(body, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    static int indexOf(byte[] b, int from) {
        for (int i = from; i + 1 < b.length; i++) {
            if (b[i] == '\r' && b[i + 1] == '\n') {
                return i;
            }
        }
        return b.length;
    }

    // ---- Cognito Identity ---------------------------------------------------------------------

    /** The developer-provider token VeldeLin hands out for an identity. */
    static String token(String identityId) throws Exception {
        return "dev." + Base64.getUrlEncoder().withoutPadding().encodeToString(hmac("token:" + identityId));
    }

    static String identityFor(String uid) {
        return "us-east-1:" + UUID.nameUUIDFromBytes(("uid:" + uid).getBytes(StandardCharsets.UTF_8));
    }

    static Reply cognito(String target, JsonObject req) throws Exception {
        String op = target == null ? "" : target.substring(target.lastIndexOf('.') + 1);
        String id = LocalBackend.str(req, "IdentityId");
        JsonObject logins = req.getAsJsonObject("Logins");
        String token = logins == null ? null : LocalBackend.str(logins, "cognito-identity.amazonaws.com");
        JsonObject out = new JsonObject();
        switch (op) {
            // IdentityPoolId is never read, and the identity comes only from the login token's
            // text, so the same token gives the same identity in any pool. Cognito, by contrast,
            // requires the pool id and keeps identities per pool.
            case "GetId":
                if (token == null) {
                    return awsError("NotAuthorizedException", "Unauthenticated access is not supported for this identity pool.");
                }
                out.addProperty("IdentityId", identityFor(token));
                return reply(out);
            case "GetCredentialsForIdentity": {
                if (id == null) {
                    return awsError("InvalidParameterException", "IdentityId is required");
                }
                if (token == null || !token.equals(token(id))) {
                    return awsError("NotAuthorizedException", "Invalid login token.");
                }
                out.addProperty("IdentityId", id);
                long expires = System.currentTimeMillis() / 1000 + 3600;
                JsonObject creds = new JsonObject();
                creds.addProperty("AccessKeyId", "ASIA" + hex(hmac("key:" + id)).substring(0, 16).toUpperCase(Locale.ROOT));
                creds.addProperty("SecretKey", Base64.getEncoder().encodeToString(hmac("secret:" + id + expires)).substring(0, 40));
                creds.addProperty("SessionToken", Base64.getEncoder().encodeToString(hmac("session:" + id + expires)));
                creds.addProperty("Expiration", expires);
                out.add("Credentials", creds);
                return reply(out);
            }
            default:
                return awsError("UnknownOperationException", "Unknown operation " + target);
        }
    }

    static Reply reply(JsonObject o) {
        return new Reply(200, "application/x-amz-json-1.1", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply awsError(String type, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("__type", type);
        o.addProperty("message", message);
        return new Reply(400, "application/x-amz-json-1.1", o.toString().getBytes(StandardCharsets.UTF_8))
                .header("x-amzn-ErrorType", type);
    }

    // ---- media -------------------------------------------------------------------------------

    /** data/media/<host>/<path> when present, else a placeholder image (videos and audio: 404). */
    static Reply media(String host, String path) throws IOException {
        File f = LocalBackend.file("media/" + host + path);
        if (f.isFile()) {
            return new Reply(200, type(path), Files.readAllBytes(f.toPath()));
        }
        if (path.matches("(?i).*\\.(mp4|m3u8|mp3|aac|wav|zip|pdf)$")) {
            return LocalBackend.error(404, "no media " + host + path);
        }
        return new Reply(200, path.toLowerCase(Locale.ROOT).endsWith(".webp") ? "image/webp" : "image/png", placeholder(host + path));
    }

    static boolean isImage(String key) {
        return key.matches("(?i).*\\.(png|jpe?g|webp|gif)$");
    }

    static String type(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".webp") ? "image/webp" : n.endsWith(".gif") ? "image/gif"
                : n.matches(".*\\.jpe?g$") ? "image/jpeg" : n.endsWith(".json") ? "application/json"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    /**
     * A solid image, coloured from the name's hash; "<n>by<n>" in the name gives its size, else
     * it is 512x512 (a sticker's size). WebP names get a lossless WebP, others a PNG (decoders
     * read the content, not the extension).
     */
    static byte[] placeholder(String name) throws IOException {
        Matcher m = Pattern.compile("(\\d{2,4})by(\\d{2,4})").matcher(name);
        boolean webp = name.toLowerCase(Locale.ROOT).endsWith(".webp");
        boolean sized = m.find();
        int w = sized ? Integer.parseInt(m.group(1)) : 512;
        int h = sized ? Integer.parseInt(m.group(2)) : 512;
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f) & 0xffffff;
        return webp ? webp(w, h, rgb) : png(w, h, rgb);
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream i = new DataOutputStream(ihdr);
        i.writeInt(w);
        i.writeInt(h);
        i.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(DataOutputStream d, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        d.writeInt(body.length);
        d.writeBytes(type);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }

    /** Lossless WebP (VP8L) of one colour: five one-symbol prefix codes, so the pixels take no bits. */
    static byte[] webp(int w, int h, int rgb) {
        long bits = 0;
        int n = 0;
        int[][] fields = {{w - 1, 14}, {h - 1, 14}, {0, 1}, {0, 3}, {0, 1}, {0, 1}, {0, 1},
                {1, 1}, {0, 1}, {1, 1}, {(rgb >> 8) & 0xff, 8},
                {1, 1}, {0, 1}, {1, 1}, {(rgb >> 16) & 0xff, 8},
                {1, 1}, {0, 1}, {1, 1}, {rgb & 0xff, 8},
                {1, 1}, {0, 1}, {1, 1}, {255, 8},
                {1, 1}, {0, 1}, {0, 1}, {0, 1}};
        ByteArrayOutputStream vp8l = new ByteArrayOutputStream();
        vp8l.write(0x2f);
        for (int[] f : fields) {
            bits |= ((long) f[0]) << n;
            n += f[1];
            while (n >= 8) {
                vp8l.write((int) (bits & 0xff));
                bits >>>= 8;
                n -= 8;
            }
        }
        if (n > 0) {
            vp8l.write((int) bits);
        }
        int size = vp8l.size();
        if (size % 2 == 1) {
            vp8l.write(0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le32(out, 12 + vp8l.size());
        out.writeBytes("WEBPVP8L".getBytes(StandardCharsets.US_ASCII));
        le32(out, size);
        out.writeBytes(vp8l.toByteArray());
        return out.toByteArray();
    }

    static void le32(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    // ---- hashing ------------------------------------------------------------------------------

    static byte[] hmac(String s) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
        return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] b) throws Exception {
        return hex(MessageDigest.getInstance("MD5").digest(b));
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}
