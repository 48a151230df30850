// Stand-in for the GroMore mediation SDK (com.bytedance.msdk) GMAdEcpmInfo: which network filled an
// ad, at what price, for which request.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final int adNetworkPlatformId;
    private final String adNetworkPlatformName;
    private final String adNetworkRitId;
    private final String preEcpm;
    private final String requestId;

    public GMAdEcpmInfo(int adNetworkPlatformId, String adNetworkPlatformName, String adNetworkRitId, String preEcpm, String requestId) {
        this.adNetworkPlatformId = adNetworkPlatformId;
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    public int getAdNetworkPlatformId() { return adNetworkPlatformId; }

    public String getAdNetworkPlatformName() { return adNetworkPlatformName; }

    /** Set only for a custom (non-built-in) network; none here. */
    public String getCustomAdNetworkPlatformName() { return ""; }

    public String getAdNetworkRitId() { return adNetworkRitId; }

    public String getPreEcpm() { return preEcpm; }

    public String getRequestId() { return requestId; }

    /** 0: a waterfall (non-bidding) request. */
    public int getReqBiddingType() { return 0; }

    public String getLevelTag() { return ""; }

    public String getErrorMsg() { return ""; }
}
