// Stand-in for the in-app billing service: no purchase ever completes, so the user stays unpaid
// (the watermark stays and ads are not disabled).
package com.galdeto.newphotovideo.pipcamera;

import android.app.Activity;
import android.content.Intent;

public class MyBilling {

    public MyBilling(Activity activity) {
    }

    /**
     * Starts no purchase flow.
     */
    public void launchPurchase() {
    }

    /**
     * @return false: no result belongs to a purchase
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
