/*
 * Slider view that works the same way as the volume slider but is labelled "Bass Boost" by
 * default. It fills a rounded gradient bar to a share of the width set by an integer level from 0
 * to 100, and draws the label and percent text over it. Touches map the finger's x position to a
 * level, notify an optional listener first, then store the level. The setters trigger a redraw
 * through invalidate().
 */
package com.obridor.bluetoothbooster.libs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Volume_Bassboost extends View {
    private static final int MIN_VOLUME = 0;
    private static final int MAX_VOLUME = 100;
    private static final int DEFAULT_VOLUME = 50;

    /**
     * A single Paint is reused by every draw step, and its color, shader and text settings carry
     * over between steps and frames. For that reason each step sets what it needs, and the shader
     * is cleared before the text is drawn.
     */
    private Paint paint;
    private int volume = DEFAULT_VOLUME;
    private String name = "Bass Boost";
    private float cornerRadius = 20; // Valor padrão para raio de canto

    public interface OnVolumeChangedListener {
        void onVolumeChanged(int volume);
    }

    private OnVolumeChangedListener volumeChangedListener;

    public Volume_Bassboost(Context context) {
        super(context);
        init();
    }

    public Volume_Bassboost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Volume_Bassboost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the background color
        paint.setColor(Color.parseColor("#9FECDDCA")); // Cor de fundo
RectF backgroundRect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);

        // Draw the progress gradient
        LinearGradient gradient = new LinearGradient(0, 0, getWidth(), getHeight(),
                Color.parseColor("#FF5733"), // Início do gradiente
                Color.parseColor("#FFC300"), // Fim do gradiente
                Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        // The fill width uses integer math with truncation, so a width of 333 at volume 33 gives
        // 10989 / 100 = 109 pixels.
        RectF progressRect = new RectF(0, 0, getWidth() * volume / MAX_VOLUME, getHeight());
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);

        // Reset shader to draw text with solid color
        paint.setShader(null);

        // Set text properties
        paint.setColor(Color.WHITE); // Cor do texto
        paint.setTextSize(40);        // Tamanho maior fonte
        paint.setFakeBoldText(true);

        // Draw the name
        canvas.drawText(name, 20, getHeight() / 2.0f + 15, paint);

        // Draw the volume level at the right extremity
        String volumeText = volume + "%";
        // The text is measured after the size and bold settings so that it ends 20 pixels from the
        // right edge. In a 300-pixel view, text 80 pixels wide starts at x = 200.
        float textWidth = paint.measureText(volumeText);
        canvas.drawText(volumeText, getWidth() - textWidth - 20, getHeight() / 2.0f + 15, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The level is the share of the width under the finger, scaled and truncated. For example,
        // x = 90 on a 300-pixel view gives 30, and negative or oversized x values are clamped to 0
        // or 100 next.
        int newVolume = (int) (event.getX() / getWidth() * MAX_VOLUME);
        newVolume = Math.min(newVolume, MAX_VOLUME);
        newVolume = Math.max(newVolume, MIN_VOLUME);

        notifyVolumeChanged(newVolume);
        setVolume(newVolume); // Call the setVolume method
        return true;
    }


    /**
     * Stores the level as given and requests a repaint. The touch handler calls this after the
     * listener has already been told.
     */
    public void setVolume(int volume) {
        this.volume = volume;
        invalidate();
    }

    public void setName(String name) {
        this.name = name;
        invalidate();
    }

    public void setOnVolumeChangedListener(OnVolumeChangedListener listener) {
        this.volumeChangedListener = listener;
    }

    private void notifyVolumeChanged(int volume) {
        if (volumeChangedListener != null) {
            volumeChangedListener.onVolumeChanged(volume);
        }
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }
}
