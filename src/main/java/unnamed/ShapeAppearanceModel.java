/*
 * Describes the outline of a rectangle as four corners and four edges. Each corner has a treatment
 * that sets its family, such as rounded or cut, plus a CornerSize, and each edge has an
 * EdgeTreatment. Models come from the nested builder, which is filled either by setters or from
 * theme attributes. When read from attributes, per-corner values fall back to shared values and
 * then to a caller default. withCornerSize and transform leave this model as it is: they copy it
 * into a builder, adjust the sizes, and build a new model that shares the untouched treatment
 * objects.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public class ShapeAppearanceModel {

    /**
     * Relative corner size of 0.5, held as one shared instance; how it becomes pixels depends on
     * RelativeCornerSize.
     */
    public static final CornerSize HALF_SIZE = new RelativeCornerSize(0.5f);
    /**
     * Four corner treatments, four sizes and four edge treatments. Every constructor, the builder
     * copy constructor and the builder itself mirror these twelve fields, so a new field must be
     * added to all of them.
     */
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    /**
     * Sizes stay unresolved until asked; isRoundRect turns them into numbers through getCornerSize
     * against a given RectF.
     */
    public CornerSize topLeftSize;
    public CornerSize topRightSize;
    public CornerSize bottomRightSize;
    public CornerSize bottomLeftSize;
    public EdgeTreatment topLeftEdge;
    public EdgeTreatment topRightEdge;
    public EdgeTreatment bottomRightEdge;
    public EdgeTreatment bottomLeftEdge;

    /**
     * Reads one attribute as a corner size. A dimension becomes a fixed whole-pixel size and a
     * fraction becomes a relative size; for example, 8dp at density 2 gives FixedCornerSize(16),
     * and 50% gives RelativeCornerSize(0.5).
     */
    public static CornerSize readCornerSize(TypedArray attributes, int index, CornerSize defaultSize) {
        TypedValue value = attributes.peekValue(index);
        // peekValue gives null when nothing is set at index; for example, an unset
        // cornerSizeTopLeft then takes the shared size passed in as the default.
        if (value == null) {
            return defaultSize;
        } else if (value.type == 5) {
            // TypedValue.TYPE_DIMENSION
            return new FixedCornerSize((float) TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics()));
        } else if (value.type == 6) {
            // TypedValue.TYPE_FRACTION
            return new RelativeCornerSize(value.getFraction(1f, 1f));
        } else {
            // Other value types, such as a plain integer or a color, also fall back to the
            // default.
            return defaultSize;
        }
    }

    /**
     * Returns a fresh builder with the no-argument defaults: family treatments from
     * ShapeTreatmentFactory and zero fixed sizes.
     */
    public static ShapeAppearanceBuilder builder() {
        return new ShapeAppearanceBuilder();
    }

    /**
     * Same as the int overload with a default corner size of 0, so corners without a size
     * attribute get a zero fixed size.
     */
    public static ShapeAppearanceBuilder builderFromStyle(Context context, int styleRes, int overlayRes) {
        return builderFromStyle(context, styleRes, overlayRes, 0);
    }

    /**
     * The int default is wrapped unchanged in a FixedCornerSize, the same form readCornerSize uses
     * for pixel dimensions; 12 gives a 12 px fallback.
     */
    public static ShapeAppearanceBuilder builderFromStyle(Context context, int styleRes, int overlayRes, int defaultCornerSize) {
        CornerSize cornerSize = new FixedCornerSize((float) defaultCornerSize);
        return builderFromStyle(context, styleRes, overlayRes, cornerSize);
    }

    /**
     * Reads the shape attributes of a style and turns them into a builder that has all four
     * corners set.
     */
    public static ShapeAppearanceBuilder builderFromStyle(Context context, int styleRes, int overlayRes, CornerSize defaultCornerSize) {
        // An overlay is applied on top of the base style
        if (overlayRes != 0) {
            // After the swap, the overlay is the style being read and the base style survives only
            // as the wrapper's theme, so values the overlay sets win and the rest can come from
            // the base through the theme.
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, styleRes);
            styleRes = overlayRes;
            context = themedContext;
        }
        // The TypedArray must be recycled after use, and the finally block below does so even if a
        // read throws.
        TypedArray attributes = context.obtainStyledAttributes(styleRes, ShapeAppearanceAttrs.ShapeAppearance);

        ShapeAppearanceBuilder builder;

        try {
            // Family cascade: cornerFamily defaults to 0 and each per-corner family defaults to
            // it, so setting only cornerFamily applies it to all four corners.
            int cornerFamily = attributes.getInt(ShapeAppearanceAttrs.ShapeAppearance_cornerFamily, 0);
            int topLeftFamily = attributes.getInt(ShapeAppearanceAttrs.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int topRightFamily = attributes.getInt(ShapeAppearanceAttrs.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int bottomRightFamily = attributes.getInt(ShapeAppearanceAttrs.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int bottomLeftFamily = attributes.getInt(ShapeAppearanceAttrs.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);

            // Size cascade is per-corner size, else cornerSize, else defaultCornerSize; with
            // cornerSize 8dp and only cornerSizeTopLeft 4dp set, the top left gets 4dp and the
            // other corners get 8dp.
            CornerSize cornerSize = readCornerSize(attributes, ShapeAppearanceAttrs.ShapeAppearance_cornerSize, defaultCornerSize);

            CornerSize topLeftCornerSize = readCornerSize(attributes, ShapeAppearanceAttrs.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            CornerSize topRightCornerSize = readCornerSize(attributes, ShapeAppearanceAttrs.ShapeAppearance_cornerSizeTopRight, cornerSize);
            CornerSize bottomRightCornerSize = readCornerSize(attributes, ShapeAppearanceAttrs.ShapeAppearance_cornerSizeBottomRight, cornerSize);
            CornerSize bottomLeftCornerSize = readCornerSize(attributes, ShapeAppearanceAttrs.ShapeAppearance_cornerSizeBottomLeft, cornerSize);

            // Each corner setter takes the family and size together, and because the size is set
            // last, the size read here replaces any size the new treatment carries.
            builder = new ShapeAppearanceBuilder();
            builder.setTopLeftCorner(topLeftFamily, topLeftCornerSize);
            builder.setTopRightCorner(topRightFamily, topRightCornerSize);
            builder.setBottomRightCorner(bottomRightFamily, bottomRightCornerSize);
            builder.setBottomLeftCorner(bottomLeftFamily, bottomLeftCornerSize);
        }
        finally {
            // Recycling in finally releases the array on every path; builder is reached and
            // returned only after all four corners were read.
            attributes.recycle();
        }
        return builder;
    }

    /**
     * Delegates with a default corner size of 0.
     */
    public static ShapeAppearanceBuilder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return builderFromAttributes(context, attrs, defStyleAttr, defStyleRes, 0);
    }

    /**
     * Wraps the int default in a FixedCornerSize, as the style variant does.
     */
    public static ShapeAppearanceBuilder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultCornerSize) {
        CornerSize cornerSize = new FixedCornerSize((float) defaultCornerSize);
        return builderFromAttributes(context, attrs, defStyleAttr, defStyleRes, cornerSize);
    }

    /**
     * Finds which shapeAppearance and shapeAppearanceOverlay styles the attribute set, default
     * style attribute and default style resource point to, then reads the shape from those styles.
     */
    public static ShapeAppearanceBuilder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
        var attributes = context.obtainStyledAttributes(attrs, ShapeAppearanceAttrs.MaterialShape, defStyleAttr, defStyleRes);
        // A missing reference comes back as 0; an overlay of 0 skips the overlay branch in
        // builderFromStyle.
        int shapeAppearanceRes = attributes.getResourceId(ShapeAppearanceAttrs.MaterialShape_shapeAppearance, 0);
        int shapeAppearanceOverlayRes = attributes.getResourceId(ShapeAppearanceAttrs.MaterialShape_shapeAppearanceOverlay, 0);

        // Recycle the TypedArray to prevent resource leaks.
        attributes.recycle();

        // The first array holds only the two style ids, so it is recycled before builderFromStyle
        // obtains its own array.
        return builderFromStyle(context, shapeAppearanceRes, shapeAppearanceOverlayRes, defaultCornerSize);
    }

    /**
     * Returns a new model with all four sizes set to the same fixed value; treatments and edges
     * are carried over, and this model keeps its own sizes.
     */
    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        var builder = toBuilder();
        builder.setAllCornerSizes(cornerSize);
        return builder.build();
    }

    /**
     * Works like the float form, but all four corners share the one given CornerSize object.
     */
    public ShapeAppearanceModel withCornerSize(CornerSize cornerSize) {
        var builder = toBuilder();
        builder.setAllCornerSizes(cornerSize);
        return builder.build();
    }

    /**
     * Passes each current corner size through the transformer, in the order top left, top right,
     * bottom left, bottom right, and builds a new model from the results; a transformer that
     * doubles fixed sizes turns 4,4,4,4 into 8,8,8,8.
     */
    public ShapeAppearanceModel transform(ShapeAppearanceModel.SizeTransformer transformer) {
        var builder = toBuilder();

        builder.setTopLeftSize(transformer.apply(getTopLeftSize()));
        builder.setTopRightSize(transformer.apply(getTopRightSize()));
        builder.setBottomLeftSize(transformer.apply(getBottomLeftSize()));
        builder.setBottomRightSize(transformer.apply(getBottomRightSize()));

        return builder.build();
    }

    public boolean isRoundRect(RectF rect) {
        // Each edge's class must be exactly EdgeTreatment: the getClass check rejects any
        // subclass, unlike the instanceof check used for the corners below.
        var sameEdges
                =
                 bottomLeftEdge.getClass().equals(EdgeTreatment.class)
                 && topRightEdge.getClass().equals(EdgeTreatment.class)
                 && topLeftEdge.getClass().equals(EdgeTreatment.class)
                 && bottomRightEdge.getClass().equals(EdgeTreatment.class);

        // All four sizes are resolved against the same rect and compared with exact float
        // equality, so a fixed 8 and a relative size that yields 8.0 for this rect count as equal,
        // while 8.0 and 8.0001 do not.
        float cornerSize = this.topLeftSize.getCornerSize(rect);
        var sameSizes
                =
                topRightSize.getCornerSize(rect) == cornerSize
                 && bottomLeftSize.getCornerSize(rect) == cornerSize
                 && bottomRightSize.getCornerSize(rect) == cornerSize;

        // Every corner must be a RoundedCornerTreatment, and subclasses of it also pass this
        // check.
        boolean sameRoundedCorners = (topRightCorner instanceof RoundedCornerTreatment)
                && (topLeftCorner instanceof RoundedCornerTreatment)
                && (bottomRightCorner instanceof RoundedCornerTreatment)
                && (bottomLeftCorner instanceof RoundedCornerTreatment);

        // True only when all three checks hold, so the outline reduces to one rounded rectangle
        // with a single radius for this rect.
        return sameEdges && sameSizes && sameRoundedCorners;
    }

    /**
     * The getters return the stored objects themselves, so a caller that holds one shares it with
     * this model.
     */
    public EdgeTreatment getBottomRightEdge() {
        return this.bottomRightEdge;
    }

    public CornerTreatment getBottomLeftCorner() {
        return this.bottomLeftCorner;
    }

    public CornerSize getBottomLeftSize() {
        return this.bottomLeftSize;
    }

    public CornerTreatment getBottomRightCorner() {
        return this.bottomRightCorner;
    }

    public CornerSize getBottomRightSize() {
        return this.bottomRightSize;
    }

    public EdgeTreatment getBottomLeftEdge() {
        return this.bottomLeftEdge;
    }

    public EdgeTreatment getTopRightEdge() {
        return this.topRightEdge;
    }

    public EdgeTreatment getTopLeftEdge() {
        return this.topLeftEdge;
    }

    public CornerTreatment getTopLeftCorner() {
        return this.topLeftCorner;
    }

    public CornerSize getTopLeftSize() {
        return this.topLeftSize;
    }

    public CornerTreatment getTopRightCorner() {
        return this.topRightCorner;
    }

    public CornerSize getTopRightSize() {
        return this.topRightSize;
    }



    /**
     * Copies the twelve references out of the builder. Later reassignments of the builder's fields
     * do not reach this model, but changes made inside a shared object do.
     */
    public ShapeAppearanceModel(ShapeAppearanceBuilder builder) {
        {
            this.topLeftCorner = ShapeAppearanceBuilder.getTopLeftCorner(builder);
            this.topRightCorner = ShapeAppearanceBuilder.getTopRightCorner(builder);
            this.bottomRightCorner = ShapeAppearanceBuilder.getBottomRightCorner(builder);
            this.bottomLeftCorner = ShapeAppearanceBuilder.getBottomLeftCorner(builder);
            this.topLeftSize = ShapeAppearanceBuilder.getTopLeftSize(builder);
            this.topRightSize = ShapeAppearanceBuilder.getTopRightSize(builder);
            this.bottomRightSize = ShapeAppearanceBuilder.getBottomRightSize(builder);
            this.bottomLeftSize = ShapeAppearanceBuilder.getBottomLeftSize(builder);
            this.topLeftEdge = ShapeAppearanceBuilder.getTopLeftEdge(builder);
            this.topRightEdge = ShapeAppearanceBuilder.getTopRightEdge(builder);
            this.bottomRightEdge = ShapeAppearanceBuilder.getBottomRightEdge(builder);
            this.bottomLeftEdge = ShapeAppearanceBuilder.getBottomLeftEdge(builder);
        }
    }

    /**
     * Delegates to the single-argument constructor; build creates models through this form.
     */
    public ShapeAppearanceModel(ShapeAppearanceBuilder builder, BuilderMarker marker) {
        this(builder);
    }

    /**
     * Default model: family treatments from ShapeTreatmentFactory, zero fixed sizes and factory
     * edges, matching the no-argument builder.
     */
    public ShapeAppearanceModel() {
        {
            this.topLeftCorner = ShapeTreatmentFactory.createCornerTreatment();
            this.topRightCorner = ShapeTreatmentFactory.createCornerTreatment();
            this.bottomRightCorner = ShapeTreatmentFactory.createCornerTreatment();
            this.bottomLeftCorner = ShapeTreatmentFactory.createCornerTreatment();
            this.topLeftSize = new FixedCornerSize(0f);
            this.topRightSize = new FixedCornerSize(0f);
            this.bottomRightSize = new FixedCornerSize(0f);
            this.bottomLeftSize = new FixedCornerSize(0f);
            this.topLeftEdge = ShapeTreatmentFactory.createEdgeTreatment();
            this.topRightEdge = ShapeTreatmentFactory.createEdgeTreatment();
            this.bottomRightEdge = ShapeTreatmentFactory.createEdgeTreatment();
            this.bottomLeftEdge = ShapeTreatmentFactory.createEdgeTreatment();
        }
    }


    /**
     * Starts a builder from this model's current values, the path that withCornerSize and
     * transform use to derive a changed copy.
     */
    public ShapeAppearanceBuilder toBuilder() {
        return new ShapeAppearanceBuilder(this);
    }


    /**
     * Maps one corner size to another; transform calls it once for each of the four corners.
     */
    public interface SizeTransformer {
        CornerSize apply(CornerSize cornerSize);
    }

    /**
     * Mutable holder for the twelve shape fields. Every setter returns the builder so calls can be
     * chained, and build copies the current state into a new model.
     */
    public static final class ShapeAppearanceBuilder {

        public CornerTreatment topLeftCorner;
        public CornerTreatment topRightCorner;
        public CornerTreatment bottomRightCorner;
        public CornerTreatment bottomLeftCorner;
        public CornerSize topLeftSize;
        public CornerSize topRightSize;
        public CornerSize bottomRightSize;
        public CornerSize bottomLeftSize;
        public EdgeTreatment topLeftEdge;
        public EdgeTreatment topRightEdge;
        public EdgeTreatment bottomRightEdge;
        public EdgeTreatment bottomLeftEdge;

        // Returns -1 when the treatment carries no size of its own.
        public static float sizeOf(CornerTreatment treatment) {
            float size;
            // A rounded treatment reports its radius and a cut one its size; a rounded treatment
            // of radius 6 gives 6, which the corner setters then store as FixedCornerSize(6).
            if (treatment instanceof RoundedCornerTreatment) {
                size = ((RoundedCornerTreatment) treatment).radius;
            } else if (treatment instanceof CutCornerTreatment) {
                size = ((CutCornerTreatment) treatment).size;
            } else {
                size = -1f;
            }
            return size;
        }

        /**
         * Static accessors that the model constructor uses to read each field of a builder.
         */
        public static CornerTreatment getTopLeftCorner(ShapeAppearanceBuilder builder) {
            return builder.topLeftCorner;
        }

        public static EdgeTreatment getTopRightEdge(ShapeAppearanceBuilder builder) {
            return builder.topRightEdge;
        }

        public static EdgeTreatment getBottomRightEdge(ShapeAppearanceBuilder builder) {
            return builder.bottomRightEdge;
        }

        public static EdgeTreatment getBottomLeftEdge(ShapeAppearanceBuilder builder) {
            return builder.bottomLeftEdge;
        }

        public static CornerTreatment getTopRightCorner(ShapeAppearanceBuilder builder) {
            return builder.topRightCorner;
        }

        public static CornerTreatment getBottomRightCorner(ShapeAppearanceBuilder builder) {
            return builder.bottomRightCorner;
        }

        public static CornerTreatment getBottomLeftCorner(ShapeAppearanceBuilder builder) {
            return builder.bottomLeftCorner;
        }

        public static CornerSize getTopLeftSize(ShapeAppearanceBuilder builder) {
            return builder.topLeftSize;
        }

        public static CornerSize getTopRightSize(ShapeAppearanceBuilder builder) {
            return builder.topRightSize;
        }

        public static CornerSize getBottomRightSize(ShapeAppearanceBuilder builder) {
            return builder.bottomRightSize;
        }

        public static CornerSize getBottomLeftSize(ShapeAppearanceBuilder builder) {
            return builder.bottomLeftSize;
        }

        public static EdgeTreatment getTopLeftEdge(ShapeAppearanceBuilder builder) {
            return builder.topLeftEdge;
        }

        /**
         * Copies the model's twelve references, so the builder and the model share the treatment
         * and size objects until a setter replaces one.
         */
        public ShapeAppearanceBuilder(ShapeAppearanceModel model) {
            this.topLeftCorner = model.topLeftCorner;
            this.topRightCorner = model.topRightCorner;
            this.bottomRightCorner = model.bottomRightCorner;
            this.bottomLeftCorner = model.bottomLeftCorner;
            this.topLeftSize = model.topLeftSize;
            this.topRightSize = model.topRightSize;
            this.bottomRightSize = model.bottomRightSize;
            this.bottomLeftSize = model.bottomLeftSize;
            this.topLeftEdge = model.topLeftEdge;
            this.topRightEdge = model.topRightEdge;
            this.bottomRightEdge = model.bottomRightEdge;
            this.bottomLeftEdge = model.bottomLeftEdge;
        }

        /**
         * Starts from the same defaults as the model's no-argument constructor.
         */
        public ShapeAppearanceBuilder() {
            {
                this.topLeftCorner = ShapeTreatmentFactory.createCornerTreatment();
                this.topRightCorner = ShapeTreatmentFactory.createCornerTreatment();
                this.bottomRightCorner = ShapeTreatmentFactory.createCornerTreatment();
                this.bottomLeftCorner = ShapeTreatmentFactory.createCornerTreatment();
                this.topLeftSize = new FixedCornerSize(0f);
                this.topRightSize = new FixedCornerSize(0f);
                this.bottomRightSize = new FixedCornerSize(0f);
                this.bottomLeftSize = new FixedCornerSize(0f);
                this.topLeftEdge = ShapeTreatmentFactory.createEdgeTreatment();
                this.topRightEdge = ShapeTreatmentFactory.createEdgeTreatment();
                this.bottomRightEdge = ShapeTreatmentFactory.createEdgeTreatment();
                this.bottomLeftEdge = ShapeTreatmentFactory.createEdgeTreatment();
            }
        }

        /**
         * Sets the same fixed size on all four corners, making a separate FixedCornerSize for
         * each, and leaves the treatments as they are.
         */
        public ShapeAppearanceBuilder setAllCornerSizes(float cornerSize) {
            this.setTopLeftSize(cornerSize);
            this.setTopRightSize(cornerSize);
            this.setBottomLeftSize(cornerSize);
            this.setBottomRightSize(cornerSize);

            return this;
        }

        /**
         * Stores one CornerSize object in all four corners.
         */
        public ShapeAppearanceBuilder setAllCornerSizes(CornerSize cornerSize) {
            this.setTopLeftSize(cornerSize);
            this.setTopRightSize(cornerSize);
            this.setBottomLeftSize(cornerSize);
            this.setBottomRightSize(cornerSize);

            return this;
        }

        /**
         * Each call creates a new model, so one builder can produce several models that share
         * whatever objects they were built from.
         */
        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this, null);
        }

        /**
         * The treatment is set first and the size second, so the given cornerSize wins over any
         * size sizeOf reads from the new treatment; swapping the two calls would let the
         * treatment's own size replace it.
         */
        public ShapeAppearanceBuilder setBottomLeftCorner(int cornerFamily, CornerSize cornerSize) {
            this.setBottomLeftCorner(ShapeTreatmentFactory.createCornerTreatment(cornerFamily));
            this.setBottomLeftSize(cornerSize);

            return this;
        }

        /**
         * A treatment with its own size, such as a rounded one of radius 6, also sets this
         * corner's size to FixedCornerSize(6); one that reports -1 leaves the current size in
         * place.
         */
        public ShapeAppearanceBuilder setBottomLeftCorner(CornerTreatment treatment) {
            this.bottomLeftCorner = treatment;

            float bottomLeftCornerSize = sizeOf(this.bottomLeftCorner);

            if (bottomLeftCornerSize != -1f) {
                this.setBottomLeftSize(bottomLeftCornerSize);
            }

            return this;
        }

        /**
         * The float is wrapped in a new FixedCornerSize, while the CornerSize overload below
         * stores the given object as it is.
         */
        public ShapeAppearanceBuilder setBottomLeftSize(float cornerSize) {
            this.bottomLeftSize = new FixedCornerSize(cornerSize);

            return this;
        }

        public ShapeAppearanceBuilder setBottomLeftSize(CornerSize cornerSize) {
            this.bottomLeftSize = cornerSize;

            return this;
        }

        /**
         * The order is the same as for the bottom-left corner: treatment first, then the given
         * size overrides any size the treatment carried.
         */
        public ShapeAppearanceBuilder setBottomRightCorner(int cornerFamily, CornerSize cornerSize) {
            this.setBottomRightCorner(ShapeTreatmentFactory.createCornerTreatment(cornerFamily));
            this.setBottomRightSize(cornerSize);

            return this;
        }

        /**
         * A treatment that reports a size replaces the bottom-right size with a FixedCornerSize of
         * that value; -1 keeps the current size.
         */
        public ShapeAppearanceBuilder setBottomRightCorner(CornerTreatment treatment) {
            this.bottomRightCorner = treatment;

            float bottomRightCornerSize = sizeOf(this.bottomRightCorner);

            if (bottomRightCornerSize != -1f) {
                this.setBottomRightSize(bottomRightCornerSize);
            }

            return this;
        }

        public ShapeAppearanceBuilder setBottomRightSize(float cornerSize) {
            this.bottomRightSize = new FixedCornerSize(cornerSize);

            return this;
        }

        public ShapeAppearanceBuilder setBottomRightSize(CornerSize cornerSize) {
            this.bottomRightSize = cornerSize;

            return this;
        }

        /**
         * The treatment is set before the size, so the cornerSize read from attributes in
         * builderFromStyle is the one that ends up on the top-left corner.
         */
        public ShapeAppearanceBuilder setTopLeftCorner(int cornerFamily, CornerSize cornerSize) {
            this.setTopLeftCorner(ShapeTreatmentFactory.createCornerTreatment(cornerFamily));
            this.setTopLeftSize(cornerSize);

            return this;
        }

        /**
         * A treatment that reports a size replaces the top-left size with a FixedCornerSize of
         * that value; -1 keeps the current size.
         */
        public ShapeAppearanceBuilder setTopLeftCorner(CornerTreatment treatment) {
            this.topLeftCorner = treatment;

            float topLeftCornerSize = sizeOf(this.topLeftCorner);

            if (topLeftCornerSize != -1f) {
                this.setTopLeftSize(topLeftCornerSize);
            }

            return this;
        }

        public ShapeAppearanceBuilder setTopLeftSize(float cornerSize) {
            this.topLeftSize = new FixedCornerSize(cornerSize);

            return this;
        }

        public ShapeAppearanceBuilder setTopLeftSize(CornerSize cornerSize) {
            this.topLeftSize = cornerSize;

            return this;
        }

        /**
         * The treatment is set first and the size last, so the given cornerSize is what remains
         * for the top-right corner.
         */
        public ShapeAppearanceBuilder setTopRightCorner(int cornerFamily, CornerSize cornerSize) {
            this.setTopRightCorner(ShapeTreatmentFactory.createCornerTreatment(cornerFamily));
            this.setTopRightSize(cornerSize);

            return this;
        }

        /**
         * A treatment that reports a size replaces the top-right size with a FixedCornerSize of
         * that value; -1 keeps the current size.
         */
        public ShapeAppearanceBuilder setTopRightCorner(CornerTreatment treatment) {
            this.topRightCorner = treatment;

            float topRightCornerSize = sizeOf(this.topRightCorner);

            if (topRightCornerSize != -1f) {
                this.setTopRightSize(topRightCornerSize);
            }

            return this;
        }

        public ShapeAppearanceBuilder setTopRightSize(float cornerSize) {
            this.topRightSize = new FixedCornerSize(cornerSize);

            return this;
        }

        public ShapeAppearanceBuilder setTopRightSize(CornerSize cornerSize) {
            this.topRightSize = cornerSize;

            return this;
        }

    }

}
