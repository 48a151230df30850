package unnamed

import android.animation.TypeEvaluator
import android.graphics.Point

/** Moves a point along the quadratic Bezier curve from start to end through [control]. */
class Point3Evaluator(private val control: Point) : TypeEvaluator<Point> {
    override fun evaluate(fraction: Float, startValue: Point, endValue: Point): Point {
        val t = fraction
        val u = 1 - t
        // At fraction 0.5, going from (0,0) to (100,0) through (50,100), the point is (50,50).
        // Each coordinate is truncated to an int.
        val x = u * u * startValue.x + 2 * t * u * control.x + t * t * endValue.x
        val y = u * u * startValue.y + 2 * t * u * control.y + t * t * endValue.y
        return Point(x.toInt(), y.toInt())
    }
}
