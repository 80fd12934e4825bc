/*
 * Holds permission-name constants for the app's broadcast and ad SDKs, grouped under
 * Manifest.permission.
 */
package com.galritix.unicornfoodfair;

public final class  Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST="com.crazyailinfood.mermaidicecream.permission.KW_SDK_BROADCAST";
    public static final String TT_PANGOLIN="com.crazyailinfood.mermaidicecream.openadsdk.permission.TT_PANGOLIN";
  }
}
