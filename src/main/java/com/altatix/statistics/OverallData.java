/*
 * Builds the cache file paths for the discovery page under the app's internal files directory, and
 * keeps a process-wide key-value map in memory. Both are static: the paths are fixed once the
 * class loads, and the map lives as long as the process.
 */
package com.altatix.statistics;

import com.altatix.App;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局数据：发现页缓存文件路径，以及内存中的键值数据
 */
public class OverallData {

    /**
     * Evaluated when the class loads, so App.getContext() must already return a context before any
     * field here is first touched.
     */
    private static final String FILES_DIR = App.getContext().getFilesDir().getPath() + File.separator;

    //发现页各部分数据的缓存文件（FindApi 写入，LocalCaching 读取）
    public static final String FIND_HELLO_DATA_PATH = FILES_DIR + "find_hello.json";
    public static final String FIND_WARMTIPS_DATA_PATH = FILES_DIR + "find_warmtips.json";
    public static final String FIND_QUOTE_DATA_PATH = FILES_DIR + "find_quote.json";
    public static final String FIND_CHALLENGEROOM_DATA_PATH = FILES_DIR + "find_challengeroom.json";
    public static final String FIND_CHALLENGEBOTH_DATA_PATH = FILES_DIR + "find_challengeboth.json";
    public static final String FIND_VIDEO_DATA_PATH = FILES_DIR + "find_video.json";
    public static final String FIND_AD_DATA_PATH = FILES_DIR + "find_ad.json";
    public static final String FIND_GUESS_DATA_PATH = FILES_DIR + "find_guess.json";
    public static final String FIND_ARTICLEINDEX_DATA_PATH = FILES_DIR + "find_articleindex.json";

    /**
     * Plain HashMap: an unknown key reads as null, and a repeated key replaces the old value.
     */
    private static final Map<String, Object> mStaticData = new HashMap<>();

    public static Object getStaticKeyData(String key) {
        return mStaticData.get(key);
    }

    public static void setStaticData(String key, Object value) {
        mStaticData.put(key, value);
    }
}
