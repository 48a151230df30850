package ca.da.ca;

/**
 * Provides app-specific information to object that may want to access it.
 */
public interface AppInfo {
    String getAppName();
    String getAppId();
    String getDeviceModel();
    String getOsVersion();
    int getVersionCode();
    String getLocale();
    String getChannel();
    int getDensityDpi();
    int getScreenWidth();
    String getCarrier();
    String getNetworkType();
    int getScreenHeight();
    /**
     * Deprecated, but still part of the interface, so every implementation must still provide it.
     */
    @Deprecated
    long getInstallTime();
}
