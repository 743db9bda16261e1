/*
 * Shows a login dialog that the user cannot cancel, and reports what was typed through
 * AuthCallback. show() inflates the layout and fills in the optional message and title. It wires
 * the OK and Cancel buttons and the cancel listener, displays the dialog, and only then stores it
 * in the dialog field so dismissDialog() can close it. Each handler hides the soft keyboard before
 * calling back, so the keyboard does not stay open after the dialog goes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

//作用：身份验证对话框
public class AuthDialogBuilder {
    public DialogBuilder dialog;
    public AuthCallback callback;
    public String message = "";
    public String title = "";
    /**
     * Slot 0 holds the username and slot 1 the password; both are overwritten each time OK is
     * pressed.
     */
    public String[] credentials;
    public Context context;
    public AuthDialogBuilder(Context context,String title,String message,AuthCallback callback){
        this.context=context;
        this.callback=callback;
        this.credentials=new String[2];
        this.title=title;
        this.message=message;
    }
    /**
     * Title and message keep their empty defaults here, so show() uses the authentication string
     * as the title and leaves the layout's own message text.
     */
    public AuthDialogBuilder(Context context,AuthCallback callback){
        this.context=context;
        this.callback=callback;
        this.credentials=new String[2];
    }
    public AuthDialogBuilder show(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View authDialog = inflater.inflate(R.layout.authentication_dialog, null);//登录框布局
        EditText usernameEdit = authDialog.findViewById(R.id.username_edit);//用户名输入框
        EditText passwordEdit = authDialog.findViewById(R.id.password_edit);//密码输入框
        TextView messageText=authDialog.findViewById(R.id.textView1);
        // An empty message leaves whatever text the layout defines in textView1.
        if(!message.equals("")){
            messageText.setText(message);//验证信息
        }
        String defaultTitle=context.getResources().getString(R.string.authentication);
        String dialogTitle = !title.equals("") ? title : defaultTitle;//未指定标题时使用默认标题
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(dialogTitle);
        builder.setView(authDialog);
        builder.setCancelable(false);//不可取消
        builder.setPositiveButton(R.string.ok,(dialog,which) -> {
            credentials[0] = usernameEdit.getText().toString();//用户名
            credentials[1] = passwordEdit.getText().toString();//密码
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);//输入法
            imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);//隐藏键盘
            callback.onCredentialsEntered(credentials[0], credentials[1]);
        });
        builder.setNegativeButton(R.string.cancel,(dialog,which) ->  {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);//输入法
            imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);//隐藏键盘
            callback.onCancel();
        });
        // A cancel event follows the same path as the Cancel button, then also dismisses the
        // dialog itself.
        builder.setOnCancelListener(dialog -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);//输入法
            imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);//隐藏键盘
            callback.onCancel();
            dialog.dismiss();
        });
        builder.show();
        // The field is set only after showing, so dismissDialog() before show() finds no dialog;
        // the exception that follows is caught and printed.
        dialog=builder;
        return this;
    }
    public void dismissDialog(){
        try {
            dialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
    }


    /**
     * onCredentialsEntered runs only from OK; onCancel runs from the Cancel button or a cancel
     * event.
     */
    public interface AuthCallback{
        void onCredentialsEntered(String username, String password);
        void onCancel();
    }

    /** The same callback under the name the Ingelec home page's listener gives it. */
    public interface OnAuthListener extends AuthCallback {
    }

    /** Nothing to prepare: show() builds the dialog. Lets callers write create().show(). */
    public AuthDialogBuilder create() {
        return this;
    }
}
