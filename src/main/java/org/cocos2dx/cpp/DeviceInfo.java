package org.cocos2dx.cpp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 디바이스 관련 정보를 가져오는 클래스.
 */
public class DeviceInfo
{
    private static final long   MEGA_BYTE = 1048576;

    private static final String PREFS_DEVICE_ID = "device_id";

    /**
     * 디바이스 UUID 를 가져옴.
     * @return UUID.
     */
    public static String getUUID()
    {
        // Returns the stored ID when present. Otherwise a name-based UUID is made from ANDROID_ID,
        // or from the telephony device ID, or at random, then stored.
        final Context context = Cocos2dxActivity.getContext();
        final String anid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_DEVICE_ID, Context.MODE_PRIVATE);
        final String id = sharedPrefs.getString(PREFS_DEVICE_ID, null);
        UUID uuid = null;

        if ( id != null ) {
            // The stored string must be a valid UUID or fromString throws.
            uuid = UUID.fromString(id);
        } else {
            try {
                if (anid != null && "9774d56d682e549c".equals(anid) == false) {  // 여러 기기에서 중복되는 것으로 알려진 ANDROID_ID 값은 제외
                    uuid = UUID.nameUUIDFromBytes(anid.getBytes("utf8"));

                } else {
                    final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                }

            } catch (UnsupportedEncodingException ex) {
                // UTF-8 exists on every Java platform, so this is not expected to happen.
                throw new RuntimeException(ex);
            }

            // commit writes synchronously, so later calls read the same ID.
            sharedPrefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
        }

        return uuid.toString();
    }

    /**
     * OS 버전.
     * @return OS 버전.
     */
    public static String getSystemVersion()
    {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 디바이스 이름.
     * @return 디바이스 이름.
     */
    public static String getDeviceModel()
    {
        return android.os.Build.MODEL;
    }

    /**
     * 디바이스 기종.
     * @return 디바이스 기종.
     */
    public static String getDeviceName()
    {
        return android.os.Build.MODEL;
    }

    /**
     * 그래픽 정보.
     * @return 그래픽 정보.
     */
    public static String getGraphice()
    {
        return android.os.Build.DISPLAY;
    }

    /**
     * 디바이스 메모리 정보.
     * @return 디바이스 메모리 정보.
     */
    public static int getDeviceMemory()
    {
        final ActivityManager actMgr = (ActivityManager)Cocos2dxActivity.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        actMgr.getMemoryInfo(mi);

        // Total RAM in whole MiB, truncated: 3,758,096,384 bytes / 1,048,576 = 3584.
        return (int)(mi.totalMem / MEGA_BYTE);
    }

    public static int getGraphiceMemory()
    {
        return 0;
    }

    /**
     * 디바이스 언어 정보.
     * @return 디바이스 언어 정보.
     */
    public static String getCurrencyLanguageCode()
    {
        final Context context = Cocos2dxActivity.getContext().getApplicationContext();
        final Configuration config = context.getResources().getConfiguration();
        final Locale locale = config.getLocales().get(0);

        // Chinese keeps its script or full tag, e.g. "zh-Hant" or "zh-TW"; other languages return
        // only the code, e.g. "en".
        if( locale.getLanguage().compareTo("zh") == 0) {
            if( locale.getScript().isEmpty() ) {
                if( locale.toLanguageTag().isEmpty() ) {
                    return locale.getLanguage();
                } else {
                    return locale.toLanguageTag();
                }
            } else {
                return locale.getLanguage()+"-"+locale.getScript(); //zh-Hant
            }
        }

        return locale.getLanguage();
    }

    /**
     * 지정한 저장공간의 총 용량.
     * @param isExternal 외부 공간(sdcard, ...) 여부.
     * @return 해당 저장공간 총 용량. MB 단위.
     */
    public static int totalSpace(final boolean isExternal)
    {
        final StatFs stats = getStats(isExternal);
        long total = 0;

        // Long getters exist from API 18; on older versions the int results are widened before
        // multiplying so the byte count can't overflow int.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //noinspection deprecation
            total = (long)stats.getBlockCount() * stats.getBlockSize();
        } else {
            total = stats.getBlockCountLong() * stats.getBlockSizeLong();
        }

        return (int)(total / MEGA_BYTE);
    }

    /**
     * 지정한 저장공간의 현재 사용 가능한 양.
     * @param isExternal 외부 공간(sdcard, ...) 여부.
     * @return 해당 저장공간의 현재 사용 가능량. MB 단위.
     */
    public static int freeSpace(final boolean isExternal)
    {
        final StatFs stats = getStats(isExternal);
        long available = 0;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //noinspection deprecation
            available = (long)stats.getAvailableBlocks() * stats.getBlockSize();
        } else {
            available = stats.getAvailableBlocksLong() * stats.getBlockSizeLong();
        }

        return (int)(available / MEGA_BYTE);
    }

    /**
     * 지정한 저장공간의 현재 이미 쓰고 있는 양.
     * @param isExternal 외부 공간(sdcard, ...) 여부.
     * @return 해당 저장공간에서 이미 쓰고 있는 양. MB 단위.
     */
    public static int busySpace(final boolean isExternal)
    {
        final StatFs stats = getStats(isExternal);
        long total = 0;
        long available = 0;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //noinspection deprecation
            total = (long)stats.getBlockCount() * stats.getBlockSize();
            available = (long)stats.getAvailableBlocks() * stats.getBlockSize();
        } else {
            total = stats.getBlockCountLong() * stats.getBlockSizeLong();
            // On API 18+ free blocks, which include reserved ones, are subtracted, so the used
            // amount can be below total minus freeSpace.
            available = stats.getFreeBlocksLong() * stats.getBlockSizeLong();
        }

        return (int)((total - available) / MEGA_BYTE);
    }

    /**
     * 지정한 저장공간(외부 공간 또는 시스템 루트)의 StatFs 를 가져옴.
     * @param isExternal 외부 공간(sdcard, ...) 여부.
     * @return 해당 저장공간의 StatFs.
     */
    private static StatFs getStats(final boolean isExternal)
    {
        // External storage or the system partition, not app data.
        String path = isExternal ? Environment.getExternalStorageDirectory().getAbsolutePath() : Environment.getRootDirectory().getAbsolutePath();
        return new StatFs(path);
    }
}
