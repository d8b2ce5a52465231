// Stand-in for the Architectury API's platform queries, answered by the stand-in Fabric Loader.
package dev.architectury.platform;

import java.nio.file.Path;

import net.fabricmc.loader.Loader;

public final class Platform {
    private Platform() {
    }

    public static Path getConfigFolder() {
        return Loader.configFolder();
    }

    public static boolean isModLoaded(String id) {
        return Loader.isModLoaded(id);
    }
}
