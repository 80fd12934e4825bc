package com.common.ads;

/** The ad types, as bit flags that can be combined into one mask. */
public enum AdsType {
    REWARD(1), BANNER(2), INTERSTITIAL(4);

    public final int value;

    AdsType(int value) {
        this.value = value;
    }
}
