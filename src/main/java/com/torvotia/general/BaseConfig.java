/*
 * Holds ad placement IDs as mutable static fields and mirrors them into SPUtils storage. The first
 * call to getId or idIsNull copies eleven of the fields into storage, each under a key matching
 * its field name. Later lookups read storage rather than the fields. setIdAllNull makes idIsNull
 * report every ID as absent.
 */
package com.torvotia.general;

import com.torvotia.general.utils.SPUtils;

public class BaseConfig {
    public static String BANNER_PLACEMENT_ID = "YOUR_BANNER_PLACEMENT_ID";
    public static String BANNER_PLACEMENT_ID_2 = "";
    public static String INTERSTITIAL_PLACEMENT_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String INTERSTITIAL_PLACEMENT_ID_2 = "";
    public static String NATIVE_FEED_ID = "";
    public static String NATIVE_PLACEMENT_ID = "";
    /**
     * init does not copy this field into storage.
     */
    public static String ORIENTATION = "0";
    public static String REWARD_INTERSTITIAL_PLACEMENT_ID = "";
    public static String REWARD_INTERSTITIAL_PLACEMENT_ID_2 = "";
    public static String REWARD_VIDEO_PLACEMENT_ID = "YOUR_REWARD_VIDEO_PLACEMENT_ID";
    public static String REWARD_VIDEO_PLACEMENT_ID_2 = "";
    public static String SPLASH_PLACEMENT_ID = "YOUR_SPLASH_PLACEMENT_ID";
    /**
     * When true, idIsNull returns true for any key without reading storage; getId is unaffected.
     */
    private static boolean idAllNull = false;
    /**
     * Set at the end of init so the copy happens once; a field changed after the first lookup is
     * not copied again.
     */
    private static boolean isInit = false;

    public static String getId(String key) {
        if(!isInit) {
            init();
        }
        return SPUtils.getString(key);
    }

    public static boolean idIsNull(String key) {
        if(!isInit) {
            init();
        }
        if(idAllNull) {
            return true;
        }
        key = SPUtils.getString(key);
        // Treats a null value, an empty string and the literal "1" as no ID; any other stored
        // string, such as a field's initial value, counts as present.
        return key == null || key.equals("1") || key.equals("");
    }

    private static void init() {
        SPUtils.put("SPLASH_PLACEMENT_ID", SPLASH_PLACEMENT_ID);
        SPUtils.put("BANNER_PLACEMENT_ID", BANNER_PLACEMENT_ID);
        SPUtils.put("NATIVE_PLACEMENT_ID", NATIVE_PLACEMENT_ID);
        SPUtils.put("INTERSTITIAL_PLACEMENT_ID", INTERSTITIAL_PLACEMENT_ID);
        SPUtils.put("REWARD_INTERSTITIAL_PLACEMENT_ID", REWARD_INTERSTITIAL_PLACEMENT_ID);
        SPUtils.put("NATIVE_FEED_ID", NATIVE_FEED_ID);
        SPUtils.put("REWARD_VIDEO_PLACEMENT_ID", REWARD_VIDEO_PLACEMENT_ID);
        SPUtils.put("BANNER_PLACEMENT_ID_2", BANNER_PLACEMENT_ID_2);
        SPUtils.put("INTERSTITIAL_PLACEMENT_ID_2", INTERSTITIAL_PLACEMENT_ID_2);
        SPUtils.put("REWARD_INTERSTITIAL_PLACEMENT_ID_2", REWARD_INTERSTITIAL_PLACEMENT_ID_2);
        SPUtils.put("REWARD_VIDEO_PLACEMENT_ID_2", REWARD_VIDEO_PLACEMENT_ID_2);
        isInit = true;
    }

    public static void setIdAllNull(boolean value) {
        idAllNull = value;
    }
}
