/*
 * Turns touches and flings into scroll steps for a wheel view. Drags pass their pixel change
 * straight to the listener. Flings and scrollBy instead run a Scroller that the handler polls:
 * each message passes on the offset change and re-sends itself until the Scroller is done. A
 * finished type 0 run calls justify, which starts a type 1 run whose end calls finishScrolling.
 * The listener must be a WheelView$a, as every callback casts to it and acts on its outer view.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.codbking.widget.view.WheelView;
import com.codbking.widget.view.WheelView$a;

/**
 * Handles scrolling events and updates the wheel.
 */
public class WheelScroller {
  /**
   * Scrolling listener interface
   */
  public interface Listener {
  }

  /**
   * Current scrolling listener
   */
  public Listener listener;
  /**
   * Makes startScrolling and finishScrolling act only once per scroll session.
   */
  public boolean scrollingStarted;
  public GestureDetector gestureDetector;
  public Context context;

  /**
   * Constructor
   *
   * @param context the current context
   * @param listener the scrolling listener
   */
  public WheelScroller(Context context, Listener listener) {
    gestureDetector = new GestureDetector(context, gestureListener);
    gestureDetector.setIsLongpressEnabled(false);

    scroller = new Scroller(context);

    this.listener = listener;
    this.context = context;
  }

  /**
   * Scroller
   */
  public Scroller scroller;
  /**
   * Last scrolling position
   */
  public int lastY;
  /**
   * Last touch Y position
   */
  public float lastTouchY;

  /**
   * Scroll the wheel
   *
   * @param delta the scrolling value
   */
  public void scrollBy(int delta, int time) {
    scroller.forceFinished(true);
    lastY = 0;
    // lastY resets because startScroll begins at 0, and a time of 0 means 400 ms. For example,
    // scrollBy(120, 0) passes deltas that sum to -120 over 400 ms, since each delta is lastY minus
    // the new position.
    scroller.startScroll(0, 0, 0, delta, time != 0 ? time : 400);
    scheduleMessage(0);

    startScrolling();
  }

  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchY = event.getY();
        scroller.forceFinished(true);
        // A new touch stops any run and drops pending poll messages.
        handler.removeMessages(0);
        handler.removeMessages(1);
        break;

      case MotionEvent.ACTION_MOVE:
        // perform scrolling
        int distanceY = (int) (event.getY() - lastTouchY);
        if (distanceY != 0) {
          startScrolling();
          ((WheelView$a) listener).a(distanceY);
          lastTouchY = event.getY();
        }
        break;
    }

    // An up event the detector consumes, such as a fling, is left to the fling's poll chain, which
    // ends in justify.
    if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
      justify();
    }

    return true;
  }

  public final void justify() {
    WheelView$a wheelViewListener = (WheelView$a) listener;
    // An offset of at most one is not scrolled, but the type 1 poll still runs to finish the
    // session.
    if (Math.abs(wheelViewListener.this$0.h) > 1) {
      WheelView wheelView = wheelViewListener.this$0;
      wheelView.f.scrollBy(wheelView.h, 0);
    }
    scheduleMessage(1);
  }

  public final void startScrolling() {
    if (!scrollingStarted) {
      scrollingStarted = true;
      WheelView$a wheelViewListener = (WheelView$a) listener;
      WheelView.a(wheelViewListener.this$0, true);
      wheelViewListener.this$0.e();
    }
  }

  private void finishScrolling() {
    if (scrollingStarted) {
      WheelView$a wheelViewListener = (WheelView$a) listener;
      WheelView wheelView = wheelViewListener.this$0;
      if (wheelView.g) {
        wheelView.d();
        wheelViewListener.this$0.g = false;
      }
      WheelView finishedView = wheelViewListener.this$0;
      finishedView.h = 0;
      finishedView.invalidate();
      scrollingStarted = false;
    }
  }

  public final void scheduleMessage(int msgType) {
    // Pending messages of both types are removed first, so only one poll chain runs at a time.
    handler.removeMessages(0);
    handler.removeMessages(1);

    handler.sendEmptyMessage(msgType);
  }

  /**
   * Created without a Looper, this Handler binds to the constructing thread's Looper, so the
   * scroller must be built on such a thread.
   */
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      scroller.computeScrollOffset();
      int currY = scroller.getCurrY();
      int delta = lastY - currY;
      lastY = currY;
      if (delta != 0) {
        ((WheelView$a) listener).a(delta);
      }

      // scrolling is not finished when it comes to final Y
      // so, finish it manually
      if (Math.abs(currY - scroller.getFinalY()) < 1) {
        currY = scroller.getFinalY();
        scroller.forceFinished(true);
      }
      // While the Scroller is running, the same message type is re-sent; once it is done, type 0
      // goes to justify and type 1 to finishScrolling.
      if (!scroller.isFinished()) {
        handler.sendEmptyMessage(msg.what);
      }
      else if (msg.what == 0) {
        justify();
      }
      else {
        finishScrolling();
      }
    }
  };

  /**
   * Gesture listener
   */
  public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

      return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      lastY = 0;
      // The velocity is negated so that the deltas, lastY minus currY, have the sign of velocityY,
      // like drag distances; the Y range is unbounded.
      scroller.fling(0, lastY, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
      scheduleMessage(0);
      return true;
    }
  };
}
