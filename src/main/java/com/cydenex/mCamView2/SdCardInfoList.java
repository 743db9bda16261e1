/*
 * Lists the cameras that can play back recordings and, when a row is tapped, requests that
 * camera's recorded-file list over loopback UDP, then opens a calendar playback screen. onCreate
 * picks the mode (SD card, NAS or time lapse) from the intent. A click opens the socket on port
 * 6038, starts the receive thread built by onResume, waits for the native network state and runs
 * one of three AsyncTasks that send to port 6037. Replies pass through parsePacket, which collects
 * timestamps, builds the file lists and reports through the main-thread Handler. The UI thread,
 * receive thread and tasks share the stop flag, socket, receiveThread and failure reason.
 */
package com.cydenex.mCamView2;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.viewmodel.SdCardInfoListViewModel;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import unnamed.CalendarAdapter;
import unnamed.CalendarEntry;
import unnamed.CameraData;
import unnamed.DropboxNasData;
import unnamed.CloudRetryRunnable;
import unnamed.CommandWriter;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingIndicator;
import unnamed.LogUtils;
import unnamed.ByteUtils;
import unnamed.ScheduleSdInfo;
import unnamed.SdRemovedListener;
import unnamed.SdRetryRunnableA;
import unnamed.SdRetryRunnableB;
import unnamed.PlaybackListRequest;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;

/**
 * Registers itself as the list's scroll listener so that onScroll can drop the list footer once
 * there are enough rows.
 */
public class SdCardInfoList
  extends FragmentActivity implements AbsListView.OnScrollListener
  {
    public SdCardInfoListViewModel viewModel;
    public Bundle extras;
    public LoadingIndicator loadingHelper;
    /**
     * Set by the receive thread when a type-79 reply arrives and cleared for failure reason 29;
     * the failure dialog in the handler depends on it together with failedReason.
     */
    public boolean playbackReady = false;
    
    //Cameras
    public ArrayList<CameraData> cameras = null;
    /**
     * Camera ids already written by setCameraId; it only grows while the activity lives, so a row
     * drawn again finds its id here.
     */
    public ArrayList camIds = null;
    public CameraData selectedCamera = null;
    //Socket
    public Thread receiveThread;
    /**
     * Receiving socket, bound to loopback port 6038 by openSocket; the handler, the final reply in
     * parsePacket and the receive thread on exit each close it and set it to null.
     */
    public DatagramSocket socket = null;
    /**
     * Loop condition of the receive thread. openSocket clears it; onPause, the failure handler and
     * the final reply set it. Setting it alone ends the loop only after the next packet or
     * timeout; closing the socket as well makes the blocked receive throw at once.
     */
    public boolean stopRequested = false;
    /**
     * Created on the main thread in onCreate, so messages sent from the receive thread are handled
     * on the UI thread.
     */
    public Handler messageHandler;
    /**
     * 0 SD card, 1 NAS, 2 time lapse, read from the intent extra playback_status; it picks the
     * title, the request channel, the task run on click and the label from getSourceLabel.
     */
    public int playbackType = 0;
    /**
     * -1 until a reply reports a failure; tag 10 stores its value plus 10 and tag 9 stores its raw
     * non-zero result, and the handler turns it into a message.
     */
    public int failedReason = -1;
    //Adapter
    public SdCardInfoAdapter adapter = new SdCardInfoAdapter();
    public ListView listView;
    /**
     * Row count from which onScroll removes the footer view.
     */
    public int footerThreshold = 3;
    public NetworkStateReceiver networkReceiver;
    /**
     * Shared singleton, used here only to apply the font to the screen and to each row.
     */
    public ZwaveShareData config = ZwaveShareData.instance();
    
    /**
     * Static, so it outlives a single request; onCreate replaces it, buildSdCardFiles refills it
     * and onDestroy sets it to null.
     */
    public static ArrayList<CalendarEntry> sdCardFiles;
    /**
     * Cleared by a type-79 reply, by a zero result in tag 9 and by any tag 10; while it is
     * non-zero, a failing tag 9 in a type-79 packet posts 153 instead of recording the reason.
     */
    public int pendingFlag = 1; // true
    /**
     * Running state of buildSdCardFiles: the index of the current day group.
     */
    public int group_index = 0;
    /**
     * Number of timestamps turned into files by the last buildSdCardFiles run.
     */
    public int file_count = -1;
    /**
     * Holder reused by every sender between obtainMessage and sendToTarget, on both the UI and the
     * receive thread.
     */
    public Message pendingMessage = null;
    /**
     * Account and password of the selected camera, copied by the settings tasks just before each
     * request is built.
     */
    public String[] credentials = new String[2];
    
    /**
     * Replaced on each successful SD status reply and read for sd_status and sd_size_avaialble.
     */
    public ScheduleSdInfo sdCardSettings = new ScheduleSdInfo();
    public DropboxNasData cloudNasSettings = new DropboxNasData();
    /**
     * Running state of buildSdCardFiles: the index of the current file within its day.
     */
    public int same_day_times = 0;
    
    @Override
    public void onBackPressed()
    {
      super.onBackPressed();
    }
    
      @Override
      public void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_card_info_view);
        // The view model supplies the camera list and the per-camera authority that the tasks
        // check.
        viewModel = ViewModelProviders.of(this).get(SdCardInfoListViewModel.class);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        
        this.config.setFont((ViewGroup)findViewById(R.id.relayout), FontLoader.loadTypeface(getAssets()));
        // Loader shown while a request is in flight; every failure path dismisses it.
        loadingHelper = new LoadingIndicator(this, 17);
        // A fresh static list for each creation, so files from an earlier instance are dropped.
        sdCardFiles = new ArrayList<CalendarEntry>();
        
        // Handles what 10 (a tag-10 failure from parsePacket), 242 (receive timeout) and 104
        // (lists built by buildSdCardFiles).
        this.messageHandler = new Handler()
        {
          @Override
          public void handleMessage(Message msg)
          {
            LogUtils.newBuilderFrom("msg.what : ").append(msg.what).toString();
            int failed_id;
            switch (msg.what)
            {
            // Both codes end the request: the loader is hidden, the receive loop is told to stop
            // and the socket is closed, so a blocked receive returns at once.
            case 10: 
            case 242: 
              String.format("msg.what : 0x%x", new Object[] { Integer.valueOf(msg.what) });
              if (SdCardInfoList.this.loadingHelper.isShowing()) {
                SdCardInfoList.this.loadingHelper.dismiss();
              }
              SdCardInfoList.this.stopRequested = true;
              if (SdCardInfoList.this.socket != null)
              {
                SdCardInfoList.this.socket.close();
                SdCardInfoList.this.socket = null;
              }
              if (SdCardInfoList.this.networkReceiver != null) {
                SdCardInfoList.this.unregisterReceiver(SdCardInfoList.this.networkReceiver);
              }
              LogUtils.newBuilderFrom("failedReason = ").append(SdCardInfoList.this.failedReason).toString();
              // Default text, kept for the SD card and time-lapse modes when the reason has no
              // case of its own.
              failed_id = R.string.playback_removed;
              // Example: a tag-10 value of 1 becomes 11 (password error); 20 or 21 become 30 or 31
              // (no recorded files); 19 becomes 29. A timeout keeps the last stored reason, -1 at
              // first, and takes the default branch.
              switch (SdCardInfoList.this.failedReason)
              {
                  
              default: 
                // NAS mode reads playback unavailable; any other mode is reset to 0, so the label
                // reads 'SD card '.
                if (SdCardInfoList.this.playbackType != 1) {
                  SdCardInfoList.this.playbackType = 0;
                } else
                  failed_id = R.string.playback_unavailable;
                break;
              case 11: 
                failed_id = R.string.lvideo_password_error;
                break;
              case 30: 
              case 31: 
                failed_id = R.string.no_recorded_files;
                break;
              case 29: 
                if (SdCardInfoList.this.playbackType == 1) {
                  failed_id = R.string.playback_unavailable;
                }
                // Cleared so that the dialog below is shown for this reason.
                SdCardInfoList.this.playbackReady = false;
              }
              String failedMessage;
              // The password error reads on its own; every other text gets the mode label in
              // front, for example 'Nas ' for type 1.
              if (SdCardInfoList.this.failedReason == 11) {
                failedMessage = SdCardInfoList.this.getResources().getString(failed_id);
              }
              else {
                failedMessage = SdCardInfoList.this.getSourceLabel(SdCardInfoList.this.playbackType) + SdCardInfoList.this.getResources().getString(failed_id);
              }

              // Shown when no type-79 reply has arrived and the activity is not finishing, or
              // whenever failedReason is not 0. Since it starts at -1, it is skipped only when a
              // reason of 0 was stored and playback is ready or the activity is finishing.
              if ((!SdCardInfoList.this.playbackReady && !SdCardInfoList.this.isFinishing()) || (SdCardInfoList.this.failedReason != 0))
                try
                {
                  DialogBuilder rl = new DialogBuilder(SdCardInfoList.this);
                  rl.setMessage(failedMessage);
                  // Both OK and dismissal call onResume, which builds a new unstarted receive
                  // thread for the next row click.
                  rl.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) (dialog, which) -> SdCardInfoList.this.onResume());
                  rl.setOnDismissListener(dialog ->
                  {
                    dialog.dismiss();
                    SdCardInfoList.this.onResume();
                  });
                  
                  rl.show();
                  rl.showDialog();
                }
                catch (Exception localException)
                {
                }
              
              break;
            case 104: 
                // Emptied once the lists are built, so the timestamps of the next reply start from
                // nothing.
                SdCardInfoList.this.timestamps.clear();
                // A new list, not a cleared one: the thumbnail cleanup may still be reading the entries just built.
                SdCardInfoList.this.entries = new ArrayList<SdCardEntry>();
                break;
            }

          }
        };
        // Rebuilt empty for each creation, so setCameraId starts with no ids seen.
        this.camIds = new ArrayList();
        LayoutInflater mInflater = LayoutInflater.from(this);
        
        this.cameras = this.viewModel.getCameraList();
        this.extras = getIntent().getExtras();
        // The launching intent must carry extras; a missing playback_status gives 0, the SD card
        // mode.
        this.playbackType = this.extras.getInt("playback_status");
        
        TextView titleTextView = (TextView)findViewById(R.id.title_txt);
        if (1 == this.playbackType)
        {
          titleTextView.setText(getResources().getString(R.string.nas_playback));
        }
        else if (2 == this.playbackType) {
          titleTextView.setText(getResources().getString(R.string.time_lapse_title));
          // Iterates a copy because removing from the list being iterated would throw
          // ConcurrentModificationException.
          ArrayList<CameraData> copy = new ArrayList<CameraData>(this.cameras);

          // time lapse needs bit 5 of the third function byte
          for (CameraData cd : copy) {
            int bitIndexForTypeField = 2;
            // A camera with no function bits is removed as well.
            if ((cd.function_bits == null) || (!ByteUtils.toBitSet(cd.function_bits[bitIndexForTypeField]).get(5))) {
              this.cameras.remove(cd);
            }
          }
          
        }
        
        Button backBtn = (Button)findViewById(R.id.back_btn);
        backBtn.setSelected(true);
        backBtn.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View view)
            {
              SdCardInfoList.this.finish();
            }
          });
        // The row count is fixed here from the filtered list; later changes to cameras show only
        // if count is set again.
        this.adapter.count = this.cameras.size();
        this.listView = ((ListView)findViewById(R.id.list));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(this);
        this.adapter.notifyDataSetChanged();
      }
      
      @Override
      public void onDestroy()
      {
        // With timestamps null, a late reply on the receive thread skips the timestamp work, since
        // tags 103 and 104 check it for null.
        if (this.entries != null) {
          this.entries = null;
        }
        if (this.timestamps != null) {
          this.timestamps = null;
        }
        // onCreate assigns a new list, so the next instance does not depend on this one.
        if (sdCardFiles != null) {
          sdCardFiles = null;
        }

        super.onDestroy();
      }
      
      @Override
      public void onPause()
      {
        super.onPause();
        // Only flags the receive loop; the socket stays open, so the thread may wait in receive
        // until its 30-second timeout.
        this.stopRequested = true;
        if (this.messageHandler != null) {
          // A null token removes all pending messages and also the retry runnables the settings
          // tasks posted with postDelayed.
          this.messageHandler.removeCallbacksAndMessages(null);
        }
        if (this.loadingHelper.isShowing()) {
          this.loadingHelper.dismiss();
        }
      }
      
      @Override
      public void onResume()
      {
        super.onResume();
       
        // Only builds the thread; a row click starts it after openSocket succeeds. Each call
        // replaces receiveThread, because a Thread object can be started only once.
        this.receiveThread = new Thread()
        {
          @Override
          public void run()
          {
            // 1 MiB, the same size as the socket's receive buffer.
            byte[] buf = new byte[1048576];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            LogUtils.newBuilderFrom("buf len").append(buf.length).toString();
            while (!SdCardInfoList.this.stopRequested)
            {
              try
              {
                // Blocks for up to 30 seconds, the timeout set in openSocket; a timeout surfaces
                // as the InterruptedIOException caught below.
                SdCardInfoList.this.socket.receive(packet);
                // A shorter packet cannot hold the message type at byte 5.
                if (packet.getLength() < 6) {
                  continue;
                }
                int msg_type = ByteUtils.toUnsigned(buf[5]);
                String.format("thread msg_type = 0x%x", new Object[] { Integer.valueOf(msg_type) });
                
                switch (msg_type)
                {
                // Type 79 marks playback as ready and then falls through to be parsed like 54 and
                // 81; every other type is ignored.
                case 79: 
                  SdCardInfoList.this.pendingFlag = 0;
                  SdCardInfoList.this.playbackReady = true;
                case 54: 
                case 81: 
                  // A copy trimmed to the received length, since buf is filled again by the next
                  // receive.
                  SdCardInfoList.this.parsePacket(Arrays.copyOf(buf, packet.getLength()), msg_type);
                }
                
              }
              catch (InterruptedIOException localInterruptedIOException)
              {
                // Timeout: posts 242 so the handler ends the request, closes the socket and shows
                // the failure dialog; the loop then sees the stop flag the handler sets.
                SdCardInfoList.this.pendingMessage = SdCardInfoList.this.messageHandler.obtainMessage();
                SdCardInfoList.this.pendingMessage.what = 242;
                SdCardInfoList.this.pendingMessage.sendToTarget();
              }
              catch (IOException e)
              {
                // Other I/O errors, including the one a closed socket raises, are printed and the
                // loop checks stopRequested again.
                e.printStackTrace();
              }
            }
            
            // Closes the socket on the way out unless the handler or parsePacket already did.
            if ((SdCardInfoList.this.socket != null) && (!SdCardInfoList.this.socket.isClosed()))
            {
              SdCardInfoList.this.socket.close();
              SdCardInfoList.this.socket = null;
            }
            
          }
        };
      }
      
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
      {
        // Removes the view passed in as footer once the list holds footerThreshold rows or more.
        if (this.adapter.count >= this.footerThreshold) {
          this.listView.removeFooterView(view);
        }
      }
      
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {}
      

      public boolean openSocket()
      {
        // Cleared even when a socket already exists, so every click turns the receive loop back
        // on.
        this.stopRequested = false;
        if (this.socket == null) {
          try
          {
            // Created unbound so that SO_REUSEADDR can be set before bind, which is when it takes
            // effect.
            this.socket = new DatagramSocket(null);
            this.socket.setReuseAddress(true);
            this.socket.setBroadcast(false);
            // Listens only on loopback port 6038.
            this.socket.bind(new InetSocketAddress("127.0.0.1", 6038));
            // This 30-second timeout is what produces message 242 through the receive thread.
            this.socket.setSoTimeout(30000);
            this.socket.setReceiveBufferSize(1048576);
            
            return true;
          }
          catch (SocketException localSocketException)
          {
            LogUtils.appendExceptionMessage(localSocketException, LogUtils.newBuilderFrom("SocketException = "));

            // Reports the failure through the handler with what 0 and returns false, so the click
            // does not start the receive thread.
            this.pendingMessage = this.messageHandler.obtainMessage();
            this.pendingMessage.what = 0;
            this.pendingMessage.sendToTarget();
            
            return false;
          }
        }
        // An existing socket is kept and reused.
        return true;
      }

      public TextView setCameraName(int position, TextView view)
      {
        view.setText(this.cameras.get(position).name);
        return view;
      }

      /**
       * Prefix for user messages: types 0 and 2 give 'SD card ', 1 gives 'Nas ', anything else
       * 'Access '. Each ends with a space because it is joined straight to a resource string.
       */
      public final String getSourceLabel(int type)
      {
        if (type == 0) {
          return "SD card ";
        }
        if (type == 1) {
          return "Nas ";
        }
        if (type == 2) {
          return "SD card ";
        }
        return "Access ";
      }

      /**
       * Returns null for an id seen before, but sets the text either way; getView ignores the
       * return value, so every row shows its id.
       */
      public TextView setCameraId(int position, TextView view)
      {
        String camId = this.cameras.get(position).camId;
        if (this.camIds.contains(camId)) {
          view.setText(camId);
          return null;
        }
        this.camIds.add(camId);
        view.setText(camId);
        return view;
      }
      
      
		/**
		 * Sends one playback list request for a camera and reads no reply; doInBackground always
		 * returns null and no onPostExecute is defined.
		 */
		public class PlaybackRequestTask extends AsyncTask<String, Void, byte[]> {

			/**
			 * true sends the camera's password, false sends its saved password.
			 */
			public boolean useDefaultAuth = true;
			

			@Override
			public void onPreExecute() {
				if (!SdCardInfoList.this.loadingHelper.isShowing())
				{
					SdCardInfoList.this.loadingHelper.show();
				}
				
				// Check auth pin setting
				if (FunctionBitsUtil.isFunctionSupported(SdCardInfoList.this.selectedCamera)) {
					if (!DeviceUtils.isValid(SdCardInfoList.this.viewModel.getAuthorityForCam(SdCardInfoList.this.selectedCamera.camId))) {
						useDefaultAuth = false;
					}
				}
				// A camera whose camId differs from its homeId always uses the default password,
				// overriding the check above.
				if (!SdCardInfoList.this.selectedCamera.camId.equals(SdCardInfoList.this.selectedCamera.homeId)) {
					useDefaultAuth = true;
				}
			}
			
			@Override
			public byte[] doInBackground(String... params) {
				String devId = params[0];
				int channel = 0;
				
				DatagramSocket socket = null;
				try {
					socket = new DatagramSocket();
					socket.setSoTimeout(30000);

					// The channel equals playbackType for 0, 1 and 2; any other type sends 0.
					if (SdCardInfoList.this.playbackType != 0)
					{
						if (1 == SdCardInfoList.this.playbackType)
						{
							channel = 1;
						} else if (2 == SdCardInfoList.this.playbackType)
						{
							channel = 2;
						}
					}
					
					// A null account is sent as an empty string; the password is passed on as it
					// is.
					String SdCardinfoAuth = SdCardInfoList.this.selectedCamera.save_account != null ? SdCardInfoList.this.selectedCamera.save_account: "";

					String pw = useDefaultAuth ? SdCardInfoList.this.selectedCamera.password : SdCardInfoList.this.selectedCamera.save_password;
					
					byte[] sdcardRequest = PlaybackListRequest.build(devId, SdCardinfoAuth, pw,
							useDefaultAuth, channel);
					
					InetAddress localhost = InetAddress.getByName("127.0.0.1");
					// Sent from a short-lived socket to loopback port 6037; the finally block
					// closes the socket whether or not the send worked.
					DatagramPacket packet = new DatagramPacket(sdcardRequest, sdcardRequest.length, localhost, 6037);
					socket.send(packet);
				} catch (SocketException se) {
					// Send failures are caught and only turned into a local string; the task still
					// returns null.
					String message = "SocketException = " + se.toString();
				} catch (UnknownHostException uhe) {
					String message = "UnknownHostException, uhe = " + uhe.toString();
				} catch (InterruptedIOException iie) {
				} catch (IOException ie) {
					String message = "IOException, ie = " + ie.toString();
				} finally {
					if (socket != null){
						socket.close();
					}
				}
				
				return null;
			}
			
		}

      	/**
      	 * Fetches the selected camera's cloud and NAS settings in one request and reply on
      	 * loopback port 6037. From the reply it reports a failure, reports that storage is
      	 * unavailable, or schedules a retry.
      	 */
      	public class CloudNasSettingsTask extends AsyncTask<String, Void, byte[]> {
			/**
			 * Sent with command 203: 1 when the function check fails or no valid authority is held
			 * for the camera, otherwise 0.
			 */
			public int reson;
        
    		@Override
    		public void onPreExecute() 
    		{
    			if (!SdCardInfoList.this.loadingHelper.isShowing()) {
    				SdCardInfoList.this.loadingHelper.show();
    			}
    			
    			if (!FunctionBitsUtil.isFunctionSupported(SdCardInfoList.this.selectedCamera) || !DeviceUtils.isValid(SdCardInfoList.this.viewModel.getAuthorityForCam(SdCardInfoList.this.selectedCamera.camId)))
    			{
    				this.reson = 1;
    			}
    			else{
    				this.reson = 0; 	    		    
    			}
    		}
    		
    		@Override
    		public byte[] doInBackground(String... dd) {        	
				// Written on the worker thread into the shared array; both settings tasks write
				// it, so it holds the latest selected camera's values.
				SdCardInfoList.this.credentials[0] = SdCardInfoList.this.selectedCamera.save_account;
				SdCardInfoList.this.credentials[1] = SdCardInfoList.this.selectedCamera.save_password;
    			String devId = dd[0];
    			
    			DatagramSocket socket5 = null;
    			try {
    				socket5 = new DatagramSocket();
    				socket5.setSoTimeout(10000);
    				
    				// Five zero channels sent under command 248; idArray is written with a count
    				// of 1.
    				int[] channels = { 0, 0, 0, 0, 0 };
    				int[] idArray = { 0, 0 };
        			
        			// Setting types requested from the camera.
        			int[] channelTypes = {
    					CommandWriter.toTypeCode(229),
    					CommandWriter.toTypeCode(230),
    					CommandWriter.toTypeCode(231),
    					CommandWriter.toTypeCode(232),
    					CommandWriter.toTypeCode(233),
    					CommandWriter.toTypeCode(234),
    					CommandWriter.toTypeCode(235),
    					CommandWriter.toTypeCode(236),
    					CommandWriter.toTypeCode(237),
    					CommandWriter.toTypeCode(238), 
    					CommandWriter.toTypeCode(239), 
    					CommandWriter.toTypeCode(240), 
    					CommandWriter.toTypeCode(241),
						114,
						113
        			};
        			
        			int[] cloud = {
            			CommandWriter.toTypeCode(229),
    					CommandWriter.toTypeCode(230),
    					CommandWriter.toTypeCode(231),
    					CommandWriter.toTypeCode(232),
    					CommandWriter.toTypeCode(233),
    					CommandWriter.toTypeCode(234),
    					CommandWriter.toTypeCode(235),
    					CommandWriter.toTypeCode(236),
    					CommandWriter.toTypeCode(237),
    					CommandWriter.toTypeCode(238),
    					CommandWriter.toTypeCode(239),
    					CommandWriter.toTypeCode(240),
    					CommandWriter.toTypeCode(241),
						114,
						113
        			};

        			// Bit 2 of the fourth function byte picks which list is expanded and sent
        			// under command 249; a camera without function bits uses cloud.
        			int[] d1 = SdCardInfoList.this.selectedCamera.function_bits != null && ByteUtils.toBitSet(SdCardInfoList.this.selectedCamera.function_bits[3]).get(2)? CommandWriter.expandToCommands(channelTypes): CommandWriter.expandToCommands(cloud);

					// payload is a static list, so starting a request replaces any list another
					// task is filling; requests must be built one at a time.
					CommandWriter.payload = new ArrayList<Byte>();
					
					// The two length bytes that follow are placeholders, filled in once the
					// terminator has been added.
					CommandWriter.payload.add(Byte.valueOf((byte)-85));  //ab
	    			CommandWriter.payload.add(Byte.valueOf((byte)-51));  //cd
	    			CommandWriter.payload.add(Byte.valueOf((byte)0));    //length
	    			CommandWriter.payload.add(Byte.valueOf((byte)0));	 //length
	    			CommandWriter.payload.add(Byte.valueOf((byte)2));    //version
	    			CommandWriter.writeShortCommand(253);
	    			CommandWriter.writeIntArrayCommand(1, idArray, 1);		
	    			CommandWriter.writeWideStringCommand(2, devId);    				//Device id		
	    			CommandWriter.writeWideStringCommand(14, SdCardInfoList.this.credentials[0]); 	// Given user/pass 	
	    			CommandWriter.writeWideStringCommand(15, SdCardInfoList.this.credentials[1]);
	    			CommandWriter.writeIntWithChannel(203, this.reson);
					CommandWriter.writeIntArrayCommand(248, channels, channels.length);
					CommandWriter.writeIntArrayCommand(249, d1, d1.length);
	    			
	    			// 0xFE ends the command list and must be the last byte before the length is
	    			// counted.
	    			CommandWriter.payload.add(Byte.valueOf((byte)-2));
					
	    			// The length leaves out the 4 bytes of magic and length and is stored
	    			// big-endian: a 300-byte payload stores 296 as 0x01 0x28.
	    			int packetLength = CommandWriter.payload.size();						
	                int pay = packetLength - 4;
	    			CommandWriter.payload.set(2, Byte.valueOf((byte)(pay >> 8)));
	    			CommandWriter.payload.set(3, Byte.valueOf((byte)(pay & 0xff)));
	    			byte[] sdcardRequest = CommandWriter.toByteArray();
					String lengthText = "info pkt Len =" + packetLength;

					InetAddress localhost = InetAddress.getByName("127.0.0.1");
					// Sends exactly packetLength bytes; the reply is read into 1514 bytes, and a
					// longer datagram is cut off by receive.
					DatagramPacket packet = new DatagramPacket(sdcardRequest, packetLength, localhost, 6037);
					
					socket5.send(packet);
					byte[] buf = new byte[1514];
					// Waits up to 10 seconds; a timeout is an IOException, so the task returns
					// null and onPostExecute shows the failure dialog.
					socket5.receive(new DatagramPacket(buf, 1514));

					socket5.close();

					return buf;
    			} catch (IOException ie) {
    				ie.printStackTrace();
    			} finally {
    				if (socket5 != null) {
    					socket5.close();
    				}
    			}
    			return null;
    		}

    		@Override
    		public void onPostExecute(byte[] result) 
    		{    			
    			DialogBuilder rl;
    			DialogBuilder.OnButtonClickListener listener;
    			// Every branch that falls through to the shared button code at the end sets rl and
    			// listener; the other branches return early.
    			if (result == null) 
    			{
    				SdCardInfoList.this.receiveThread = null;
    				if (SdCardInfoList.this.loadingHelper.isShowing())
    				{
    					SdCardInfoList.this.loadingHelper.dismiss();
    				}
    				rl = new DialogBuilder(SdCardInfoList.this);
    				rl.setTitle(R.string.get_settings_failed);
    				listener = (dialog, which) -> {};
    			} 
    			else 
    			{
    				byte errCode = 0;
    				// A valid reply starts with the magic 0xAB 0xCD (-85 and -51 as signed bytes)
    				// and carries format version 1 at byte 4.
    				if ((result[0] == -85) && (result[1] == -51))
    				{
    					if (1 != ByteUtils.toUnsigned(result[4]))
    					{
    						String.format("message format version %d incorrect", Integer.valueOf(ByteUtils.toUnsigned(result[4])));
    						errCode = -2;
    					}
    					else
    					{
    						// Big-endian length taken from bytes 2 and 3.
    						int dataLength = (ByteUtils.toUnsigned(result[2]) << 8) + ByteUtils.toUnsigned(result[3]);
    						byte responseCode = 1;
    						byte failedReason = 1;
    						byte modelId = 0;
    						// Walks tag-length-value items from byte 6: tag at pktIndex, length at
    						// pktIndex+1, value from pktIndex+2. The second bound keeps the value
    						// byte inside the buffer, and the step comes from the length byte.
    						for (int pktIndex = 6; pktIndex < dataLength && pktIndex + 2 < result.length; pktIndex = LogUtils.addOffsets(result[pktIndex + 1], 2, pktIndex))
    						{
    							byte tag = result[pktIndex];
    							if (tag == 40) {
    								modelId = result[pktIndex + 2];
    							} else if (tag == 9) {
    								responseCode = result[pktIndex + 2];
    							} else if (tag == 10) {
    								failedReason = result[pktIndex + 2];
    							}
    						}
    						// A zero response code leaves errCode at 0; otherwise errCode takes
    						// tag 10's value, or 1 if no tag 10 came.
    						if (responseCode == 0)
    						{
    							String.format("Play success! modelID = %d", Byte.valueOf(modelId));
    						}
    						else
    						{
    							String.format("responseCode = %d, failedReason = %d", Byte.valueOf(responseCode), Byte.valueOf(failedReason));
    							errCode = failedReason;
    						}
    					}
    				}
    				else
    				{
    					String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[] { Byte.valueOf(result[0]), Byte.valueOf(result[1]) });
    					errCode = -1;
    				}

    				if (errCode != 0)
    				{
    					int asd;
    					// 5 maps to the get-settings failure, 4 to the update failure, and every
    					// other code, including -1 for a bad magic and -2 for a bad version, to
    					// the generic message.
    					switch (errCode) {
    						case 5:
    							asd = R.string.get_settings_failed;
    							break;
    						case 4:
    							asd = R.string.settings_updated_failed;
    							break;
    						default:
    							asd = R.string.getsettings_get_Other_settings_failed;
    							break;
    					}
    					LogUtils.concatMixedFour("Faield reason = ", errCode, ". errId = ", asd);
    					if (SdCardInfoList.this.loadingHelper.isShowing()) {
    						SdCardInfoList.this.loadingHelper.dismiss();
    					}
    					// Cleared so that the next row click builds a new receive thread through
    					// onResume.
    					SdCardInfoList.this.receiveThread = null;
    					DialogBuilder rl1 = new DialogBuilder(SdCardInfoList.this);
    					rl1.setTitle(asd);
    					rl1.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) (dialog, which) -> {});
    					rl1.show();
    					rl1.showDialog();
    					return;
    				}

    				SdCardInfoList.this.cloudNasSettings = new DropboxNasData();
    				// Only a reply that passed every check is parsed into the settings.
    				SdCardInfoList.this.cloudNasSettings.Parse(result);
    				
    				String statusText = "GetOtherSettingsDropboxAndNasTask  ossdropnas_set.cloud_status : "
    						+ SdCardInfoList.this.cloudNasSettings.cloud_status;
    				// Status 0 or 1 ends with an unavailable message. 2 to 4 polls again after 1.5
    				// seconds through CloudRetryRunnable and keeps the loader up. Any other value
    				// returns with the loader still shown.
    				switch(SdCardInfoList.this.cloudNasSettings.cloud_status)
    				{
	    				case 0:
	    				case 1:
	    				{
	    					SdCardInfoList.this.receiveThread = null;
	    					if (SdCardInfoList.this.loadingHelper.isShowing())
	    					{
	    						SdCardInfoList.this.loadingHelper.dismiss();
	    					}

	    					rl = new DialogBuilder(SdCardInfoList.this);
			                rl.setMessage(SdCardInfoList.this.getSourceLabel(SdCardInfoList.this.playbackType) + SdCardInfoList.this.getResources().getString(R.string.playback_unavailable));
			                listener = (dialog, which) -> {};
			                break;
	    				}
	    				case 2:
	    				case 3:
	    				case 4:
	    				{
	    					SdCardInfoList.this.messageHandler.postDelayed(new CloudRetryRunnable(SdCardInfoList.this), 1500L);
	    					return;
	    				}
	    				default:
	    				{
	    					return;
	    				}
	    			}
    			}
    			// Shared tail for the null-result branch and the status 0 or 1 branch.
    			rl.setPositiveButton(R.string.ok, listener);
    			rl.show();
    			rl.showDialog();
    		}

    	}
      
      
      	/**
      	 * Asks for the selected camera's SD card status in one request and reply on loopback port
      	 * 6037. From the parsed status it reports removal, polls again or stops.
      	 */
      	public class SdStatusTask extends AsyncTask<String, Void, byte[]> 
      	{    	    	
	        public int reason; // 0: PIN cached.  1: fetch pin.
	        public final SdCardInfoList outer = SdCardInfoList.this;
	        
	    	@Override
	    	public void onPreExecute() 
	    	{
	    		if (!SdCardInfoList.this.loadingHelper.isShowing()) 	{SdCardInfoList.this.loadingHelper.show();}	
	    		
	    		// Check auth pin setting.
	    		if (
	    			!FunctionBitsUtil.isFunctionSupported(SdCardInfoList.this.selectedCamera)
	    			||
	    			!DeviceUtils.isValid(SdCardInfoList.this.viewModel.getAuthorityForCam(SdCardInfoList.this.selectedCamera.camId))
	    		   )	    			
    			{
	    			reason = 1;
    			}
	    		else{
	    			reason = 0; 	    		    
	    		}
	    	}
	    	
	    	
	        @Override
	        public byte[] doInBackground(String... dd) 
	    	{
				SdCardInfoList.this.credentials[0] = SdCardInfoList.this.selectedCamera.save_account;
				SdCardInfoList.this.credentials[1] = SdCardInfoList.this.selectedCamera.save_password;
	            String devId = dd[0];	    		
	    		DatagramSocket socket5 = null;

	    		try 
	    		{    	    			
	    			socket5 = new DatagramSocket();
					socket5.setSoTimeout(10000);
					
					// Rebuilds the static payload, so the same one-request-at-a-time rule as in
					// the NAS task applies.
					CommandWriter.payload = new ArrayList<Byte>();
    				CommandWriter.payload.add(Byte.valueOf((byte)-85));//ab
	    			CommandWriter.payload.add(Byte.valueOf((byte)-51));//cd
	    			CommandWriter.payload.add(Byte.valueOf((byte)0));//length
	    			CommandWriter.payload.add(Byte.valueOf((byte)0));//length
	    			// Version 1 and message type 116; the reply is accepted only with type 117.
	    			CommandWriter.payload.add(Byte.valueOf((byte)1));//Version
	    			CommandWriter.payload.add(Byte.valueOf((byte)116));//message type
	    			CommandWriter.payload.add(Byte.valueOf((byte)1));
	    			CommandWriter.payload.add(Byte.valueOf((byte)1));
	    			CommandWriter.payload.add(Byte.valueOf((byte)1));
	    			
	    			//Credentials
	    			CommandWriter.writeStringCommand(2, devId); //Device id
	    			CommandWriter.writeStringCommand(14, SdCardInfoList.this.credentials[0]);
	    			CommandWriter.writeStringCommand(15, SdCardInfoList.this.credentials[1]);
	    			CommandWriter.writeIntCommand(149, 0);
	    			CommandWriter.writeIntCommand(150, 0);
	    			CommandWriter.writeIntCommand(151, 0);
	    			CommandWriter.writeIntCommand(152, 0);
	    			CommandWriter.writeIntCommand(153, 0);
	    			// An item written by hand: tag 0xCB, length 1, value reason.
	    			CommandWriter.payload.add(Byte.valueOf((byte)-53));
	    			CommandWriter.payload.add(Byte.valueOf((byte)1));
	    			CommandWriter.payload.add(Byte.valueOf((byte)reason));
	    			
	    			CommandWriter.payload.add(Byte.valueOf((byte)-2));
	    			
	    			int packetLength = CommandWriter.payload.size();						
	                // Only the low length byte is written and byte 2 stays 0, so the request must
	                // stay at 259 bytes or less for the length to be right.
	                CommandWriter.payload.set(3, Byte.valueOf((byte)(packetLength - 4)));
	    			byte[] sdcardRequest = CommandWriter.toByteArray();
					String lengthText = "info pkt Len =" + packetLength;
				
					InetAddress localhost = InetAddress.getByName("127.0.0.1");
					DatagramPacket packet = new DatagramPacket(sdcardRequest, packetLength, localhost, 6037);
					socket5.send(packet);
					
					byte[] buf = new byte[1514];
					// Waits up to 10 seconds; any failure leads to the return of null at the end
					// of the method.
					socket5.receive(new DatagramPacket(buf, 1514));

					socket5.close();

					return buf;
			} catch (SocketException se) {
				String message = "SocketException = " + se.toString();
			} catch (UnknownHostException uhe) {
				String message = "UnknownHostException, uhe = " + uhe.toString();
			} catch (InterruptedIOException iie) {
			} catch (IOException ie) {
				String message = "IOException, ie = " + ie.toString();
			} finally {
				if (socket5 != null) {
					socket5.close();
				}
			}
			return null;
    	}
    	
	        @Override
	        public void onPostExecute(byte[] result) 
	    	{
	            DialogBuilder rl1;
	            DialogBuilder.OnButtonClickListener listener;
	            
	            // A failed exchange gives a dialog that cannot be cancelled; the shared tail adds
	            // its buttons.
	            if (result == null)
				{
					SdCardInfoList.this.receiveThread = null;
					if (SdCardInfoList.this.loadingHelper.isShowing()) {
						SdCardInfoList.this.loadingHelper.dismiss();
					}
					listener = (dialog, which) -> {};
					rl1 = new DialogBuilder(SdCardInfoList.this);
					rl1.setTitle(R.string.get_settings_failed);
					AlertDialog.Builder builder = rl1.builder;
					if (builder != null) {
						builder.setCancelable(false);
					}
				}
				else 
				{
					byte errorCode;
					// Check the magic id
					if ((result[0] == -85) && (result[1] == -51)) 
					{
						// Check the version number
						if (1 != result[4]) 
						{
							String.format("message format version %d incorrect", new Object[]{ Byte.valueOf(result[4]) });
							errorCode = -2;
						}
						// Check the message type
						else if(117 != result[5]) 
						{
							String.format("message type %d isn't GSS_MSG_GET_SDCARD_ALL_INFO_REP(%d)", new Object[]{ Byte.valueOf(result[5]), Integer.valueOf(117) });
					    	errorCode = -3;
						}
						else 
						{
							int dataLength = (ByteUtils.toUnsigned(result[2]) << 8) + ByteUtils.toUnsigned(result[3]);
						    byte responseCode = 1;
						    // Starts at 1, so a failing reply without a tag 10 still counts as an
						    // error.
						    errorCode = 1;
					        byte modelId = 0;
					        
						    for (int pktIndex = 6; pktIndex < dataLength && pktIndex + 2 < result.length; pktIndex = LogUtils.addOffsets(result[pktIndex + 1], 2, pktIndex))
						    {
						        switch (result[pktIndex])
						        {
							    	case 9: 
                                    {
                                        responseCode = result[pktIndex + 2];
                                        break;
                                    }
							    	case 10: 
	                                {
	                                    errorCode = result[pktIndex + 2];
	                                    break;
	                                }
            					    case 40:
            					    {
            					    	modelId = result[pktIndex + 2];
            					    	break;
            					    }
						         }
						    }
						    
						    // Success forces errorCode to 0, overriding any tag-10 value.
						    if(responseCode == 0)
						    {
						    	String.format("Play success! modelID = %d", new Object[]{ Byte.valueOf(modelId) });
						    	errorCode = 0;
						    }
						    else
						    {
						    	String.format("responseCode = %d, failedReason = %d", new Object[]{ Byte.valueOf(responseCode), Byte.valueOf(errorCode) });
						    }
						}
					}
					else 
					{
						String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", new Object[]{ Byte.valueOf(result[0]), Byte.valueOf(result[1]) });
			    		errorCode = -1;
					}

		    		// Only a successful reply is parsed; the parsed status then decides the
		    		// outcome.
		    		if( errorCode == 0)
		    		{
		    			SdCardInfoList.this.sdCardSettings = new ScheduleSdInfo();
		    			SdCardInfoList.this.sdCardSettings.Parse(result);
						
			    		String statusText = "GetOtherSettingsSDTask ossscd_set.sd_status = " + SdCardInfoList.this.sdCardSettings.sd_status;
						
						// 0 reports the card as removed. 1 polls again after 1.5 s through
						// SdRetryRunnableB. 2 with no available size reports removal in a dialog
						// that cannot be cancelled, whose OK runs SdRemovedListener. 2 with space
						// polls through SdRetryRunnableA. Other values return with the loader
						// still shown.
						switch (SdCardInfoList.this.sdCardSettings.sd_status) {					
		    				case 0:
		    				{
		    					if (SdCardInfoList.this.loadingHelper.isShowing()) {
		    						SdCardInfoList.this.loadingHelper.dismiss();
		    					}
		    					
		    					SdCardInfoList.this.receiveThread = null;
		    					DialogBuilder rl = new DialogBuilder(SdCardInfoList.this);
		    			        rl.setMessage(SdCardInfoList.this.getSourceLabel(SdCardInfoList.this.playbackType) + SdCardInfoList.this.getResources().getString(R.string.playback_removed));
		    		            rl.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) (dialog, which) ->  {} );
		    			        rl.show();
		    			        rl.showDialog(); 
		    					return;
		    				}
		    					
		    				case 1:
		    					SdCardInfoList.this.messageHandler.postDelayed(new SdRetryRunnableB(SdCardInfoList.this), 1500L);
		    					return;
		    					
		    				case 2:
		    					if (SdCardInfoList.this.sdCardSettings.sd_size_avaialble == 0) 
		    					{
		    						SdCardInfoList.this.receiveThread = null;
		    						if (SdCardInfoList.this.loadingHelper.isShowing()) 
		    						{
		    							SdCardInfoList.this.loadingHelper.dismiss();
		    						}
		    						String message = SdCardInfoList.this.getSourceLabel(SdCardInfoList.this.playbackType) + SdCardInfoList.this.getResources().getString(R.string.playback_removed);
		    						SdRemovedListener l = new SdRemovedListener(SdCardInfoList.this);
		    						DialogBuilder rl = new DialogBuilder(SdCardInfoList.this);
		    				        rl.setMessage(message);
		    				        AlertDialog.Builder builder = rl.builder;
		    				        if (builder != null) {
		    				        	builder.setCancelable(false);
		    				        }
		    				        rl.hideCancelButton();
		    			            rl.setPositiveButton(R.string.ok, l);
		    			            rl.setNegativeButton(R.string.null_string, null);
		    				        rl.show();
		    				        try {
		    				        	rl.showDialog();
		    				        } catch (Exception ignore) {
		    				        }
		    				        return;
		    					} 
		    					SdCardInfoList.this.messageHandler.postDelayed(new SdRetryRunnableA(SdCardInfoList.this), 1500L);
		    					return;
		    					
		    				default:
		    					return;
	    				}
		    		}
		    		
                    int i;
                    // Same mapping as in the NAS task: 5 and 4 have their own texts, and every
                    // other code, negative check failures included, gets the generic one.
                    switch(errorCode)
                    {
	                    case 5:
	                    {
	                        i = R.string.get_settings_failed;
	                        break;
	                    }
	                    case 4:
	                    {
	                        i = R.string.settings_updated_failed;
	                        break;
	                    }
	                    default:
	                    {
	                        i = R.string.getsettings_get_Other_settings_failed;
	                        break;
	                    }
                    }
                    
                    LogUtils.concatMixedFour("Faield reason = ", errorCode, ". errId = ", i);
                        
                    if(SdCardInfoList.this.loadingHelper.isShowing()) 
                    {
                    	SdCardInfoList.this.loadingHelper.dismiss();
                    }
                        
                    SdCardInfoList.this.receiveThread = null;
                    // The OK listener clears receiveThread as well, so a later click starts over.
                    listener = (dialog, which) ->  SdCardInfoList.this.receiveThread = null;
                    rl1 = new DialogBuilder(SdCardInfoList.this);
                    rl1.setTitle(i);
                    AlertDialog.Builder builder = rl1.builder;
                    if (builder != null) {
                    	builder.setCancelable(false);
                    }
				}

	            // Shared tail for the null-result and error branches; applyButtons gets the OK
	            // text, the listener and the null_string resource.
	            LogUtils.applyButtons(rl1, R.string.ok, listener, R.string.null_string);
	            rl1.show();
	            try {
	            	rl1.showDialog();
	            } catch (Exception ignore) {
	            }
	    	}
	    }

      	
      	/**
      	 * One row per camera showing its name and id; onCreate sets count from the outside, and a
      	 * row click starts the request sequence.
      	 */
      	public class SdCardInfoAdapter extends BaseAdapter
      	{
      		public int count = 0;

      		@Override
      		public int getCount()
      		{
      			return count;
      		}

      		@Override
      		public Object getItem(int position)
      		{
      			return position;
      		}

      		@Override
      		public long getItemId(int position)
      		{
      			return position;
      		}

      		@Override
      		public View getView(final int position, View convertView, ViewGroup parent)
      		{
      			// Inflates a new row on every call without reusing convertView and applies the
      			// font to each row.
      			View itemView = LayoutInflater.from(SdCardInfoList.this).inflate(R.layout.sd_card_info_item_ui, null);
      			Typeface.createFromAsset(SdCardInfoList.this.getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
      			ViewGroup layout = (ViewGroup) itemView.findViewById(R.id.relayout);
      			SdCardInfoList.this.config.setFont(layout, FontLoader.loadTypeface(SdCardInfoList.this.getAssets()));
      			TextView nameView = (TextView) itemView.findViewById(R.id.camera_name);
      			TextView idView = (TextView) itemView.findViewById(R.id.camera_id);
      			SdCardInfoList.this.setCameraId(position, idView);
      			SdCardInfoList.this.setCameraName(position, nameView);
      			itemView.setOnClickListener(new View.OnClickListener()
      			{
      				@Override
      				public void onClick(View view)
      				{
      					// A live receive thread means a request is still running, so the click is
      					// ignored. A null thread is rebuilt through onResume, which is why the
      					// failure paths set it to null.
      					Thread thread = SdCardInfoList.this.receiveThread;
      					if (thread != null) {
      						if (thread.isAlive()) {
      							return;
      						}
      					} else {
      						SdCardInfoList.this.onResume();
      					}
      					// The thread starts only when the socket is ready and the thread is not
      					// already alive.
      					if (SdCardInfoList.this.openSocket() && !SdCardInfoList.this.receiveThread.isAlive()) {
      						SdCardInfoList.this.receiveThread.start();
      					}
      					// The tasks, the receive thread and parsePacket all read this camera.
      					SdCardInfoList.this.selectedCamera = SdCardInfoList.this.cameras.get(position);
      					if (!SdCardInfoList.this.loadingHelper.isShowing()) {
      						SdCardInfoList.this.loadingHelper.show();
      					}
      					// wait until the native layer reports a network connection state
      					new Thread(() -> {
      					// Polls the native connection state every 120 ms until it is non-zero.
      					// Only 1 sends a request, and because continue tests the loop condition
      					// again, the loop ends after a single dispatch.
      					int connection = 0;
      					while (connection == 0) {
      						try {
      							Thread.sleep(120L);
      							connection = NativeGSSc.native_get_network_connection();
      							if (1 == connection) {
      								int type = SdCardInfoList.this.playbackType;
      								// Type 1 with both saved fields runs the NAS settings task;
      								// types 0 and 2 with both saved fields run the SD status task;
      								// otherwise PlaybackRequestTask runs. Any other type sends
      								// nothing. Example: type 2 with a saved account and password
      								// runs SdStatusTask.
      								if (type != 0) {
      									if (type == 1) {
      										if (SdCardInfoList.this.selectedCamera.save_account != null
      												&& SdCardInfoList.this.selectedCamera.save_password != null) {
      											// Tasks are created and started through
      											// runOnUiThread because AsyncTask must be started on
      											// the main thread.
      											SdCardInfoList.this.runOnUiThread(() -> new CloudNasSettingsTask().execute(new String[]{SdCardInfoList.this.selectedCamera.camId}));
      											continue;
      										}
      										SdCardInfoList.this.runOnUiThread(() -> new PlaybackRequestTask().execute(new String[]{SdCardInfoList.this.selectedCamera.camId}));
      										continue;
      									}
      									if (type != 2) {
      										continue;
      									}
      								}
      								if (SdCardInfoList.this.selectedCamera.save_account != null
      										&& SdCardInfoList.this.selectedCamera.save_password != null) {
      									SdCardInfoList.this.runOnUiThread(() -> new SdStatusTask().execute(new String[]{SdCardInfoList.this.selectedCamera.camId}));
      									continue;
      								}
      								SdCardInfoList.this.runOnUiThread(() -> new PlaybackRequestTask().execute(new String[]{SdCardInfoList.this.selectedCamera.camId}));
      							}
      						} catch (InterruptedException e) {
      							// An interrupt is printed and polling goes on.
      							e.printStackTrace();
      						}
      					}
      					}).start();
      				}
      			});
      			return itemView;
      		}
      	}
      	
      	
      	/**
      	 * Filled by tag 103 on the receive thread, sorted by tag 104 and emptied by the 104
      	 * handler message.
      	 */
      	public ArrayList<FileTimestamp> timestamps = new ArrayList<FileTimestamp>();
      	/**
      	 * One SdCardEntry per file, added by buildSdCardFiles; the 104 handler swaps in a new list
      	 * rather than clearing this one.
      	 */
      	public ArrayList<SdCardEntry> entries = new ArrayList<SdCardEntry>();
      	
        /**
         * Reset to 0 at the start of each parsed packet and set by tag 104; only the value 1
         * builds the file lists.
         */
        public int sdStatus = -1;
        
    	
        /**
         * Deletes .jpg files in the camera folder that match no listed recording. The expected
         * name is an entry's ymd with '/', ':' and spaces removed, so 'yyyy/MM/dd HH:mm:ss'
         * becomes 'yyyyMMddHHmmss.jpg', the name buildSdCardFiles gives save_sd_icon_path.
         * camIcon.jpg is always kept, and an empty list removes every other .jpg.
         */
        public void removeStaleThumbnails(CameraData cd, ArrayList<SdCardEntry> listed)
        {
            File folder = null;
            List<String> list = new ArrayList<String>();
            folder = new File(cd.path);
            File[] children = folder.listFiles();
            // listFiles gives null when the folder is missing or unreadable, and then nothing is
            // collected or deleted.
            if (children != null) {
            	for (int i = 0; i < children.length; i++) {
            		String name = children[i].getName();
            		if (name.endsWith(".jpg"))
            		{
            			list.add(name);
            		}
            	}
            }
            for (int i = 0; i < list.size(); i++) 
            {
            	String file_name = list.get(i);
            	
            	boolean dt = true;
            	for (int j = 0; j < listed.size(); j++) 
            	{
            		if ((listed == null) || (listed.size() <= 0)) {
            			continue;
            		}
            		// A null entry stops the search, so the file counts as unmatched and is
            		// deleted.
            		if (listed.get(j) == null) {
            			break;
            		}
            		// Matching ignores case, so a thumbnail named with '.JPG' in capitals still
            		// counts as listed.
            		if (file_name.equalsIgnoreCase(listed.get(j).ymd.replace("/", "").replace(":", "").replace(" ", "") + ".jpg")) 
            		{
            			dt = false;
            			break;
            		}
            	}
            	if (dt)
            	{
            		File file = new File(LogUtils.appendThreeStrings(new StringBuilder(), cd.path, "/", file_name));
            		// Deletion is tried only for a file that exists; the log follows only a delete
            		// that succeeded.
            		if ((file.exists()) && (!file_name.equals("camIcon.jpg")) && (file.delete())) 
            		{
            			LogUtils.concatTwoStrings("delete local file_name = ", file_name);
            		}
            	}
            }
            
        }
        
        /**
         * Turns the timestamps into CalendarEntry objects in the static sdCardFiles for playback
         * and into SdCardEntry rows grouped by day in entries. Timestamps are seconds, formatted
         * in GMT. parsePacket sorts them in ascending order first, so the files of one day lie
         * next to each other. Posts 104 at the end so the handler clears the timestamps.
         */
        public void buildSdCardFiles()
        {
            sdCardFiles.clear();
            // The calendar's static list is cleared too, so entries from an earlier run are
            // dropped.
            ArrayList<CalendarEntry> calendarFiles = CalendarAdapter.entries;
            if (calendarFiles != null) {
                calendarFiles.clear();
            }
            this.file_count = this.timestamps.size();
            List<String> dayFiles = null;
            String lastDate = "";
            int index = 0;
            for (int i = 0; i < this.file_count; i++)
            {
                SdCardEntry entry = new SdCardEntry();
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Seconds are turned into milliseconds for Date; the date and time are then read
                // in GMT, not in the device's time zone.
                String dateTime = format.format(new Date(this.timestamps.get(i).timestamp * 1000L));
                // The first 10 characters, 'yyyy/MM/dd'.
                entry.date = dateTime.substring(0, 10);
                String[] ymd = entry.date.split("/");
                CalendarEntry file = new CalendarEntry();
                file.date = ymd[0] + "-" + ymd[1] + "-" + ymd[2];
                // substring(10) keeps the leading space, giving ' HH:mm:ss'; the playback name and
                // icon path remove the colons and then trim it.
                file.file_name = dateTime.substring(10, dateTime.length());
                // For example 'yyyyMMdd/HHmmss.crf'.
                file.file_name_for_play = ymd[0] + ymd[1] + ymd[2] + "/" + dateTime.substring(10, dateTime.length()).replace(":", "").trim()
                        + ".crf";
                // Named 'yyyyMMddHHmmss.jpg' in the camera folder, the name removeStaleThumbnails
                // keeps.
                file.save_sd_icon_path = this.selectedCamera.path + "/" + ymd[0] + ymd[1] + ymd[2]
                        + dateTime.substring(10, dateTime.length()).replace(":", "").trim() + ".jpg";
                file.file_date_time = this.timestamps.get(i).timestamp;
                // A parse failure leaves year, month and day as they were.
                try {
                    file.year = Integer.parseInt(ymd[0]);
                    file.month = Integer.parseInt(ymd[1]);
                    file.day = Integer.parseInt(ymd[2]);
                } catch (NumberFormatException e) {
                    e.toString();
                }
                sdCardFiles.add(file);
                entry.time = this.timestamps.get(i).timestamp;
                // Example with three files, two on one day and one on the next: the entries get
                // (position 0, size 0), (0, 1) and (1, 0). size ends up as the file's index within
                // its day and position as the day's group index.
                if (index == 0) {
                    dayFiles = new ArrayList<String>();
                    entry.ymd = dateTime;
                    index++;
                    this.group_index = 0;
                    this.same_day_times = 0;
                    lastDate = entry.date;
                    dayFiles.add(dateTime);
                } else if (!entry.date.equals(lastDate)) {
                    // first file of a new day starts a new group
                    entry.position = this.group_index;
                    LogUtils.newBuilderFrom("g_size").append(this.group_index).toString();
                    this.group_index++;
                    entry.size = this.same_day_times + 1;
                    this.same_day_times = 0;
                    lastDate = entry.date;
                    entry.ymd = dateTime;
                    index++;
                    dayFiles = new ArrayList<String>();
                    dayFiles.add(dateTime);
                } else {
                    entry.ymd = dateTime;
                    index++;
                    this.same_day_times++;
                    dayFiles.add(dateTime);
                }
                entry.size = this.same_day_times;
                entry.position = this.group_index;
                this.entries.add(entry);
            }
            // Posted from the receive thread; the handler clears timestamps and gives entries a
            // new list on the main thread.
            this.pendingMessage = this.messageHandler.obtainMessage();
            this.pendingMessage.what = 104;
            this.pendingMessage.sendToTarget();
        }
        
        /**
         * One recorded-file time in seconds; only non-zero values are stored.
         */
        public class FileTimestamp 
        {
        	public long timestamp = 0L;
        }  

        /**
         * One file row: time in seconds, the date 'yyyy/MM/dd', the full 'yyyy/MM/dd HH:mm:ss'
         * string, the day group index and the index within the day.
         */
        public class SdCardEntry {
        	public long time = 0L;
        	public String date = "";
        	public String ymd = "";
        	public int position = 0;
        	public int size = 0;

        	@Override
        	public String toString() {
        		// Multi-line text of every field, for logging.
        		return LogUtils.appendLongString(LogUtils.newBuilderFrom("\nsdCardTime = ").append(time)
        				.append("\n sd_card_get = ").append(date)
        				.append("\nsd_card_ymd = ").append(ymd)
        				.append("\ng_position = ").append(position)
        				.append("\nc_size = "), size, "\n");
        	}

        }

        /**
         * Parses one reply from the receive thread, so it runs off the UI thread and reaches the
         * UI only through messageHandler and runOnUiThread. The body is a run of tag-length-value
         * items from byte 6. Tag 10 aborts with a failure, 102 and 103 carry the file-list length
         * and timestamps, and 104 carries the SD status that builds the lists and ends the
         * session. Always returns 0.
         */
        public int parsePacket(byte[] packet, int msgType)
        {
        	if (packet == null || packet.length < 6) {
        		return 0;
        	}
        	// Big-endian length from bytes 2 and 3, capped at the packet size so a bad header
        	// cannot send the walk past the buffer.
        	int dataLen = (ByteUtils.toUnsigned(packet[2]) << 8) + ByteUtils.toUnsigned(packet[3]);
        	if (dataLen > packet.length) {
        		dataLen = packet.length;
        	}
        	String lenText = "dataLen" + dataLen;
        	String typeText = "msg_type : " + msgType;
        	
        	// Reset for each packet, so only a 104 in this packet can set it.
        	this.sdStatus = 0;
        	
        	int fileListLen = 0;
        	int step;
        	for (int j = 6; j < dataLen; j += step)
        	{
            	// Each item needs its tag, its length and two value bytes inside the packet.
            	if (j + 3 >= packet.length) {
            		break;
            	}
            	String.format("pkt[%d] : 0x%x", new Object[] { Integer.valueOf(j), Byte.valueOf(packet[j]) });
            	byte tag = packet[j];
            	int what = 9;
            	
            	if (tag == 9)
            	{
            		byte result = packet[j + 2];
            		if (result != 0)
            		{
            			this.pendingMessage = this.messageHandler.obtainMessage();
            			// While pendingFlag is still set, a failing type-79 reply posts 153 and
            			// leaves failedReason alone; otherwise the result becomes the failure
            			// reason and 9 is posted.
            			if ((79 == msgType) && (this.pendingFlag != 0))
            			{
            				what = 153;
            			}
            			else
            			{
            				this.failedReason = result;
            			}
            			this.pendingMessage.what = what;
            			this.pendingMessage.sendToTarget();
            		}
            		else
            		{
            			// A zero result clears pendingFlag.
            			this.pendingFlag = 0;
            		}
            	}
            	else if (tag == 10)
            	{
                    // Stored plus 10, so the handler's cases 11, 29, 30 and 31 match values 1, 19,
                    // 20 and 21; the rest of the packet is skipped.
                    this.failedReason = packet[j + 2];
                    this.failedReason += 10;

                    this.pendingMessage = this.messageHandler.obtainMessage();
                    this.pendingMessage.what = 10;
                    this.pendingMessage.sendToTarget();
                    this.pendingFlag = 0;
                    return 0;
            	}
            	else
            	{
            		switch (tag)
            		{
            	    case 102:
            	    {
                        // Big-endian two-byte length of the timestamp list that tag 103 carries.
                        fileListLen = (ByteUtils.toUnsigned(packet[j + 2]) << 8) + ByteUtils.toUnsigned(packet[j + 3]);
                        LogUtils.concatStringInt("fileListLen ", fileListLen);
                        break;
                    }
            	    case 103:
            	    {
            	    	// list of 4-byte little-endian timestamps, fileListLen bytes long
                        int v = j + 2;
                        // Reads fileListLen bytes from j+2 as 4-byte little-endian values: the
                        // bytes 0x10 0x00 0x00 0x00 give 16. Zero values are skipped, and a null
                        // list after onDestroy discards them.
                        while (j + 2 + fileListLen > v && v + 3 < packet.length) {
                        	long l = 0L;
                        	for (int b = v + 3; b >= v; b--)
                        	{
                        		l = (l << 8) + ByteUtils.toUnsigned(packet[b]);
                    		}
                        	v += 4;
                        	
                        	if ((l != 0L) && (this.timestamps != null))
                        	{
                        		FileTimestamp st = new FileTimestamp();
                            	st.timestamp = l;
                            	this.timestamps.add(st);
                        	}
                        }
                        // 103's own length byte is not used: the step uses fileListLen from an
                        // earlier 102, so 102 must come first. Without it the step is 2 and no
                        // timestamp is read.
                        step = fileListLen + 2;
                        // Skips the generic step at the bottom of the loop.
                        continue;
            	    }
            	    case 104: 
            	    {
                    // The entries the list is built into, kept for the thumbnail cleanup below.
                    final ArrayList<SdCardEntry> listed = this.entries;
                    // Every timestamp must have arrived in 103 items before this; the sort makes
                    // the day groups built below follow each other.
                    if (this.timestamps != null) {
                    	if (this.timestamps.size() > 0) {
                    	// Sorts in ascending order of time; a null element compares as equal.
                    	Collections.sort(this.timestamps, new Comparator()
                    	{
                    		@Override
                    		public int compare(Object paramAnonymousObject1, Object paramAnonymousObject2)
                    		{
                    			SdCardInfoList.FileTimestamp file1 = (SdCardInfoList.FileTimestamp)paramAnonymousObject1;
                    			SdCardInfoList.FileTimestamp file2 = (SdCardInfoList.FileTimestamp)paramAnonymousObject2;
                    			try
                    			{
                    				if (file1.timestamp < file2.timestamp) {
                    					return -1;
                                }
                                if (file1.timestamp > file2.timestamp) {
                                	return 1;
                            	}
                    			return 0;
                    		}catch (NullPointerException localNullPointerException) {}
                    		return 0;
                    	}
                    	});
                    	}
                    	
                    	this.sdStatus = packet[j + 2];
                    	// Only status 1 builds the file lists; any other status leads to the
                    	// no-data path below.
                    	if (1 == this.sdStatus)
                    	{
                    		buildSdCardFiles();
                    		"".equalsIgnoreCase(C2DMMessageReceiver.camId);
                    		NewHomeListPage.pendingCamId = C2DMMessageReceiver.camId;
                    	}
                    }
                
                    if (null != this.selectedCamera)
                    {
                        if (this.selectedCamera.path != null)
                        {
                            LogUtils.newBuilderFrom("cd.path : ").append(this.selectedCamera.path).toString();
                        }
                        // The cleanup runs on its own thread so that deleting files does not hold
                        // up the receive thread.
                        Thread removeThumbnails = new Thread()
                        {
                            @Override
                            public void run()
                            {
                            	SdCardInfoList.this.removeStaleThumbnails(SdCardInfoList.this.selectedCamera, listed);
                            }
                        };
                        removeThumbnails.start();
                    }
                    
                    // Only the first 104 while the session is live acts here: setting
                    // stopRequested and closing the socket end the receive loop, so later replies
                    // are not read.
                    if (!this.stopRequested)
                    {
                        this.stopRequested = true;
                        if ((this.socket != null) && (!this.socket.isClosed()))
                        {
                            this.socket.close();
                            this.socket = null;
                        }
                        
                        // Files were found: the calendar playback screen opens with the camera and
                        // mode. break only leaves the switch, so the walk goes on over any
                        // remaining items.
                        if ((null != this.selectedCamera) && (sdCardFiles.size() != 0))
                        {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("CameraData", this.selectedCamera);
                            
                            bundle.putInt("playback_status", this.playbackType);
                            intent.putExtras(bundle);
                            intent.setClass(SdCardInfoList.this, CalendarSdPlaybackZ.class);
                            
                            startActivity(intent);
                            Runtime.getRuntime().gc();
                            break;
                        }
                        
                        // No files: the dialog goes to the UI thread because parsePacket runs on
                        // the receive thread.
                        SdCardInfoList.this.runOnUiThread(new Runnable()
                        {
                        	@Override
                        	public void run()
                        	{
                        		SdCardInfoList.this.receiveThread = null;
                        		if (SdCardInfoList.this.loadingHelper.isShowing()) {
                        			SdCardInfoList.this.loadingHelper.dismiss();
                        		}
                        		String message = SdCardInfoList.this.getSourceLabel(SdCardInfoList.this.playbackType) + SdCardInfoList.this.getResources().getString(R.string.no_data);
                        		DialogBuilder.OnButtonClickListener listener = (dialog, which) -> {};
                        		DialogBuilder rl = new DialogBuilder(SdCardInfoList.this);
                        		rl.setMessage(message);
                        		AlertDialog.Builder builder = rl.builder;
                        		if (builder != null) {
                        			builder.setCancelable(false);
                        		}
                        		rl.hideCancelButton();
                        		rl.setPositiveButton(R.string.ok, listener);
                        		rl.setNegativeButton(R.string.null_string, null);
                        		rl.show();
                        		try {
                        			rl.showDialog();
                        		} catch (Exception ignore) {
                        		}
                        	}
                        });
                    }
                    break;
            	    }
                    
            	default: 
                    // Unknown tags are skipped by their length byte.
                    String.format("unknown variable 0x%x", new Object[] { Byte.valueOf(packet[j]) });
                    break;
            	}
            	}
            	
            	// Generic step: the length byte plus 2 for tag and length, so an item with length
            	// 4 at j moves the walk to j+6.
            	step = ByteUtils.toUnsigned(packet[j + 1]) + 2;
        	}
        
        return 0;
        }
            
    }
