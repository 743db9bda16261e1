/*
 * Drives a five-row preset panel in which each row has a goto button, a set button, x and y labels
 * and, when hasKeyInput is true, a name field. The constructor looks up every view and attaches
 * shared listeners. Each listener finds the row by comparing the view with the arrays, then calls
 * the presenter, cast to PatrolNameController, with that row index. Results return through
 * onEvent, which refills the rows, shows toasts, or asks for credentials and retries a pending
 * name. Clicks on the labels report the row and its parsed coordinates to presetListener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.LiveVideoActivity;
import com.cydenex.utility.ClearableEditText;

import io.realm.Realm;

import java.util.ArrayList;

public class PatrolPresenterView implements PatrolEventListener {

    /**
     * Receives a row index from 0 to 4 together with the x and y values parsed from that row's
     * labels.
     */
    public interface PresetClickListener {
        void onPresetClick(int index, int x, int y);
    }

    public Context context;
    public PatrolPresenter presenter;
    public View rootView;

    /**
     * May stay null, in which case every label click does nothing.
     */
    public PresetClickListener presetListener;
    public void setOnFixedPresetClickListener(PresetClickListener listener) {
        this.presetListener = listener;
    }

    public Button gotoButton1;
    public Button gotoButton2;
    public Button gotoButton3;
    public Button gotoButton4;
    public Button gotoButton5;
    /**
     * Built while gotoButton1 to gotoButton5 are still null, so the array starts as five null
     * entries. The constructor fills each slot from the layout.
     */
    public Button [] gotoButtons = new Button[]{gotoButton1, gotoButton2, gotoButton3, gotoButton4, gotoButton5};
    public Button setButton1;
    public Button setButton2;
    public Button setButton3;
    public Button setButton4;
    public Button setButton5;
    /**
     * Follows the same pattern as gotoButtons: five null entries until the constructor fills them
     * with the set buttons.
     */
    public Button[] setButtons = new Button[]{setButton1, setButton2, setButton3, setButton4, setButton5};
    /**
     * Fixed by the constructor. When it is false, keyInputs keeps five null entries and the name
     * listeners are never attached, so every use of keyInputs must sit behind this flag.
     */
    public boolean hasKeyInput;
    public ClearableEditText keyInput1;
    public ClearableEditText keyInput2;
    public ClearableEditText keyInput3;
    public ClearableEditText keyInput4;
    public ClearableEditText keyInput5;
    public ClearableEditText[] keyInputs = new ClearableEditText[]{keyInput1, keyInput2, keyInput3, keyInput4, keyInput5};
    public TextView xLabel1;
    public TextView xLabel2;
    public TextView xLabel3;
    public TextView xLabel4;
    public TextView xLabel5;
    /**
     * onEvent writes each row's x value here, and the row click listeners parse it back with
     * Integer.valueOf.
     */
    public TextView[] xLabels = new TextView[]{xLabel1, xLabel2, xLabel3, xLabel4, xLabel5};
    public TextView yLabel1;
    public TextView yLabel2;
    public TextView yLabel3;
    public TextView yLabel4;
    public TextView yLabel5;
    public TextView[] yLabels = new TextView[]{yLabel1, yLabel2, yLabel3, yLabel4, yLabel5};

    /**
     * The listener fields attached below are already set at this point, because Java runs every
     * field initializer before the constructor body, wherever the field appears in the class. Each
     * lookup must find its view in this layout, or the calls made on it throw
     * NullPointerException.
     */
    public PatrolPresenterView(View view, PatrolPresenter presenter, boolean hasKeyInput) {
        this.presenter = presenter;
        this.hasKeyInput = hasKeyInput;
        context = view.getContext();
        rootView = view;

        //button
        gotoButtons[0] = (Button) view.findViewById(R.id.patrol_goto1);
        gotoButtons[1] = (Button) view.findViewById(R.id.patrol_goto2);
        gotoButtons[2] = (Button) view.findViewById(R.id.patrol_goto3);
        gotoButtons[3] = (Button) view.findViewById(R.id.patrol_goto4);
        gotoButtons[4] = (Button) view.findViewById(R.id.patrol_goto5);
        setButtons[0] = (Button) view.findViewById(R.id.patrol_set1);
        setButtons[1] = (Button) view.findViewById(R.id.patrol_set2);
        setButtons[2] = (Button) view.findViewById(R.id.patrol_set3);
        setButtons[3] = (Button) view.findViewById(R.id.patrol_set4);
        setButtons[4] = (Button) view.findViewById(R.id.patrol_set5);

        //edit text
        if(hasKeyInput) {
            keyInputs[0] = (ClearableEditText) view.findViewById(R.id.partol_keyin1);
            keyInputs[1] = (ClearableEditText) view.findViewById(R.id.partol_keyin2);
            keyInputs[2] = (ClearableEditText) view.findViewById(R.id.partol_keyin3);
            keyInputs[3] = (ClearableEditText) view.findViewById(R.id.partol_keyin4);
            keyInputs[4] = (ClearableEditText) view.findViewById(R.id.partol_keyin5);
            // Each name field ends input with the Done action, which keyEditorListener handles. It
            // also reports focus changes to keyFocusListener, which sends the name when focus
            // leaves.
            for(int i=0; i<keyInputs.length; i++) {
                keyInputs[i].setTextBlack();
                keyInputs[i].setGravityCenterVertical();
                keyInputs[i].setImeActionDone();
                keyInputs[i].editText.setOnFocusChangeListener(keyFocusListener);
                keyInputs[i].editText.setOnEditorActionListener(keyEditorListener);
            }
        }

        //label
        xLabels[0] = (TextView) view.findViewById(R.id.patrol_x1);
        xLabels[1] = (TextView) view.findViewById(R.id.patrol_x2);
        xLabels[2] = (TextView) view.findViewById(R.id.patrol_x3);
        xLabels[3] = (TextView) view.findViewById(R.id.patrol_x4);
        xLabels[4] = (TextView) view.findViewById(R.id.patrol_x5);
        xLabels[0].setOnClickListener(xClickListener1);
        xLabels[1].setOnClickListener(xClickListener2);
        xLabels[2].setOnClickListener(xClickListener3);
        xLabels[3].setOnClickListener(xClickListener4);
        xLabels[4].setOnClickListener(xClickListener5);

        yLabels[0] = (TextView) view.findViewById(R.id.patrol_y1);
        yLabels[1] = (TextView) view.findViewById(R.id.patrol_y2);
        yLabels[2] = (TextView) view.findViewById(R.id.patrol_y3);
        yLabels[3] = (TextView) view.findViewById(R.id.patrol_y4);
        yLabels[4] = (TextView) view.findViewById(R.id.patrol_y5);
        // Each y label shares its row's x listener, so tapping either label of a row reports the
        // same index and both coordinates.
        yLabels[0].setOnClickListener(xClickListener1);
        yLabels[1].setOnClickListener(xClickListener2);
        yLabels[2].setOnClickListener(xClickListener3);
        yLabels[3].setOnClickListener(xClickListener4);
        yLabels[4].setOnClickListener(xClickListener5);

        //set listener
        for(int i=0; i<gotoButtons.length; i++) {
            // One shared listener serves all five goto buttons and another serves all five set
            // buttons, and each tells the rows apart by object identity.
            gotoButtons[i].setOnClickListener(gotoClickListener);
        }
        for(int i=0; i<setButtons.length; i++) {
            setButtons[i].setOnClickListener(setClickListener);
        }
    }

    /**
     * Switches on the enum ordinal, so the case numbers depend on the declaration order of
     * PatrolNameResult, and reordering its constants changes which branch runs. Ordinals above 5
     * are ignored.
     */
    @Override
    public void onEvent(PatrolNameResult result) {
        switch (result.ordinal()) {
            case 0: {
                // Reads the controller's items and expects at least five of them, because
                // points.get throws IndexOutOfBoundsException on a shorter list. Row i shows point
                // i.
                ArrayList<PatrolPoint> points = ((PatrolNameController)presenter).items;
                for(int i=0; i<5; i++) {
                    PatrolPoint p = points.get(i);
                    ViewHelper.setTextFromBuilder(ViewHelper.newBuilderFrom(""), p.x, xLabels[i]);
                    ViewHelper.setTextFromBuilder(ViewHelper.newBuilderFrom(""), p.y, yLabels[i]);
                    if(hasKeyInput) {
                        keyInputs[i].setText(ViewHelper.newBuilderFrom("").append(p.name).toString());
                    }
                }
                break;
            }
            // Cases 1 and 2 show the get-settings and set-settings failure messages and leave the
            // rows as they are.
            case 1:
                Toast.makeText(context, R.string.getsettings_get_video_settings_failed, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(context, R.string.setsettings_set_video_settings_failed, Toast.LENGTH_SHORT).show();
                break;
            // Cases 3 and 4 share one path: a credential dialog whose result updates the camera
            // record and then retries the pending name change.
            case 3:
            case 4:
                // ask for the account again, store it and retry the pending name change
                final AuthDialogBuilder dialog = new AuthDialogBuilder(context,
                        new AuthDialogBuilder.AuthCallback() {
                            @Override
                            public void onCredentialsEntered(String account, String password) {
                                // Both values are Base64-encoded from the bytes of the entered
                                // strings in the platform default charset before anything stores
                                // them.
                                String encodedAccount = Base64Util.encode(account.getBytes());
                                String encodedPassword = Base64Util.encode(password.getBytes());
                                final PatrolNameController controller = (PatrolNameController) presenter;
                                CameraData info = controller.camera;
                                // The encoded pair is always written to the controller's camera
                                // object. Only when save_admin is 1 is it also persisted and
                                // copied into the activity.
                                info.save_account = encodedAccount;
                                info.save_password = encodedPassword;
                                if (1 == info.save_admin) {
                                    final Realm realm = Realm.getDefaultInstance();
                                    // executeTransaction runs synchronously, so the close on the
                                    // next line happens after the write has finished.
                                    realm.executeTransaction(transactionRealm -> controller.saveCredentials(realm, transactionRealm));
                                    realm.close();
                                    PatrolNameController.Listener listener = controller.callback;
                                    if (listener != null) {
                                        // The listener must be a PresetSelectListener, or this
                                        // cast throws ClassCastException.
                                        LiveVideoActivity activity = ((PresetSelectListener) listener).activity;
                                        CameraData activityInfo = activity.cameraData;
                                        String[] credentials = activity.credentials;
                                        // Index 0 of the activity's credentials holds the account
                                        // and index 1 holds the password, and both are kept in
                                        // step with its cameraData.
                                        credentials[0] = encodedAccount;
                                        activityInfo.save_account = encodedAccount;
                                        credentials[1] = encodedPassword;
                                        activityInfo.save_password = encodedPassword;
                                    }
                                }
                                PatrolNameController retryController = (PatrolNameController) presenter;
                                int pendingIndex = retryController.pendingIndex;
                                // A pendingIndex of -1 means no name change is waiting. Otherwise
                                // the retry runs whether or not save_admin allowed the credentials
                                // to be persisted.
                                if (pendingIndex != -1) {
                                    retryController.setChannelValue(pendingIndex, retryController.pendingName);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                dialog.create();
                dialog.show();
                break;
            case 5:
                // Case 5 reports a name over the length limit and then has the controller reload
                // the camera info.
                Toast.makeText(context, R.string.name_exceeds_max_length, Toast.LENGTH_SHORT).show();
                ((PatrolNameController)presenter).reloadCameraInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation first, so only the OK callback works out the row and calls
     * setPtzPosition, and cancelling sends nothing.
     */
    public View.OnClickListener setClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final DialogBuilder dialogBuilder = new DialogBuilder(rootView.getContext());
            dialogBuilder.setMessage(R.string.set_this_to_current_position);
            dialogBuilder.setPositiveButton(R.string.ok, new DialogBuilder.PositiveClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int index = 0;
                    // The starting 0 is always overwritten, or else the method returns, so a view
                    // that matches none of the five set buttons sends nothing.
                    if (v == setButtons[0]) index=0;
                    else if (v == setButtons[1]) index=1;
                    else if (v == setButtons[2]) index=2;
                    else if (v == setButtons[3]) index=3;
                    else if (v == setButtons[4]) index=4;
                    else {
                        return;
                    }

                    ((PatrolNameController) presenter).setPtzPosition(index);
                }
            });
            dialogBuilder.setNegativeButton(R.string.cancel, null);
            dialogBuilder.create();
            dialogBuilder.show();
        }
    };

    /**
     * Acts only when a name field loses focus and does nothing when one gains it. It sends the
     * field's current text, which may be empty, as that row's new name through setChannelValue. A
     * view outside the five fields is ignored.
     */
    public View.OnFocusChangeListener keyFocusListener = new View.OnFocusChangeListener(){

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(!hasFocus) {
                int index;
                String key;
                if (v == keyInputs[0].editText) {
                    index = 0;
                    key = getKeyText(PatrolPresenterView.this, 0);
                }
                else if (v == keyInputs[1].editText) {
                    index = 1;
                    key = getKeyText(PatrolPresenterView.this, 1);
                }
                else if (v == keyInputs[2].editText) {
                    index = 2;
                    key = getKeyText(PatrolPresenterView.this, 2);
                }
                else if (v == keyInputs[3].editText) {
                    index = 3;
                    key = getKeyText(PatrolPresenterView.this, 3);
                }
                else if (v == keyInputs[4].editText) {
                    index = 4;
                    key = getKeyText(PatrolPresenterView.this, 4);
                }
                else {
                    return;
                }

                ((PatrolNameController) presenter).setChannelValue(index, key);
            }
        }
    };

    /**
     * The index must be 0 to 4, and keyInputs must already be filled, which holds only when
     * hasKeyInput was true.
     */
    public static String getKeyText(PatrolPresenterView view, final int index) {
        return view.keyInputs[index].getText().toString();
    }

    /**
     * On the Done action this hides the keyboard and clears focus from the matching field.
     * Clearing focus fires keyFocusListener with hasFocus false, which is the step that sends the
     * name. Other actions return false, so the field's default handling still runs.
     */
    public TextView.OnEditorActionListener keyEditorListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

                ClearableEditText view;
                if (v == keyInputs[0].editText) view = keyInputs[0];
                else if (v == keyInputs[1].editText) view = keyInputs[1];
                else if (v == keyInputs[2].editText) view = keyInputs[2];
                else if (v == keyInputs[3].editText) view = keyInputs[3];
                else if (v == keyInputs[4].editText) view = keyInputs[4];
                else {
                    // An unmatched view still reports the Done action as handled, and by this
                    // point the keyboard is already hidden.
                    return true;
                }
                view.editText.clearFocus();
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Matches the pressed goto button to its row and calls startPtzMove with that index. Any other
     * view is ignored.
     */
    public Button.OnClickListener gotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            int index;
            if (view == gotoButtons[0]) index = 0;
            else if (view == gotoButtons[1]) index = 1;
            else if (view == gotoButtons[2]) index = 2;
            else if (view == gotoButtons[3]) index = 3;
            else if (view == gotoButtons[4]) index = 4;
            else {
                return;
            }

            ((PatrolNameController) presenter).startPtzMove(index);
        }
    };

    /**
     * The five row listeners differ only in their fixed index, 0 to 4. Integer.valueOf throws
     * NumberFormatException when a label's text is not a whole number, for example an empty label,
     * and nothing is parsed while presetListener is null.
     */
    public View.OnClickListener xClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if(presetListener != null) {
                presetListener.onPresetClick(0, Integer.valueOf(xLabels[0].getText().toString()), Integer.valueOf(yLabels[0].getText().toString()));
            }
        }
    };

    public View.OnClickListener xClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if(presetListener != null) {
                presetListener.onPresetClick(1, Integer.valueOf(xLabels[1].getText().toString()), Integer.valueOf(yLabels[1].getText().toString()));
            }
        }
    };

    public View.OnClickListener xClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if(presetListener != null) {
                presetListener.onPresetClick(2, Integer.valueOf(xLabels[2].getText().toString()), Integer.valueOf(yLabels[2].getText().toString()));
            }
        }
    };

    public View.OnClickListener xClickListener4 = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if(presetListener != null) {
                presetListener.onPresetClick(3, Integer.valueOf(xLabels[3].getText().toString()), Integer.valueOf(yLabels[3].getText().toString()));
            }
        }
    };

    /**
     * Last row, index 4, with the same parsing rule as row 0.
     */
    public View.OnClickListener xClickListener5 = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if(presetListener != null) {
                presetListener.onPresetClick(4, Integer.valueOf(xLabels[4].getText().toString()), Integer.valueOf(yLabels[4].getText().toString()));
            }
        }
    };
}
