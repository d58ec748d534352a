/*
 * Manages text files in a runtime_cache directory taken from CIAService.context, on external or
 * internal cache storage depending on CiaConfig.blocked. openWriter appends to a file, but first
 * copies a file that is over the size limit to a file named with the current time and starts it
 * again empty. readFile, listNames and deleteFile work on the same directory by file name.
 */
package cn.alrilia.sdk.utils;

import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.CiaConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

public final class FileCache {

    private static String lineSeparator = System.getProperty("line.separator");

    // Opens an appending writer; a file over the size limit is first copied to a timestamped file and restarted
    public static Writer openWriter(String filename) throws FileNotFoundException {
        File cacheDir = cacheDir();
        File file = new File(cacheDir, filename);
        if (!file.exists()) {
            // Creates any missing directories so that the FileOutputStream below can create the
            // file.
            file.getParentFile().mkdirs();
        } else if (file.length() > CiaConfig.getDataCacheMaxSize()) {
            // The millisecond count is appended straight onto the full path, so the copy sits in
            // the same directory under the old name followed by digits.
            String rename = file.getAbsolutePath() + System.currentTimeMillis();
            copyFile(file, new File(rename));
            // Deleting the file after copying it makes the append stream below start a new, empty
            // file.
            file.delete();
        }
        FileOutputStream os = new FileOutputStream(file, true);
        return new OutputStreamWriter(os);
    }

    /**
     * Copies line by line, so line endings in the copy become the platform newline. An IOException
     * is only printed, which can leave a partial copy or none at all.
     */
    private static void copyFile(File src, File dest) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(src));
            BufferedWriter writer = new BufferedWriter(new FileWriter(dest));
            String line;
            while ((line = reader.readLine()) != null) {
                writer.write(line);
                writer.newLine();
                writer.flush();
            }
            writer.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String[] listNames() {
        File cacheDir = cacheDir();
        return cacheDir.exists() ? cacheDir.list() : new String[0];
    }

    // Cache directory, on external or internal storage depending on the config flag
    private static File cacheDir() {
        return CiaConfig.blocked ?
                new File(CIAService.context.getExternalCacheDir() + "/runtime_cache") :
                new File(CIAService.context.getCacheDir() + "/runtime_cache");
    }

    public static String readFile(String name) {
        String str = null;
        BufferedReader br = null;
        try {
            File cacheDir = cacheDir();
            File file = new File(cacheDir, name);
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line;
            StringBuilder b = new StringBuilder();
            while ((line = br.readLine()) != null) {
                // Every line, the last one included, gets the system line separator, so any file
                // that is not empty yields a string ending in one.
                b.append(line).append(lineSeparator);
            }
            br.close();
            str = b.toString();
        } catch (IOException e) {
        }
        // Any read failure, including a missing file, leaves str null, and that null is what the
        // caller gets.
        return str;
    }

    public static boolean deleteFile(String name) {
        File cacheDir = cacheDir();
        File file = new File(cacheDir, name);
        // Returns false when the file did not exist or could not be removed.
        return file.delete();
    }
}
