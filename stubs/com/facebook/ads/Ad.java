// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): the ad handed to listeners.
package com.facebook.ads;

public interface Ad {
}
