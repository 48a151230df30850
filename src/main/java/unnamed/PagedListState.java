/*
 * Mutable holder for one page of items plus paging and display settings, filled by setters and
 * read back by getters. It does no validation or cross-field derivation. Items are added one at a
 * time through addItem, and ExtraParams carries an open key-value map for values without their own
 * field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagedListState {

    /**
     * Stays null until the first non-null addItem, so an empty state returns null from getItems,
     * not an empty list.
     */
    private List<ItemModels.ItemInfo> items;
    private int totalCount;
    private int currentPage;
    private int sortType;
    private int viewType;
    private double ratio;
    private int startOffset;
    private int endOffset;
    private int maxCount;
    private int duration;
    private int lastIndex;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Initialised to 0, the same as the other ints' defaults, so a zero in any field can mean
     * unset or explicitly zero.
     */
    private int mode = 0;
    private int flags;
    private int columnCount;
    private ExtraParams extra;


    public PagedListState() {

    }

    public double getRatio() {
        return ratio;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(final int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public int getMode() {
        return mode;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getViewType() {
        return this.viewType;
    }

    public int getSortType() {
        return this.sortType;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getStartOffset() {
        return this.startOffset;
    }

    public int getEndOffset() {
        return this.endOffset;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public List<ItemModels.ItemInfo> getItems() {
        // Returns the live list, so changes made by callers change this state.
        return this.items;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public ExtraParams getExtra() {
        return extra;
    }

    public void setDuration(final int duration) {
        this.duration = duration;
    }

    public void setViewType(final int viewType) {
        this.viewType = viewType;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setSortType(final int sortType) {
        this.sortType = sortType;
    }

    public void setStartOffset(final int startOffset) {
        this.startOffset = startOffset;
    }

    public void setFlags(int flag) {
        this.flags = flag;
    }

    public void setEndOffset(final int endOffset) {
        this.endOffset = endOffset;
    }

    public void setExtra(ExtraParams extra) {
        this.extra = extra;
    }

    public void setMaxCount(final int maxCount) {
        this.maxCount = maxCount;
    }

    public void setCurrentPage(final int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalCount(final int totalCount) {
        this.totalCount = totalCount;
    }

    public void addItem(ItemModels.ItemInfo item) {
        // Null items are ignored, so this method never adds null to the list.
        if (item != null) {
            if (items == null) items = new ArrayList<>();
            items.add(item);
        }
    }

    public static class ExtraParams {
        /**
         * Starts as an empty HashMap; after setParams(null), getParams returns null.
         */
        private Map<String, Object> params = new HashMap<>();

        public Map<String, Object> getParams() {
            return params;
        }

        public void setParams(Map<String, Object> params) {
            // Keeps the caller's map itself, so later changes made through that map show here.
            this.params = params;
        }
    }

    public void setMode(final int mode) {
        this.mode = mode;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
