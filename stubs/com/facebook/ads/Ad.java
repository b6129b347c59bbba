// Stand-in for the Facebook Audience Network SDK, which no registry here serves: marker for an ad.
package com.facebook.ads;

public interface Ad {
}
