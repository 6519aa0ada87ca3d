/*
 * The stand-in backend's in-memory tables (part of the stand-in server, see StandInServer): each
 * table is a list of JSON rows, loaded from the seed files stubs/server/seed/*.json
 * ({"table": [rows]}; a table seeded by two files gets the rows of both) and changed by the
 * handlers as requests arrive; uploaded files are kept as bytes beside them (seeded from
 * stubs/server/seed/uploads).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class Store {

    /** Copy-on-write lists: a test may read a table while the server thread adds to it. */
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();

    /** The uploaded files' bytes by the path the server serves them under ("uploads/..."). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** A store holding the rows of every seed/*.json file on the class path, in name order. */
    static Store seeded() throws IOException {
        Store store = new Store();
        File folder;
        try {
            folder = new File(Store.class.getResource("/seed/").toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        File[] seeds = folder.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(seeds);
        for (File seed : seeds) {
            JsonObject file;
            try (Reader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
                file = JsonParser.parseReader(in).getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> table : file.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    store.table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        }
        // the seeded rows' uploads: seed/uploads/<folder>/<file> is served as uploads/<folder>/<file>
        Path uploads = folder.toPath().resolve("uploads");
        if (Files.isDirectory(uploads)) {
            try (Stream<Path> paths = Files.walk(uploads)) {
                for (Path file : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                    store.files.put("uploads/" + uploads.relativize(file).toString().replace(File.separatorChar, '/'),
                            Files.readAllBytes(file));
                }
            }
        }
        return store;
    }

    /** The rows of a table; an unknown table is empty. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** The rows whose field has the given value (compared as text). */
    public List<JsonObject> where(String table, String field, String value) {
        return select(table, row -> value != null && value.equals(text(row, field)));
    }

    public List<JsonObject> select(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The row with this id, or an empty row. */
    public JsonObject get(String table, String id) {
        JsonObject found = find(table, "id", id);
        return found == null ? new JsonObject() : found;
    }

    /** Adds the row; a row without "id" gets the next free number. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId(table));
        }
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, JsonObject row) {
        return table(table).remove(row);
    }

    public String nextId(String table) {
        long max = 0;
        for (JsonObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(text(row, "id")));
            } catch (NumberFormatException e) {
                // a non-numeric id takes no part in the numbering
            }
        }
        return String.valueOf(max + 1);
    }

    /** The field as text: "" when it is missing or JSON null. */
    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A row from name/value pairs. */
    public static JsonObject row(String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** "H:M" or "H:M:S" as the "HH:mm:ss" a time column keeps; "" when it is no time. */
    public static String time(String value) {
        String[] parts = (value + ":0").split(":");
        try {
            LocalTime time = LocalTime.of(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
            return time.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The rows as a JSON array (the rows themselves, not copies). */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
