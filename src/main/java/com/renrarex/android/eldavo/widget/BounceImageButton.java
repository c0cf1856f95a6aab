/*
 * An image view that shrinks while pressed, driven by a Rebound spring, and that can draw its
 * image clipped to a circle or a rounded rectangle. Every setImage override turns the image into a
 * bitmap and calls updateShader, which builds a scaled BitmapShader that onDraw paints with.
 * onSizeChanged rebuilds the shader once the size is known. Touch events move the spring's end
 * value between 0 and 1, and onSpringUpdate turns the current value into the view's scale. The
 * spring listener is registered only while the view is attached to a window.
 */
package com.renrarex.android.eldavo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

public class BounceImageButton extends AppCompatImageView implements SpringListener {
    public enum Shape {
        NORMAL,
        CIRCLE,
        ROUND_CORNER,
    }

    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    /**
     * Half the shorter measured side, set by updateShader for CIRCLE, and onDraw centers the
     * circle on the view.
     */
    private int circleRadius;
    private Paint paint;
    private Matrix matrix;
    private RectF bounds;
    private SpringSystem springSystem;
    private Spring spring;
    private Shape shape;

    private int diameter;
    private int radius;
    /**
     * Tension and friction reach the spring config only after the spring next comes to rest, in
     * onSpringAtRest.
     */
    private double tension;
    private double friction;
    private boolean bounceEnabled;

    public BounceImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.bounds = new RectF();
        this.shape = Shape.NORMAL;
        // Defaults: a 20 px corner radius for ROUND_CORNER, and tension 200 with friction 10 once
        // the spring has rested.
        this.radius = 20;
        this.tension = 200d;
        this.friction = 10d;
        this.bounceEnabled = true;
        this.initSpring();
    }

    private void restartSpring() {
        if (this.bounceEnabled) {
            spring.setAtRest();
        }
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        return drawToBitmap(drawable);
    }

    /**
     * The drawable is drawn at its intrinsic size, or 1 pixel for a side it does not report.
     * Running out of memory yields null, and
     * updateShader then keeps the previous shader.
     */
    private Bitmap drawToBitmap(Drawable drawable) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void initSpring() {
        this.setScaleType(ScaleType.CENTER_CROP);
        this.setClickable(true);

        springSystem = SpringSystem.create();
        spring = springSystem.createSpring();
        // The first motion uses Origami tension 50 and friction 1 until onSpringAtRest swaps in
        // the tension and friction fields.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50.0D, 1));
        this.updateShader();
    }

    private void updateShader() {
        // NORMAL drawing goes through ImageView itself, so no shader is needed.
        if (this.shape == Shape.NORMAL) {
            invalidate();
            return;
        }

        if (this.shape == null) {
            this.shape = Shape.CIRCLE;
        }

        // Without a bitmap the previous paint and shader stay in place, or onDraw falls back to
        // ImageView if none was built.
        if (bitmap == null) {
            return;
        }

        matrix = new Matrix();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        if (shape == Shape.CIRCLE) {
            // Example: a 200x300 view with a 100x400 bitmap gives diameter 200, scale 200/100 = 2
            // and radius 100, so the bitmap's shorter side fills the circle.
            diameter = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
            scale = diameter * 1.0f / Math.min(bitmap.getWidth(), bitmap.getHeight());
            circleRadius = Math.min(this.getMeasuredHeight(), this.getMeasuredWidth()) / 2;
        } else if (shape == Shape.ROUND_CORNER) {
            // Scales by the larger ratio so the bitmap covers the whole view; a 300x200 view with
            // a 150x200 bitmap gives max(2, 1) = 2.
            scale = Math.max(this.getWidth() * 1.0f / bitmap.getWidth(), this.getHeight() * 1.0f / bitmap.getHeight());
            bounds.set(0, 0, this.getWidth(), this.getHeight());
        }

        // The matrix only scales, so the scaled bitmap is anchored at the view's top-left corner
        // and CLAMP repeats its edge pixels past it.
        matrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        invalidate();
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        // Applying the fields here means setTension and setFriction take effect from the next
        // press after the spring rests.
        spring.setSpringConfig(new SpringConfig(this.tension, this.friction));
    }

    @Override
    public void onSpringActivate(Spring spring) {
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float mappedValue = (float) spring.getCurrentValue();
        // Maps spring value 0 to full size and 1 to half size, and an overshoot such as 1.2
        // shrinks the view further, to 0.4.
        float scale = 1 - 0.5f * mappedValue;
        this.setScaleX(scale);
        this.setScaleY(scale);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (this.bounceEnabled) {
            // ACTION_DOWN presses toward value 1, while UP and CANCEL release toward 0, so a
            // cancelled gesture also springs back.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.spring.setEndValue(1.0D);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                this.spring.setEndValue(0.0D);
            }
        }

        return super.dispatchTouchEvent(motionEvent);
    }

    public double getFriction() {
        return this.friction;
    }

    public int getRadius() {
        return this.radius;
    }

    public Shape getShape() {
        return this.shape;
    }

    public double getTension() {
        return this.tension;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairing this add with the remove in onDetachedFromWindow keeps the spring from updating
        // a detached view.
        this.spring.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.spring.removeListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until updateShader has built a paint, CIRCLE and ROUND_CORNER draw like a plain
        // ImageView.
        if (this.paint == null && this.shape != Shape.NORMAL) {
            super.onDraw(canvas);
            return;
        }
        switch (this.shape) {
            case NORMAL:
                super.onDraw(canvas);
                break;
            case CIRCLE:
                canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, this.circleRadius, this.paint);
                break;
            case ROUND_CORNER:
                canvas.drawRoundRect(this.bounds, (float) this.radius, (float) this.radius, this.paint);
                break;
            default:
                canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, this.circleRadius, this.paint);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.shape == Shape.CIRCLE) {
            this.diameter = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader scale depends on the view size, so it is rebuilt whenever the size changes.
        updateShader();
    }

    public void setBounce(boolean b) {
        // Only stops new presses from moving the spring, and a spring already moving keeps
        // updating the scale.
        this.bounceEnabled = b;
    }

    public void setFriction(double friction) {
        this.friction = friction;
        this.restartSpring();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        this.updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = getBitmapFromDrawable(drawable);
        this.updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads back the drawable ImageView just resolved, since only the resource id was given.
        this.bitmap = getBitmapFromDrawable(getDrawable());
        this.updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        this.bitmap = getBitmapFromDrawable(getDrawable());
        this.updateShader();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
        // Only CIRCLE rebuilds the shader at once, while ROUND_CORNER gets its scale and bounds on
        // the next image or size change.
        if (this.shape == Shape.CIRCLE) {
            this.updateShader();
        }
    }

    public void setTension(double tension) {
        this.tension = tension;
        this.restartSpring();
    }
}
