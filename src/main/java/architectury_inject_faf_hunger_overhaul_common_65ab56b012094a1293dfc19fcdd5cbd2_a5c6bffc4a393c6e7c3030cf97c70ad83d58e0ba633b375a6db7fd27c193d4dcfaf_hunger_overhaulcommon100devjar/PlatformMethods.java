package architectury_inject_faf_hunger_overhaul_common_65ab56b012094a1293dfc19fcdd5cbd2_a5c6bffc4a393c6e7c3030cf97c70ad83d58e0ba633b375a6db7fd27c193d4dcfaf_hunger_overhaulcommon100devjar;

public final class PlatformMethods {

    /**
     * {@return the current target of the arch mod}
     */
    public static String getCurrentTarget() {
        // The target is a fixed string and is never detected at runtime.
        return "fabric";
    }
}
