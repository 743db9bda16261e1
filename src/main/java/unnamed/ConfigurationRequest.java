package unnamed;

import com.cydenex.utility.ConfigurationSeries.ConfigurationData;

/**
 * One configuration value waiting to be written to the selected node: the parameter (command) and
 * the value to set.
 */
public class ConfigurationRequest {
    public final ConfigurationData command;
    public int value;

    public ConfigurationRequest(ConfigurationData command, int value) {
        this.command = command;
        this.value = value;
    }
}
