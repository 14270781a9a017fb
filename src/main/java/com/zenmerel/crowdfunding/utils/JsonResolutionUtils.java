/*
 * Reads a bundled asset file into a single string.
 */
package com.zenmerel.crowdfunding.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonResolutionUtils {

    private JsonResolutionUtils() {
    }

    /**
     * Reads a file from assets as UTF-8 text; "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        // try-with-resources closes the reader and the asset stream even when reading throws.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks and they are not added back, so the lines are joined
                // directly; JSON is unaffected, but multi-line text loses its breaks.
                builder.append(line);
            }
        } catch (IOException e) {
            return "";
        }
        return builder.toString();
    }
}
