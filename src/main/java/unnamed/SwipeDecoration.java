/*
 * Base RecyclerView item decoration that holds the list and one view holder. Its animateReset
 * returns an item view to rest: no translation, unit scale, no rotation, full alpha and its
 * original translationZ. The animation length grows with how far the given values are from rest,
 * with duration as the maximum. Short or unwanted animations are replaced by setting the rest
 * values at once.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

/**
 *
 * 基本となる抽象クラス
 */
 
public abstract class SwipeDecoration extends RecyclerView.ItemDecoration
{
    public final RecyclerView recyclerView;
	public RecyclerView.ViewHolder viewHolder;

	/**
	 * コンストラクタ
	 * @param recyclerView
	 * @param viewHolder
	 */
    public SwipeDecoration(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
	{
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;

        float density = this.recyclerView.getResources().getDisplayMetrics().density;
    }

	/**
	 * アニメーション時間
	 */
    public int duration = 200;

	/**
	 * アニメーションの補間機能
	 */
    public Interpolator interpolator;

	/**
	 * アイテムのアニメーションをリセットします。
	 * デフォルトのdurationを使用します。
	 * @param view アイテムのビュー
	 * @param scaleX targetのdurationをxスケール
	 * @param scaleY targetのdurationをyスケール
	 * @param rotation targetのdurationを回転
	 * @param alpha targetのdurationをアルファ値
	 * @param needAnimate アニメーションさせるかどうか
	 */
	public void animateReset(View view, float scaleX, float scaleY, float rotation, float alpha, boolean needAnimate)
	{
		// Captured before anything changes; both the immediate reset and the animation return
		// translationZ to this value.
		final float elevation = ViewCompat.getTranslationZ(view);

		final float translationX = view.getTranslationX();
		final float translationY = view.getTranslationY();
		int screenX = view.getWidth() / 2;
		int screenY = view.getHeight() / 2;

		// Translation is measured as a fraction of half the view's size; a zero-size view counts
		// as 0, which avoids dividing by zero.
		float xFract = screenX > 0 ? Math.abs(translationX / screenX) : 0.0f;
		float yFract = screenY > 0 ? Math.abs(translationY / screenY) : 0.0f;

		// Each fraction is the distance from rest: scale from 1, rotation in units of 30 degrees,
		// alpha from 1.
		float scaleFract = Math.abs(Math.max(scaleX, scaleY) - 1f);
		float rotFract = Math.abs(rotation * (1 / 30f));
		float alphaFract = Math.abs(alpha - 1f);

		float totalFract = Math.max(xFract, yFract);
		totalFract = Math.max(totalFract, scaleFract);
		totalFract = Math.max(totalFract, rotFract);
		totalFract = Math.max(totalFract, alphaFract);

		// Example: a 400 px wide view at translationX 100 gives 0.5, scale 1.1 gives 0.1, rotation
		// 15 gives 0.5 and alpha 0.6 gives 0.4. The maximum, 0.5, yields 100 ms from a 200 ms
		// duration, and the clamp caps larger values such as rotation 60 (which gives 2) at the
		// full duration.
		totalFract = Math.min(1f, totalFract);

		final int animTime = (int) (duration * totalFract);
		// A 20 px shift of that 400 px view with nothing else changed gives exactly 20 ms, so the
		// animation is skipped and the rest values are set directly.
		if (!needAnimate || animTime <= 20)
		{
			view.setTranslationX(0);
			view.setTranslationY(0);
			ViewCompat.setTranslationZ(view, elevation);
			view.setAlpha(1);
			view.setRotation(0f);
			view.setScaleX(1);
			view.setScaleY(1);
			return;
		}

		final ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);

		// The passed scale, rotation and alpha are applied as starting values, so the animation
		// runs from them back to rest; current translation is kept as the starting point for X and
		// Y.
		view.setScaleX(scaleX);
		view.setScaleY(scaleY);
		view.setRotation(rotation);
		view.setAlpha(alpha);
		ViewCompat.setTranslationZ(view, elevation + 1f); // Bring up

		// Cancels any animation already running on this view before the new settings are applied.
		animator.cancel();
		animator.setDuration(animTime);
		animator.setInterpolator(interpolator);
		animator.translationX(0);
		animator.translationY(0);
		animator.translationZ(elevation);
		animator.alpha(1);
		animator.rotation(0f);
		animator.scaleX(1);
		animator.scaleY(1);

		animator.setListener(new ViewPropertyAnimatorListener()
		{
			@Override
			public void onAnimationStart(View view)
			{
			}

			@Override
			public void onAnimationEnd(View view)
			{
				// Removes this listener so a later animation of the same view does not run this
				// cleanup.
				ViewCompat.animate(view).setListener(null);

				// Writes the rest values directly once the animation has ended.
				view.setTranslationX(0);
				view.setTranslationY(0);
				ViewCompat.setTranslationZ(view, elevation);
				view.setAlpha(1);
				view.setRotation(0f);
				view.setScaleX(1);
				view.setScaleY(1);

				// Schedules a redraw of the parent RecyclerView, so its decorations are drawn
				// again with the view at rest.
				if (view.getParent() instanceof RecyclerView)
				{
					ViewCompat.postInvalidateOnAnimation((RecyclerView) (view.getParent()));
				}
			}

			@Override
			public void onAnimationCancel(View view)
			{

			}
		});

		animator.start();
	}
 
}
