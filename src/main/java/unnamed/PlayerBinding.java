/*
 * Data-binding class for a player layout. It maps the layout's views into a 33-slot array, passes
 * them to the PlayerControlsBinding constructor, and tags the root view with itself. It has no
 * variables or observable fields, so binding work reduces to a dirty flag. invalidateAll sets the
 * flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;

public class PlayerBinding extends PlayerControlsBinding
{

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	/**
	 * Starts as -1, with all bits set, so hasPendingBindings is already true before the
	 * constructor's invalidateAll runs.
	 */
	public long mDirtyFlags = -1L;

	static
	{

		// Maps each view id to its slot in the bindings array; the slots run from 1 to 32, and
		// slot 0 has no entry here.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.topFilenameLayout, 1);
		sViewsWithIds.put(R.id.filename_layout, 2);
		sViewsWithIds.put(R.id.disconnect, 3);
		sViewsWithIds.put(R.id.filename_text, 4);
		sViewsWithIds.put(R.id.topView, 5);
		sViewsWithIds.put(R.id.localPlayer, 6);
		sViewsWithIds.put(R.id.lap_filename_layout, 7);
		sViewsWithIds.put(R.id.lap_disconnect, 8);
		sViewsWithIds.put(R.id.lap_filename_text, 9);
		sViewsWithIds.put(R.id.snapImage, 10);
		sViewsWithIds.put(R.id.loadingImage, 11);
		sViewsWithIds.put(R.id.lap_mainControlLayout, 12);
		sViewsWithIds.put(R.id.lap_playerTimeLayout, 13);
		sViewsWithIds.put(R.id.lap_playTime, 14);
		sViewsWithIds.put(R.id.lap_playerProgressBar, 15);
		sViewsWithIds.put(R.id.lap_remainTime, 16);
		sViewsWithIds.put(R.id.lap_controlsLayout, 17);
		sViewsWithIds.put(R.id.lap_player_prev, 18);
		sViewsWithIds.put(R.id.lap_player_play, 19);
		sViewsWithIds.put(R.id.lap_player_next, 20);
		sViewsWithIds.put(R.id.bottomView, 21);
		sViewsWithIds.put(R.id.bottomControlLayout, 22);
		sViewsWithIds.put(R.id.mainControlLayout, 23);
		sViewsWithIds.put(R.id.playerTimeLayout, 24);
		sViewsWithIds.put(R.id.playTime, 25);
		sViewsWithIds.put(R.id.playerProgressBar, 26);
		sViewsWithIds.put(R.id.remainTime, 27);
		sViewsWithIds.put(R.id.controlsLayout, 28);
		sViewsWithIds.put(R.id.player_prev, 29);
		sViewsWithIds.put(R.id.player_play, 30);
		sViewsWithIds.put(R.id.player_next, 31);
		sViewsWithIds.put(R.id.player_snapshot, 32);
	}

	public PlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		// 33 is one more than the highest slot in sViewsWithIds, which leaves room for slots 0
		// through 32.
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 33,
						sViewsWithIds));
	}

	private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Each cast must match the view found for that slot, or construction fails with a
		// ClassCastException. The 0 is the number of observable local fields, consistent with
		// onFieldChange never reacting.
		super(bindingComponent, root, 0, (RelativeLayout) bindings[22], (View) bindings[21], (LinearLayout) bindings[28], (Button) bindings[3],
				(RelativeLayout) bindings[2], (TextView) bindings[4], (LinearLayout) bindings[17], (Button) bindings[8], (RelativeLayout) bindings[7],
				(TextView) bindings[9], (LinearLayout) bindings[12], (TextView) bindings[14], (ImageButton) bindings[20], (ImageButton) bindings[19],
				(ImageButton) bindings[18], (SeekBar) bindings[15], (RelativeLayout) bindings[13], (TextView) bindings[16],
				(ProgressBar) bindings[11], (SVLocalPlaybackPlayer) bindings[6], (LinearLayout) bindings[23], (LinearLayout) bindings[0],
				(TextView) bindings[25], (ImageButton) bindings[31], (ImageButton) bindings[30], (ImageButton) bindings[29], (SeekBar) bindings[26],
				(ImageButton) bindings[32], (RelativeLayout) bindings[24], (TextView) bindings[27], (ImageView) bindings[10],
				(RelativeLayout) bindings[1], (View) bindings[5]);
		// Resets rightPanel's view tag to null once the superclass constructor has assigned the
		// views.
		rightPanel.setTag(null);

		// Stores this binding on the root under the data-binding tag id, so it can be looked up
		// from the root view later.
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		// Marks the binding dirty and schedules its first rebind.
		invalidateAll();
	}

	@Override
	public void executeBindings()
	{
		synchronized (this)
		{
			// executeBindings() clears every pending flag and binds nothing else.
			this.mDirtyFlags = 0L;
		}

	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			// hasPendingBindings() reports pending work while any flag bit is set.
			if (this.mDirtyFlags != 0L)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	public void invalidateAll()
	{
		synchronized (this)
		{
			// Sets a single dirty bit before calling requestRebind().
			this.mDirtyFlags = (long) 1;
		}
		// Runs after the lock is released; only the flag update is synchronized.
		this.requestRebind();

	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		// Reports every variable as handled but stores nothing, so setting a variable neither
		// changes mDirtyFlags nor requests a rebind.
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// No observable field changes are tracked, so nothing here ever marks the binding dirty.
		return false;
	}
}
