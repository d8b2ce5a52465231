/*
 * Runs Loader.main in a child JVM that uses this JVM's executable, its -javaagent options and its
 * class path, then checks the exit code and the combined output. The server-side run, with
 * dumpFoods on, expects a start message naming both mods and a dump file. The other run puts
 * beside the mod a mod whose required mixin targets a missing method, and expects exit 1, Mixin's
 * InvalidInjectionException and no start message.
 */
package io.github.elvitec.fafhungeroverhaul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The README's start, as a new JVM with the agent this one has.
 */
class ServerStartTest {
    @TempDir
    Path game;

    String run(int expectedExit, String classPath, String... options) throws Exception {
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow()));
        // The agent options are copied because the mixins are applied by the -javaagent; a child
        // without them would start with no mixins applied.
        ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(argument -> argument.startsWith("-javaagent:")).forEach(command::add);
        command.addAll(List.of(options));
        command.addAll(List.of("-cp", classPath, "net.fabricmc.loader.Loader", game.toString()));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so a full pipe cannot block the child. The
        // same text serves as the assertion message on a wrong exit code.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(expectedExit, process.waitFor(), output);
        return output;
    }

    @Test
    void theDedicatedServerLoadsTheModWithItsMixins() throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/faf_hunger_overhaul.json"), "{\"dumpFoods\": true}");
        String output = run(0, System.getProperty("java.class.path"), "-Dfabric.side=server");
        assertTrue(output.contains("Started the dedicated server with mods [minecraft, faf_hunger_overhaul]"), output);
        assertTrue(Files.exists(game.resolve("config/faf_hunger_overhaul_food_dump.json")));
    }

    @Test
    void aMixinThatCannotApplyStopsTheStart() throws Exception {
        Path brokenMod = Files.createDirectories(game.resolve("broken"));
        Files.writeString(brokenMod.resolve("fabric.mod.json"), "{\"id\": \"broken\", \"mixins\": [\"broken.mixins.json\"]}");
        Files.writeString(brokenMod.resolve("broken.mixins.json"), """
                {"required": true, "package": "io.github.elvitec.fafhungeroverhaul.broken", "mixins": ["BrokenMixin"],
                 "injectors": {"defaultRequire": 1}}""");
        // The folder joins the class path as a directory, so its fabric.mod.json is found beside
        // the others. Its mixin config then targets BrokenMixin in this test source set.
        String output = run(1, System.getProperty("java.class.path") + File.pathSeparator + brokenMod);
        assertTrue(output.contains("InvalidInjectionException"), output);
        assertFalse(output.contains("Started"));
    }
}
