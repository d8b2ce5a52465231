/*
 * Loads per-food hunger, saturation and effect overrides from a JSON file in the config folder,
 * and writes the bundled default there first if the file does not exist. load parses the file into
 * an immutable map and a dump flag, both held in static fields that every other entry point reads,
 * so it must run first for configured values to take effect. At lookup time a food's config entry
 * is merged with any code override from FoodOverhaulApi, with config values winning.
 * applyFoodProperties rebuilds the food component with the merged hunger, saturation and single
 * effects, while applyEffectPools rolls pool entries for an eaten stack. dumpFoodsIfEnabled writes
 * every food item's current values to a second file in the same format.
 */
package io.github.elvitec.fafhungeroverhaul.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.platform.Platform;

import io.github.elvitec.fafhungeroverhaul.api.FoodOverhaulApi;
import io.github.elvitec.fafhungeroverhaul.mixin.ItemAccessor;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public final class FoodOverrideConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = Platform.getConfigFolder().resolve("faf_hunger_overhaul.json");
    private static final Path DUMP_PATH = Platform.getConfigFolder().resolve("faf_hunger_overhaul_food_dump.json");
    private static final String DEFAULT_CONFIG_RESOURCE = "/faf_hunger_overhaul-default.json";

    /**
     * Replaced as a whole on each parse. It starts empty, so lookups before load find no config
     * entries.
     */
    private static Map<class_2960, FoodOverride> overrides = Map.of();
    /**
     * Set only from the config's dumpFoods key, and false until load runs.
     */
    private static boolean dumpFoods;

    private FoodOverrideConfig() {
    }

    /**
     * Any IO or parse failure is wrapped in IllegalStateException, so a malformed config stops
     * setup. overrides keeps its previous value on failure, since it is assigned only after
     * parseFoods returns.
     */
    public static void load() {
        try {
            // The folder must exist before the default config can be copied into it on first run.
            Files.createDirectories(CONFIG_PATH.getParent());
            if (Files.notExists(CONFIG_PATH)) {
                copyDefaultConfig();
            }

            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                parseRoot(JsonParser.parseReader(reader));
            }
        } catch (IOException | RuntimeException exception) {
            throw new IllegalStateException("Failed to load faf_hunger_overhaul config", exception);
        }
    }

    public static void dumpFoodsIfEnabled() {
        if (!dumpFoods) {
            return;
        }

        try {
            Files.createDirectories(DUMP_PATH.getParent());

            JsonObject root = new JsonObject();
            // The dump uses the same keys as the config with dumpFoods set to false, so it can be
            // used as a config file without starting another dump.
            root.addProperty("dumpFoods", false);
            JsonObject foods = new JsonObject();

            // IDs are sorted by their string form, so the key order in the dump stays the same
            // between runs.
            class_7923.field_41178.method_10235().stream()
                    .sorted(Comparator.comparing(class_2960::toString))
                    .forEach(id -> {
                        class_1792 item = class_7923.field_41178.method_10223(id);
                        class_4174 comp = ((ItemAccessor)item).fafHungerOverhaul$getComponents().method_57829(class_9334.field_50075);
                        // Items without the class_9334.field_50075 component are left out of the
                        // dump.
                        if (comp == null) {
                            return;
                        }

                        foods.add(id.toString(), serializeFood(id, comp));
                    });

            root.add("foods", foods);
            try (Writer writer = Files.newBufferedWriter(DUMP_PATH)) {
                GSON.toJson(root, writer);
            }
        } catch (IOException | RuntimeException exception) {
            throw new IllegalStateException("Failed to dump food values to " + DUMP_PATH, exception);
        }
    }

    /**
     * Returns original itself when nothing would change, and null stays null. Example: an override
     * with hunger 8 and no saturation, on a food with 4 and 0.3, gives hunger 8 and saturation
     * 0.3.
     */
    public static class_4174 applyFoodProperties(class_1792 item, class_4174 original) {
        if (original == null) {
            return null;
        }

        FoodOverride override = resolveOverride(class_7923.field_41178.method_10221(item));
        int hunger = override != null && override.hunger() != null ? override.hunger() : original.comp_2491();
        float saturation = override != null && override.saturation() != null
                ? override.saturation()
                : original.comp_2492();

        // The list is kept by reference unless the override replaces it, which lets the identity
        // check below see that the effects are unchanged.
        List<class_4174.class_9423> effects = original.comp_2495();
        if (override != null && override.replacesEffects()) {
            // Only single Effect sources go into the component; Pool sources are rolled separately
            // in applyEffectPools.
            effects = createDirectEffects(override.effects());
        }

        if (hunger == original.comp_2491()
                && Float.compare(saturation, original.comp_2492()) == 0
                && original.comp_2493()
                && effects == original.comp_2495()) {
            return original;
        }

        // The rebuilt value is always edible, even at a full food bar. So an original that is not
        // always edible is never returned unchanged.
        return new class_4174(hunger, saturation, true, original.comp_2494(), original.comp_2794(), effects);
    }

    /**
     * Rolls only the Pool sources of an override that replaces effects, because single Effect
     * sources are already in the component built by applyFoodProperties. It returns early when the
     * entity's method_37908() has field_9236 set.
     */
    public static void applyEffectPools(class_1799 stack, class_1309 entity) {
        if (entity.method_37908().field_9236) {
            return;
        }

        FoodOverride override = resolveOverride(class_7923.field_41178.method_10221(stack.method_7909()));
        if (override == null || !override.replacesEffects()) {
            return;
        }

        class_5819 random = entity.method_59922();
        for (FoodEffectSource source : override.effects()) {
            if (source instanceof FoodEffectSource.Pool pool) {
                applyPool(pool, entity, random);
            }
        }
    }

    /**
     * Uses the key names that parseFoods and parseEffect read. requiresMod is set and requiredMod
     * comes from foodId.method_12836(), which matches the default in parseFoods, so on reload an
     * entry is skipped unless that mod is loaded or is minecraft.
     */
    private static JsonObject serializeFood(class_2960 foodId, class_4174 comp) {
        JsonObject food = new JsonObject();
        food.addProperty("requiresMod", true);
        food.addProperty("requiredMod", foodId.method_12836());
        food.addProperty("hunger", comp.comp_2491());
        food.addProperty("saturation", comp.comp_2492());

        JsonArray effects = new JsonArray();
        for (class_4174.class_9423 possibleEffect : comp.comp_2495()) {
            class_1293 instance = possibleEffect.comp_2496();
            class_2960 effectId = class_7923.field_41174.method_10221(instance.method_5579().comp_349());
            // An effect whose ID lookup returns null is left out rather than written with a null
            // key.
            if (effectId == null) {
                continue;
            }

            JsonObject effect = new JsonObject();
            effect.addProperty("effect", effectId.toString());
            effect.addProperty("duration", instance.method_5584());
            effect.addProperty("amplifier", instance.method_5578());
            effect.addProperty("ambient", instance.method_5591());
            effect.addProperty("showParticles", instance.method_5581());
            effect.addProperty("showIcon", instance.method_5592());
            effect.addProperty("chance", possibleEffect.comp_2497());
            effects.add(effect);
        }

        food.add("effects", effects);
        return food;
    }

    /**
     * Skips Pool sources and any effect whose ID is not registered, so the result may be shorter
     * than sources or empty. The returned list is unmodifiable.
     */
    private static List<class_4174.class_9423> createDirectEffects(List<FoodEffectSource> sources) {
        List<class_4174.class_9423> effects = new ArrayList<>();
        for (FoodEffectSource source : sources) {
            if (source instanceof FoodEffectSource.Effect effect) {
                createPossibleEffect(effect).ifPresent(effects::add);
            }
        }
        return List.copyOf(effects);
    }

    private static void applyPool(FoodEffectSource.Pool pool, class_1309 entity, class_5819 random) {
        // Example: with minRolls 1 and maxRolls 3, method_43048 is called with 3 and its result is
        // added to 1. When the two are equal, no random draw is made.
        int rolls = pool.minRolls();
        if (pool.maxRolls() > pool.minRolls()) {
            rolls += random.method_43048(pool.maxRolls() - pool.minRolls() + 1);
        }

        // Each roll draws a distinct effect from the pool
        List<FoodEffectSource.Effect> remaining = new ArrayList<>(pool.effects());
        // parsePool keeps maxRolls at or below the effect count; the isEmpty check also stops the
        // loop once every effect has been drawn.
        for (int i = 0; i < rolls && !remaining.isEmpty(); i++) {
            FoodEffectSource.Effect effect = remaining.remove(random.method_43048(remaining.size()));
            // A drawn effect applies only if method_43057() returns less than its chance. The draw
            // is used up either way, so a failed chance does not pass that roll to another effect.
            if (random.method_43057() < effect.chance()) {
                createEffectInstance(effect).ifPresent(entity::method_6092);
            }
        }
    }

    /**
     * Builds a throwaway component only to get a class_9423 that wraps the instance and its
     * chance. The hunger and saturation given to the builder are discarded.
     */
    private static Optional<class_4174.class_9423> createPossibleEffect(FoodEffectSource.Effect effect) {
        return createEffectInstance(effect).map(instance -> {
            class_4174 temporary = new class_4174.class_4175()
                    .method_19238(1)
                    .method_19237(0.0F)
                    .method_19239(instance, effect.chance())
                    .method_19242();
            return temporary.comp_2495().getFirst();
        });
    }

    private static Optional<class_1293> createEffectInstance(FoodEffectSource.Effect effect) {
        // Parsing checks only the ID's format, so an unregistered effect yields an empty Optional
        // here and is skipped instead of failing.
        Optional<class_6880.class_6883<class_1291>> entry = class_7923.field_41174.method_55841(effect.effectId());
        return entry.map(value -> new class_1293(
                value,
                effect.duration(),
                effect.amplifier(),
                effect.ambient(),
                effect.showParticles(),
                effect.showIcon()));
    }

    /**
     * A JSON null root resets to no overrides and no dump instead of failing.
     */
    private static void parseRoot(JsonElement rootElement) {
        if (rootElement == null || rootElement.isJsonNull()) {
            dumpFoods = false;
            overrides = Map.of();
            return;
        }

        if (!rootElement.isJsonObject()) {
            throw new IllegalArgumentException("Config root must be a JSON object");
        }

        JsonObject root = rootElement.getAsJsonObject();

        Boolean dumpValue = readOptionalBoolean(root, "dumpFoods");
        // A missing or null dumpFoods counts as false.
        dumpFoods = dumpValue != null && dumpValue;
        overrides = parseFoods(root);
    }

    /**
     * Entries whose required mod is absent are skipped, while any malformed entry fails the whole
     * load. The result is an immutable map.
     */
    private static Map<class_2960, FoodOverride> parseFoods(JsonObject root) {
        if (!root.has("foods")) {
            return Map.of();
        }

        if (!root.get("foods").isJsonObject()) {
            throw new IllegalArgumentException("foods must be a JSON object");
        }

        Map<class_2960, FoodOverride> parsed = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("foods").entrySet()) {
            // A null from method_12829 is reported as an invalid food ID.
            class_2960 id = class_2960.method_12829(entry.getKey());
            if (id == null) {
                throw new IllegalArgumentException("Invalid food ID: " + entry.getKey());
            }
            if (!entry.getValue().isJsonObject()) {
                throw new IllegalArgumentException("Food entry must be a JSON object: " + id);
            }

            JsonObject food = entry.getValue().getAsJsonObject();
            Boolean requiresModValue = readOptionalBoolean(food, "requiresMod");
            // requiresMod defaults to true, and a missing or blank requiredMod falls back to
            // id.method_12836().
            boolean requiresMod = requiresModValue == null || requiresModValue;
            String requiredMod = readOptionalString(food, "requiredMod");
            if (requiredMod == null || requiredMod.isBlank()) {
                requiredMod = id.method_12836();
            }

            // minecraft always counts as loaded.
            if (requiresMod && !"minecraft".equals(requiredMod) && !Platform.isModLoaded(requiredMod)) {
                continue;
            }

            Integer hunger = readOptionalInt(food, "hunger");
            Float saturation = readOptionalFloat(food, "saturation");
            // Zero is accepted for both values. A negative hunger, or a negative or non-finite
            // saturation, is rejected.
            if (hunger != null && hunger < 0) {
                throw new IllegalArgumentException("hunger must be at least 0 for " + id);
            }
            if (saturation != null && (!Float.isFinite(saturation) || saturation < 0.0F)) {
                throw new IllegalArgumentException("saturation must be a finite value of at least 0 for " + id);
            }

            // An effects key, even an empty array, marks the food as replacing its effects, so
            // "effects": [] removes all of the food's own effects.
            boolean replacesEffects = food.has("effects");
            List<FoodEffectSource> effects = replacesEffects
                    ? parseEffectSources(food.get("effects"), id)
                    : List.of();

            parsed.put(id, new FoodOverride(hunger, saturation, replacesEffects, effects));
        }

        return Map.copyOf(parsed);
    }

    private static List<FoodEffectSource> parseEffectSources(JsonElement element, class_2960 foodId) {
        if (!element.isJsonArray()) {
            throw new IllegalArgumentException("effects must be a JSON array for " + foodId);
        }

        List<FoodEffectSource> sources = new ArrayList<>();
        JsonArray array = element.getAsJsonArray();
        for (int i = 0; i < array.size(); i++) {
            JsonElement sourceElement = array.get(i);
            if (!sourceElement.isJsonObject()) {
                throw new IllegalArgumentException("effects[" + i + "] must be a JSON object for " + foodId);
            }

            JsonObject source = sourceElement.getAsJsonObject();
            boolean hasEffect = source.has("effect");
            boolean hasPool = source.has("pool");
            // Rejects a source that has both keys or neither.
            if (hasEffect == hasPool) {
                throw new IllegalArgumentException("effects[" + i + "] must define exactly one of effect or pool for " + foodId);
            }

            if (hasEffect) {
                sources.add(parseEffect(source, foodId, "effects[" + i + "]"));
            } else {
                // A pool keeps its data under the pool key, while a single effect puts its fields
                // directly in the source object.
                sources.add(parsePool(source.get("pool"), foodId, "effects[" + i + "].pool"));
            }
        }

        return List.copyOf(sources);
    }

    private static FoodEffectSource.Pool parsePool(JsonElement element, class_2960 foodId, String path) {
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException(path + " must be a JSON object for " + foodId);
        }

        JsonObject pool = element.getAsJsonObject();
        if (!pool.has("effects") || !pool.get("effects").isJsonArray()) {
            throw new IllegalArgumentException(path + ".effects must be a JSON array for " + foodId);
        }

        List<FoodEffectSource.Effect> effects = new ArrayList<>();
        JsonArray array = pool.getAsJsonArray("effects");
        for (int i = 0; i < array.size(); i++) {
            JsonElement effectElement = array.get(i);
            if (!effectElement.isJsonObject()) {
                throw new IllegalArgumentException(path + ".effects[" + i + "] must be a JSON object for " + foodId);
            }
            effects.add(parseEffect(effectElement.getAsJsonObject(), foodId, path + ".effects[" + i + "]"));
        }

        if (effects.isEmpty()) {
            throw new IllegalArgumentException(path + ".effects cannot be empty for " + foodId);
        }

        // minRolls defaults to 1 and maxRolls defaults to minRolls. Example: three effects with
        // minRolls 2 and no maxRolls roll exactly 2, and maxRolls 4 is rejected because it exceeds
        // the 3 effects.
        Integer minValue = readOptionalInt(pool, "minRolls");
        Integer maxValue = readOptionalInt(pool, "maxRolls");
        int minRolls = minValue != null ? minValue : 1;
        int maxRolls = maxValue != null ? maxValue : minRolls;
        if (minRolls < 1 || maxRolls < minRolls || maxRolls > effects.size()) {
            throw new IllegalArgumentException(path + " requires 1 <= minRolls <= maxRolls <= number of effects for " + foodId);
        }

        return new FoodEffectSource.Pool(minRolls, maxRolls, effects);
    }

    private static FoodEffectSource.Effect parseEffect(JsonObject effect, class_2960 foodId, String path) {
        if (!effect.has("effect") || !effect.get("effect").isJsonPrimitive()) {
            throw new IllegalArgumentException(path + ".effect must be an effect ID for " + foodId);
        }

        class_2960 effectId = class_2960.method_12829(effect.get("effect").getAsString());
        if (effectId == null) {
            throw new IllegalArgumentException("Invalid effect ID at " + path + " for " + foodId);
        }

        Integer durationValue = readOptionalInt(effect, "duration");
        Integer amplifierValue = readOptionalInt(effect, "amplifier");
        Boolean ambientValue = readOptionalBoolean(effect, "ambient");
        Boolean showParticlesValue = readOptionalBoolean(effect, "showParticles");
        Boolean showIconValue = readOptionalBoolean(effect, "showIcon");
        Float chanceValue = readOptionalFloat(effect, "chance");

        // Defaults are duration 200, amplifier 0, ambient off, particles and icon on, and chance
        // 1.0.
        int duration = durationValue != null ? durationValue : 200;
        int amplifier = amplifierValue != null ? amplifierValue : 0;
        boolean ambient = ambientValue != null && ambientValue;
        boolean showParticles = showParticlesValue == null || showParticlesValue;
        boolean showIcon = showIconValue == null || showIconValue;
        float chance = chanceValue != null ? chanceValue : 1.0F;

        // -1 is the only value below 1 that is accepted; zero and other negatives fail.
        if (duration != -1 && duration < 1) {
            throw new IllegalArgumentException(path + ".duration must be -1 or at least 1 for " + foodId);
        }
        if (amplifier < 0 || amplifier > 255) {
            throw new IllegalArgumentException(path + ".amplifier is out of range for " + foodId);
        }
        // NaN and infinities fail the isFinite check before the range comparisons run.
        if (!Float.isFinite(chance) || chance < 0.0F || chance > 1.0F) {
            throw new IllegalArgumentException(path + ".chance must be between 0 and 1 for " + foodId);
        }

        return new FoodEffectSource.Effect(
                effectId,
                duration,
                amplifier,
                ambient,
                showParticles,
                showIcon,
                chance);
    }

    /**
     * A missing key and an explicit JSON null both give null. A value of the wrong type makes Gson
     * throw, and load wraps that.
     */
    private static Integer readOptionalInt(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : null;
    }

    private static Float readOptionalFloat(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsFloat() : null;
    }

    private static Boolean readOptionalBoolean(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsBoolean() : null;
    }

    private static String readOptionalString(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    /**
     * When only one side has an override it is returned unchanged; when both do, the fields are
     * merged one by one.
     */
    private static FoodOverride resolveOverride(class_2960 foodId) {
        FoodOverride configured = overrides.get(foodId);
        FoodOverride code = FoodOverhaulApi.getCodeOverride(foodId);

        if (configured == null) {
            return code;
        }
        if (code == null) {
            return configured;
        }

        // Values from the config file take precedence over code-registered ones
        Integer hunger = configured.hunger() != null ? configured.hunger() : code.hunger();
        Float saturation = configured.saturation() != null ? configured.saturation() : code.saturation();
        // Effects are replaced if either side replaces them, but the list comes from the config
        // only when the config itself replaces them. Example: config hunger 6 with no effects key,
        // plus code saturation 0.5 with a pool, gives hunger 6, saturation 0.5 and the code's
        // pool.
        boolean replacesEffects = configured.replacesEffects() || code.replacesEffects();
        List<FoodEffectSource> effects = configured.replacesEffects() ? configured.effects() : code.effects();
        return new FoodOverride(hunger, saturation, replacesEffects, effects);
    }

    /**
     * Called only when the config file is absent. Files.copy without options throws if the target
     * file already exists.
     */
    private static void copyDefaultConfig() throws IOException {
        try (InputStream input = FoodOverrideConfig.class.getResourceAsStream(DEFAULT_CONFIG_RESOURCE)) {
            // A missing resource is reported as IOException, so load wraps it like any other IO
            // failure.
            if (input == null) {
                throw new IOException("Missing bundled default config resource " + DEFAULT_CONFIG_RESOURCE);
            }
            Files.copy(input, CONFIG_PATH);
        }
    }
}
