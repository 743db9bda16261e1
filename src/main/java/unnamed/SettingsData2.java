/*
 * Serializable holder for three strings that Parse fills from a parsed response: fields tagged
 * 109, 110 and 3 set admin_user, adminPw and IPCPW.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public class SettingsData2 implements Serializable
{

    public static final long serialVersionUID = 1L;
    public static final String _TAG = "OtherSettingsAdminData";
    public String adminPw = "";
    public String IPCPW = "";
    public String admin_user = "";

	public int Parse( ResponseParser _data){
        int zIndex = -1;
        for( ResponseField field : _data.fields ){
            zIndex = -1;
            if( field.tag == 109) {
                // zIndex ends at the last byte before the first zero, so the string stops at the
                // first NUL; e.g. data {'a','b',0,'c'} gives "ab". A leading zero leaves zIndex at
                // -1 and the field unchanged.
                for (int i = 0; (i < field.data.length) && (field.data[i] != 0); i++) { zIndex = i; }
                if (zIndex >= 0) {
                    byte[] trimmed = Arrays.copyOfRange(field.data, 0, zIndex + 1);
                    // new String decodes with the platform default charset.
                    admin_user = new String(trimmed);
                }
            } else
            if( field.tag == 110) {
                for( int i = 0; (i < field.data.length) && (field.data[i] != 0); i++) zIndex = i;
                if( zIndex >= 0 ) {
                    byte[] trimmed = Arrays.copyOfRange(field.data, 0, zIndex + 1);
                    adminPw = new String(trimmed);
                }
            } else
            if( field.tag == 3) {
                for( int i = 0; (i < field.data.length) && (field.data[i] != 0); i++) zIndex = i;
                if( zIndex >= 0 ) {
                    byte[] trimmed = Arrays.copyOfRange(field.data, 0, zIndex + 1);
                    IPCPW = new String(trimmed);
                }
            }
        }
        // Always returns 0; unknown tags are ignored.
        return 0;
	};
}
