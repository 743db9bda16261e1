/*
 * Shows the event history of the camera held in ZwaveShareData's `cd_for_camList_item`, with
 * search, a filter screen and pull-to-refresh. onCreate shows a loading dialog and wires the
 * views. It then either asks for credentials, fetches history directly, or, for Z-Wave cameras,
 * fetches devices first; that fetch's completion triggers the history fetch. Results come back
 * through view-model LiveData. Failures lead to dialogs that either ask for credentials again or
 * finish the activity. A history update, a search keystroke or a new filter mask each reload the
 * shared EventHistoryList and refresh the whole adapter. `cameraInfo`'s account and password are
 * shared state: the login dialog and failure codes change them, and they are written to Realm when
 * `save_admin` is 1.
 */
package com.cydenex.mCamView2.EventHistory;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.ZwaveLogMask;
import com.cydenex.viewmodel.GatewayEventHistoryViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DeviceUtils;
import unnamed.EventHistoryList;
import unnamed.DataBindingUtil;
import unnamed.CameraData;
import unnamed.ListScreenBinding;
import unnamed.ConfirmationTask;
import unnamed.AlertDialogBuilder;
import unnamed.KeyboardUtils;
import unnamed.EventFilter;
import unnamed.DialogBuilder;
import unnamed.LogUtils;
import unnamed.LoadingDialog;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ZwaveShareData;
import unnamed.FontLoader;

public class GatewayEventHistoryActivity extends FragmentActivity {

    public ListScreenBinding binding;
    /**
     * Shared singleton; it supplies the selected camera and the font helper.
     */
    public ZwaveShareData cameraManager = ZwaveShareData.instance();

    /**
     * Doubles as the "request pending" flag: the scroll listener only loads more while it is
     * hidden. The response and history observers dismiss it.
     */
    public LoadingDialog progressDialog;

    public GatewayEventHistoryViewModel viewModel;
    public CameraData cameraInfo;
    public EventHistoryList eventListData;


    /**
     * Index 0 holds the username and index 1 the password from the last confirmed login dialog.
     */
    public String[] credentials = new String[2];

    /**
     * Each keystroke reapplies the filter and refreshes every row. The adapter switches between
     * `filteredItems` and `items` according to the filter text stored here.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged( CharSequence s , int start , int count , int after ) {

        }

        @Override
        public void onTextChanged( CharSequence s , int start , int before , int count ) {
            eventListData.applyFilter(s.toString());
            if(binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged( Editable s ) {

        }
    };

    /**
     * Tracks whether the search bar is shown. Each tap flips it with one of two compare-and-set
     * calls. On the UI thread, if the first call fails the value was true, so the second succeeds.
     */
    public AtomicBoolean listVisible = new AtomicBoolean(false);

    /**
     * Reacts to scroll-state changes only, not to every scrolled pixel.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged( RecyclerView recyclerView , int newState ) {
            super.onScrollStateChanged( recyclerView , newState );

            // Example: with a count of 6, the list at its bottom and no dialog showing, the dialog
            // is shown and history is fetched. At 7 nothing happens.
            int currentCount = viewModel.getHistoryCount();

            // Load more history when the list can't scroll down any further, no request is pending
            //   and the history count is still below 7.
            if(!progressDialog.isShowing() && !recyclerView.canScrollVertically(1) && currentCount < 7) {
                progressDialog.show();
                viewModel.fetchHistoryEvents(cameraInfo);
            }
        }

        @Override
        public void onScrolled( RecyclerView recyclerView , int dx , int dy ) {
            super.onScrolled( recyclerView , dx , dy );
        }
    };

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Keeps the keyboard closed when the screen opens, even though a search field is present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding = DataBindingUtil.setContentView(this , R.layout.gateway_event_history_layout);
        // ViewModelProviders keeps the same view model across configuration changes of this
        // activity.
        viewModel = ViewModelProviders.of(this).get(GatewayEventHistoryViewModel.class);

        Typeface typeface = FontLoader.loadTypeface(getAssets());
        cameraManager.setFont(binding.topLayout , typeface);
        // Not cancelable, so it stays up until an observer or the login dialog's cancel path
        // dismisses it.
        progressDialog = LoadingDialog.create(this);
        progressDialog.setCancelable(false);

        try {
            if(!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        catch(WindowManager.BadTokenException e) {
            e.toString();
        }
        catch(IllegalArgumentException e) {
            e.toString();
        }
        catch(NullPointerException e) {
            e.toString();
        }

        // When `save_admin` is 0 the stored credentials are blanked. The empty-account check
        // further down then opens the login dialog on every visit.
        cameraInfo = cameraManager.cd_for_camList_item;
        if(cameraInfo.save_admin == 0) {
            cameraInfo.save_account = "";
            cameraInfo.save_password = "";
        }

        binding.searchEditText.setHintTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
        // The search action on the keyboard only closes the keyboard; filtering already happens
        // per keystroke in `searchWatcher`.
        binding.searchEditText.setOnEditorActionListener((textView , i , keyEvent) -> {
            if(i == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }

            return false;
        });

        binding.searchButton.setOnClickListener(view -> {
            if(listVisible.compareAndSet(false , true)) {
                KeyboardUtils.toggleKeyboard(binding.bottomLayout);
                binding.bottomLayout.setVisibility(View.VISIBLE);
            }
            else if(listVisible.compareAndSet(true , false)) {
                KeyboardUtils.toggleKeyboard(binding.bottomLayout);
                binding.bottomLayout.setVisibility(View.GONE);
            }
        });

        // Both header buttons are ignored while a pull-to-refresh is running.
        binding.leftButton.setOnClickListener(view -> {
            if(!binding.refreshLayout.isRefreshing()) {
                finish();
            }
        });
        binding.rightButton.setOnClickListener(view -> {
            if(!binding.refreshLayout.isRefreshing()) {

                Intent filterIntent = new Intent();
                Bundle args = new Bundle();

                args.putSerializable("CameraData" , cameraInfo);
                filterIntent.putExtras(args);

                filterIntent.setClass(this , ZwaveLogMask.class);
                // Request code 23 is the one `onActivityResult` matches to read the mask back.
                startActivityForResult(filterIntent , 23);
            }
        });

        // Second step of the Z-Wave path: once devices are loaded, history is fetched. The login
        // dialog's OK also goes through this path.
        viewModel.getDevicesUpdated().observe(this , aBoolean -> {
            viewModel.fetchHistoryEvents(cameraInfo);
        });

        // The loading dialog and refresh spinner are cleared before branching, so no branch leaves
        // them running. `hasFailCode` is checked first; only then is `failReason` compared to
        // single values.
        viewModel.getResponseEvent().observe(this , response -> {
            if(progressDialog.isShowing())
                progressDialog.dismiss();
            binding.refreshLayout.setRefreshing(false);

            if(response.hasFailCode) {
                String title = getResources().getText(R.string.warning).toString();
                String message = DeviceUtils.getErrorMessage(getResources() , response.failReason);
                AlertDialogBuilder alert = new AlertDialogBuilder(this , title , message);
                alert.listener = dialog -> {
                    // Failure codes 12 to 17 clear the saved credentials and ask for them again.
                    if(response.failReason > 11 && response.failReason < 18) {
                        cameraInfo.save_account = "";
                        cameraInfo.save_password = "";

                        buildDialog(0).show();
                    }
                };
                alert.show();
            }
            else if(response.failReason == 3) {
                showNoInternetError();
            }
            else if(response.failReason == 5) {
                showSettingsError();
            }
            else if(response.failReason == 23) {
                // The connection check reports its result through a callback. Posting to the main
                // looper puts the dialog on the UI thread whichever thread that callback runs on.
                ConfirmationTask test = new ConfirmationTask(aBoolean -> {
                    if(aBoolean) {
                        new Handler(getMainLooper()).post(() -> {
                            buildDialog(8).show();
                        });
                    }
                    else {
                        new Handler(getMainLooper()).post(this::showNoInternetError);
                    }
                });
                test.checkConnection();
            }
            else if(response.failReason == 26) {
                // Its OK reopens the login dialog rather than finishing.
                DialogBuilder.DialogClickListener dismiss = (dialog , which) -> buildDialog(0).show();

                DialogBuilder fail = new DialogBuilder(this);
                fail.setMessage(R.string.usernameerror);
                AlertDialog.Builder builder = fail.builder;
                if(builder != null) {
                    builder.setCancelable(false);
                }
                fail.setPositiveButton(R.string.ok , dismiss);
                fail.hideCancelButton();
                fail.setTitle(R.string.error);
                fail.create();

                try {
                    fail.show();
                }
                catch(Exception e) {

                }

            }
            else {
                // Any other code ends in the settings error, whose OK finishes the activity.
                showSettingsError();
            }
        });

        viewModel.getErrorEvent().observe(this , aBoolean -> showSettingsError());

        // LiveData only delivers to these observers once the activity is started, after onCreate
        // returns. So `eventListData`, assigned further down, is set before any of them runs.
        viewModel.getHistoryUpdated().observe(this , aBoolean -> {
            if(progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // When credentials are saved for this camera, the current account and password are
            // copied onto the stored CameraInfo row with the same `camId`. If no row matches,
            // nothing is written. The transaction commits before the instance is closed.
            if(1 == cameraInfo.save_admin) {
                Realm db = Realm.getDefaultInstance();
                db.executeTransaction(realm -> {
                    CameraInfo results = realm.where(CameraInfo.class).equalTo("camId" , cameraInfo.camId).findFirst();

                    if(results != null) {
                        results.setSave_account(cameraInfo.save_account);
                        results.setSave_password(cameraInfo.save_password);
                    }
                });

                db.close();
            }

            binding.refreshLayout.setRefreshing(false);

            // The list is reloaded before notifying, so the adapter counts and binds from the new
            // data.
            eventListData.reload();

            if(binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }

            LogUtils.newBuilderFrom("event history list:").append(viewModel.getFilteredEvents().size()).toString();
        });

        // A null account or password, or an empty account, asks for login first. Otherwise
        // non-Z-Wave cameras fetch history at once and Z-Wave cameras fetch devices first.
        if(cameraInfo.save_account == null || cameraInfo.save_password == null || cameraInfo.save_account.equals("")) {
            buildDialog(0).show();
        }
        else if(cameraInfo.support_zwave != 1) {
            viewModel.fetchHistoryEvents(cameraInfo);
        }
        else {
            viewModel.fetchFirstDevices(cameraInfo);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        eventListData = new EventHistoryList(this , viewModel , cameraInfo.camId);

        // The adapter and the search watcher share this one EventHistoryList instance.
        binding.recyclerView.setAdapter(new EventHistoryItemListAdapter(eventListData));

        binding.recyclerView.addOnScrollListener(scrollListener);

        // Pull-to-refresh fetches history again; the response or history observer stops the
        // spinner.
        binding.refreshLayout.setOnRefreshListener(() -> {
            viewModel.fetchHistoryEvents(cameraInfo);
        });

        binding.searchEditText.addTextChangedListener(searchWatcher);
        binding.searchEditText.setHintTextColor(getResources().getColor(R.color.zwave_room_selete_background));
        binding.searchEditText.setOnClearTouchListener(GatewayEventHistoryActivity.this::hideKeyboard);
    }

    /**
     * Builds, without showing, the dialog for an id: 0 is login, 1 is time-out, 8 is camera
     * offline or settings failure. Any other id returns null, and callers call `show` on the
     * result directly.
     */
    public DialogBuilder buildDialog( int id ) {
        DialogBuilder fail = null;
        switch(id) {
            case 0:
                View loginView = LayoutInflater.from(this).inflate(R.layout.authentication_dialog , null);
                EditText usernameField = loginView.findViewById(R.id.username_edit);
                EditText passwordField = loginView.findViewById(R.id.password_edit);

                fail = new DialogBuilder(this);
                fail.setTitle(R.string.authentication);
                fail.setView(loginView);
                fail.setCancelable(false);
                fail.setPositiveButton(R.string.ok , ( dialog , which ) -> {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The username must be non-empty to proceed; an empty password is accepted.
                    credentials[0] = LogUtils.encodeTextBytes(usernameField);
                    credentials[1] = LogUtils.encodeTextBytes(passwordField);

                    if(cameraInfo != null) {
                        if(credentials[0] == null || credentials[0].equals("")) {
                            // The error's OK builds a fresh login dialog, so the user is asked
                            // again until a username is given.
                            DialogBuilder.DialogClickListener dismiss = ( dialog1 , which1 ) -> buildDialog(0).show();

                            DialogBuilder tmp = new DialogBuilder(this);
                            tmp.setMessage(R.string.authnotnull);
                            AlertDialog.Builder builder = tmp.builder;
                            if(builder != null) {
                                builder.setCancelable(false);
                            }
                            tmp.setPositiveButton(R.string.ok , dismiss);
                            tmp.hideCancelButton();
                            tmp.setTitle(R.string.error);
                            tmp.create();

                            try {
                                tmp.show();
                            }
                            catch(Exception e) {

                            }
                        }
                        else {
                            // The credentials go onto the shared camera object first, so the
                            // device fetch uses them. The Realm write in the history observer can
                            // then save them.
                            cameraInfo.save_account = credentials[0];
                            cameraInfo.save_password = credentials[1];

                            viewModel.fetchFirstDevices(cameraInfo);
                        }
                    }

                    // The keyboard is hidden on every OK path, whether or not the username was
                    // accepted.
                    imm.hideSoftInputFromWindow(usernameField.getWindowToken() , 0);
                });

                // Cancel abandons the screen. It hides the keyboard and clears a loading dialog
                // that may still be up from onCreate, then finishes.
                fail.setNegativeButton(R.string.cancel , ( dialog , which ) -> {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(usernameField.getWindowToken() , 0);

                    if(progressDialog != null) {
                        try {
                            if(progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        catch(IllegalArgumentException e) {
                            e.toString();
                        }
                        catch(NullPointerException e) {
                            e.toString();
                        }
                        catch(WindowManager.BadTokenException e) {
                            e.toString();
                        }
                    }

                    finish();
                });

                // Does the same cleanup as cancel, also dismisses the login dialog itself, and
                // finishes.
                fail.setDialogListener(dialog -> {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(usernameField.getWindowToken() , 0);

                    if(progressDialog != null) {
                        try {
                            if(progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        catch(IllegalArgumentException e) {
                            e.toString();
                        }
                        catch(NullPointerException e) {
                            e.toString();
                        }
                        catch(WindowManager.BadTokenException e) {
                            e.toString();
                        }
                    }

                    dialog.dismiss();
                    finish();

                });
                fail.create();
                break;
            case 1:
                fail = new DialogBuilder(this);
                fail.setTitle(R.string.zwave_time_out);
                fail.setPositiveButton(R.string.ok , ( dialog , which ) -> {
                    finish();
                });
                fail.setDialogListener(dialog -> {
                    dialog.dismiss();
                    finish();
                });
                fail.create();
                break;
            case 8:
                String no_resp = "";
                // `camColor` 0 picks the offline message; any other value picks the
                // settings-failure message.
                if(cameraInfo.camColor == 0) {
                    no_resp = getResources().getString(R.string.lvideo_camera_offline);
                }
                else {
                    no_resp = getResources().getString(R.string.get_settings_failed);
                }
                // Both the OK button and the dialog listener finish the activity.
                DialogBuilder.DialogClickListener dismiss8 = ( dialog , which ) -> {
                    finish();
                };
                DialogBuilder.DialogListener cancel8 = dialog -> {
                    dialog.dismiss();
                    finish();
                };

                fail = new DialogBuilder(this);
                fail.setMessage(no_resp);
                fail.setPositiveButton(R.string.ok , dismiss8);
                fail.setDialogListener(cancel8);
                fail.create();
                break;
            default:
                fail = null;
                break;
        }

        return fail;
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken() , 0);
    }

    /**
     * Non-cancelable error whose OK or listener finishes the activity, so it ends the screen.
     */
    public final void showSettingsError() {
        DialogBuilder.DialogClickListener dismiss = ( dialog , which ) -> finish();
        DialogBuilder.DialogListener cancel = dialog -> {
            dialog.dismiss();
            finish();
        };

        DialogBuilder fail = new DialogBuilder(this);
        fail.setMessage(R.string.get_settings_failed);
        fail.setPositiveButton(R.string.ok , dismiss);
        fail.setDialogListener(cancel);
        fail.setCancelable(false);
        fail.create();

        fail.show();
    }

    /**
     * Same pattern as `showSettingsError`, with the no-internet message.
     */
    public final void showNoInternetError() {
        DialogBuilder.DialogClickListener dismiss = ( dialog , which ) -> finish();

        DialogBuilder.DialogListener cancel = dialog -> {
            dialog.dismiss();
            finish();
        };

        DialogBuilder fail = new DialogBuilder(this);
        fail.setMessage(R.string.not_connected_to_internet);
        fail.setPositiveButton(R.string.ok , dismiss);
        fail.setDialogListener(cancel);
        fail.setCancelable(false);
        fail.create();

        fail.show();
    }

    @Override
    public void onActivityResult( int requestCode , int resultCode , Intent data ) {

        // Only a successful return from the filter screen applies a mask; a missing extra gives
        // mask 0. `data` is read without a null check on this path.
        if(requestCode == 23 && resultCode == RESULT_OK) {
            int maskValue = data.getIntExtra("maskValue" , 0);

            // The new filter is set and the filtered events recomputed before the list reloads, so
            // the reload sees the new selection.
            viewModel.setEventFilter(new EventFilter(maskValue));
            viewModel.refreshFilteredEvents();
            eventListData.reload();

            if(binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }

            LogUtils.newBuilderFrom("event history list:").append(viewModel.getFilteredEvents().size()).toString();
        }

        super.onActivityResult( requestCode , resultCode , data );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
