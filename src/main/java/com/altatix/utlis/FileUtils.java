/*
 * Writes a string as UTF-8 to a file path, replacing any old content, and creates missing parent
 * directories first.
 */
package com.altatix.utlis;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 文件读写
 */
public class FileUtils {

    /**
     * 把文本写入指定路径的文件（覆盖），必要时创建上级目录
     */
    public static void write2SD(String content, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if it fails, opening the stream throws, and the
            // catch below handles that.
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(content);
        } catch (IOException e) {
            // Errors are printed and swallowed, so a caller cannot tell whether the file was
            // written.
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
