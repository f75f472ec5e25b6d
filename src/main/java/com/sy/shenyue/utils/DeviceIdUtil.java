/*
 * getDeviceId looks first at the in-memory copy, then at the file, and only when both are empty
 * derives an id and writes it back. Later calls and later launches therefore return the same
 * value. The method is synchronized, so two first calls at once do not each derive and write an
 * id.
 */
package com.sy.shenyue.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A stable id of this installation: made once from ANDROID_ID (or a random UUID when there is
 * none), then kept in a file of the FileCache directory and in memory.
 */
public class DeviceIdUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static String deviceId;

    public static String getDeviceIdFileName() {
        return ".device_id";
    }

    public static synchronized String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        File file = new File(FileCache.getInstance(context).getDeviceCacheFilePath());
        // read gives null for a missing, empty or unreadable file, and any of these falls through
        // to deriving a new id.
        deviceId = read(file);
        if (TextUtils.isEmpty(deviceId)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes is deterministic (MD5-based), so the same ANDROID_ID yields the
            // same id even after the file is lost. The random fallback differs each time it runs.
            deviceId = TextUtils.isEmpty(androidId)
                    ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(UTF8)).toString();
            // A failed write is only logged. The id still lives in memory for this process, but
            // the next launch derives it again.
            write(file, deviceId);
        }
        return deviceId;
    }

    private static String read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized to the file length. The bytes read are decoded as UTF-8 and
            // trimmed of surrounding whitespace.
            byte[] data = new byte[(int) file.length()];
            int n = in.read(data);
            return n <= 0 ? null : new String(data, 0, n, UTF8).trim();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void write(File file, String id) {
        // Opening the stream truncates any earlier content, so the file holds just this id.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(id.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
