/*
 * Groups child AnimationSet objects into one. Duration and interpolator set on the group are
 * pushed to every child, and value capture, pause and resume are forwarded to them. runAnimators
 * starts the children either together or one after another. A shared TransitionSetListener on each
 * child calls the group's start() when a child first starts, and end() once pendingCount, set to
 * the number of children, reaches zero.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class TransitionSet extends AnimationSet {
    public ArrayList<AnimationSet> transitions = new ArrayList();
    /**
     * Counts children not yet ended in the current run; started makes start() fire once per run.
     */
    public int pendingCount;
    /**
     * true runs all children at once; false chains them in list order.
     */
    public boolean playTogether = true;
    public boolean started = false;

    public TransitionSet() {
    }

    @Override
    public AnimationSet addListener(AnimationSet.Listener listener) {
        super.addListener(listener);
        return this;
    }

    @Override
    public AnimationSet removeListener(AnimationSet.Listener listener) {
        super.removeListener(listener);
        return this;
    }

    /**
     * A null child is ignored. A child takes the group's duration only when it is 0 or more, and
     * the interpolator only when one is set.
     */
    public TransitionSet addTransition(AnimationSet transition) {
        if (transition != null) {
            this.transitions.add(transition);
            transition.parent = this;
            if (this.duration >= 0L) {
                transition.setDuration(this.duration);
            }

            if (this.interpolator != null) {
                transition.setInterpolator(this.interpolator);
            }
        }

        return this;
    }

    /**
     * Only stored on the group; createAnimators adds it to the children.
     */
    @Override
    public AnimationSet setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    /**
     * Overwrites every current child's duration, and addTransition applies it to children added
     * later.
     */
    @Override
    public AnimationSet setDuration(long duration) {
        this.duration = duration;
        if (this.duration >= 0L && this.transitions != null) {
            int count = this.transitions.size();

            for(int i = 0; i < count; ++i) {
                ((AnimationSet)this.transitions.get(i)).setDuration(duration);
            }
        }

        return this;
    }

    @Override
    public AnimationSet setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator != null && this.transitions != null) {
            int count = this.transitions.size();

            for(int i = 0; i < count; ++i) {
                ((AnimationSet)this.transitions.get(i)).setInterpolator(this.interpolator);
            }
        }

        return this;
    }

    /**
     * The copy gets a new list of cloned children, each with the copy as parent, so changes to the
     * copy's children leave the original's alone.
     */
    @Override
    public TransitionSet clone() {
        TransitionSet copy = (TransitionSet)super.clone();
        copy.transitions = new ArrayList();
        int count = this.transitions.size();

        for(int i = 0; i < count; ++i) {
            AnimationSet child = ((AnimationSet)this.transitions.get(i)).clone();
            copy.transitions.add(child);
            child.parent = copy;
        }

        return copy;
    }

    /**
     * The group's delay is added to every child when playing together, but only to the first when
     * chained, since each later child waits for the one before. A group delay of 100 turns a child
     * delay of 50 into 150 and a delay of 0 into 100.
     */
    @Override
    public void createAnimators(ViewGroup sceneRoot, ViewCache startValues, ViewCache endValues, ArrayList<ViewValuesHolder> startValuesList, ArrayList<ViewValuesHolder> endValuesList) {
        long delay = this.startDelay;
        int count = this.transitions.size();

        for(int i = 0; i < count; ++i) {
            AnimationSet child = (AnimationSet)this.transitions.get(i);
            if (delay > 0L && (this.playTogether || i == 0)) {
                long childDelay = child.startDelay;
                if (childDelay > 0L) {
                    child.setStartDelay(childDelay + delay);
                } else {
                    child.setStartDelay(delay);
                }
            }

            child.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }

    }

    @Override
    public void runAnimators() {
        // With no children, start() and end() still run back to back, so listeners see a complete
        // run.
        if (this.transitions.isEmpty()) {
            this.start();
            this.end();
        } else {
            TransitionSetListener listener = new TransitionSetListener(this);
            Iterator iterator = this.transitions.iterator();

            while(iterator.hasNext()) {
                AnimationSet child = (AnimationSet)iterator.next();
                child.addListener(listener);
            }

            // Set before any child is started, so each end report counts down from the full
            // number.
            this.pendingCount = this.transitions.size();
            int count = this.transitions.size();
            if (!this.playTogether) {
                // Chain the children so that each one starts when the previous one ends.
                for(int i = 1; i < count; ++i) {
                    final AnimationSet previous = (AnimationSet)this.transitions.get(i - 1);
                    final AnimationSet next = (AnimationSet)this.transitions.get(i);
                    // Each link starts the next child when the previous one ends, then removes
                    // itself so it fires only once.
                    previous.addListener(new AnimationSet.ListenerAdapter() {
                        @Override
                        public void onTransitionEnd(AnimationSet transition) {
                            next.runAnimators();
                            transition.removeListener(this);
                        }
                    });
                }

                AnimationSet first = (AnimationSet)this.transitions.get(0);
                if (first != null) {
                    first.runAnimators();
                }
            } else {
                Iterator childIterator = this.transitions.iterator();

                while(childIterator.hasNext()) {
                    AnimationSet child = (AnimationSet)childIterator.next();
                    child.runAnimators();
                }
            }

        }
    }

    /**
     * Each child follows on its own line, indented two spaces deeper than the group.
     */
    @Override
    public String toString(String indent) {
        String result = super.toString(indent);

        for(int i = 0; i < this.transitions.size(); ++i) {
            result = ViewHelper.newBuilderAppendPair(result, "\n")
                    .append(((AnimationSet)this.transitions.get(i)).toString(indent + "  "))
                    .toString();
        }

        return result;
    }

    /**
     * Only when the group accepts the view does each child that also accepts it capture start
     * values; that child is then recorded in values.children.
     */
    @Override
    public void captureStartValues(ViewValuesHolder values) {
        if (isValidTarget(values.view)) {
            Iterator iterator = this.transitions.iterator();

            while(iterator.hasNext()) {
                AnimationSet child = (AnimationSet)iterator.next();
                if (child.isValidTarget(values.view)) {
                    child.captureStartValues(values);
                    values.children.add(child);
                }
            }
        }

    }

    @Override
    public void captureEndValues(ViewValuesHolder values) {
        if (isValidTarget(values.view)) {
            Iterator iterator = this.transitions.iterator();

            while(iterator.hasNext()) {
                AnimationSet child = (AnimationSet)iterator.next();
                if (child.isValidTarget(values.view)) {
                    child.captureEndValues(values);
                    values.children.add(child);
                }
            }
        }

    }

    /**
     * Unlike start and end capture, this reaches every child without target checks.
     */
    @Override
    public void capturePropagationValues(ViewValuesHolder values) {
        int count = this.transitions.size();

        for(int i = 0; i < count; ++i) {
            ((AnimationSet)this.transitions.get(i)).capturePropagationValues(values);
        }

    }

    /**
     * Pauses the group itself before its children; resume follows the same order.
     */
    @Override
    public void pause(View view) {
        super.pause(view);
        int count = this.transitions.size();

        for(int i = 0; i < count; ++i) {
            ((AnimationSet)this.transitions.get(i)).pause(view);
        }

    }

    @Override
    public void resume(View view) {
        super.resume(view);
        int count = this.transitions.size();

        for(int i = 0; i < count; ++i) {
            ((AnimationSet)this.transitions.get(i)).resume(view);
        }

    }

    public static class TransitionSetListener extends AnimationSet.ListenerAdapter {
        public TransitionSet transitionSet;

        public TransitionSetListener(TransitionSet transitionSet) {
            this.transitionSet = transitionSet;
        }

        @Override
        public void onTransitionStart(AnimationSet transition) {
            if (!this.transitionSet.started) {
                this.transitionSet.start();
                this.transitionSet.started = true;
            }

        }

        /**
         * With three children, the group's end() is called on the third end report, and started is
         * cleared for the next run.
         */
        @Override
        public void onTransitionEnd(AnimationSet transition) {
            --this.transitionSet.pendingCount;
            if (this.transitionSet.pendingCount == 0) {
                this.transitionSet.started = false;
                this.transitionSet.end();
            }

            // Removed from the child so the next runAnimators, which adds it again, does not count
            // the child twice.
            transition.removeListener(this);
        }
    }
}
