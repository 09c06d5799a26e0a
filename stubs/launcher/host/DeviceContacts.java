package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.FileReader;
import java.io.Reader;

/**
 * Stand-in for the device's address book (not app code; Robolectric's device has no contacts
 * provider): the "com.android.contacts" provider answering queries with the rows of
 * stubs/data/device/contacts.json, one data row each, in the
 * columns asked for. A row's mimetype defaults to a phone number; has_phone_number is 1.
 */
public class DeviceContacts extends ContentProvider {

    /** Registers the address book on the current Robolectric device. */
    public static void install() {
        Robolectric.setupContentProvider(DeviceContacts.class, "com.android.contacts");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        try (Reader in = new FileReader("stubs/data/device/contacts.json")) {
            JsonArray rows = JsonParser.parseReader(in).getAsJsonArray();
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                if (!row.has("mimetype")) {
                    row.addProperty("mimetype", "vnd.android.cursor.item/phone_v2");
                }
                row.addProperty("has_phone_number", 1);
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    JsonElement v = row.get(projection[i]);
                    values[i] = v == null || v.isJsonNull() ? null
                            : v.getAsJsonPrimitive().isNumber() ? (Object) v.getAsLong() : v.getAsString();
                }
                cursor.addRow(values);
            }
        } catch (Exception e) {
            throw new IllegalStateException("device contacts unreadable", e);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
