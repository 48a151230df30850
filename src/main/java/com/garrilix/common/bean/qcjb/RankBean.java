package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The quiz ranking. */
public class RankBean {

    public static class Result {
        public List<RankItemBean> list;
        /** The user's own place. */
        public RankItemBean mine;

        public static class RankItemBean {
            public String pic;
            public String uname;
            /**
             * As Strings, text order puts "10" before "9", so parse rank_num and pass_num before
             * sorting.
             */
            public String rank_num;
            /** Levels passed. */
            public String pass_num;

            public String getPic() {
                return pic;
            }

            public String getUname() {
                return uname;
            }

            public String getRank_num() {
                return rank_num;
            }
        }
    }
}
