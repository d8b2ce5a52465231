// Stand-in for Minecraft's resource identifier ("namespace:path").
package net.minecraft;

public record class_2960(String namespace, String path) {
    /**
     * Reads "namespace:path", with "minecraft" when the namespace is left out; null when either part
     * holds a character that identifiers do not allow.
     */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 1 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new class_2960(namespace, path) : null;
    }

    public String method_12836() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
