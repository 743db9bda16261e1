package unnamed;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Utilities for backward-compatible {@link android.animation.LayoutTransition}
 * transitions suppressing.
 * <p>
 * Below API 18 a no-op transition is used for suppressing layout.
 * From API 18 on, ViewGroup.suppressLayout() is called through reflection.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TransitionSuppressor
{

    /**
     * Chosen once, when the class loads, from SDK_INT.
     */
    public static final BaseSuppressor IMPL;

    static
    {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            IMPL = new SuppressLayoutApi18();
        } else {
            IMPL = new BaseSuppressor();
        }
    }

    /**
     * Suppresses or resumes layout of the given group; does nothing for null.
     *
     * @param group ViewGroup to suppress
     * @param suppress suppress state to apply
     */
    public static void suppressLayout(ViewGroup group, boolean suppress)
    {
        if (group != null) IMPL.suppressLayout(group, suppress);
    }

    /**
     * Suppressor implementation calling ViewGroup.suppressLayout(boolean) through reflection.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static class SuppressLayoutApi18 extends BaseSuppressor
    {
        public static Method suppressLayoutMethod;

        /**
         * {@inheritDoc}
         */
        @Override
        public void suppressLayout(ViewGroup group, boolean suppress)
        {
            // The method is looked up on first use and kept in a static field shared by all
            // instances.
            if (suppressLayoutMethod == null) {
                suppressLayoutMethod =
                        ReflectUtils.findMethod(ViewGroup.class, "suppressLayout", boolean.class);
            }
            ReflectUtils.invokeWithArg(group, null, suppressLayoutMethod, suppress);
        }
    }

    /**
     * Default suppressor implementation using no-op transition for suppressing layout's transitions.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static class BaseSuppressor
    {
        public static Field layoutSuppressedField;

        // empty animation transition
        public static LayoutTransition noOpTransition;

        public static Method cancelMethod;

        /**
         * Cancels all running transitions.
         *
         * @param root root viewGroup to cancel transitions on
         * @return true if transitions were cancelled.
         */
        public boolean cancelRunningTransition(ViewGroup root)
        {
            // Returns false for a null root, a missing transition, or one that is not running.
            if (root == null) return false;
            LayoutTransition transition = root.getLayoutTransition();
            if (transition != null && transition.isRunning()) {
                if (cancelMethod == null) {
                    cancelMethod = ReflectUtils.findDeclaredMethod(LayoutTransition.class, "cancel");
                }
                // cancel the transition
                ReflectUtils.invokeMethod(root.getLayoutTransition(), null, cancelMethod, ReflectUtils.EMPTY_ARGS);
                return true;
            }
            return false;
        }

        /**
         * Suppress layout
         *
         * @param root ViewGroup to suppress layout
         * @param suppress true to suppress layout, false to resume
         */
        public void suppressLayout(ViewGroup root, boolean suppress)
        {
            // Built once and shared by all groups. With every animator null, changes apply without
            // animation, and the transition always reports a layout change in progress.
            if (noOpTransition == null) {
                noOpTransition = new LayoutTransition() {
                    @Override
                    public boolean isChangingLayout()
                    {
                        return true;
                    }
                };
                noOpTransition.setAnimator(LayoutTransition.APPEARING, null);
                noOpTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
                noOpTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
                noOpTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
                noOpTransition.setAnimator(LayoutTransition.CHANGING, null);
            }

            LayoutTransition reference;
            if (suppress) {
                // A running transition is cancelled before it is swapped out.
                cancelRunningTransition(root);
                reference = root.getLayoutTransition();
                // Backs up the group's own transition in a view tag. The no-op one is never
                // stored, so repeated suppress calls keep the first backup.
                if (reference != null && reference != noOpTransition) {
                    root.setTag(com.transitionseverywhere.R.id.group_layouttransition_backup, root.getLayoutTransition());
                }
                reference = noOpTransition;
            } else {
                // The transition is cleared first, so a group with no backup ends with none.
                root.setLayoutTransition(null);
                // resume the layout request if it is suppressed using hidden API
                if(layoutSuppressedField == null) {
                    layoutSuppressedField = ReflectUtils.findField(ViewGroup.class, "mLayoutSuppressed");
                }
                // Any result other than FALSE, including null, resets the flag and requests
                // layout.
                Boolean mLayoutSuppressed = (Boolean) ReflectUtils.getFieldValue(root, Boolean.FALSE, layoutSuppressedField);
                if (!Boolean.FALSE.equals(mLayoutSuppressed)) {
                    ReflectUtils.setFieldValue(root, layoutSuppressedField, Boolean.FALSE);
                    root.requestLayout();
                }
                reference = (LayoutTransition) root.getTag(com.transitionseverywhere.R.id.group_layouttransition_backup);
                // Nothing was backed up, because suppress was never applied or resume already ran.
                if (reference == null) return;
                // The tag is cleared so a second resume does not restore the transition again.
                root.setTag(com.transitionseverywhere.R.id.group_layouttransition_backup, null);
            }
            root.setLayoutTransition(reference);
        }

    }

}
