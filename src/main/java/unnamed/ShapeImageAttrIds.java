/*
 * Maps each attribute key of ShapeAttrIds to the matching index in the ShapeImageView styleable
 * array. Shared shape-reading code can then read an image view's attributes through the interface.
 * Each method only returns a generated resource constant, and the class holds no state.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * These values are indices into a TypedArray obtained for the ShapeImageView styleable. Used with
 * another view's styleable array, the same number would select a different attribute.
 */
public final class ShapeImageAttrIds implements ShapeAttrIds {
    /**
     * The two centre coordinates map to separate attributes, getCenterX here and getCenterY below,
     * so each axis is read on its own.
     */
    @Override
    public int getCenterX() {
        return R.styleable.ShapeImageView_shape_centerX;
    }

    @Override
    public int getDashWidth() {
        return R.styleable.ShapeImageView_shape_dashWidth;
    }

    /**
     * Each corner has its own key alongside the single getRadius key, so the four corner radii can
     * be read separately from it.
     */
    @Override
    public int getTopRightRadius() {
        return R.styleable.ShapeImageView_shape_topRightRadius;
    }

    /**
     * Fill colors come in one key per view state: plain, pressed, focused, selected and disabled.
     */
    @Override
    public int getSolidSelectedColor() {
        return R.styleable.ShapeImageView_shape_solidSelectedColor;
    }

    /**
     * Stroke colors follow the same per-state pattern as the fill colors, plus start, center and
     * end keys of their own.
     */
    @Override
    public int getStrokeDisabledColor() {
        return R.styleable.ShapeImageView_shape_strokeDisabledColor;
    }

    @Override
    public int getBottomRightRadius() {
        return R.styleable.ShapeImageView_shape_bottomRightRadius;
    }

    @Override
    public int getStrokeFocusedColor() {
        return R.styleable.ShapeImageView_shape_strokeFocusedColor;
    }

    /**
     * The dash gap and dash width are two separate attributes, so both must be read to describe a
     * dashed stroke.
     */
    @Override
    public int getDashGap() {
        return R.styleable.ShapeImageView_shape_dashGap;
    }

    @Override
    public int getAngle() {
        return R.styleable.ShapeImageView_shape_angle;
    }

    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeImageView_shape_strokeColor;
    }

    /**
     * The gradient settings are spread over several keys: type, angle, radius, start, center and
     * end colors, and centre position.
     */
    @Override
    public int getGradientRadius() {
        return R.styleable.ShapeImageView_shape_gradientRadius;
    }

    /**
     * The shadow is described by four keys: color, size and the two offsets.
     */
    @Override
    public int getShadowColor() {
        return R.styleable.ShapeImageView_shape_shadowColor;
    }

    /**
     * The width and height keys here are attributes in the styleable array, not the view's
     * measured size.
     */
    @Override
    public int getWidth() {
        return R.styleable.ShapeImageView_shape_width;
    }

    @Override
    public int getStrokeCenterColor() {
        return R.styleable.ShapeImageView_shape_strokeCenterColor;
    }

    @Override
    public int getSolidColor() {
        return R.styleable.ShapeImageView_shape_solidColor;
    }

    @Override
    public int getRadius() {
        return R.styleable.ShapeImageView_shape_radius;
    }

    @Override
    public int getEndColor() {
        return R.styleable.ShapeImageView_shape_endColor;
    }

    @Override
    public int getSolidFocusedColor() {
        return R.styleable.ShapeImageView_shape_solidFocusedColor;
    }

    @Override
    public int getHeight() {
        return R.styleable.ShapeImageView_shape_height;
    }

    @Override
    public int getStartColor() {
        return R.styleable.ShapeImageView_shape_startColor;
    }

    @Override
    public int getSolidDisabledColor() {
        return R.styleable.ShapeImageView_shape_solidDisabledColor;
    }

    @Override
    public int getCenterY() {
        return R.styleable.ShapeImageView_shape_centerY;
    }

    @Override
    public int getStrokeStartColor() {
        return R.styleable.ShapeImageView_shape_strokeStartColor;
    }

    @Override
    public int getTopLeftRadius() {
        return R.styleable.ShapeImageView_shape_topLeftRadius;
    }

    @Override
    public int getBottomLeftRadius() {
        return R.styleable.ShapeImageView_shape_bottomLeftRadius;
    }

    @Override
    public int getShadowOffsetY() {
        return R.styleable.ShapeImageView_shape_shadowOffsetY;
    }

    /**
     * The thickness and inner radius each have both an absolute key and a ratio key, so callers
     * can check either one.
     */
    @Override
    public int getThicknessRatio() {
        return R.styleable.ShapeImageView_shape_thicknessRatio;
    }

    @Override
    public int getShadowSize() {
        return R.styleable.ShapeImageView_shape_shadowSize;
    }

    @Override
    public int getUseLevel() {
        return R.styleable.ShapeImageView_shape_useLevel;
    }

    @Override
    public int getStrokePressedColor() {
        return R.styleable.ShapeImageView_shape_strokePressedColor;
    }

    @Override
    public int getSolidPressedColor() {
        return R.styleable.ShapeImageView_shape_solidPressedColor;
    }

    @Override
    public int getShadowOffsetX() {
        return R.styleable.ShapeImageView_shape_shadowOffsetX;
    }

    @Override
    public int getStrokeWidth() {
        return R.styleable.ShapeImageView_shape_strokeWidth;
    }

    /**
     * Unlike the others, the shape-type key maps to the attribute named plain shape, with no
     * shape_ suffix in the constant.
     */
    @Override
    public int getShape() {
        return R.styleable.ShapeImageView_shape;
    }

    @Override
    public int getGradientType() {
        return R.styleable.ShapeImageView_shape_gradientType;
    }

    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeImageView_shape_innerRadius;
    }

    @Override
    public int getStrokeEndColor() {
        return R.styleable.ShapeImageView_shape_strokeEndColor;
    }

    @Override
    public int getStrokeSelectedColor() {
        return R.styleable.ShapeImageView_shape_strokeSelectedColor;
    }

    @Override
    public int getCenterColor() {
        return R.styleable.ShapeImageView_shape_centerColor;
    }

    @Override
    public int getThickness() {
        return R.styleable.ShapeImageView_shape_thickness;
    }

    @Override
    public int getInnerRadiusRatio() {
        return R.styleable.ShapeImageView_shape_innerRadiusRatio;
    }
}
