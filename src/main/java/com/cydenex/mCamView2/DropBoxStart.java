/*
 * Shows the user's saved Dropbox accounts in a list and lets them add, open or delete accounts.
 * The account list is loaded from a view model and the same list object is stored in the shared
 * DropboxAccountManager singleton, so the adapter and the manager see one list. The login button
 * starts DropBoxLogin with request 1. A successful result carries a temporary key, which is handed
 * to the manager's handler together with a callback that either refreshes the list or shows a
 * failure alert. Tapping a row opens DropBoxFolderList with request 2 when the account has a
 * token; otherwise it offers to delete the account and sign in again. Tapping the arrow offers
 * deletion. The static fields savedTopOffset, fromLogin and adapter are shared by every instance.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.viewmodel.DropBoxStartViewModel;

import java.util.ArrayList;

import unnamed.FontLoader;
import unnamed.DialogOkListener;
import unnamed.DropBoxAccount;
import unnamed.DropboxAccountManager;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.ZwaveShareData;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.DropboxAccessType;

public class DropBoxStart extends FragmentActivity implements OnItemClickListener{
	public static int savedTopOffset = -1;
	public static Boolean fromLogin = false;
	public String selectedUserName;
	
	public ArrayList<DropBoxAccount> accounts = null;
	public static DropBoxAdapter adapter = null;
	public ListView listView = null;
	public Button loginButton;
	
	public ZwaveShareData util = ZwaveShareData.instance();
	
	public static final DropboxAccessType accessType = DropboxAccessType.APP_FOLDER;
	
	public DropboxAccountManager dropboxManager;
    public LoadingDialog progressDialog;
    public DropBoxStartViewModel viewModel;
	
	/**
	 * Creates the manager singleton lazily the first time any instance is built, so all instances
	 * and their callbacks share one manager and one account list.
	 */
	public DropBoxStart() {
        super();
        if (DropboxAccountManager.instance == null) DropboxAccountManager.instance = new DropboxAccountManager();
        dropboxManager = DropboxAccountManager.instance;
    }
	/**
	 * Returns whatever the manager's removeAccount reports and shows a success or failure toast to
	 * match. The caller still has to call refreshAccounts to redraw the list.
	 */
	public static boolean deleteAccount(DropBoxStart act, String userString) {

		boolean result = false;
		if(act.dropboxManager.removeAccount(userString)) {
			Toast.makeText(act, R.string.delete_dropbox_account_success, Toast.LENGTH_SHORT).show();
			result = true;

		}
		else{
			Toast.makeText(act, R.string.delete_dropbox_account_failed, Toast.LENGTH_SHORT).show();
		}

		return result;
	}
	
	/**
	 * Reads the manager's current list reference again, in case the manager replaced it, and
	 * redraws through the static adapter, so it needs onCreate to have run first. It also closes
	 * the progress dialog opened during sign-in. Exceptions from dismissing are swallowed because
	 * the dialog's window may already be gone.
	 */
	public void refreshAccounts() {
		accounts = dropboxManager.accounts;    		
	    adapter.notifyDataSetChanged();
	    try {
	    	if (progressDialog != null && progressDialog.isShowing()) {
	    		progressDialog.dismiss();
	    	}
	    } catch (IllegalStateException ise) {
	    } catch (NullPointerException npe) {
	    	npe.toString();
	    } catch (WindowManager.BadTokenException bte) {
	    	bte.toString();
	    }
	}

	/**
	 * What the account manager reports back: the account list changed, or the sign-in failed.
	 */
	public interface AccountCallback extends DropboxAccountManager.DropboxCallback {
		void refreshAccounts();

		void onFailure();
	}

	public static class ViewHolder{
		public TextView nameText;
		public TextView quotaText;
		public ImageView arrowImage;
		public DropBoxAccount account;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 comes from the login button and request 2 from opening an account's folders.
		switch (requestCode) {
		case 1:
			if (RESULT_OK == resultCode) {
				// On RESULT_OK the code expects data to be present and to hold a String under
				// tempKey.
				Bundle bundleObj = data.getExtras();
				String tempKey = (String)bundleObj.getSerializable("tempKey");
				LogUtils.concatStringString("tempKey = ", tempKey);
				
                AccountCallback afterAuthenticateCallback = new AccountCallback() {
    			    @Override
    			    public void refreshAccounts() {
    			    	DropBoxStart.this.refreshAccounts();
    			    }

    			    @Override
    			    public void onFailure() {
    			    	// This unqualified call resolves to the callback's own refreshAccounts,
    			    	// which delegates to the activity. The list is therefore redrawn and the
    			    	// spinner dismissed before the failure alert appears.
    			    	refreshAccounts();
    					
                        AlertDialogiOSLike bld = new AlertDialogiOSLike(DropBoxStart.this);
                        bld.setMessage(R.string.dropbox_login_fail);
                        bld.setCancelable(false);
                        bld.setPositiveButton(R.string.ok, DialogOkListener.INSTANCE);
                        bld.create().show();
    			    }
    			};
                try {
                	// Shows the spinner only if it is not already up. Display errors are swallowed
                	// so that the hand-off below still runs.
                	if (progressDialog != null && !progressDialog.isShowing()) {
                		progressDialog.show();
                	}
                } catch (NullPointerException npe) {
                	npe.toString();
                } catch (IllegalArgumentException iae) {
                	iae.toString();
                } catch (WindowManager.BadTokenException bte) {
                	bte.toString();
                }
                // hand the temporary key and callback to the manager's handler
                dropboxManager.authorizationCode = tempKey;
                dropboxManager.callback = afterAuthenticateCallback;
                // Both fields are assigned before message 0 is posted, which keeps the order the
                // manager receives them in.
                dropboxManager.handler.sendEmptyMessage(0);
			}
			break;
		case 2:
			// Clears the account selection made just before DropBoxFolderList was started.
			viewModel.clearSelection();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}
	
	@Override
	public void onBackPressed() {                           
		// Passing null removes every pending callback and message on SeleteForePlaybackFunction's
		// static handler. The same clearing is repeated in onResume and onDestroy.
		SeleteForePlaybackFunction.handler.removeCallbacksAndMessages(null);
   		super.onBackPressed();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Gives the adapter a non-null list until the view model's accounts are loaded below.
		accounts = new ArrayList<DropBoxAccount>();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dropbox_list_tab);
		// The returned typeface is discarded; the font actually applied comes from
		// FontLoader.loadTypeface.
		Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup top = (ViewGroup)findViewById(R.id.relayout);
		util.setFont(top, FontLoader.loadTypeface(getAssets()));
		progressDialog = LoadingDialog.create(this);
		progressDialog.setCancelable(false);
		// The view model is scoped to this activity, so the same instance is returned after a
		// configuration change.
		viewModel = ViewModelProviders.of(this).get(DropBoxStartViewModel.class);
		loginButton = (Button)findViewById(R.id.c_button);
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DropBoxStart.fromLogin = true;
				Intent loginIntent = new Intent();
				Bundle bundle = new Bundle();
				loginIntent.setClass(DropBoxStart.this, DropBoxLogin.class);
				startActivityForResult(loginIntent, 1);
			}
		});
		((Button)findViewById(R.id.back_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView)findViewById(R.id.drop_list);
		adapter = new DropBoxAdapter(this);
		listView.setAdapter(adapter);
		// Called on the UI thread, so this runs at once. It assigns the loaded list to both this
		// activity and the manager so they share it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				accounts = viewModel.getAllAccounts();
				dropboxManager.accounts = accounts;
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onDestroy() {
		SeleteForePlaybackFunction.handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	@Override
	public void onResume() {
		
		SeleteForePlaybackFunction.handler.removeCallbacksAndMessages(null);
		
    	// The timer runs for 6000 ms and ticks every 2000 ms. onTick and onFinish both redraw the
    	// list, so the rows are re-rendered a few times over about six seconds and pick up changes
    	// to the account objects.
    	CountDownTimer timer = new CountDownTimer(6000, 2000) {
			
	    	@Override
	    	public void onTick(long millisUntilFinished) {
	    		adapter.notifyDataSetChanged();
	    	}
	    	
	    	@Override
	    	public void onFinish() {
	    		adapter.notifyDataSetChanged();
	    	}
    	};
      	timer.start();
		super.onResume();
	}

	public class DropBoxAdapter extends BaseAdapter {
		public LayoutInflater inflater;
		
		public DropBoxAdapter(Context context) {			
			this.inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			// Reports zero rows while accounts is null.
			return accounts == null ? 0 : accounts.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the account; the account itself is kept in each
			// row's ViewHolder.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			int camDataArray_count = accounts.size();

			// When the list is empty or the position lies past its end, the method logs the
			// mismatch and hands convertView back unchanged.
			if (0 >= camDataArray_count) return convertView;
			if (position >= camDataArray_count) {
				LogUtils.concatMixedFour("getView, position = ", position, ", camDataArray_count = ", camDataArray_count);
				return convertView;
			}
			
			// A new row inflates the layout and registers the row and its children for the context
			// menu. One ItemClickListener is shared by the row and all three children, and the
			// holder is stored in the tag for reuse.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.dropbox_list_layout, null);
				Typeface typeFace =Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
				registerForContextMenu(convertView);
				convertView.setClickable(true);
				// Creates a ViewHolder and stores references to the child views
				// we want to bind data to.
				holder = new ViewHolder();
				holder.nameText = (TextView)convertView.findViewById(R.id.userName);
				holder.nameText.setTypeface(typeFace);
				holder.nameText.setSelected(true);
				registerForContextMenu(holder.nameText);

				holder.quotaText = (TextView)convertView.findViewById(R.id.quota_status);
				holder.quotaText.setTypeface(typeFace);
				registerForContextMenu(holder.quotaText);

				holder.arrowImage = (ImageView)convertView.findViewById(R.id.forwardArrow);
				registerForContextMenu(holder.arrowImage);

				ItemClickListener listener = new ItemClickListener();
				holder.nameText.setOnClickListener(listener);
				holder.quotaText.setOnClickListener(listener);
				holder.arrowImage.setOnClickListener(listener);				
				convertView.setOnClickListener(listener);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder)convertView.getTag();
				// When a row is recycled, its arrow image is set again.
				holder.arrowImage.setImageResource(R.drawable.new_home_btn_logout_event);
			}

			DropBoxAccount thisAccount = accounts.get(position);
			holder.nameText.setText(thisAccount.user_name);
			holder.quotaText.setText(thisAccount.quota);
			// The account is rebound on every call, so the click listener always reads the account
			// currently shown in that row.
			holder.account = thisAccount;						

			return convertView;
		}
		public class ItemClickListener implements View.OnClickListener{

			@Override
			public void onClick(View v) {

				String id = "id = " + v.getId();
				// Records the top of the visible window frame only on the first click. It is
				// stored in a static field, so the value persists across instances.
				if(DropBoxStart.savedTopOffset < 0) {
					Rect rect = new Rect();
					Window win = DropBoxStart.this.getWindow();
					win.getDecorView().getWindowVisibleDisplayFrame(rect);
					DropBoxStart.savedTopOffset = rect.top;
				}
				int ViewId = v.getId();
				DropBoxListLayout layout;
				// A click on a child view climbs one level to the row. This relies on userName,
				// quota_status and forwardArrow being direct children of DropBoxListLayout.
				if(R.id.dropboxListLayout != ViewId ) {
					layout = (DropBoxListLayout) v.getParent();
				}
				else {
					layout = (DropBoxListLayout) v;
				}

				if(layout !=null) {

					TextView tx = (TextView) layout.findViewById(R.id.userName);
					DropBoxStart.this.selectedUserName = tx.getText().toString();

					LogUtils.newBuilderFrom("onClick, camName = ").append(tx.getText().toString()).toString();
				}

				// Takes the holder from the row's tag, which getView set on the row view.
				ViewHolder holder = (ViewHolder) layout.getTag();
				// An arrow tap asks for confirmation and then deletes by the name read from the
				// row's userName text, not by the holder's account.
				if(R.id.forwardArrow == ViewId)
				{
					// just arrow is clicked
					final AlertDialogiOSLike bld = new AlertDialogiOSLike(DropBoxStart.this);
					bld.setMessage(R.string.delete_dropbox_account);
					bld.setCancelable(false);
					bld.setPositiveButton(R.string.ok,(dialog, which) -> {
						try {
							deleteAccount(DropBoxStart.this, DropBoxStart.this.selectedUserName);
							refreshAccounts();
						}
						catch(Exception e){
							e.toString();
						}
					});
					bld.setNegativeButton(R.string.no, null);
					bld.create().show();
					String str = "got forwardArrow click userString = " + DropBoxStart.this.selectedUserName;
					return;
				}

				String token= holder.account.access_token;
				// A non-empty token means the account can be browsed. The selection is placed in
				// the view model, and request 2 makes onActivityResult clear it afterwards.
				if(token!= null && !token.equals("")) {
					DropBoxStart.fromLogin = false;
					Intent dropboxIntent = new Intent();
					Bundle bundle3 = new Bundle();
					
					viewModel.selectAccount(holder.account);
					dropboxIntent.putExtras(bundle3);
					dropboxIntent.setClass(DropBoxStart.this, DropBoxFolderList.class);
					startActivityForResult(dropboxIntent, 2);					
				}
				else{

		     		// Without a token, confirming the dialog deletes the account, redraws the list
		     		// and clicks the login button to start a fresh sign-in.
		     		AlertDialogiOSLike bld = new AlertDialogiOSLike(DropBoxStart.this);
		    		bld.setMessage(R.string.dropbox_account_expired);
		    		bld.setCancelable(false);
		    		bld.setPositiveButton(R.string.ok,
		    			new  DialogInterface.OnClickListener(){
		    				
		 				@Override
		 				public void onClick(DialogInterface dialog, int which) {
		 					try{
		 						deleteAccount(DropBoxStart.this,DropBoxStart.this.selectedUserName);
		 						refreshAccounts();
		 						DropBoxStart.this.loginButton.performClick();
		 					}
		 					catch(Exception e){
		 						e.toString();
		 					}
		 					
		 				}
		    			});
		    		bld.setNegativeButton(R.string.cancel, null);
					bld.create().show();

				}
				
			}
		}
		
		
	}

	/**
	 * Left empty; row clicks are handled by ItemClickListener instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

}
