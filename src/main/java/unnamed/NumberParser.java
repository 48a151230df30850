package unnamed;

/** Numbers read from the server's texts. */
public class NumberParser {

    /** The integer in text (a decimal is cut to its whole part), 0 when there is none. */
    public static int parseInt(String text) {
        if (text == null) return 0;
        try {
            // "12.9" gives 12 and "-3.7" gives -3. Values too large for an int are clamped to its
            // bounds.
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
