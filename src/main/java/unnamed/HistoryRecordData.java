/*
 * Parses a history-record byte packet into chart-ready samples as soon as the object is
 * constructed. parseData finds a marker byte, then reads the room id, sensor type, scale and
 * sample width that follow it. It picks either the packet's timestamp or the device clock as
 * "now", decodes the samples into dataArrayList, and tracks their y range. A final pass smooths
 * out large spikes and clamps temperatures. A header that is too short or has an unknown type
 * leaves the remaining fields at their defaults.
 */
package unnamed;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class HistoryRecordData implements Serializable {
    
    public int roomID = 0;
    public boolean isTemperature;
    public boolean isHumidity;
    public boolean isLuminance;
    public boolean isPower;
    public byte[] dataArray;
    public int scale = 0;
    public int version = 0;
    public long camera_epoch_time;
    public long system_epoch_time;
    
    public long now_epoch_time;
    /**
     * Two-digit hour of now_epoch_time in the default time zone, for example "07".
     */
    public String nowTimeValue;
    
    public String scaleString = "";
    public ArrayList<Integer> dataArrayList = new ArrayList<Integer>();
    
    public boolean isDebug = true;
    
    /**
     * Bytes per sample. Only 1, 2 and 4 produce values, and 0 skips the sample loop entirely.
     */
    public int dataSpiltSize = 0;
    /**
     * Length of the sample area in bytes, because the loop counter advances by dataSpiltSize
     * against it. A value of 6 with a size of 2 gives three samples.
     */
    public int recordSize = 0;
    
    public int recordDataType = -1; // 0: temp, 1: hum, 2: lux, 3: power
    
    public boolean haveFirstData = false;
    
    public double yMaxValue = 0;
    public double yMinValue = 0;
    
    /**
     * Takes seconds, not milliseconds, and multiplies by 1000 before formatting just the hour.
     */
    public static String spilt_hour(long epoch_time)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new Date(epoch_time * 1000));
    }
    
    public HistoryRecordData(byte[] dataArray)
    {
        this.dataArray = dataArray;
        parseData();
    }
    
    public void parseData()
    {
        int dataCount = dataArray.length;
        int type = 0;
        
        // Searches from offset 6 for the first 0xE8 byte; the header starts six bytes after it. A
        // marker at 10 puts the room id at 16, type at 17, scale at 18, sample size at 19 and
        // version at 20. The camera time then sits at 21 to 24, the record size at 25 to 28, and
        // samples start at 29. If no marker is found, type stays 0 and reading starts at 3.
        for(int i = 6 ; i < dataCount ; i++)
        {
            if( 0xe8 == ByteUtils.toUnsigned(dataArray[i]))
            {
                type = i + 3;
                break;
            }
        }
        
        int index = type + 3;
        
        // Guarantees that the room id, type and scale bytes exist before they are read.
        if (index < 0 || index + 3 > dataCount)
        {
            System.out.println("No history recrod data !!");
            return;
        }
        
        roomID = ByteUtils.toUnsigned(dataArray[index]);
        index += 1;
        
        int t_type = ByteUtils.toUnsigned(dataArray[index]);
        index += 1;
        switch (t_type) {
            case 0x11:
                recordDataType = 0;
                isTemperature = true;
                break;
            case 0x22:
                recordDataType = 1;
                isHumidity = true;
                break;
            case 0x33:
                recordDataType = 2;
                isLuminance = true;
                break;
            case 0x44:
                recordDataType = 3;
                isPower = true;
                break;
            default:
                break;
        }
        
        scale = ByteUtils.toUnsigned(dataArray[index]);
        index += 1;
        
        if (isTemperature)
        {
            scaleString = "°C";
            if (1 == scale)
                scaleString = "°F";
        }
        else if (isHumidity)
        {
            scaleString = "%";
        }
        else if(isLuminance)
        {
            scaleString = "%";
            if (1 == scale)
            {
                scaleString = "Lux";
            }
        }
        else if(isPower)
        {
            scaleString = "W";
        }
        else
        {
            System.out.println("No history recrod data !!");
            return;
        }
        
        // Ten more bytes are needed: one each for the sample size and the version, and four each
        // for the two 4-byte ints.
        if (index + 10 > dataCount)
        {
            System.out.println("No history recrod data !!");
            return;
        }
        
        dataSpiltSize = ByteUtils.toUnsigned(dataArray[index]);
        index += 1;

        version = ByteUtils.toUnsigned(dataArray[index]);
        index += 1;
        
        byte[] t_array = new byte[4];
        t_array[0] = dataArray[index];
        t_array[1] = dataArray[index+1];
        t_array[2] = dataArray[index+2];
        t_array[3] = dataArray[index+3];
        camera_epoch_time = (long)(CommandWriter.readLittleEndianInt(t_array));
        index += 4;
        
        system_epoch_time = System.currentTimeMillis()/1000;
        
        if(((system_epoch_time - camera_epoch_time) <= 31556926L) && ((system_epoch_time - camera_epoch_time) >= -31556926L)) //using camera time when the time difference is less than one year
        {
            
            now_epoch_time = camera_epoch_time;
        }
        else
            now_epoch_time = system_epoch_time; //using system time when the time difference is over one year
        
        nowTimeValue = spilt_hour(now_epoch_time);
        
        
        t_array[0] = dataArray[index];
        t_array[1] = dataArray[index+1];
        t_array[2] = dataArray[index+2];
        t_array[3] = dataArray[index+3];
        recordSize = CommandWriter.readLittleEndianInt(t_array);
        index += 4;
        
        // Stops at the record size, or when a full sample would run past the array, or at once
        // when the size is 0. A size of 3 or any other unsupported value yields null and is
        // skipped, though index still advances.
        for(int i = 0 ; i < recordSize && dataSpiltSize > 0 && index + dataSpiltSize <= dataCount ; i += dataSpiltSize)
        {
            Integer intValue = null;
            try
            {
                switch (dataSpiltSize)
                {
                    case 1:
                        intValue = new Integer(ByteUtils.toUnsigned(dataArray[index]));
                        break;
                    case 2:
                        // The two sample bytes fill the first positions and the rest are zeroed
                        // before conversion.
                        t_array = new byte[4];
                        t_array[0] = dataArray[index];
                        t_array[1] = dataArray[index+1];
                        t_array[2] = 0;
                        t_array[3] = 0;
                        intValue = new Integer(CommandWriter.readLittleEndianInt(t_array));
                        break;
                    case 4:
                        t_array = new byte[4];
                        t_array[0] = dataArray[index];
                        t_array[1] = dataArray[index+1];
                        t_array[2] = dataArray[index+2];
                        t_array[3] = dataArray[index+3];
                        intValue = new Integer(CommandWriter.readLittleEndianInt(t_array));
                        break;
                    default:
                        break;
                }
            }
            catch(NumberFormatException numberE)
            {
                System.out.println(numberE.toString());
            }
            catch(NullPointerException nullE)
            {
                System.out.println(nullE.toString());
            }
            catch(IndexOutOfBoundsException e)
            {
                System.out.println(e.toString());
                System.out.println("error index = " + index);
            }
            if(null != intValue)
            {
                // The first positive value seeds both bounds. Values before it, including zeros,
                // are still stored but do not affect the range, and later zeros never lower the
                // minimum.
                if(false == haveFirstData)
                {
                    if(intValue.intValue() > 0)
                    {
                        yMaxValue = intValue.intValue();
                        yMinValue = intValue.intValue();
                        haveFirstData = true;
                    }
                }
                else
                {
                    if(intValue.intValue() > yMaxValue)
                        yMaxValue = intValue.intValue();
                    
                    if(intValue.intValue() != 0 && intValue.intValue() < yMinValue)
                        yMinValue = intValue.intValue();
                    
                }
                
                dataArrayList.add(intValue);
            }
            index += dataSpiltSize;
        }
        
        if( 0 !=  dataArrayList.size())
        {
            // After the first element, any value above 300 is replaced by the value before it, so
            // replacements carry forward: [20, 500, 700, 22] becomes [20, 20, 20, 22]. The bounds
            // were set earlier, so they still include the replaced values.
            int preVal = dataArrayList.get(0).intValue();
            for(int i = 1 ; i < dataArrayList.size() ; i++)
            {
                if(dataArrayList.get(i).intValue() > 300)
                    dataArrayList.set(i, preVal);
                
                
                
                preVal = dataArrayList.get(i).intValue();
            }
        }
        
        if( isTemperature )
        {
            for(int i=0 ; i < dataArrayList.size() ; i++ )
            {
                // scaleString holds "°F" only when the scale byte is 1, so this branch handles
                // Fahrenheit. There a 0 becomes 32 and values are capped at 264, while Celsius
                // values are capped at 128.
                if(scaleString.contains("F")) //Fahrenheit
                {
                    if( 0 == dataArrayList.get(i).intValue())
                        dataArrayList.set(i,32);
                    if( dataArrayList.get(i).intValue() > 264 )
                        dataArrayList.set(i, 264);
                }
                else
                {
                    if( dataArrayList.get(i).intValue() > 128 )
                        dataArrayList.set(i, 128);
                }
            }
        }
    }
}
