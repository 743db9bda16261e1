/*
 * Describes one configurable device parameter as read by Gson, plus currentValue, which other code
 * sets through setCurrentValue. The list rows rely on it this way: Style picks the row type in the
 * adapter, preFixString gives the labels, preFixValue gives the numbers sent back, titleString
 * builds the title resource name, and hasHelp decides whether the help button shows.
 */
package com.cydenex.utility.ConfigurationSeries;

import com.google.gson.annotations.SerializedName;

public class ConfigurationData {

    @SerializedName("parameter")
    public int parameter;

    @SerializedName("byteSize")
    public int byteSize;

    @SerializedName("minValue")
    public int minValue;

    @SerializedName("maxValue")
    public int maxValue;

    @SerializedName("defaultValue")
    public int defaultValue;

    /**
     * The JSON key is capitalised, and the adapter compares this value case-insensitively with
     * "Slider" and "Pill Button".
     */
    @SerializedName("Style")
    public String Style;

    /**
     * preFixString and preFixValue run in parallel, because both view holders index them with the
     * same position: entry i of one labels entry i of the other.
     */
    @SerializedName("preFixString")
    public String[] preFixString;

    @SerializedName("preFixValue")
    public int[] preFixValue;

    @SerializedName("titleString")
    public String titleString;

    @SerializedName("hasHelp")
    public int hasHelp;

    /**
     * This is the device's present value: the slider looks it up in preFixValue to place the
     * thumb, and the pill row compares it with 0 and 1.
     */
    public int currentValue;

    public int getByteSize() {
        return byteSize;
    }

    public int getParameter() {
        return parameter;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public String[] getPreFixString() {
        return preFixString;
    }

    public int[] getPreFixValue() {
        return preFixValue;
    }

    public String getTitleString() {
        return titleString;
    }

    public String getStyle() {
        return Style;
    }

    public int getHasHelp() {
        return hasHelp;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
      // Each array entry is followed by a space, so preFixString {"Off","On"} prints as "Off On ".
      String strPrefix = "";
      String strPrefixValue = "";

      for(int i = 0; i< preFixString.length ; i++)
        strPrefix += preFixString[i] + " ";

      for(int i = 0; i< preFixValue.length ; i++)
        strPrefixValue += preFixValue[i] + " ";

      return "parameter " +parameter +
                " ,byteSize " +byteSize +
                " ,minValue " +minValue +
                " ,maxValue " +maxValue +
                " ,defaultValue " +defaultValue +
                " ,Style " +Style +
                " ,preFixString " +strPrefix +
                " ,preFixValue " +strPrefixValue +
              "\n =====================================" ;
    }
}
