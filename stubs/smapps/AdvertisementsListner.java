/*
 * Stand-in for the ad service's listener, which can't be had here: written from the game's calls.
 */
package smapps;

public interface AdvertisementsListner {
    void advertisementsCallBack(int value);
}
