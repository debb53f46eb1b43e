// Stands for the app's backend: the flight scenarios ("process" files) the local replacement
// server hands out. They are the app's own mock-mode files (src/main/assets/processJSON_full.json
// and processJSON_lite.json, or the folder in the system property backend.assets), so the served
// scenario and the mock one are one definition.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

final class Scenario {

    private Scenario() {
    }

    static JsonObject full() {
        return read("processJSON_full.json");
    }

    static JsonObject lite() {
        return read("processJSON_lite.json");
    }

    /** The file's result, without the envelope the server adds itself. */
    private static JsonObject read(String name) {
        try (Reader reader = Files.newBufferedReader(
                Paths.get(System.getProperty("backend.assets", "src/main/assets"), name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("result");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
