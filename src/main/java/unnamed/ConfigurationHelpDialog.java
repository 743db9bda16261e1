/*
 * Builds a dialog titled with the node's name, or an empty title when the node or its name is
 * null, and gives it the help text and an OK button whose listener does nothing.
 */
package unnamed;

import android.content.Context;

import com.prolink2u.mLiveView.R;

/**
 * Explains the device configuration page for the device being configured.
 */
public class ConfigurationHelpDialog extends DialogBuilder {
    public ConfigurationHelpDialog(Context context, ZWaveNode node) {
        super(context);
        setTitle(node == null || node.node_name == null ? "" : node.node_name);
        setMessage(R.string.configuration_help_text);
        setPositiveButton(R.string.ok, (dialog, which) -> {
        });
        create();
    }
}
