/*
 * Draws a full ring and a 90° arc whose start angle follows progress; while isSpinning, every draw
 * advances progress by spinSpeed, so the arc moves only as the view is redrawn. spin and
 * stopSpinning drive spinHandler with message 0, and the static getters hand that handler and
 * delayMillis to code outside the view.
 */
package com.winjit.dm.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import unnamed.WheelRefreshHandler;

/**
 * A ring with an arc that moves round it while the wheel spins. progress is in percent of a turn.
 */
public class ProgressWheel extends View {
	public boolean isSpinning = false;
	public int progress = 0;
	int spinSpeed = 2;
	int delayMillis = 16;
	int barLength = 90;
	Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF circleBounds = new RectF();
	Handler spinHandler = new WheelRefreshHandler(this);

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float width = 6 * context.getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(width);
		rimPaint.setColor(Color.parseColor("#55FFFFFF"));
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(width);
		barPaint.setColor(Color.parseColor("#FFE91E63"));
	}

	public static Handler getSpinHandler(ProgressWheel wheel) {
		return wheel.spinHandler;
	}

	public static int getDelayMillis(ProgressWheel wheel) {
		return wheel.delayMillis;
	}

	public void spin() {
		isSpinning = true;
		spinHandler.sendEmptyMessage(0);
	}

	public void stopSpinning() {
		isSpinning = false;
		// postInvalidate works from any thread; the redraw shows the arc back at the top.
		progress = 0;
		spinHandler.removeMessages(0);
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float inset = rimPaint.getStrokeWidth();
		// Inset by the stroke width so the stroke, centered on the oval, isn't clipped at the
		// view's edges.
		circleBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
		// progress 0 starts the arc at -90°, the top; each percent is 3.6°, so progress 25 starts
		// at 0°, the right. At spinSpeed 2 the arc moves 7.2° per draw.
		canvas.drawArc(circleBounds, progress * 3.6f - 90, barLength, false, barPaint);
		if (isSpinning) {
			progress += spinSpeed;
		}
	}
}
