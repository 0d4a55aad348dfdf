/*
 * Static helpers: two return f_2.b's result for a fixed, fully qualified class name, and two pass
 * a fixed message to a logger created once for the class.
 */
package samsung;

import k.d_2;

import vi.f_2;

@d_2
public final class SamsungUtil
{
    /**
     * Created once when the class loads and used by both message methods, tagged with the
     * "Tracker" and "SamsungUtil" names.
     */
    public static final ji.a_2 logger = lj.a_2.e().d("Tracker", "SamsungUtil");

    public static boolean isCloudDevSdkPresent()
    {
        return f_2.b("com.samsung.android.game.cloudgame.dev.sdk.CloudDevSdk");
    }

    public static boolean isInstallReferrerPresent()
    {
        return f_2.b("com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient");

    }

    public static void logCloudDevMissing()
    {
        logger.C("Samsung CloudDev library is missing from the app or running on Android API less than 23, will not attempt to collect cloud advertising identifier");
    }

    public static void logInstallReferrerMissing()
    {
        logger.C("Samsung Install Referrer library is missing from the app, will not attempt to collect install referrer");
    }
}
