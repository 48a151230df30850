package unnamed;

import com.garrilix.common.bean.walk.DpRewardData;

/** {@link DataListener} of the news-reading reward state. */
public interface DpRewardListener extends DataListener<DpRewardData> {
}
