/*
 * Reads a whole InputStream into memory in 2 KB chunks and decodes the bytes as UTF-8. It returns
 * null for null input or for any exception, and leaves the stream open for the caller to close.
 */
package com.velrano.util.tool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class InputStreamTool {
    final static int bufferSize = 1024 * 2;

    /**
     * 将输入流转为utf-8编码
     */
    public static String readToString(InputStream input) {
        if (input == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[bufferSize];
            for (int n; (n = input.read(buffer, 0, bufferSize)) != -1; ) {
                output.write(buffer, 0, n);
            }
            return new String(output.toByteArray(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
