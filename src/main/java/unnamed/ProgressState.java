/*
 * Holds one int progress, starting at 0 and stored without range checks.
 */
package unnamed;

public class ProgressState {
    private int progress = 0;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
