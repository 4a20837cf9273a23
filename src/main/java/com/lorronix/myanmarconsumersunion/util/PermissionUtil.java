/*
 * Checks and requests two permissions together, the camera and write access to external storage;
 * the check passes only when both are granted.
 */
package com.lorronix.myanmarconsumersunion.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The camera and the storage its photos are written to.
 */
public class PermissionUtil {

    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The request code that the activity's onRequestPermissionsResult receives; it is private, so
     * a result handler cannot refer to this constant by name.
     */
    private static final int REQUEST_CAMERA = 1;

    public static boolean checkCameraPermission(Activity activity) {
        for (String permission : CAMERA_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_CAMERA);
    }
}
