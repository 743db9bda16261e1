/*
 * One type an object can implement to act as a Callback and also as a Play services task failure
 * and success listener.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public interface CompositeListener extends Callback, OnFailureListener, OnSuccessListener<Object> {
}
