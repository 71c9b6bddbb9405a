/* Replacement for SpinKit (not served): only the members the app calls. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/** Shows as a plain filled circle in the middle of its bounds. */
public class DoubleBounce extends Sprite {
    public DoubleBounce() {
        paint.setColor(Color.parseColor("#E91E63"));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }
}
