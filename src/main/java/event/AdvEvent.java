package event;

import com.dalvodor.qakqak.utils.adv.TTAdManagerHolder;

/**
 * Posted by TTAdManagerHolder when an interstitial of a type shows, fails or closes.
 */
public class AdvEvent {
    /**
     * Which interstitial it was and what happened to it. Both fields are fixed at construction.
     */
    public final TTAdManagerHolder.AdvType advType;
    public final TTAdManagerHolder.AdvState advState;

    public AdvEvent(TTAdManagerHolder.AdvType advType, TTAdManagerHolder.AdvState advState) {
        this.advType = advType;
        this.advState = advState;
    }
}
