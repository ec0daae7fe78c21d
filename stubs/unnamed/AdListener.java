/*
 * Stand-in for the ad network SDK's AdListener: the network can't be reached here.
 * It is the callback the SDK answers a request of AdLoader with.
 */
package unnamed;

import java.util.Vector;

public interface AdListener
{
    // the ad: element 0 is its Image, element 1 its click URL
    void adsReceived(Vector ads);

    void adsReceivedError(int errorCode);
}
