/*
 * Tests DeviceInfo's static readers against values planted in Robolectric shadows: the Android ID,
 * the telephony and activity managers, Build, locale qualifiers and StatFs. Each test sets the
 * inputs, then compares DeviceInfo's output with the value those inputs should give.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceInfoTest extends GameTest {

    /**
     * Builds the expected value as a name-based UUID of the UTF-8 bytes, which
     * DeviceInfo.getUUID() is checked against.
     */
    private static String nameUUID(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Test
    public void uuidIsNamedFromAndroidIdAndKept() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d5e6f7a8b");
        assertEquals(nameUUID("1a2b3c4d5e6f7a8b"), DeviceInfo.getUUID());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0f0f0f0f0f0f0f0f");
        // Changing the Android ID afterwards leaves the UUID as first made, so DeviceInfo keeps it
        // once computed.
        assertEquals(nameUUID("1a2b3c4d5e6f7a8b"), DeviceInfo.getUUID());
    }

    @Test
    public void uuidOfTheSharedAndroidIdIsNamedFromTheDeviceId() {
        // The test treats this Android ID as the shared one, so DeviceInfo must fall back to the
        // telephony device ID, which needs READ_PHONE_STATE granted.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("355458061189396");

        assertEquals(nameUUID("355458061189396"), DeviceInfo.getUUID());
    }

    @Test
    public void deviceFactsComeFromBuildAndMemoryInfo() {
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setModel("Pixel 9");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 3758096384 / 1048576 = 3584 MiB, and the extra 1048575 bytes fall one byte short of
        // another MiB, so getDeviceMemory() is expected to round down to 3584.
        memoryInfo.totalMem = 3758096384L + 1048575;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);

        assertEquals("15", DeviceInfo.getSystemVersion());
        assertEquals("Pixel 9", DeviceInfo.getDeviceModel());
        assertEquals("Pixel 9", DeviceInfo.getDeviceName());
        assertEquals(Build.DISPLAY, DeviceInfo.getGraphice());
        assertEquals(3584, DeviceInfo.getDeviceMemory());
        assertEquals(0, DeviceInfo.getGraphiceMemory());
    }

    @Test
    public void languageCodeKeepsTheScriptOrRegionOfChineseOnly() {
        // Only Chinese keeps more than the language: en-US gives en, zh-TW keeps its region, and
        // the script wins over the region, so zh-Hant-TW gives zh-Hant.
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertEquals("en", DeviceInfo.getCurrencyLanguageCode());
        RuntimeEnvironment.setQualifiers("zh-rTW");
        assertEquals("zh-TW", DeviceInfo.getCurrencyLanguageCode());
        RuntimeEnvironment.setQualifiers("b+zh+Hant+TW");
        assertEquals("zh-Hant", DeviceInfo.getCurrencyLanguageCode());
    }

    @Test
    public void storageIsCountedInMiBOfTheChosenPartition() {
        // Blocks are 4096 bytes, so 256 of them make a MiB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 256 * 2000, 256 * 800, 256 * 600);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 256 * 3000, 256 * 100, 256 * 50);

        // Arguments are total, free and available blocks. External storage has 2000 MiB total and
        // 600 free, taken from the available count. Busy is total minus the free count, 2000 - 800
        // = 1200.
        assertEquals(2000, DeviceInfo.totalSpace(true));
        assertEquals(600, DeviceInfo.freeSpace(true));
        assertEquals(1200, DeviceInfo.busySpace(true));
        // The root partition follows the same rules: 3000 total, 50 available and 3000 - 100 =
        // 2900 busy.
        assertEquals(3000, DeviceInfo.totalSpace(false));
        assertEquals(50, DeviceInfo.freeSpace(false));
        assertEquals(2900, DeviceInfo.busySpace(false));
    }
}
