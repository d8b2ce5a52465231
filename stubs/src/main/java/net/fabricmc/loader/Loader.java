// Stand-in for Fabric Loader, with the start of the stand-in game: it runs the entrypoints of every
// fabric.mod.json on the class path, on the side the MixinAgent (which must be the JVM's -javaagent)
// applied the mixins for, then fires Fabric API's default-component event and starts the server.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.class_1792;
import net.minecraft.class_7923;
import net.minecraft.class_9323;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Loader {
    private static Path gameFolder = Path.of("");

    private Loader() {
    }

    /**
     * Starts the game in the given folder, or the working directory when it is empty. A mixin that
     * could not apply stops the start with Mixin's error.
     */
    public static MinecraftServer start(Path gameFolder) throws ReflectiveOperationException {
        Loader.gameFolder = gameFolder;
        // Loads every mixin target now, so that a mixin that cannot apply fails here.
        MixinEnvironment.getCurrentEnvironment().audit();
        if (MixinAgent.failure instanceof Error error) {
            throw error;
        } else if (MixinAgent.failure != null) {
            throw new IllegalStateException("Mixin failed", MixinAgent.failure);
        }
        for (ModInitializer initializer : entrypoints("main", ModInitializer.class)) {
            initializer.onInitialize();
        }
        if (MixinAgent.CLIENT) {
            for (ClientModInitializer initializer : entrypoints("client", ClientModInitializer.class)) {
                initializer.onInitializeClient();
            }
        }
        DefaultItemComponentEvents.MODIFY.invoker().modify((itemPredicate, builderConsumer) -> {
            for (class_1792 item : class_7923.field_41178) {
                if (itemPredicate.test(item)) {
                    class_9323.class_9324 builder = class_9323.method_57827().method_57839(item.method_57347());
                    builderConsumer.accept(builder, item);
                    item.setDefaultComponents(builder.method_57838());
                }
            }
        });
        MinecraftServer server = new MinecraftServer();
        server.method_29741();
        return server;
    }

    /**
     * The README's start: java -javaagent:stubs/target/stubs.jar [-Dfabric.side=server] -cp MOD_JAR
     * net.fabricmc.loader.Loader [GAME_FOLDER]
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        start(Path.of(args.length > 0 ? args[0] : ""));
        System.out.println("Started the " + (MixinAgent.CLIENT ? "client" : "dedicated server") + " with mods " + modIds().toList());
    }

    public static Path configFolder() {
        return gameFolder.resolve("config");
    }

    public static boolean isModLoaded(String id) {
        return modIds().anyMatch(id::equals);
    }

    private static Stream<String> modIds() {
        return Stream.concat(Stream.of("minecraft"), MixinAgent.MODS.stream().map(mod -> mod.get("id").getAsString()));
    }

    private static <T> List<T> entrypoints(String name, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : MixinAgent.MODS) {
            if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(name)) {
                for (JsonElement className : mod.getAsJsonObject("entrypoints").getAsJsonArray(name)) {
                    entrypoints.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
                }
            }
        }
        return entrypoints;
    }
}
