package com.garrilix.common.bean.walk;

public class SynWeChatEvent {
    /**
     * Stored as given; there is no setter.
     */
    public boolean synWeChat;

    public SynWeChatEvent(boolean synWeChat) {
        this.synWeChat = synWeChat;
    }

    public boolean isSynWeChat() {
        return synWeChat;
    }
}
