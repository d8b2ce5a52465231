/*
 * Client entry point with an empty onInitializeClient, so it registers no client-only behaviour.
 */
package io.github.elvitec.fafhungeroverhaul.fabric.client;

import net.fabricmc.api.ClientModInitializer;

public final class HungerOverhaulFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
