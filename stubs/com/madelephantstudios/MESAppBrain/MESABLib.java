// Stand-in for AppBrain's offer wall and interstitial, an ad service: no ad server is reached, and
// each call logs what was asked.
package com.madelephantstudios.MESAppBrain;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MESABLib {
    public void initialise(BA ba) {
        Common.Log("AppBrain stand-in: initialise");
    }

    public void showOfferWall(BA ba) {
        Common.Log("AppBrain stand-in: offer wall asked");
    }

    public void alwaysShowInterstitial(BA ba) {
        Common.Log("AppBrain stand-in: interstitial asked");
    }
}
