/*
 * Reads per-type material lists and availability flags from two static maps keyed by material type
 * string. Lookups never create the maps.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import java.util.List;
import java.util.Map;

public class MaterialResDiskManager {
    private static String defaultKey = "default";
    private static Map<String, List<WBMaterialRes>> materialCache;
    private static Map<String, Boolean> availability;

    public MaterialResDiskManager() {
    }

    /**
     * Returns null both when the cache map is null and when the type has no entry.
     */
    public static List<WBMaterialRes> getMaterials(String materialType) {
        if (materialCache != null) {
            List<WBMaterialRes> res = materialCache.get(materialType);
            return res;
        } else {
            return null;
        }
    }

    public static boolean isAvailable(String materialType) {
        // Availability defaults to true when the map is null or has no entry for the type.
        return availability != null && availability.get(materialType) != null ? availability.get(materialType).booleanValue() : true;
    }
}
