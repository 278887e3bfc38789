package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Plain stand-in for the ad service: no network and no ad ever fills. The banner is an empty view, the
 * interstitial is never ready, and MobileAds.Initialize still raises mobileads_ready.
 */
public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_BANNER = "BANNER";

    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        Initialize(ba, eventName);
    }

    public void LoadAd() {
    }

    public static class InterstitialAdWrapper {
        public void Initialize(BA ba, String eventName, String adUnitId) {
        }

        public void LoadAd(BA ba) {
        }

        public boolean getReady() {
            return false;
        }

        public void Show(BA ba) {
        }
    }

    public static class MobileAdsWrapper {
        public Object Initialize(BA ba) {
            ba.raiseEventFromUI(this, "mobileads_ready");
            return this;
        }
    }
}
