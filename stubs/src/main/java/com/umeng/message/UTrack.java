// Stand-in for Umeng push's click tracking: clicks are recorded in memory; nothing is sent.
package com.umeng.message;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UTrack {

    private static final UTrack INSTANCE = new UTrack();
    private final List<String> clickedMessageIds = Collections.synchronizedList(new ArrayList<>());

    private UTrack() {
    }

    public static UTrack getInstance() {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
        if (msg != null) clickedMessageIds.add(msg.msg_id);
    }
}
