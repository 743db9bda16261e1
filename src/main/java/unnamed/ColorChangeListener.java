package unnamed;

/** Told the colour (ARGB) each time the user moves the colour picker's marker. */
public interface ColorChangeListener {
    void onColorChange(int color);
}
