// Stand-in for the ad library's banner view, which is not rebuilt here: an empty frame that
// serves no ads and so takes no room, as the editor would be with none.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads nothing and never throws, unlike the library, which throws when the size or unit ID is
     * unset.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
