/*
 * Lets code change alpha, rotation, scale, translation and pivot on any View by attaching a
 * zero-duration, fill-after Animation to the view and applying the stored values as a
 * Transformation. wrap keeps one proxy per view in a weak map and replaces it when the view's
 * current animation is no longer that proxy. Each geometric setter stores the bounds before the
 * change, updates its field, then invalidates in the parent the union of the old and new bounds so
 * both areas are repainted. computeMatrix builds the transform in a fixed order: rotation around
 * the pivot, scale around the pivot, then translation; applyTransformation and the bounds
 * calculation both use it.
 */
package com.peldavia.news.common.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * A proxy that applies alpha, rotation, scale and translation to a view through an
 * Animation transformation.
 */
public final class AnimatorProxy extends Animation {

    /**
     * Build.VERSION.SDK is a string, so it is parsed; API levels below 11 come before View had its
     * own property setters.
     */
    public static final boolean isLegacyPlatform = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;

    /**
     * Weak keys let views be collected even while they still have an entry here.
     */
    private static final WeakHashMap<View, AnimatorProxy> proxies = new WeakHashMap<>();

    public static AnimatorProxy wrap(View view) {
        AnimatorProxy proxy = proxies.get(view);
        // This checks if the view already has an attached proxy AND if the attached proxy is
        // still attached to the view.  If the former is true and the latter is false then we
        // know that the view was previously proxied but the animation has since ended.
        if (proxy == null || proxy != view.getAnimation()) {
            proxy = new AnimatorProxy(view);
            proxies.put(view, proxy);
        }
        return proxy;
    }

    private final WeakReference<View> viewRef;
    private float alpha = 1;
    private float pivotX;
    private float pivotY;
    private boolean hasPivot;
    private float rotationX;
    private float rotationY;
    private float rotation;
    private float scaleX = 1;
    private float scaleY = 1;
    private float translationX;
    private float translationY;

    // Bounds before and after a change, used to invalidate the parent.
    private final RectF before = new RectF();
    private final RectF after = new RectF();

    private final Matrix matrix = new Matrix();
    private final Camera camera = new Camera();

    private AnimatorProxy(View view) {
        setDuration(0); //perform transformation immediately
        setFillAfter(true); //persist transformation beyond duration
        view.setAnimation(this);
        // A weak reference, so the proxy does not keep a detached view alive; every use checks for
        // null.
        viewRef = new WeakReference<>(view);
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        // Alpha does not change the view's bounds, so a redraw of the view alone is enough.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    public float getPivotX() {
        return pivotX;
    }

    public void setPivotX(float pivotX) {
        // The first pivot call always applies, even for 0, because until then the matrix uses the
        // view's centre; e.g. a 100 by 50 view pivots at (50, 25).
        if (!hasPivot || this.pivotX != pivotX) {
            prepareForUpdate();
            hasPivot = true;
            this.pivotX = pivotX;
            invalidateBounds();
        }
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setPivotY(float pivotY) {
        if (!hasPivot || this.pivotY != pivotY) {
            prepareForUpdate();
            hasPivot = true;
            this.pivotY = pivotY;
            invalidateBounds();
        }
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        if (this.rotation != rotation) {
            prepareForUpdate();
            this.rotation = rotation;
            invalidateBounds();
        }
    }

    public float getRotationX() {
        return rotationX;
    }

    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            prepareForUpdate();
            this.rotationX = rotationX;
            invalidateBounds();
        }
    }

    public float getRotationY() {
        return rotationY;
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            prepareForUpdate();
            this.rotationY = rotationY;
            invalidateBounds();
        }
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            prepareForUpdate();
            this.scaleX = scaleX;
            invalidateBounds();
        }
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            prepareForUpdate();
            this.scaleY = scaleY;
            invalidateBounds();
        }
    }

    public int getScrollX() {
        // Scroll values are read and written on the view itself, not stored in the proxy; with no
        // view they read as 0.
        View view = viewRef.get();
        if (view == null) {
            return 0;
        }
        return view.getScrollX();
    }

    public void setScrollX(int value) {
        View view = viewRef.get();
        if (view != null) {
            view.scrollTo(value, view.getScrollY());
        }
    }

    public int getScrollY() {
        View view = viewRef.get();
        if (view == null) {
            return 0;
        }
        return view.getScrollY();
    }

    public void setScrollY(int value) {
        View view = viewRef.get();
        if (view != null) {
            view.scrollTo(view.getScrollX(), value);
        }
    }

    public float getTranslationX() {
        return translationX;
    }

    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            prepareForUpdate();
            this.translationX = translationX;
            invalidateBounds();
        }
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            prepareForUpdate();
            this.translationY = translationY;
            invalidateBounds();
        }
    }

    public float getX() {
        View view = viewRef.get();
        if (view == null) {
            return 0;
        }
        // X is the layout left plus translation: left 20 and translationX 5 give 25, and setX(30)
        // on that view sets translationX to 10.
        return view.getLeft() + translationX;
    }

    public void setX(float x) {
        View view = viewRef.get();
        if (view != null) {
            setTranslationX(x - view.getLeft());
        }
    }

    public float getY() {
        View view = viewRef.get();
        if (view == null) {
            return 0;
        }
        return view.getTop() + translationY;
    }

    public void setY(float y) {
        View view = viewRef.get();
        if (view != null) {
            setTranslationY(y - view.getTop());
        }
    }

    private void prepareForUpdate() {
        // Must run before the field changes, so that before holds the old bounds for
        // invalidateBounds to combine with the new ones.
        saveBounds();
    }

    private void invalidateBounds() {
        View view = viewRef.get();
        // A view with no parent has no area to invalidate.
        if (view != null && view.getParent() != null) {
            RectF after = this.after;
            computeBounds(after, view);
            // Repainting the union clears pixels at the old position as well as drawing at the new
            // one.
            after.union(before);
            ((View) view.getParent()).invalidate(
                    (int) Math.floor(after.left),
                    (int) Math.floor(after.top),
                    (int) Math.ceil(after.right),
                    (int) Math.ceil(after.bottom));
        }
    }

    private void saveBounds() {
        View view = viewRef.get();
        if (view != null) {
            computeBounds(before, view);
        }
    }

    private void computeBounds(RectF bounds, View view) {
        // Bounds start in the view's own coordinates, are transformed, then shifted by left and
        // top into parent coordinates.
        bounds.set(0, 0, view.getWidth(), view.getHeight());

        Matrix matrix = this.matrix;
        matrix.reset();
        computeMatrix(matrix, view);
        matrix.mapRect(bounds);

        bounds.offset(view.getLeft(), view.getTop());

        // In case the scale is negative
        if (bounds.right < bounds.left) {
            // With scaleX -1 and a centred pivot on a 100 wide view, edges 0 and 100 map to 100
            // and 0, so they are swapped back to 0..100.
            final float f = bounds.right;
            bounds.right = bounds.left;
            bounds.left = f;
        }
        if (bounds.bottom < bounds.top) {
            final float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }

    private void computeMatrix(Matrix matrix, View view) {
        float width = view.getWidth();
        float height = view.getHeight();
        boolean hasPivot = this.hasPivot;
        float pX = hasPivot ? pivotX : width / 2f;
        float pY = hasPivot ? pivotY : height / 2f;
        float rX = rotationX;
        float rY = rotationY;
        float rZ = rotation;
        // The camera is only used when some rotation is set, since it overwrites the matrix.
        if (rX != 0 || rY != 0 || rZ != 0) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rX);
            camera.rotateY(rY);
            camera.rotateZ(-rZ);
            camera.getMatrix(matrix);
            camera.restore();

            // Translating by the negative pivot before the rotation and by the pivot after it
            // turns the view about the pivot rather than its top-left corner.
            matrix.preTranslate(-pX, -pY);
            matrix.postTranslate(pX, pY);
        }
        float sX = scaleX;
        float sY = scaleY;
        if (sX != 1.0f || sY != 1.0f) {
            matrix.postScale(sX, sY);
            // Shifts the scaled view back so the pivot stays fixed: width 100, pivot 50, scale 2
            // maps 0..100 to 0..200, and the shift of -50 gives -50..150.
            matrix.postTranslate(-(pX / width) * ((sX * width) - width),
                    -(pY / height) * ((sY * height) - height));
        }
        // Translation is applied last, so it moves the already rotated and scaled view.
        matrix.postTranslate(translationX, translationY);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View view = viewRef.get();
        if (view != null) {
            // Because the duration is 0 and fill-after is set, the animation keeps calling this,
            // so each frame uses the current field values.
            t.setAlpha(alpha);
            computeMatrix(t.getMatrix(), view);
        }
    }
}
