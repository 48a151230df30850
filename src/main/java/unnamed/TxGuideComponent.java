package unnamed;

/** The guide's word over the key to press first: "tap here to fill the blank". */
public class TxGuideComponent extends TextGuideComponent {
    /**
     * Placement and color are those of every TextGuideComponent; only the word differs.
     */
    public TxGuideComponent() {
        super("点击这里填入空格");
    }
}
