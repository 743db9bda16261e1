/*
 * Data binding base for a card list layout that exposes only the add button, the empty-layout
 * button and the recycler view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CardListBinding extends ViewDataBinding
{
	@NonNull
	public final Button addButton;
	@NonNull
	public final Button emptyLayout;
	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * Takes all eleven views of the layout in order but keeps only addButton, emptyLayout and
	 * recyclerView; the other eight are accepted but not stored.
	 */
	public CardListBinding(Object object, View view, int fieldCount, CardView cardView,
		ImageButton imageButton, RelativeLayout relativeLayout, TextView textView,
		Button addButton, Button emptyLayout, LinearLayout linearLayout,
		Button button2, RecyclerView recyclerView, RelativeLayout relativeLayout2, TextView textView2)
	{
		super(object, view, fieldCount);
		this.addButton = addButton;
		this.emptyLayout = emptyLayout;
		this.recyclerView = recyclerView;
	}
}
