// Stand-in for the loaders' start: run with the agent, it starts the mod as Fabric does (every
// "main" entrypoint of fabric.mod.json), or as NeoForge does (each @Mod class constructed) when
// given "neoforge".
package host;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;

public final class Host {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    private Host() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("neoforge")) {
            startNeoForge();
        } else {
            startFabric();
        }
    }

    public static void startFabric() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    /** Constructs, for each neoforge.mods.toml on the class path, the @Mod class of its first mod id. */
    public static List<ModContainer> startNeoForge() throws Exception {
        List<ModContainer> containers = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            Matcher modId;
            try (InputStream input = url.openStream()) {
                modId = MOD_ID.matcher(new String(input.readAllBytes(), StandardCharsets.UTF_8));
            }
            if (!modId.find()) {
                continue;
            }
            URI uri = url.toURI();
            Path root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
            ModContainer container = new ModContainer(modId.group(1));
            ModLoadingContext.get().setActiveContainer(container);
            for (String className : modClasses(root)) {
                Class<?> modClass = Class.forName(className);
                if (modClass.getAnnotation(Mod.class).value().equals(container.getModId())) {
                    // Only a no-argument constructor is used, whereas NeoForge also builds @Mod
                    // classes whose constructor takes the mod's event bus, container or dist; such
                    // classes fail here with NoSuchMethodException.
                    modClass.getDeclaredConstructor().newInstance();
                }
            }
            containers.add(container);
        }
        return containers;
    }

    /** Classes whose bytes name the @Mod annotation, found without loading any other class. */
    private static List<String> modClasses(Path root) throws Exception {
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;")) {
                    String name = root.relativize(file).toString();
                    names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                }
            }
        }
        return names;
    }
}
