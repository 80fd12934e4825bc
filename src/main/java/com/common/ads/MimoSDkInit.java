/*
 * Starts the ad SDK with the app id read by AdsUitl.getMetaData under the key APP_ID, and asks at
 * runtime for phone-state and external-storage permissions that have not been granted.
 * isInitSuccess() reports a flag that nothing in this class changes from true.
 */
package com.common.ads;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.vivo.mobilead.manager.VivoAdManager;

import java.util.ArrayList;
import java.util.List;

public class MimoSDkInit {
    /**
     * 注册成功后，获得的应用唯一id
     */
    private static String APP_ID = "YOUR_APP_ID";
    public static void init(Application context) {
        APP_ID = AdsUitl.getMetaData(context ,"APP_ID");
        Log.e("VIVOAPP_ID", APP_ID);
        // The id passed here replaces the placeholder default kept in APP_ID.
        VivoAdManager.getInstance().init(context,APP_ID);
    }

    private static boolean success = true;

    public static boolean isInitSuccess() {
        return success;
    }

    //	动态权限申请
    public static void requestPermission(final Activity ac) {
        // Runtime permissions exist only from API 23; on earlier versions nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> lackedPermission = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(ac,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (ContextCompat.checkSelfPermission(ac,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (lackedPermission.size() == 0) {//被禁止的权限数为0，就是已经获取到全部权限，程序可以继续执行
            } else {
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                // Only the missing permissions go out, in one request with request code 0; the
                // answer arrives in the activity's onRequestPermissionsResult.
                ActivityCompat.requestPermissions(ac, requestPermissions, 0);
            }
        }
    }
}
