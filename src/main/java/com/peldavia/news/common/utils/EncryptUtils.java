/*
 * Packs JSON for transport and unpacks it again. encrypt gzips the JSON text and passes the bytes
 * through KuaiK1's k1Encode; decrypt runs k1Decode and then gunzips back to text. encode and
 * decode apply KuaiK1 alone to strings, without compression, so they pair with each other rather
 * than with encrypt and decrypt. Text conversions use the platform default charset.
 */
package com.peldavia.news.common.utils;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import k1jni.KuaiK1;

public class EncryptUtils {

    /**
     * When false, encrypt and decrypt only compress and decompress, while encode and decode still
     * use KuaiK1.
     */
    private static final boolean ENABLED = true;

    /**
     * encrypt with compression
     *
     * @throws IOException
     */
    public static byte[] encrypt(JsonObject obj) throws IOException {
        String srcText = obj.toString();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(srcText.getBytes());
        gzip.flush();
        // Closing writes the gzip trailer; reading the bytes before this would give truncated gzip
        // data.
        gzip.close();

        byte[] source = out.toByteArray();
        if (ENABLED) {
            KuaiK1 helper = new KuaiK1();
            return helper.k1Encode(source);
        } else {
            return source;
        }
    }

    /**
     * decrypt with decompression
     */
    public static String decrypt(byte[] encode) throws IOException {
        if (encode == null || encode.length == 0) {
            // Null or empty input yields an empty string instead of reaching the decoder.
            return "";
        }

        byte[] decodeBytes;
        if (ENABLED) {
            KuaiK1 helper = new KuaiK1();
            decodeBytes = helper.k1Decode(encode);
        } else {
            decodeBytes = encode;
        }

        ByteArrayInputStream in = new ByteArrayInputStream(decodeBytes);
        // The constructor reads the gzip header, so decoded bytes that are not gzip data throw an
        // IOException here.
        GZIPInputStream gunzip = new GZIPInputStream(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        String srcContent;
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = gunzip.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            srcContent = out.toString();
        } finally {
            closeQuietly(in);
            closeQuietly(gunzip);
            closeQuietly(out);
        }
        return srcContent;
    }

    public static String encode(String srcText) {
        byte[] source = srcText.getBytes();
        KuaiK1 helper = new KuaiK1();
        byte[] encode = helper.k1Encode(source);
        return new String(encode);
    }

    public static String decode(String encode) {
        KuaiK1 helper = new KuaiK1();
        byte[] decodeBytes = helper.k1Decode(encode.getBytes());
        return new String(decodeBytes);
    }


    /**
     * One overload per stream type; each closes the stream and only logs a failure.
     */
    private static void closeQuietly(InputStream closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void closeQuietly(OutputStream closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
