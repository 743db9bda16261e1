package unnamed;

/**
 * A change of the home's Z-Wave devices, posted by NewHomeMainPageViewModel.deviceEvent; the page
 * answers it by refreshing its counts.
 */
public class DeviceEvent {
}
