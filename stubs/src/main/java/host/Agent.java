// Stand-in for the mod loader's mixin bootstrap: a java agent that reads every fabric.mod.json on
// the class path, hands its mixin configs to the real Mixin library and applies them as classes load.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    static IMixinTransformer transformer;

    private Agent() {
    }

    /** The agent's argument "server" selects the dedicated-server side; anything else the client. */
    public static void premain(String side, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide("server".equals(side) ? MixinEnvironment.Side.SERVER : MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : modJsons()) {
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    // Each entry is read as a plain string, whereas fabric.mod.json also allows an
                    // object with "config" and "environment" here; such an entry makes getAsString
                    // throw instead of being loaded for its side.
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            private final ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);

            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || busy.get() || name.startsWith("org/spongepowered/") || name.startsWith("host/")) {
                    return null;
                }
                busy.set(true);
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } finally {
                    busy.set(false);
                }
            }
        });
    }

    /** Every fabric.mod.json on the class path, parsed. */
    public static List<JsonObject> modJsons() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new JsonParser().parse(reader).getAsJsonObject());
                }
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Cannot read fabric.mod.json", exception);
        }
        return mods;
    }
}
