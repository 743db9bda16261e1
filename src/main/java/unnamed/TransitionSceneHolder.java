/*
 * Holds a scene root and an action. getScene returns the holder stored in a view's current_scene
 * tag, or null when the tag is unset.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.prolink2u.mLiveView.R;

public final class TransitionSceneHolder {

  public static TransitionSceneHolder getScene(View forView) {
    return (TransitionSceneHolder) forView.getTag(R.id.current_scene);
  }

  public Runnable action;
  public ViewGroup sceneRoot;
}
