package com.garrilix.common.bean.walk;

public class RedPacketBean {
    public String did;
    /**
     * hongbao_gold is text; parse it before arithmetic, which can fail.
     */
    public String hongbao_gold;
}
