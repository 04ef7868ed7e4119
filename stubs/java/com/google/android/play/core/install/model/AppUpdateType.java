// Stand-in for Play Core's in-app update API (com.google.android.play:core, not served by any
// registry): the update types Main2Activity names.
package com.google.android.play.core.install.model;

public class AppUpdateType {
    public static final int FLEXIBLE = 0;
}
