/*
 * Static entry points that turn inflated layouts into binding objects through one shared mapper.
 * The inflation paths inflate first and then find the views just added. A single new root goes to
 * bindView and several go to bindViews; both end in mapper.getDataBinder with the layout id.
 * getBinding and findBinding look up a binding already attached to a view, and getBinding falls
 * back to resolving the view's string tag. defaultComponent is read by getBinding, setContentView
 * and inflate.
 */
package unnamed;

import android.app.Activity;
import android.databinding.DataBinderMapperImpl;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    /**
     * Shared by every lookup, so replacing it changes how all later calls resolve tags and layout
     * ids into bindings.
     */
    public static DataBinderMapper mapper = new DataBinderMapperImpl();

    /**
     * Stays null unless assigned; whatever it holds when a call starts is what that call passes to
     * the mapper.
     */
    public static DataBindingComponent defaultComponent = null;
    
    @Nullable
    public static <T extends ViewDataBinding> T getBinding(@NonNull View view) {

        final DataBindingComponent dataBindingComponent = defaultComponent;

        // A binding already attached to the view wins, so a view bound earlier is returned as is
        // rather than bound again.
        ViewDataBinding dataBinding = ViewDataBinding.getBinding(view);

        if (dataBinding != null) {
            return (T) dataBinding;
        }

        final Object tagObj = view.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }

        String tag = (String) tagObj;
        int layoutId = mapper.getLayoutId(tag);
        // A tag the mapper does not know maps to 0, which is treated as not a binding layout.
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tagObj);
        }

        return (T) mapper.getDataBinder(dataBindingComponent, view, layoutId);
    }

    
    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId){

        final DataBindingComponent dataBindingComponent = defaultComponent;

        activity.setContentView(layoutId);
        final View decorView = activity.getWindow().getDecorView();
        // The layout's roots become children of the content frame; starting the count at 0 takes
        // all of them, so a layout with one root binds just that view.
        final ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        int startChildren = 0;
        return bindViewGroup(dataBindingComponent, contentView, startChildren, layoutId);

    }

    

    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent){

        return inflateWithComponent(inflater, layoutId, parent, attachToParent, defaultComponent);

    }

    

    public static <T extends ViewDataBinding> T inflateWithComponent(@NonNull LayoutInflater inflater,
                                                       int layoutId, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent){

        // New children need locating by count only when views are actually added to the parent;
        // for example, a parent holding 2 children gets startChildren 2 before inflation.
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;

        final View view = inflater.inflate(layoutId, parent, attachToParent);

        if (useChildren) {
            return bindViewGroup(bindingComponent, parent, startChildren, layoutId);
        } else {
            // Without attaching, the inflated root itself is the only view to bind.
            return bindView(bindingComponent, view, layoutId);
        }


    }

    
    public static <T extends ViewDataBinding> T bindView(DataBindingComponent bindingComponent,
            View view, int layoutId) {

        return (T) mapper.getDataBinder(bindingComponent, view, layoutId);

    }

    
    public static <T extends ViewDataBinding> T bindViewGroup(DataBindingComponent bindingComponent,
            ViewGroup viewGroup, int startChildren, int layoutId) {
        final int endChildren = viewGroup.getChildCount();
        final int numChildren = endChildren - startChildren;
        // With exactly one new child it is the last one, at endChildren - 1, because inflation
        // appends to the parent.
        if (numChildren == 1) {
            final View childView = viewGroup.getChildAt(endChildren - 1);
            return bindView(bindingComponent, childView, layoutId);
        } else {
            // Otherwise the new children are copied in order from startChildren; for example,
            // start 2 and end 5 collects children 2, 3 and 4, and zero new children gives an empty
            // array.
            final View[] children = new View[numChildren];
            for (int i = 0; i < numChildren; i++) {
                children[i] = viewGroup.getChildAt(i + startChildren);
            }
            return bindViews(bindingComponent, children, layoutId);
        }
    }

    
    public static <T extends ViewDataBinding> T bindViews(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {

        return (T) mapper.getDataBinder(bindingComponent, views, layoutId);

    }

    
    @Nullable
    public static <T extends ViewDataBinding> T findBinding(@NonNull View view) {

        return (T) ViewDataBinding.getBinding(view);

    }
}
