// Stand-in for Forge's mod loading: finds each mod by its META-INF/mods.toml, constructs its @Mod class and registers its subscribers.
package net.minecraftforge.fml.loading;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    /** The ids of the mods loaded, from their mods.toml. */
    public static final Set<String> MOD_IDS = new LinkedHashSet<>();

    private ModLoader() {}

    /** The folder or jar of each mod on the class path: where its META-INF/mods.toml is. */
    static List<Path> modRoots() throws IOException, URISyntaxException {
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException opened) {
                    // opened by an earlier look
                }
            }
            roots.add(Path.of(uri).getParent().getParent());
        }
        return roots;
    }

    /** The mixin configs that the mod's manifest names under MixinConfigs, where Forge reads them. */
    static List<String> mixinConfigs(Path root) throws IOException {
        Path manifest = root.resolve("META-INF/MANIFEST.MF");
        if (!Files.exists(manifest)) return List.of();
        try (InputStream in = Files.newInputStream(manifest)) {
            String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
            return configs == null ? List.of() : List.of(configs.trim().split("\\s*,\\s*"));
        }
    }

    /** Loads the mods: each @Mod class whose id its mods.toml declares, then its subscribers for this side. */
    public static void load(Dist dist) throws Exception {
        for (Path root : modRoots()) {
            String mods = Files.readString(root.resolve("META-INF/mods.toml")).split("\\[\\[dependencies")[0];
            Set<String> ids = new LinkedHashSet<>();
            for (Matcher id = MOD_ID.matcher(mods); id.find(); ) ids.add(id.group(1));
            List<String> mixinPackages = new ArrayList<>();
            for (String config : mixinConfigs(root)) {
                try (Reader reader = Files.newBufferedReader(root.resolve(config))) {
                    mixinPackages.add(new JsonParser().parse(reader).getAsJsonObject().get("package").getAsString() + ".");
                }
            }
            List<Class<?>> subscribers = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    // Mixin classes are never loaded directly: Mixin refuses them.
                    if (!name.endsWith(".class") || name.equals("module-info.class")
                            || mixinPackages.stream().anyMatch(name::startsWith)) continue;
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, ClassLoader.getSystemClassLoader());
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && ids.contains(mod.value())) type.getConstructor().newInstance();
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE
                            && List.of(subscriber.value()).contains(dist)) subscribers.add(type);
                }
            }
            subscribers.forEach(MinecraftForge.EVENT_BUS::register);
            MOD_IDS.addAll(ids);
        }
    }
}
