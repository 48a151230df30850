/*
 * A closed float interval in which every empty instance equals every other and shares hashCode -1.
 * Non-empty instances are equal only when both bounds match.
 */
package unnamed

private class FloatRange(override val start: Float, override val endInclusive: Float): ClosedFloatRange {

    /**
     * A NaN bound makes the range empty, since any comparison with NaN is false.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun equals(other: Any?): Boolean {
        return other is FloatRange &&
                (isEmpty() && other.isEmpty() ||
                        start == (other as FloatRange).start &&
                        endInclusive == (other as FloatRange).endInclusive)
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
    }

    override fun toString(): String = "$start..$endInclusive"
}
