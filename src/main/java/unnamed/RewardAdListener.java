package unnamed;

/** The withdraw-task guide's word under the row that can be withdrawn now. */
public class RewardAdListener extends TextGuideComponent {
    /**
     * Only the word differs; the placement comes from TextGuideComponent.
     */
    public RewardAdListener() {
        super("点这里立即提现");
    }
}
