/*
 * Stand-in for Google Play services' GoogleCloudMessaging (not served by any registry reachable
 * here): the app only declares a field of this type.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
}
