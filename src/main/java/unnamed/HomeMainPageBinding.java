/*
 * Keeps the views of a data-bound home page layout as final, non-null fields, plus a nullable
 * NewHomeMainPageViewModel. The constructor takes the views as positional arguments and assigns
 * them to fields, and setViewModel is left abstract for the concrete binding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.viewmodel.NewHomeMainPageViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeMainPageBinding extends ViewDataBinding {

    @NonNull
    public final Button btnHistory;

    @NonNull
    public final Button btnSettings;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final Button btnNotice;

    @NonNull
    public final Button btnFavorite;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final Button btnFollow;

    @NonNull
    public final Button btnMore;

    /**
     * Taken from imageView2, the second ImageView argument.
     */
    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView nameText;

    /**
     * Both profile layouts come from RelativeLayout arguments that are not next to each other, the
     * fifth and the seventh.
     */
    @NonNull
    public final RelativeLayout profileLayoutA;

    @NonNull
    public final RelativeLayout profileLayoutB;

    /**
     * Comes from the only CircleImageView argument.
     */
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final RelativeLayout statusLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * btnStart and btnStop come from button10 and button11.
     */
    @NonNull
    public final Button btnStart;

    @NonNull
    public final Button btnStop;

    /**
     * Comes from relativeLayout10.
     */
    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    /**
     * Comes from button13.
     */
    @NonNull
    public final Button btnClose;

    @NonNull
    public final ImageView thumbImage;

    /**
     * The five fields from countText through rankText take textView5 to textView9, in that order.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView rankText;

    /**
     * Comes from button14, the last Button argument.
     */
    @NonNull
    public final Button btnConfirm;

    /**
     * The constructor does not set this field, so it starts null.
     */
    @Nullable
    public NewHomeMainPageViewModel viewModel;

    /**
     * Arguments are mapped to fields by position, not by type alone. For example, button goes to
     * btnHistory, textView to titleText, relativeLayout5 to profileLayoutA and relativeLayout7 to
     * profileLayoutB, so reordering the parameters silently binds views to the wrong fields.
     */
    public HomeMainPageBinding(Object o, View view, int i, Button button, Button button2, Button button3, ImageView imageView, RelativeLayout relativeLayout, TextView textView, RelativeLayout relativeLayout2, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, ImageView imageView2, RelativeLayout relativeLayout3, TextView textView2, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, FrameLayout frameLayout, RelativeLayout relativeLayout7, CircleImageView circleImageView, RelativeLayout relativeLayout8, TextView textView3, RelativeLayout relativeLayout9, Button button10, Button button11, ProgressBar progressBar, RelativeLayout relativeLayout10, Button button12, ImageView imageView3, RelativeLayout relativeLayout11, TextView textView4, Button button13, ImageView imageView4, RelativeLayout relativeLayout12, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, Button button14, RelativeLayout relativeLayout13) {
        // The binding component, root view and local field count go to ViewDataBinding.
        super(o, view, i);
        this.btnHistory = button;
        this.btnSettings = button2;
        this.btnLogin = button3;
        this.titleText = textView;
        this.btnSearch = button4;
        this.btnNotice = button5;
        this.btnFavorite = button6;
        this.btnShare = button7;
        this.btnFollow = button8;
        this.btnMore = button9;
        this.badgeIcon = imageView2;
        this.nameText = textView2;
        this.profileLayoutA = relativeLayout5;
        this.profileLayoutB = relativeLayout7;
        this.avatarImage = circleImageView;
        this.statusLayout = relativeLayout8;
        this.statusText = textView3;
        this.contentLayout = relativeLayout9;
        this.btnStart = button10;
        this.btnStop = button11;
        this.progressLayout = relativeLayout10;
        this.btnRetry = button12;
        this.iconView = imageView3;
        this.labelText = textView4;
        this.btnClose = button13;
        this.thumbImage = imageView4;
        this.countText = textView5;
        this.timeText = textView6;
        this.dateText = textView7;
        this.priceText = textView8;
        this.rankText = textView9;
        this.btnConfirm = button14;
    }

    /**
     * Abstract; the concrete binding decides how the model is stored and applied.
     */
    public abstract void setViewModel(@Nullable NewHomeMainPageViewModel newHomeMainPageViewModel);
}
