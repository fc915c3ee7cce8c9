// Stand-in for Minecraft's Language: the en_us lang files of the given namespaces.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> LINES = new HashMap<>();

    private Language() {}

    public static void load(Iterable<String> namespaces) throws java.io.IOException {
        for (String namespace : namespaces) {
            // Reads only en_us and only the named namespaces, where the game loads its selected
            // language from all resource packs.
            for (URL url : Collections.list(ClassLoader.getSystemResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> line : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                        LINES.put(line.getKey(), line.getValue().getAsString());
                    }
                }
            }
        }
    }

    public static String getOrDefault(String key) { return LINES.getOrDefault(key, key); }
}
