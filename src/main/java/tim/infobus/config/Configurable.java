package tim.infobus.config;

/**
 * Marks an InfoBUS component that is set up from configuration.
 */
public interface Configurable {
}
