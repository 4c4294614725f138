package com.talsanor.pencil.sketch.master.pencilsketchmaster.custom;

/**
 * The ad placements that the activities request. These are placeholders: the ad service's
 * stand-in in stubs/ reaches no server.
 */
public class AdUnitIds {
    public static final String interstitialId = "interstitial_placement";
    public static final String nativeBannerId = "native_banner_placement";
}
