package tim.infobus.configuration;

/**
 * Told by XMLConfig when a configuration file it registered for has changed.
 */
public interface ConfigurationListener {

	public void configurationChanged(ConfigurationEvent event);
}
