// Stand-in for the vivo ads SDK's back-link info: it only holds its values.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    final String url;
    final String btnName;

    public BackUrlInfo(String url, String btnName) {
        this.url = url;
        this.btnName = btnName;
    }
}
