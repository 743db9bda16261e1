package com.cydenex.utility.ConfigurationSeries;

import unnamed.JsonField;

/**
 * One device configuration parameter as read from JSON. Every field except currentValue comes from
 * JSON; currentValue is filled in at runtime and is what the list rows display.
 */
public class ConfigurationData {

    @JsonField("parameter")
    public int parameter;

    @JsonField("byteSize")
    public int byteSize;

    @JsonField("minValue")
    public int minValue;

    @JsonField("maxValue")
    public int maxValue;

    @JsonField("defaultValue")
    public int defaultValue;

    /**
     * Compared case-insensitively with "Slider" and "Pill Button" to choose the row layout.
     */
    @JsonField("Style")
    public String Style;

    /**
     * Parallel to preFixValue: label i names value i. The view holders index both arrays with the
     * same position.
     */
    @JsonField("preFixString")
    public String[] preFixString;

    @JsonField("preFixValue")
    public int[] preFixValue;

    @JsonField("titleString")
    public String titleString;

    @JsonField("hasHelp")
    public int hasHelp;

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

    /**
     * Throws if either prefix array is null. Each list is joined with a trailing space, so [1, 2]
     * prints as "1 2 ".
     */
    @Override
    public String toString() {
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
