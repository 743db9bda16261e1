/*
 * Pairs one view with a string-keyed map of captured values and a list of Transition objects;
 * equality and hashing use only the view and the map, and toString lists every entry.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class ViewValuesHolder {
    public View view;
    public final Map<String, Object> values = new ArrayMap<String, Object>();
    public final ArrayList<Transition> children = new ArrayList<Transition>();

    @Override
    public boolean equals(Object other) {
        boolean equals = false;
        // The views must be the same instance, compared by reference, and the maps must be equal;
        // children play no part.
        if(other instanceof ViewValuesHolder && (this.view == ((ViewValuesHolder)other).view && this.values.equals(((ViewValuesHolder)other).values))) {
            equals = true;
        }

        return equals;
    }

    @Override
    public int hashCode() {
        // Built from the same two parts as equals, so equal holders hash alike.
        return this.view.hashCode() * 31 + this.values.hashCode();
    }

    @Override
    public String toString() {
        // The header shows the hex hash code, followed by the view.
        StringBuilder builder = LogUtils.newBuilderAppendPair(LogUtils.newBuilderFrom("TransitionValues@").append(Integer.toHexString(this.hashCode())).append(":\n").toString(), "    view = ");
        builder.append(this.view);
        builder.append("\n");
        String result = LogUtils.joinStrings(builder.toString(), "    values:");
        Iterator<String> iterator = this.values.keySet().iterator();

        while(iterator.hasNext()) {
            String key = iterator.next();
            // Each entry gets its own indented line in the order the key iterator returns it.
            result = result + "    " + key + ": " + this.values.get(key) + "\n";
        }

        return result;
    }
}
