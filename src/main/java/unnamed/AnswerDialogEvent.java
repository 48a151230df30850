package unnamed;

/** Whether the quiz has a dialog open. */
public class AnswerDialogEvent {
    /**
     * True while the quiz has the dialog open, false once it has closed.
     */
    public boolean show;

    public AnswerDialogEvent(boolean show) {
        this.show = show;
    }
}
