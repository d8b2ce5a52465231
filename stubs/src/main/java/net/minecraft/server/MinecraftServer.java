// Stand-in for Minecraft's server: it only records that it runs, since the stand-in has no world.
package net.minecraft.server;

public class MinecraftServer {
    private boolean running;

    public void method_29741() {
        running = true;
    }

    public boolean method_3806() {
        return running;
    }
}
