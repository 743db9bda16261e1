package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;

public class ChannelQueryTask extends AsyncTask<String, Void, byte[]>
{
  public CameraData settings;
  public ChannelQueryListener listener;
  public String[] credentials;
  /**
   * Five zero ints, sent under tag 248.
   */
  public int[] extraFlags;
  public int[] channelSpec;
  /**
   * Filled only while onPostExecute parses the reply, then handed to the listener on success.
   */
  public ArrayList<String> channelNames;
  public DatagramSocket socket;

  public ChannelQueryTask(CameraData settings, ChannelQueryListener listener)
  {
    this.credentials = new String[2];
    this.extraFlags = new int[] { 0, 0, 0, 0, 0 };
    this.socket = null;
    this.settings = settings;
    this.listener = listener;
    // Five groups of eight ints: 0, 123, 0, 4, then 0, 0, 0 and an index from 0 to 4; the 123 is
    // the same entry marker that onPostExecute searches for in the reply.
    this.channelSpec = new int[] { 0, 123, 0, 4, 0, 0, 0, 0, 0, 123, 0, 4, 0, 0, 0, 1, 0, 123, 0, 4, 0, 0, 0, 2, 0, 123, 0, 4, 0, 0, 0, 3, 0, 123, 0, 4, 0, 0, 0, 4 };
    this.channelNames = new ArrayList<>();
  }

  @Override
  public void onPreExecute()
  {
    super.onPreExecute();
  }

  @Override
  public byte[] doInBackground(String... params)
  {
    this.credentials[0] = this.settings.save_account;
    this.credentials[1] = this.settings.save_password;
    String camId = this.settings.camId;
    // A fresh list, so the request starts empty and the bytes below are appended in exactly this
    // order.
    CommandWriter.payload = new ArrayList<>();
    DatagramPacket request;
    try
    {
      this.socket = new DatagramSocket();
      // Waits up to 43000 ms for the reply before receive throws.
      this.socket.setSoTimeout(43000);
      // magic bytes, then two placeholder bytes for the body length
      CommandWriter.payload.add(Byte.valueOf((byte) -85));
      CommandWriter.payload.add(Byte.valueOf((byte) -51));
      CommandWriter.payload.add(Byte.valueOf((byte) 0));
      CommandWriter.payload.add(Byte.valueOf((byte) 0));
      CommandWriter.payload.add(Byte.valueOf((byte) 2));
      CommandWriter.writeShortCommand(253);
      CommandWriter.payload.add(Byte.valueOf((byte) 0));
      CommandWriter.payload.add(Byte.valueOf((byte) 1));
      CommandWriter.payload.add(Byte.valueOf((byte) 0));
      CommandWriter.payload.add(Byte.valueOf((byte) 1));
      CommandWriter.payload.add(Byte.valueOf((byte) 5));
      CommandWriter.writeWideStringCommand(2, camId);
      CommandWriter.writeIntArrayCommand(248, this.extraFlags, this.extraFlags.length);
      CommandWriter.writeIntArrayCommand(249, this.channelSpec, this.channelSpec.length);
      CommandWriter.payload.add(Byte.valueOf((byte) -2));
      int size = CommandWriter.payload.size();
      // The length excludes the four header bytes: for a 100-byte payload it is 96, stored as 0x00
      // and 0x60.
      int length = size - 4;
      // fill in the body length, big-endian
      CommandWriter.payload.set(2, Byte.valueOf((byte)(length >> 8)));
      CommandWriter.payload.set(3, Byte.valueOf((byte)(length & 0xFF)));
      byte[] data = CommandWriter.toByteArray();
      String info = "info camid  =" + camId;
      InetAddress address = InetAddress.getByName("127.0.0.1");
      request = new DatagramPacket(data, size, address, 6037);
    }
    catch (UnknownHostException uhe)
    {
      String message = "UnknownHostException, uhe = " + uhe.toString();
      return null;
    }
    catch (SocketException se)
    {
      String message = "SocketException = " + se.toString();
      return null;
    }
    try
    {
      this.socket.send(request);
      // The whole 1024-byte buffer is returned, whatever the reply's size, so the parser relies on
      // the length in the header rather than on the packet length.
      byte[] response = new byte[1024];
      DatagramPacket reply = new DatagramPacket(response, response.length);
      this.socket.receive(reply);
      this.socket.close();
      this.socket = null;
      return response;
    }
    catch (InterruptedIOException iie)
    {
      // A receive timeout lands here, because SocketTimeoutException is an InterruptedIOException;
      // the null result leads to onFailure.
      return null;
    }
    catch (IOException ie)
    {
      String message = "IOException, ie = " + ie.toString();
      return null;
    }
    catch (NullPointerException npe)
    {
      String message = "NULL_Exception, ie = " + npe.toString();
      return null;
    }
    catch (ArrayIndexOutOfBoundsException aioobe)
    {
      String message = "ArrayIndexOutOfBoundsException, ie = " + aioobe.toString();
      return null;
    }
    finally
    {
      // Closes the socket on the exception paths; the success path has already closed it and set
      // it to null, so it is not closed twice.
      if (this.socket != null)
      {
        this.socket.close();
        this.socket = null;
      }
    }
  }

  @Override
  public void onPostExecute(byte[] response)
  {
    if (response != null)
    {
      int offset = 6;
      byte failedReason;
      if ((response[0] == -85) && (response[1] == -51))
      {
        // Byte 6 must be version 1 (otherwise reason -2) and byte 5 must be type 254 (otherwise
        // reason -3).
        if (1 != response[6])
        {
          String.format("message format version %d incorrect", new Object[] { Byte.valueOf(response[6]) });
          failedReason = -2;
        }
        else if (254 != ByteUtils.unsignedValue(response[5]))
        {
          String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", new Object[] { Byte.valueOf(response[5]), Integer.valueOf(254) });
          failedReason = -3;
        }
        else
        {
          int high = ByteUtils.unsignedValue(response[2]);
          // The 16-bit header length plus 4: bytes 0x00 and 0x30 give 52, capped at the buffer
          // size of 1024.
          int length = ByteUtils.unsignedValue(response[3]) + (high << 8) + 4;
          length = Math.min(length, response.length);
          int patrolValue = 0;
          byte responseCode = 1;
          // Starts at 1, so a reply without a tag 9 or 10 entry counts as a failure unless tag 102
          // is present.
          failedReason = 1;
          // walk the type / length / value entries of the reply
          while (offset + 1 < length)
          {
            // Each entry is a type byte, a one-byte length and that many value bytes; because
            // offset starts at 6, the version byte is read as the first entry's type.
            byte type = response[offset];
            int valueEnd = offset + 2 + (0xFF & response[(offset + 1)]);
            if (valueEnd > response.length)
              break;
            // -7 is 249 as an unsigned byte, the tag the request used for channelSpec.
            if (type == -7)
            {
              byte[] block = Arrays.copyOfRange(response, offset + 2, valueEnd);
              int step;
              int m = 0;
              while (m + 3 < block.length)
              {
                // A channel entry holds the 16-bit marker 123, a 16-bit size, the channel number
                // at m+7 and a name of size-5 bytes from m+8; a size of 9 gives a 4-byte name.
                if (123 == (ByteUtils.unsignedValue(block[m]) << 8) + ByteUtils.unsignedValue(block[(m + 1)]))
                {
                  int sizeHigh = ByteUtils.unsignedValue(block[(m + 2)]) << 8;
                  int sizeLow = ByteUtils.unsignedValue(block[(m + 3)]);
                  int entrySize = sizeLow + sizeHigh;
                  if ((entrySize < 5) || (m + 8 + (entrySize - 5) > block.length))
                    break;
                  String sizeText = "size = " + entrySize;
                  String channelText = "CH = " + ByteUtils.unsignedValue(block[(m + 7)]);
                  String name = ByteUtils.decodeText(Arrays.copyOfRange(block, m + 8, m + 8 + (entrySize - 5)));
                  this.channelNames.add(name);
                  String nameText = " channel name = " + name;
                }
                step = (ByteUtils.unsignedValue(block[(m + 2)]) << 8) + 4;
                int nextEntry = LogUtils.sum(block[m + 3], step, m);
                // Stops when the next position does not move forward, so a bad size cannot loop
                // forever.
                if (nextEntry <= m)
                  break;
                m = nextEntry;
              }
            }
            else if (type == 102)
            {
              if (offset + 3 < response.length)
                patrolValue = (ByteUtils.unsignedValue(response[(offset + 2)]) << 8) + ByteUtils.unsignedValue(response[(offset + 3)]);
            }
            else if (type == 9)
            {
              if (offset + 2 < response.length)
                responseCode = response[(offset + 2)];
            }
            else if (type == 10)
            {
              if (offset + 2 < response.length)
                failedReason = response[(offset + 2)];
            }
            int nextOffset = LogUtils.sum(response[offset + 1], 2, offset);
            if (nextOffset <= offset)
              break;
            offset = nextOffset;
          }
          // A nonzero tag 102 value counts as success, overriding whatever tags 9 and 10 said.
          if (patrolValue != 0)
          {
            responseCode = 0;
            failedReason = 0;
          }
          if (responseCode == 0)
          {
            Byte modelId = Byte.valueOf((byte) 0);
            String.format("Play success! modelID = %d", new Object[] { modelId });
            failedReason = 0;
          }
          else
          {
            String.format("responseCode = %d, failedReason = %d", new Object[] { Byte.valueOf(responseCode), Byte.valueOf(failedReason) });
          }
        }
      }
      else
      {
        String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[] { Byte.valueOf(response[0]), Byte.valueOf(response[1]) });
        failedReason = -1;
      }
      LogUtils.concatStringInt("GetPatrolNameTask failedReason = ", failedReason);
      if (failedReason == 0)
      {
        this.listener.onGetPatrolNameSuccess(this.channelNames);
        return;
      }
      if (failedReason == 26)
      {
        this.listener.onAdminRequired();
        return;
      }
    }
    // Reached for a null reply and for any reason other than 0 or 26.
    this.listener.onFailure();
  }

  public static abstract interface ChannelQueryListener
  {
    public abstract void onGetPatrolNameSuccess(ArrayList<String> names);

    public abstract void onAdminRequired();

    public abstract void onFailure();
  }
}
