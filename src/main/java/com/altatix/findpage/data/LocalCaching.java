/*
 * Rebuilds the find page's rows from JSON files stored at the cache paths, parsing each file with
 * Gson into its bean type. It first checks that all nine files exist, then reads them one by one
 * in a fixed order. The three list payloads (videos, guesses, articles) are flattened so that each
 * element becomes a row. An IOException or JsonParseException drops everything built so far.
 */
package com.altatix.findpage.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.altatix.findpage.bean.FindAdBean;
import com.altatix.findpage.bean.FindArticleIndex;
import com.altatix.findpage.bean.FindChallengeBothBean;
import com.altatix.findpage.bean.FindChallengeRoomBean;
import com.altatix.findpage.bean.FindGuessBean;
import com.altatix.findpage.bean.FindHelloBean;
import com.altatix.findpage.bean.FindQuoteBean;
import com.altatix.findpage.bean.FindVideoBean;
import com.altatix.findpage.bean.FindWarmTipsBean;
import com.altatix.statistics.OverallData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * des:发现页本地缓存
 * 读取 FindApi 保存的各部分数据，按 FindApi 的顺序重建列表：
 * 问候、温馨提示、语录、挑战房间、多人挑战、每个视频、广告、每个猜你喜欢、每篇文章（第一篇 is_one）
 */
public class LocalCaching {

    /**
     * Used only for the existence check. It has nine entries, one per cached section; the reads
     * below name each path explicitly.
     */
    private static final String[] CACHE_PATHS = {
            OverallData.FIND_HELLO_DATA_PATH,
            OverallData.FIND_WARMTIPS_DATA_PATH,
            OverallData.FIND_QUOTE_DATA_PATH,
            OverallData.FIND_CHALLENGEROOM_DATA_PATH,
            OverallData.FIND_CHALLENGEBOTH_DATA_PATH,
            OverallData.FIND_VIDEO_DATA_PATH,
            OverallData.FIND_AD_DATA_PATH,
            OverallData.FIND_GUESS_DATA_PATH,
            OverallData.FIND_ARTICLEINDEX_DATA_PATH
    };

    /**
     * 缓存不完整（任何一个文件不存在、读取或解析失败）时返回空列表
     */
    public static List<Object> initLocalCachingData() {
        // The same list is returned whether a file is missing or parsing fails, so the caller sees
        // an empty list in both cases.
        List<Object> mFindData = new ArrayList<>();
        for (String path : CACHE_PATHS) {
            // One missing file is enough to skip all parsing; no partial list is ever built from
            // the files that do exist.
            if (!new File(path).exists()) {
                return mFindData;
            }
        }
        try {
            Gson gson = new Gson();

            //问候
            mFindData.add(gson.fromJson(readFile(OverallData.FIND_HELLO_DATA_PATH), FindHelloBean.class));
            //温馨提示
            mFindData.add(gson.fromJson(readFile(OverallData.FIND_WARMTIPS_DATA_PATH), FindWarmTipsBean.class));
            //语录
            mFindData.add(gson.fromJson(readFile(OverallData.FIND_QUOTE_DATA_PATH), FindQuoteBean.class));
            //挑战房间
            mFindData.add(gson.fromJson(readFile(OverallData.FIND_CHALLENGEROOM_DATA_PATH), FindChallengeRoomBean.class));
            //多人挑战
            mFindData.add(gson.fromJson(readFile(OverallData.FIND_CHALLENGEBOTH_DATA_PATH), FindChallengeBothBean.class));

            //视频，逐条加入
            FindVideoBean findVideo = gson.fromJson(readFile(OverallData.FIND_VIDEO_DATA_PATH), FindVideoBean.class);
            // A null article_data adds nothing. A non-empty one adds every video entry in JSON
            // order.
            if (findVideo.getArticle_data() != null) {
                mFindData.addAll(findVideo.getArticle_data());
            }

            //广告
            mFindData.add(gson.fromJson(readFile(OverallData.FIND_AD_DATA_PATH), FindAdBean.class));

            //猜你喜欢，逐条加入
            FindGuessBean findGuess = gson.fromJson(readFile(OverallData.FIND_GUESS_DATA_PATH), FindGuessBean.class);
            if (findGuess.getLike_data() != null) {
                mFindData.addAll(findGuess.getLike_data());
            }

            //文章，逐条加入，第一篇标记 is_one
            FindArticleIndex findArticleIndex = gson.fromJson(readFile(OverallData.FIND_ARTICLEINDEX_DATA_PATH), FindArticleIndex.class);
            List<FindArticleIndex.ArticleDataBean> articleData = findArticleIndex.getArticle_data();
            // Only index 0 is flagged. For example, with three articles, the first gets
            // setIs_one(true) and all three are added in order after the guess rows.
            if (articleData != null) {
                for (int i = 0; i < articleData.size(); i++) {
                    FindArticleIndex.ArticleDataBean listBean = articleData.get(i);
                    if (i == 0) {
                        listBean.setIs_one(true);
                    }
                    mFindData.add(listBean);
                }
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            // Rows added before the failure are discarded, so the caller never gets a partial list
            // from this path.
            mFindData.clear();
        }
        return mFindData;
    }

    /**
     * Reads the whole file into memory in 4096-byte chunks. The finally block closes the stream
     * even when read throws.
     */
    private static String readFile(String path) throws IOException {
        InputStream is = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding happens only after all bytes are collected. This keeps multi-byte UTF-8
            // characters intact when they straddle a chunk boundary.
            return out.toString("UTF-8");
        } finally {
            is.close();
        }
    }
}
