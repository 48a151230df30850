/*
 * Holds mutable grid state as int fields for layout, scrolling, visibility, selection and paging,
 * plus an optional StatsBundle grouping seven total/peak/average records. There is no logic beyond
 * storage: each setter keeps what it is given without range checks, and each getter returns the
 * last stored value or the field's start value. Fields are independent, so changing one never
 * adjusts another, for instance spanCount versus minSpan or columns.
 */
package unnamed;

public class GridViewState {
    /**
     * Starts at 2, equal to minSpan, but setSpanCount is not checked against minSpan.
     */
    private int spanCount = 2;
    private int viewType = 1;
    /**
     * Starts at 0 and is separate from offset, which also starts at 0.
     */
    private int scrollOffset = 0;
    private int minSpan = 2;
    /**
     * firstVisible, lastVisible, selectedPos, pendingPos and lastLoaded all start at -1, outside
     * any valid list index, and read back as -1 until set.
     */
    private int firstVisible = -1;
    private int lastVisible = -1;
    private int selectedPos = -1;
    private int pendingPos = -1;
    private int lastLoaded = -1;
    private int loadState = 1;
    /**
     * Page size starts at 60 and page numbers at 1 rather than 0, so the first page is 1 unless
     * setPageNumber says otherwise.
     */
    private int pageSize = 60;
    private int pageNumber = 1;
    /**
     * Starts at 1, and setRetryCount stores zero or negatives as given.
     */
    private int retryCount = 1;
    private int offset = 0;
    /**
     * Starts at -1 like the other position fields, while index below starts at 0.
     */
    private int anchorPos = -1;
    /**
     * The defaults of 60 and 30 carry no unit in this class, and both setters store any int.
     */
    private int timeoutSec = 60;
    private int refreshInterval = 30;
    /**
     * Null until setConfig is called, so getConfig callers must handle null.
     */
    private StatsBundle config;
    /**
     * These four have no initializer and start at 0. This total is unrelated to the totals inside
     * the stats records.
     */
    private int total;
    private int columns;
    private int index;
    private int height;

    /**
     * Seven slots, one per stats type, each null until its setter runs. Setters store the
     * reference given, so later changes to that stats object show through the bundle.
     */
    public static class StatsBundle {
        private RenderStats render;
        private PlaybackStats playback;
        private ErrorStats error;
        private BufferStats buffer;
        private NetworkStats network;
        private DecodeStats decode;
        private ScreenStats screen;

        public RenderStats getRender() {
            return render;
        }

        public void setScreen(ScreenStats screenStats) {
            this.screen = screenStats;
        }

        public void setNetwork(NetworkStats networkStats) {
            this.network = networkStats;
        }

        public BufferStats getBuffer() {
            return buffer;
        }

        public void setPlayback(PlaybackStats playbackStats) {
            this.playback = playbackStats;
        }

        public void setDecode(DecodeStats decodeStats) {
            this.decode = decodeStats;
        }

        public ErrorStats getError() {
            return error;
        }

        public void setRender(RenderStats renderStats) {
            this.render = renderStats;
        }

        public ScreenStats getScreen() {
            return screen;
        }

        public DecodeStats getDecode() {
            return decode;
        }

        public NetworkStats getNetwork() {
            return network;
        }

        public PlaybackStats getPlayback() {
            return playback;
        }

        public void setBuffer(BufferStats bufferStats) {
            this.buffer = bufferStats;
        }

        public void setError(ErrorStats errorStats) {
            this.error = errorStats;
        }
    }

    /**
     * Three ints that start at 0. average is whatever setAverage stored and is never derived from
     * total, and peak is not kept at or above average.
     */
    public static class ScreenStats {
        private int total;
        private int peak;
        private int average;

        public int getTotal() {
            return total;
        }

        public void setPeak(int i) {
            this.peak = i;
        }

        public void setAverage(int i) {
            this.average = i;
        }

        public int getPeak() {
            return peak;
        }

        public int getAverage() {
            return average;
        }

        public void setTotal(int i) {
            this.total = i;
        }
    }

    /**
     * Same total/peak/average shape as ScreenStats. The separate type lets each bundle slot accept
     * only its own record.
     */
    public static class RenderStats {
        private int total;
        private int peak;
        private int average;

        public int getTotal() {
            return total;
        }

        public void setPeak(int i) {
            this.peak = i;
        }

        public void setAverage(int i) {
            this.average = i;
        }

        public int getPeak() {
            return peak;
        }

        public int getAverage() {
            return average;
        }

        public void setTotal(int i) {
            this.total = i;
        }
    }

    public static class PlaybackStats {
        private int total;
        private int peak;
        private int average;

        public int getTotal() {
            return total;
        }

        public void setPeak(int i) {
            this.peak = i;
        }

        public void setAverage(int i) {
            this.average = i;
        }

        public int getPeak() {
            return peak;
        }

        public int getAverage() {
            return average;
        }

        public void setTotal(int i) {
            this.total = i;
        }
    }

    public static class NetworkStats {
        private int total;
        private int peak;
        private int average;

        public int getTotal() {
            return total;
        }

        public void setPeak(int i) {
            this.peak = i;
        }

        public void setAverage(int i) {
            this.average = i;
        }

        public int getPeak() {
            return peak;
        }

        public int getAverage() {
            return average;
        }

        public void setTotal(int i) {
            this.total = i;
        }
    }

    public static class ErrorStats {
        private int total;
        private int peak;
        private int average;

        public int getTotal() {
            return total;
        }

        public void setPeak(int i) {
            this.peak = i;
        }

        public void setAverage(int i) {
            this.average = i;
        }

        public int getPeak() {
            return peak;
        }

        public int getAverage() {
            return average;
        }

        public void setTotal(int i) {
            this.total = i;
        }
    }

    public static class DecodeStats {
        private int total;
        private int peak;
        private int average;

        public int getTotal() {
            return total;
        }

        public void setPeak(int i) {
            this.peak = i;
        }

        public void setAverage(int i) {
            this.average = i;
        }

        public int getPeak() {
            return peak;
        }

        public int getAverage() {
            return average;
        }

        public void setTotal(int i) {
            this.total = i;
        }
    }

    /**
     * Like the other records, a fresh BufferStats reads 0 for all three values until they are set.
     */
    public static class BufferStats {
        private int total;
        private int peak;
        private int average;

        public int getTotal() {
            return total;
        }

        public void setPeak(int i) {
            this.peak = i;
        }

        public void setAverage(int i) {
            this.average = i;
        }

        public int getPeak() {
            return peak;
        }

        public int getAverage() {
            return average;
        }

        public void setTotal(int i) {
            this.total = i;
        }
    }

    /**
     * Returns offset, not scrollOffset, since the two are stored and changed separately.
     */
    public int getOffset() {
        return offset;
    }

    public void setScrollOffset(int i) {
        this.scrollOffset = i;
    }

    public void setPendingPos(int i) {
        this.pendingPos = i;
    }

    public void setOffset(int i) {
        this.offset = i;
    }

    /**
     * Zero or negative values are stored as given.
     */
    public void setSpanCount(int i) {
        this.spanCount = i;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setColumns(int i) {
        this.columns = i;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getViewType() {
        return viewType;
    }

    public int getMinSpan() {
        return minSpan;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public StatsBundle getConfig() {
        return config;
    }

    public void setFirstVisible(int i) {
        this.firstVisible = i;
    }

    public void setMinSpan(int i) {
        this.minSpan = i;
    }

    public void setSelectedPos(int i) {
        this.selectedPos = i;
    }

    public int getLastLoaded() {
        return lastLoaded;
    }

    public void setTotal(int i) {
        this.total = i;
    }

    public void setPageSize(int i) {
        this.pageSize = i;
    }

    public void setRefreshInterval(int i) {
        this.refreshInterval = i;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int i) {
        this.retryCount = i;
    }

    public void setViewType(int i) {
        this.viewType = i;
    }

    public int getFirstVisible() {
        return firstVisible;
    }

    public int getLastVisible() {
        return lastVisible;
    }

    /**
     * Replaces the whole bundle, and passing null clears it.
     */
    public void setConfig(StatsBundle statsBundle) {
        this.config = statsBundle;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLastLoaded(int i) {
        this.lastLoaded = i;
    }

    /**
     * Returns 0 until setIndex is called, unlike the position fields that default to -1.
     */
    public int getIndex() {
        return index;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public int getPendingPos() {
        return pendingPos;
    }

    public int getTotal() {
        return total;
    }

    public int getColumns() {
        return columns;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Any int is stored, with no check that the new state follows from the current one.
     */
    public void setLoadState(int i) {
        this.loadState = i;
    }

    public int getTimeoutSec() {
        return timeoutSec;
    }

    public void setTimeoutSec(int i) {
        this.timeoutSec = i;
    }

    /**
     * Returns 0 until setHeight is called.
     */
    public int getHeight() {
        return height;
    }

    public int getAnchorPos() {
        return anchorPos;
    }

    public void setLastVisible(int i) {
        this.lastVisible = i;
    }

    /**
     * Stores any page number, including 0 or negative, and nothing in this class advances it.
     */
    public void setPageNumber(int i) {
        this.pageNumber = i;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setAnchorPos(int i) {
        this.anchorPos = i;
    }

    /**
     * Returns the value last given to setScrollOffset, or 0.
     */
    public int getScrollOffset() {
        return scrollOffset;
    }
}
