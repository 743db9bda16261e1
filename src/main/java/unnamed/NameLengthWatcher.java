package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cydenex.mCamView2.ZwaveRoomSettingsPage;

public class NameLengthWatcher implements TextWatcher {
    public final ZwaveRoomSettingsPage page;
    public final EditText editText;

    public NameLengthWatcher(ZwaveRoomSettingsPage page, EditText editText) {
        this.page = page;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Room names are sent in fewer than 24 encoded bytes (saveRoomName): a longer name is cut
        // back to fit and the name-too-long dialog (dialog 4) is shown.
        String text = s.toString();
        int end = text.length();
        while (end > 0 && ByteUtils.toBytes(text.substring(0, end)).length >= 24) {
            end--;
        }
        if (end < text.length()) {
            s.delete(end, text.length());
            ZwaveRoomSettingsPage.createDialogFor(page, 4).show();
        }
    }
}
