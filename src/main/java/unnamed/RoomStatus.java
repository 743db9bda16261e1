package unnamed;

/**
 * The sensor readings a live room cell shows (LiveRoomItemBinding's roomStatus): the temperature,
 * humidity and luminance texts, each shown only when the room has that sensor, and the scale.
 */
public class RoomStatus {
    public String temperature;
    public String humidity;
    public String luminance;
    public boolean celsius;
    public boolean showTemperature;
    public boolean showHumidity;
    public boolean showLuminance;

    public RoomStatus(String temperature, String humidity, String luminance, boolean celsius) {
        this.temperature = temperature;
        this.humidity = humidity;
        this.luminance = luminance;
        this.celsius = celsius;
    }
}
